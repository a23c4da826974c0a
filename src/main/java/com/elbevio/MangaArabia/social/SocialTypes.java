/*
 * Login providers; each manager tags its results with one.
 */
package com.elbevio.MangaArabia.social;

public enum SocialTypes {
    FACEBOOK, GOOGLE, EMAIL, TWITTER
}

/*
 * Receives either a provider's profile fields, any of which may be null, or a failure message.
 */
package com.elbevio.MangaArabia.social;

public interface SocialConnectedListener {
     void onSocialConnected(String socialID, String firstName, String lastName,
                            String birthday, String email, String gender, String phone,
                            String image_url, SocialTypes type);
     void onSocialFail(String msg);
}

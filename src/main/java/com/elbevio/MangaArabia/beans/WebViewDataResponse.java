/*
 * Response type with no fields; it carries nothing beyond its type.
 */
package com.elbevio.MangaArabia.beans;

public class WebViewDataResponse {
}

package com.elbevio.MangaArabia.cfg;

/**
 * Backend addresses. The base URL comes from the system property manga.api.url (ending in "/"),
 * the chapter page images' host from manga.images.url (ending in "/").
 */
public class Urls {
    private static final String BASE_URL = System.getProperty("manga.api.url", "http://localhost:8080/");

    public static final String HOME_URL = BASE_URL + "api/";
    public static final String HOME_URL_POST = HOME_URL;
    public static final String ABOUT_APP = BASE_URL + "about";
    public static final String PRIVACY_POLICY = BASE_URL + "privacy";
    public static final String CHAPTER_IMAGES_HOST = System.getProperty("manga.images.url", "https://images.comics.example/");
}

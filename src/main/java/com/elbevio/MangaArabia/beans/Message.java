package com.elbevio.MangaArabia.beans;

/**
 * The "message" part of LoginResult and CallResult: code 1 means success.
 */
public class Message {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package com.elbevio.MangaArabia.beans;

/**
 * Body of a refused request: {"message": "..."}.
 */
public class ErrorResponseResult {
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}

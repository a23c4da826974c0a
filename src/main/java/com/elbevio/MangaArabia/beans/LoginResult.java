/*
 * Sign-in answer: the user's details, the token to send on later calls, and a Message whose code
 * tells success.
 */
package com.elbevio.MangaArabia.beans;

public class LoginResult {
    private UserDetails user;
    private Token token;
    private Message message;

    public UserDetails getUser() {
        return user;
    }

    public Token getToken() {
        return token;
    }

    public Message getMessage() {
        return message;
    }
}

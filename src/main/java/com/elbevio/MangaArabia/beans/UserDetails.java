/*
 * User profile from sign-in: id, display name, first and last name, email and profile picture URL.
 * The SerializedName annotations let Gson match the snake_case keys first_name, last_name and
 * profile_url. The other fields match by their own names.
 */
package com.elbevio.MangaArabia.beans;

import com.google.gson.annotations.SerializedName;

public class UserDetails {
    private int id;
    private String name;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private String email;
    @SerializedName("profile_url")
    private String profileUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getProfileUrl() {
        return profileUrl;
    }
}

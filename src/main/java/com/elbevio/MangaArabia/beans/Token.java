/*
 * Access token pair; SerializedName lets Gson map the JSON keys token_type and access_token onto
 * these camel-case fields.
 */
package com.elbevio.MangaArabia.beans;

import com.google.gson.annotations.SerializedName;

public class Token {
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("access_token")
    private String accessToken;

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

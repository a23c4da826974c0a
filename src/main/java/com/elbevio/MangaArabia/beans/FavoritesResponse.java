/*
 * Favourites answer: a status code and the favourited series, each one a ProductItemR listing
 * item.
 */
package com.elbevio.MangaArabia.beans;

import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;

import java.util.List;

public class FavoritesResponse {
    private int code;
    private List<ProductItemR> data;

    public int getCode() {
        return code;
    }

    public List<ProductItemR> getData() {
        return data;
    }
}

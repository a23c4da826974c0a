/*
 * Holds the ids of favorite products in one static ArrayMap shared by the whole app, so that any
 * screen can ask whether a product is a favorite. setFavoritesProducts replaces the set from a
 * server list, while addFavorites and removeFromFavorites change single entries. The map starts
 * null: lookups treat null as empty, and addFavorites creates the map on first use. Each value is
 * just the id followed by "Title", so only the keys carry meaning.
 */
package com.elbevio.MangaArabia.managers;

import android.util.ArrayMap;

import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.utils.LogUtils;

import java.util.List;

public class FavoritesManager {

    private static ArrayMap<Integer, String> favoritesProducts;

    public static void setFavoritesProducts(List<ProductItemR> products) {
        // A new map replaces the old one, so ids from an earlier list that are missing from this
        // list are dropped.
        favoritesProducts = new ArrayMap<>();
        for (ProductItemR product : products) {
            // If an id appears twice in the list, only its first entry is added. For id 42 the
            // value stored is "42Title".
            if (!findProductInFavorites(product.getNid())) {
                favoritesProducts.put(product.getNid(), product.getNid() + "Title");
            }
        }
        LogUtils.print("products: " + favoritesProducts);
    }

    public static void removeFromFavorites(int productId) {
        // When the map is null or the id is absent, nothing is removed and the call only logs.
        if (findProductInFavorites(productId))
            favoritesProducts.remove(productId);
        LogUtils.print("products: " + favoritesProducts);
    }

    public static void addFavorites(int productId, String productTitle) {
        if (favoritesProducts == null)
            favoritesProducts = new ArrayMap<>();

        // The wishlist analytics event is logged only when a title is given, but the id is stored
        // either way.
        if (productTitle != null)
            FirebaseAnalyticsManager.eventItemAddedToWishlist(productId, productTitle);

        // put overwrites, so adding an id that is already a favorite leaves the map unchanged.
        favoritesProducts.put(productId, productId + "Title");
        LogUtils.print("products: " + favoritesProducts);
    }

    public static boolean findProductInFavorites(int productId) {
        return favoritesProducts != null && favoritesProducts.containsKey(productId);
    }

    public static void clearFavoritesProducts() {
        if (favoritesProducts != null)
            favoritesProducts.clear();
    }

}

package com.elbevio.MangaArabia.temp;

import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;

import java.util.HashMap;

public class ProductTemp {
    private static final ProductTemp ourInstance = new ProductTemp();
    private static HashMap<String, ProductItemR> map = new HashMap<>();

    /*
        Get current Instance of Products Temp
     */
    public static ProductTemp get() {
        return ourInstance;
    }

    /*
        Constructor
     */
    private ProductTemp() {
        if (map == null) {
            map = new HashMap<>();
        }
    }

    /*
        get product by key from hashmap if available
     */
    public ProductItemR getProduct(String _id) {
        // Returns null for an unknown id. The map is static, so every caller of get() shares the
        // same entries.
        if (map.containsKey(_id)) {
            return map.get(_id);
        } else {
            return null;
        }
    }

    /*
        remove product by ID from hashmap
     */
    public void removeProduct(String _id) {
        map.remove(_id);
    }

    /*
        remove all hashmap
     */
    public void removeAll() {
        map.clear();
    }
}

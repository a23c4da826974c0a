/*
 * Filled by parseJson after construction, not by the constructor; toString returns the name.
 */
package com.elbevio.MangaArabia.beans;

import org.json.JSONObject;

/**
 * One entry of res/raw/countries.json; the picker lists toString().
 */
public class Country {
    private String region_id;
    private String name;

    public Country() {
    }

    public void parseJson(JSONObject json) {
        // A null object leaves both fields null.
        if (json == null) return;
        // optString does not throw on a missing key, unlike getString.
        region_id = json.optString("region_id");
        name = json.optString("name");
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

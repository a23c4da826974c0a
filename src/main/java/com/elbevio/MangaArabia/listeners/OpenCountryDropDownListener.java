/*
 * Callback that asks for the country picker to open at a given index.
 */
package com.elbevio.MangaArabia.listeners;

public interface OpenCountryDropDownListener {
    void openCountryDialog(int countryIndex);
}

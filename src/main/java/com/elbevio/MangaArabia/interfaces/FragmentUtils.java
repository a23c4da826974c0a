/*
 * Lets a fragment report the title it wants shown and whether it needs a search view.
 */
package com.elbevio.MangaArabia.interfaces;

public interface FragmentUtils {
    String getTitle();

    boolean hasSearchView();
}

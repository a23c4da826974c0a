/*
 * Callback for a click on a view pager item, which passes the item as an untyped object.
 */
package com.elbevio.MangaArabia.listeners;

public interface ViewPagerItemClicked {
    void itemClicked(Object object);
}

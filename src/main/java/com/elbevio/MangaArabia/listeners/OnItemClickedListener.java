/*
 * Callback for a click on a list item, which passes the item as an untyped object.
 */
package com.elbevio.MangaArabia.listeners;

public interface OnItemClickedListener {
    void onItemClicked(Object object);
}

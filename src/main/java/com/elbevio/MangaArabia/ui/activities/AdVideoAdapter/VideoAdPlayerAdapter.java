/*
 * Declares an empty class with no fields or methods.
 */
package com.elbevio.MangaArabia.ui.activities.AdVideoAdapter;

public class VideoAdPlayerAdapter {
}

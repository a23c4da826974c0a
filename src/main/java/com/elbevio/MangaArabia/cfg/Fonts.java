/*
 * Loads two asset typefaces once, on first use of the class; App.onCreate must already have run,
 * since App.getContext supplies the assets.
 */
package com.elbevio.MangaArabia.cfg;

import android.graphics.Typeface;

import com.elbevio.MangaArabia.App;

public class Fonts {
    public static Typeface REGULAR = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/Regular.ttf");
    public static Typeface Medium = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/Medium.ttf");
}

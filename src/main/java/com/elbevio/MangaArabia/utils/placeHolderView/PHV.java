/*
 * Subclasses InfinitePlaceHolderView with only the constructor that XML inflation calls, so the
 * list can be declared in layouts such as the avatar list.
 */
package com.elbevio.MangaArabia.utils.placeHolderView;

import android.content.Context;
import android.util.AttributeSet;

import com.mindorks.placeholderview.InfinitePlaceHolderView;

/**
 * The app's list view.
 */
public class PHV extends InfinitePlaceHolderView {

    public PHV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

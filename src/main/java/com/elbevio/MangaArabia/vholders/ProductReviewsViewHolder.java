/*
 * Model for the ratings row: it holds a precomputed average and count, formats them into the two
 * TextViews the binder supplies, and forwards a tap to the rating listener if one was given.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.widget.TextView;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.listeners.OnAddRatingListener;

import java.util.Locale;

/**
 * The average rating of a series and the number of ratings; a tap opens the rating dialog.
 */
public class ProductReviewsViewHolder {

    private Context mContext;
    private final float rating;
    private final int ratingsNum;
    private final OnAddRatingListener listener;

    TextView txRating;
    TextView txRatingsNum;

    public ProductReviewsViewHolder(Context context, float rating, int ratingsNum, OnAddRatingListener listener) {
        this.mContext = context;
        this.rating = rating;
        this.ratingsNum = ratingsNum;
        this.listener = listener;
    }

    public void onResolved() {
        // Locale.US keeps a dot separator and ASCII digits whatever the device language; a rating
        // of 3.67 is shown as "3.7".
        txRating.setText(String.format(Locale.US, "%.1f", rating));
        txRatingsNum.setText(mContext.getString(R.string.rows_ratings_num, ratingsNum));
    }

    public void onItemClicked() {
        if (listener != null)
            listener.OpenAddRatingDialog();
    }
}

/*
 * Builds one classic ViewPager page per product, showing its title, a comma-joined list of genre
 * names and an artwork image loaded through Methods.loadImage. Tablets get the hero art and other
 * devices the title art. Each page view doubles as its own key, so destroyItem removes it by a
 * cast and isViewFromObject matches by identity. Tapping a page passes its product to the listener
 * given at construction.
 */
package com.elbevio.MangaArabia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Callback;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.homeResponse.FieldGenreExport;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.listeners.OnProductClickListener;
import com.elbevio.MangaArabia.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class LatestPagerAdapter extends PagerAdapter {

    private static final String TAG = "LatestPagerAdapter";
    private OnProductClickListener listener;
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list; the adapter keeps that reference
     * rather than copying it.
     */
    private List<ProductItemR> arBanners = new ArrayList<>();

    public LatestPagerAdapter(Context mContext, List<ProductItemR> arBanners, OnProductClickListener listener) {
        this.mContext = mContext;
        this.arBanners = arBanners;
        this.listener = listener;
    }

    @NonNull
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.viewpager_item, collection, false);
        layout.setVisibility(View.VISIBLE);

        ProductItemR item = arBanners.get(position);
        ImageView imgCont = layout.findViewById(R.id.imgCont);
        TextView tx_title = layout.findViewById(R.id.tx_title);
        TextView tx_desc = layout.findViewById(R.id.tx_desc);

        // A null title leaves whatever text the inflated layout holds.
        if (item.getTitle() != null) {
            tx_title.setText(item.getTitle());
        }

        // Genres with a null name are skipped and the rest are joined with ", ". For names
        // "Action", null, "Drama" the text becomes "Action, Drama". If every name is null, the
        // description is left untouched.
        if (item.getFieldGenreExport() != null && item.getFieldGenreExport().size() > 0) {
            String categories = "";
            for (FieldGenreExport categoryData : item.getFieldGenreExport()) {
                if (categoryData.getName() == null)
                    continue;
                if (categories.isEmpty()) {
                    categories = categoryData.getName();
                } else {
                    categories = categories + ", " + categoryData.getName();
                }
            }
            if (!categories.isEmpty()) {
                tx_desc.setText(categories);
            }
        }

        String imgUrl = "";
        // The isTablet resource boolean picks the artwork field, so the same product shows
        // different images on tablet and phone layouts.
        if (mContext.getResources().getBoolean(R.bool.isTablet)) {
            imgUrl = item.getFieldHeroArt();
        } else {
            imgUrl = item.getFieldTitleArt();
        }

        // A null or empty URL skips loading and leaves the layout's own image. Otherwise the
        // default image shows while loading and again on failure.
        if (imgUrl != null && imgUrl.length() > 0) {

            Methods.loadImage(imgUrl).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imgCont, new Callback() {
                @Override
                public void onSuccess() {
                    Methods.showLog("onSuccess", item.getFieldTitleArt());
                }

                @Override
                public void onError(Exception e) {
                    Methods.showLog("onError", item.getFieldTitleArt());
                }
            });
        }

        collection.addView(layout);

        // The listener is called with the product captured for this page, not one looked up by
        // position at click time.
        layout.setOnClickListener(v -> {
            listener.onItemClicked(item);
        });

        return layout;
    }

    @Override
    public int getCount() {
        return arBanners.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns the same value as getCount.
     */
    public int getRealCount() {
        return arBanners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

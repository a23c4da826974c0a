/*
 * Shows a fixed list of banners in a classic ViewPager, one inflated page per banner with its
 * title, its description and a drawable resource as its image. instantiateItem adds each page view
 * to the container and returns that same view as the page key. That is why isViewFromObject
 * compares by identity and destroyItem can cast the key back to a View to remove it.
 */
package com.elbevio.MangaArabia.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.BannerClassHome;
import com.elbevio.MangaArabia.listeners.ViewPagerItemClicked;

import java.util.ArrayList;

public class FirstPagePagerAdapter extends PagerAdapter {

    private static final String TAG = "FirstPagePagerAdapter";
    private ViewPagerItemClicked listener;
    private Context mContext;
    private ArrayList<BannerClassHome> arBanners;

    public FirstPagePagerAdapter(Context mContext, ArrayList<BannerClassHome> arBanners) {
        this.mContext = mContext;
        this.arBanners = arBanners;
    }

    @NonNull
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.viewpager_image_item, collection, false);
        layout.setVisibility(View.VISIBLE);
        ImageView imgCont = layout.findViewById(R.id.imgCont);
        TextView tx_title = layout.findViewById(R.id.tx_title);
        TextView tx_desc = layout.findViewById(R.id.tx_desc);

        // Any failure while filling the texts or loading the drawable is swallowed. The page is
        // still added, showing whatever was set before the failure.
        try {
            tx_title.setText(arBanners.get(position).getTitle());
            tx_desc.setText(arBanners.get(position).getDesc());
            Drawable bannerImage = ResourcesCompat.getDrawable(mContext.getResources(), arBanners.get(position).getDrawableImg(), null);
            imgCont.setImageDrawable(bannerImage);
        } catch (Exception e) {
        }

        collection.addView(layout);
        return layout;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in. Changes to that list show only after the pager is
        // told its data changed.
        return arBanners.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

/*
 * Holds one banner list for a home-screen slider and builds its pager once the binders have found
 * the views. Each binder writes vp, indicator and position into this object and then calls
 * onResolved. onResolved creates a LatestPagerAdapter over the banners, attaches it with a depth
 * transform and links the dot indicator. The adapter gets this object as its click listener, so
 * tapping a banner lands in onItemClicked, which opens product details.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elbevio.MangaArabia.adapters.LatestPagerAdapter;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.components.pager_tranformation.DepthPageTransformer;
import com.elbevio.MangaArabia.listeners.OnProductClickListener;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.List;
import java.util.Timer;

public class ViewPagerView implements OnProductClickListener {

    private List<ProductItemR> arBanners;

    private String title;
    private boolean hasSeparator = false;
    private Context mContext;

    ViewPager vp;
    DotsIndicator indicator;

    int position;
    String hexColor;

    LatestPagerAdapter adapter;


    public ViewPagerView(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }
    public ViewPagerView(Context mContext, String title,String hexColor) {
        this.mContext = mContext;
        this.title = title;
        this.hexColor = hexColor;
    }

    /**
     * Only this constructor sets arBanners; objects built with the title constructors never get an
     * adapter, since onResolved needs a non-null list.
     */
    public ViewPagerView(Context mContext, List<ProductItemR> arBanners) {
        this.mContext = mContext;
        this.arBanners = arBanners;
    }

    public ViewPagerView(Context mContext, String title,String hexColor,boolean hasSeparator) {
        this.mContext = mContext;
        this.title = title;
        this.hexColor = hexColor;
        this.hasSeparator = hasSeparator;
    }
    public ViewPagerView(Context mContext, String title,boolean hasSeparator) {
        this.mContext = mContext;
        this.title = title;
        this.hasSeparator = hasSeparator;
    }

    public void onResolved() {
        // the pager is only set up once per banner list
        if (arBanners != null && adapter == null) {

            // Example: three banners give MaxValue 2, one banner gives 0, and an empty list gives
            // -1.
            MaxValue = arBanners.size() - 1;


            // With zero or one banner there is nothing to page, so the dots are hidden. An empty
            // list also leaves adapter null, so the next resolve repeats these steps.
            if (arBanners.size() < 2) {
                indicator.setVisibility(View.GONE);
            }

            if (arBanners.size() > 0) {

                Handler handler = new Handler();
                Timer timer = new Timer();
                adapter = new LatestPagerAdapter(mContext, arBanners,this);
                vp.setAdapter(adapter);
                vp.setPageTransformer(true, new DepthPageTransformer());
                indicator.setViewPager(vp);
            }
        }
    }


    private int currentPage = 1;
    private int MaxValue;

    @Override
    public void onItemClicked(Object product) {

        // Items that are not a ProductItemR are ignored. mContext must be a BaseActivity, or the
        // cast below throws.
        if(product instanceof ProductItemR) {

            Bundle bundle = new Bundle();
            bundle.putInt("product_id", ((ProductItemR) product).getNid());

            IntentHelper.openProductDetails((BaseActivity) mContext, bundle);
        }
    }

    @Override
    public void onAddFavorites(Object product) {

    }

    @Override
    public void onRemoveFromFavorites(Object product) {

    }

    @Override
    public void onContinueReadingClicked(int chapterId) {

    }
}

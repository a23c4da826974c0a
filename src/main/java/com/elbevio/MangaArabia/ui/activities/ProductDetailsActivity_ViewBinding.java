/*
 * Connects ProductDetailsActivity to its layout: the constructor looks up the list, favorite,
 * remove-favorite, close and share views under a root view, stores the image views in the
 * activity's fields and attaches click listeners that call the activity's handler methods. The
 * clicked views are also kept in this object's own fields so that unbind can detach their
 * listeners and drop every reference, after which the binding cannot be used again.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    private ProductDetailsActivity target;

    private View ivFavoriteClickView;

    private View removeFavoriteClickView;

    private View closeBtnClickView;

    private View ivShareClickView;

    /**
     * Uses the activity window's decor view as the search root, so each id is looked up across the
     * whole displayed hierarchy.
     */
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        // Optional lookup: if details_list is absent from the layout, the field is left null
        // instead of failing, unlike the required lookups below, which throw when their id is
        // missing or has the wrong class.
        target.detailsList = Utils.findOptionalViewAsType(source, R.id.details_list, "field 'detailsList'", PHV.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'onAddFavorites'");
        target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
        ivFavoriteClickView = view;
        // Debounced listener, so taps arriving in quick succession are collapsed and
        // onAddFavorites is not run twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFavorites();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_remove_favorite, "field 'removeFavorite' and method 'onRemoveFromFavorites'");
        target.removeFavorite = Utils.castView(view, R.id.iv_remove_favorite, "field 'removeFavorite'", ImageView.class);
        removeFavoriteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveFromFavorites();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
        closeBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The share icon is wired for clicks only; no activity field receives it, so the view is
        // reachable only through ivShareClickView.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareClicked'");
        ivShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailsActivity target = this.target;
        // A second unbind call fails fast because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailsList = null;
        target.ivFavorite = null;
        target.removeFavorite = null;
        target.closeBtn = null;

        // Removing the listeners stops the views from holding the anonymous classes, which capture
        // the activity.
        ivFavoriteClickView.setOnClickListener(null);
        ivFavoriteClickView = null;
        removeFavoriteClickView.setOnClickListener(null);
        removeFavoriteClickView = null;
        closeBtnClickView.setOnClickListener(null);
        closeBtnClickView = null;
        ivShareClickView.setOnClickListener(null);
        ivShareClickView = null;
    }
}

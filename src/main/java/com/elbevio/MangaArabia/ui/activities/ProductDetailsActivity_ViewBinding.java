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

    private View view7f0a0444;

    private View view7f0a0445;

    private View view7f0a03f6;

    private View view7f0a0447;

    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        target.detailsList = Utils.findOptionalViewAsType(source, R.id.details_list, "field 'detailsList'", PHV.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'onAddFavorites'");
        target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
        view7f0a0444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFavorites();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_remove_favorite, "field 'removeFavorite' and method 'onRemoveFromFavorites'");
        target.removeFavorite = Utils.castView(view, R.id.iv_remove_favorite, "field 'removeFavorite'", ImageView.class);
        view7f0a0445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveFromFavorites();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
        view7f0a03f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareClicked'");
        view7f0a0447 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailsList = null;
        target.ivFavorite = null;
        target.removeFavorite = null;
        target.closeBtn = null;

        view7f0a0444.setOnClickListener(null);
        view7f0a0444 = null;
        view7f0a0445.setOnClickListener(null);
        view7f0a0445 = null;
        view7f0a03f6.setOnClickListener(null);
        view7f0a03f6 = null;
        view7f0a0447.setOnClickListener(null);
        view7f0a0447 = null;
    }
}

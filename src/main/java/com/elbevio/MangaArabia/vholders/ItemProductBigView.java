package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.homeResponse.FieldGenreExport;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.interfaces.ParentCallback;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.elbevio.MangaArabia.utils.Methods;

import java.util.List;

/**
 * One series card (cover, title, genres); a tap opens the series' details. The static helpers
 * are shared by the other series rows of this package.
 */
public class ItemProductBigView {

    private Context mContext;
    private final ProductItemR product;
    private final ParentCallback callback;

    ImageView imgCont;
    TextView txTitle;
    TextView txGenres;

    public ItemProductBigView(Context context, ProductItemR product, ParentCallback callback) {
        this.mContext = context;
        this.product = product;
        this.callback = callback;
    }

    public void onResolved() {
        // Tablets show hero art and phones title art, as in the home slider.
        loadCover(imgCont, mContext.getResources().getBoolean(R.bool.isTablet) ? product.getFieldHeroArt() : product.getFieldTitleArt());
        txTitle.setText(product.getTitle());
        txGenres.setText(genres(product.getFieldGenreExport()));
    }

    public void onItemClicked() {
        openDetails(mContext, product.getNid());
    }

    /**
     * A null or empty URL shows the default image, so a recycled row keeps no old cover.
     */
    static void loadCover(ImageView iv, String url) {
        if (url != null && !url.isEmpty())
            Methods.loadImage(url).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(iv);
        else
            iv.setImageResource(R.drawable.default_img);
    }

    /**
     * Genre names joined with ", ", null names skipped.
     */
    static String genres(List<FieldGenreExport> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (FieldGenreExport genre : list) {
                if (genre == null || genre.getName() == null) continue;
                if (sb.length() > 0) sb.append(", ");
                sb.append(genre.getName());
            }
        }
        return sb.toString();
    }

    /**
     * The context must be a BaseActivity.
     */
    static void openDetails(Context context, int productId) {
        Bundle bundle = new Bundle();
        bundle.putInt("product_id", productId);
        IntentHelper.openProductDetails((BaseActivity) context, bundle);
    }
}

/*
 * Shows one series in a library list, reusing the cover and genre helpers and the details opener
 * from ItemProductBigView. Two flags set at construction pick the behaviour: isFavorites shows the
 * remove icon, and isContinueReading sends a tap to the listener with a chapter id instead of
 * opening details. Removal posts a form request through CommonFunctions, with the parent callback
 * showing a loader and the outcome. Only on success does it update FavoritesManager and the
 * listener.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.CallResult;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.cfg.CommonFunctions;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.interfaces.ParentCallback;
import com.elbevio.MangaArabia.listeners.OnProductClickListener;
import com.elbevio.MangaArabia.managers.FavoritesManager;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * One library row. In the favourites list it carries a remove icon; in the continue-reading list
 * a tap goes back to the saved chapter; otherwise a tap opens the series' details.
 */
public class ItemProductListView {

    private Context mContext;
    private final ProductItemR product;
    private final boolean isContinueReading;
    private final boolean isFavorites;
    private final ParentCallback callback;
    private final OnProductClickListener listener;

    ImageView imgCont;
    TextView txTitle;
    TextView txGenres;
    ImageView ivRemove;

    public ItemProductListView(Context context, ProductItemR product, boolean isContinueReading, boolean isFavorites,
                               ParentCallback callback, OnProductClickListener listener) {
        this.mContext = context;
        this.product = product;
        this.isContinueReading = isContinueReading;
        this.isFavorites = isFavorites;
        this.callback = callback;
        this.listener = listener;
    }

    public void onResolved() {
        // Title art wins whenever it is non-null, even if it is empty. In that case loadCover
        // shows the default image rather than trying hero art.
        ItemProductBigView.loadCover(imgCont, product.getFieldTitleArt() != null ? product.getFieldTitleArt() : product.getFieldHeroArt());
        txTitle.setText(product.getTitle());
        txGenres.setText(ItemProductBigView.genres(product.getFieldGenreExport()));
        ivRemove.setVisibility(isFavorites ? View.VISIBLE : View.GONE);
    }

    public void onItemClicked() {
        // A continue-reading row without a listener falls through to opening the details.
        if (isContinueReading && listener != null) {
            // The list sets the chapter id of the saved position; else the latest chapter is taken.
            int chapterId = product.getChapterID();
            if (chapterId <= 0 && product.getFieldChaptersExport() != null && !product.getFieldChaptersExport().isEmpty())
                chapterId = product.getFieldChaptersExport().get(0).getId();
            // With no saved id and no chapters, the non-positive saved id is passed on as is.
            listener.onContinueReadingClicked(chapterId);
        } else {
            ItemProductBigView.openDetails(mContext, product.getNid());
        }
    }

    /**
     * Removes the series from the favourites on the server; only on code 1 it leaves the local
     * favourites and the list.
     */
    public void onRemoveClicked() {
        // The form sends the series id as text in nid and the fixed value chapter in bundle.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nid", "" + product.getNid())
                .addFormDataPart("bundle", "chapter")
                .build();

        // Every path of the callback below hides this loader again.
        callback.showLoader();
        CommonFunctions.removeFromFavoritesRequest(body, new HttpCallback<CallResult>() {
            @Override
            public void onRequestSuccess(Call<CallResult> call, CallResult response) {
                // Success needs a response, a message and code 1. Any other result, such as code
                // 0, goes to onRequestFail with the empty-response text.
                if (response != null && response.getMessage() != null && response.getMessage().getCode() == 1) {
                    // Local favourites change only after the server confirms the removal. The
                    // listener is then told, so the list can drop the row.
                    FavoritesManager.removeFromFavorites(product.getNid());
                    callback.hideLoader();
                    callback.onSuccess(mContext.getString(R.string.removed_from_favorites));
                    if (listener != null)
                        listener.onRemoveFromFavorites(product);
                } else {
                    onRequestFail(call, mContext.getString(R.string.error_empty_response));
                }
            }

            @Override
            public void onRequestError(Call<CallResult> call, String error) {
                // Errors share the failure path, so the loader is hidden and the message shown
                // either way.
                onRequestFail(call, error);
            }

            @Override
            public void onRequestFail(Call<CallResult> call, String error) {
                callback.hideLoader();
                callback.onError(error);
            }
        });
    }
}

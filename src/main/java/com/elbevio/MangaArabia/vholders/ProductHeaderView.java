/*
 * Fills a product header card from a ProductItemDetails: cover image, title, description, creation
 * date, first author, publisher and genre tags. A binder in this package assigns the view fields
 * and then calls onResolved. onResolved strips HTML from the product's text with Jsoup and writes
 * the results into those views. Each value is written only when it is present, so a missing value
 * leaves the view as it was.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.squareup.picasso.Callback;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.homeResponse.FieldGenreExport;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemDetails;
import com.elbevio.MangaArabia.cfg.Fonts;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.Methods;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class ProductHeaderView {

    private final ProductItemDetails product;
    private Context mContext;

    /**
     * These fields are package-private so the binders in this package can assign them; they stay
     * null until bindViews runs.
     */
    ImageView   imgCont;
    TextView    txTitle;
    TextView    txProductBody;
    TextView    txCreationDate;
    TextView    txAuthor;
    TextView    txPublisher;
    TagContainerLayout tagContainerLayout;
    FrameLayout adTagsFrameLayout;

    public ProductHeaderView(Context context, ProductItemDetails product){
        this.mContext = context;
        this.product = product;
    }

    /**
     * The cover depends on the device type: isTablet selects the hero art, otherwise the title art
     * is used, and only a null result falls back to the collage art. A link with no "http"
     * anywhere in it gets "https:" prepended, so a value starting "//" becomes an https link.
     */
    public void onResolved(){
        String coverLink;
        if (mContext.getResources().getBoolean(R.bool.isTablet))
            coverLink = product.getFieldHeroArt();
        else
            coverLink = product.getFieldTitleArt();
        if (coverLink == null)
            coverLink = product.getFieldCollageArt();
        // scheme-less links get https
        if (coverLink != null && !coverLink.contains("http")) coverLink = "https:" + coverLink;

        // With no cover, no load starts and imgCont keeps its current drawable. Otherwise
        // default_img shows while the image loads and if loading fails, and the failure message is
        // logged.
        if (coverLink != null){
            Methods.loadImage(coverLink).
                    placeholder(R.drawable.default_img).
                    error(R.drawable.default_img).
                    into(imgCont, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            LogUtils.print("", "onError: "+e.getMessage());
                        }
                    });
        }

        // Genre names are collected here but applied last. Null names are skipped, so a list of
        // only unnamed genres hides the tag container.
        List<String> tags = new ArrayList<>();
        if (product.getFieldGenreExport() != null && product.getFieldGenreExport().size() > 0){
            for (FieldGenreExport genre :
                    product.getFieldGenreExport()) {
                if (genre.getName() != null)
                    tags.add(genre.getName());
            }
        }

        if (product.getTitle() != null){
            // Jsoup.parse(...).text() drops tags and decodes entities, so "<p>A &amp; B</p>" is
            // shown as "A & B".
            String modTitle = Jsoup.parse(product.getTitle()).text();
            txTitle.setText(modTitle);
        }
        if (product.getBody() != null){
            String modBody = Jsoup.parse(product.getBody()).text();
            txProductBody.setText(modBody);
        }
        if (product.getCreatedExport() != null){

            String modDate = Jsoup.parse(product.getCreatedExport()).text();

            // The date text is reformatted between the two patterns; if the helper returns null,
            // the view keeps its previous text.
            modDate = Methods.GetDateFromString(modDate, "yyyy-MM-dd", "dd MMMM yyyy");
            if (modDate != null)
                txCreationDate.setText(modDate);
        }

        if (product.getFieldAuthorsExport() != null && !product.getFieldAuthorsExport().isEmpty() &&
                product.getFieldAuthorsExport().get(0) != null && product.getFieldAuthorsExport().get(0).getName() != null) {
            String modAuthor = Jsoup.parse(product.getFieldAuthorsExport().get(0).getName()).text();
            txAuthor.setText(modAuthor);
        }

        if (product.getFieldPublishersExport() != null && product.getFieldPublishersExport().getName() != null){
            String modPublisher = Jsoup.parse(product.getFieldPublishersExport().getName()).text();
            txPublisher.setText(modPublisher);
        }

        if (tags.size() > 0) {

            List<String> tagsList = new ArrayList<>();
            tagContainerLayout.setTheme(-1);
            tagContainerLayout.setTagTypeface(Fonts.REGULAR);

            tagContainerLayout.setTags(tags);
            tagContainerLayout.setVisibility(View.VISIBLE);
        }else{
            // The container is set to GONE rather than INVISIBLE, so an item with no genres takes
            // up no space for tags.
            tagContainerLayout.setVisibility(View.GONE);
        }

    }

}

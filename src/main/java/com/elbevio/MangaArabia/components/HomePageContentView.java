/*
 * Builds the home screen as one vertical PHV list: init inflates the layout and configures the
 * list, setListener stores the callback, and setData clears and refills the list with a slider, a
 * continue-reading row, and a titled run of big product views. Rows receive the callback that is
 * stored when setData runs, so setListener must be called first. refreshData hands off to
 * PHV.refresh.
 */
package com.elbevio.MangaArabia.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.homeResponse.HomePageContent;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.interfaces.ParentCallback;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;
import com.elbevio.MangaArabia.utils.recyclerView.DividerItemDecoratorNoLast;
import com.elbevio.MangaArabia.vholders.HorizontalPlaceHolderView;
import com.elbevio.MangaArabia.vholders.ItemProductBigView;
import com.elbevio.MangaArabia.vholders.ItemTitleView;
import com.elbevio.MangaArabia.vholders.ViewPagerView;

import java.util.List;

public class HomePageContentView extends BaseHomePageContentView {

    private PHV phv;
    private Context mContext;
    private boolean FirstIntro;
    private ParentCallback mCallback;

    private boolean isLogged = false;

    public HomePageContentView(Context context) {
        super(context);
        init(null, 0);
    }

    public HomePageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HomePageContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public HomePageContentView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(attrs, defStyle);
    }

    @Override
    public void setListener(ParentCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void refreshData() {
        phv.refresh();
    }

    @Override
    public void setData(HomePageContent homePageContent) {
        // Clearing first keeps repeated setData calls from stacking duplicate rows.
        phv.removeAllViews();
        FirstIntro = true;
        // Every row depends on getCms() being non-null; when it is null the list stays empty after
        // the clear above.
        if (homePageContent.getCms() != null) {
            //slider view
            List<ProductItemR> homeSlider = homePageContent.getCms().getHomeSlider();
            if (homeSlider != null && homeSlider.size() > 0) {
                // Insertion order is display order. For example, 3 slider items, an empty
                // continue-reading list and 2 home-list items give 4 rows: pager, title, item,
                // item.
                phv.addView(new ViewPagerView(mContext, homeSlider));
            }

            //continue reading view
            List<ProductItemR> items = homePageContent.getUms().getContinueReadingList();
            if (items != null && items.size() > 0) {
                // mCallback is read now, so a callback set later does not reach this row.
                phv.addView(new HorizontalPlaceHolderView(mContext, items, mContext.getString(R.string.continue_reading), mCallback, false));
            }

            //most recent list
            items = homePageContent.getCms().getHomeList();
            if (items != null && items.size() > 0) {
                // The header is added only when at least one item follows it, and each product
                // then gets its own full-width row.
                phv.addView(new ItemTitleView(mContext, mContext.getString(R.string.most_recent)));
                for (int i = 0; i < items.size(); i++) {
                    ProductItemR item = items.get(i);
                    phv.addView(new ItemProductBigView(mContext, item, mCallback));
                }
            }
        }
    }

    @Override
    public void UpdateLoginStatus(boolean isLogged) {

    }

    private void init(AttributeSet attrs, int defStyle) {
        // The context is cached so that row constructors in setData can use it and resolve
        // strings.
        mContext = getContext();
        // attachToRoot is true, so the inflated children become children of this view, and
        // placeHolder is looked up through the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_page_content, this, true);
        ButterKnife.bind(this);
        phv = view.findViewById(R.id.placeHolder);
        phv.setNestedScrollingEnabled(true);

        // This must run after phv is assigned, because setupViews dereferences it.
        setupViews();
    }

    private void setupViews() {
        // The listener only logs and does not change state.
        phv.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtils.print("TAG", "HomePageContentView");
            }
        });

        // A vertical, non-reversed manager stacks the rows from top to bottom.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        phv.getBuilder()
                .setHasFixedSize(false)
                .setLayoutManager(llm);

        // The divider drawable is resolved from the list's own context, so it picks up that
        // context's theme.
        Drawable dividerDrawable = ContextCompat.getDrawable(phv.getContext(), R.drawable.divider_12dp);
        DividerItemDecoratorNoLast spaceDecoration = new DividerItemDecoratorNoLast(dividerDrawable, true, false);
        phv.addItemDecoration(spaceDecoration);
    }

}

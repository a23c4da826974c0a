/*
 * Shows one of four library lists, chosen by the ARG_ADAPTER argument: favorites, downloaded
 * chapters, continue reading or completed series. onViewCreated sets the mode flag and the
 * empty-state text, and setupViews configures the PHV list. onResume and onRefresh call loadData,
 * which fetches from the server, or for downloads reads DownloadsManager, then hands the result to
 * checkData or checkCompletedData to show the placeholder or bind rows. The callbacks share
 * products, chapters, offset, isLoading and hasMore, and guard against views that onDestroyView
 * has already nulled. Tapping continue reading fetches that chapter and opens the image viewer.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.ContinueReadingItem;
import com.elbevio.MangaArabia.beans.ContinueReadingResponse;
import com.elbevio.MangaArabia.beans.FavoritesResponse;
import com.elbevio.MangaArabia.beans.homeResponse.FieldChapterImagesExport;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.database.ContinueReading;
import com.elbevio.MangaArabia.database.ContinueReadingManager;
import com.elbevio.MangaArabia.database.DownloadsChapters;
import com.elbevio.MangaArabia.database.DownloadsManager;
import com.elbevio.MangaArabia.database.FieldChapterManager;
import com.elbevio.MangaArabia.database.FieldChapters;
import com.elbevio.MangaArabia.interfaces.ParentCallback;
import com.elbevio.MangaArabia.listeners.OnProductClickListener;
import com.elbevio.MangaArabia.managers.FavoritesManager;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;
import com.elbevio.MangaArabia.utils.recyclerView.DividerItemDecoratorNoLast;
import com.elbevio.MangaArabia.vholders.ItemProductCompletedView;
import com.elbevio.MangaArabia.vholders.ItemProductListView;
import com.elbevio.MangaArabia.vholders.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * Registers itself as the ParentCallback and OnProductClickListener of the rows it builds, and as
 * the pull-to-refresh listener of its own SwipeRefreshLayout.
 */
public class LibraryProductsListFragment extends BaseFragment implements ParentCallback, OnProductClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Int argument key: 1 is favorites, 2 downloads, 3 continue reading and 4 completed; any other
     * value sets no mode flag, so loadData starts no load.
     */
    public static final String ARG_ADAPTER = "ARG_ADAPTER";
    Unbinder unbinder;
    @BindView(R.id.list)
    PHV phv;
    @BindView(R.id.no_product_layout)
    View noProductLayout;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tx_no_product_title)
    TextView txNoProductTitle;
    @BindView(R.id.tx_no_product_desc)
    TextView txNoProductDesc;
    @BindView(R.id.progressLay)
    Group progressLay;

    /**
     * Rows for the three server-backed modes; setupViews starts it empty and successful responses
     * replace it wholesale.
     */
    private List<ProductItemR> products;
    /**
     * Downloaded chapters from the local DownloadsManager; it stays null until downloads mode
     * loads once.
     */
    private List<DownloadsChapters> chapters;
    /**
     * Grows by 30 on each load-more and resets to 0 on refresh; the bind methods clear existing
     * rows while it is 0.
     */
    private int offset = 0;
    /**
     * Checked by the load-more callback to skip a request and reset to false whenever rows are
     * bound.
     */
    private boolean isLoading = false;
    private View FragmentView;
    private int CardsType;
    private Context mContext;
    /**
     * As an int field it starts at 0, which the load-more callback treats as nothing more to load.
     */
    public int hasMore;
    private LinearLayoutManager layoutManager;
    private boolean isFavorites = false;
    private boolean isDownloads = false;
    private boolean isDoneReading = false;
    private boolean isContinueReading = false;
    /**
     * Cleared on the first onResume; both branches there reload the same way.
     */
    private boolean firstTime = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentView = inflater.inflate(R.layout.fragment_library_products_list, container, false);
        unbinder = ButterKnife.bind(this, FragmentView);
        // Context taken from the inflated view; the network callbacks later read error strings
        // through it.
        mContext = FragmentView.getContext();
        return FragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the mode flag and the placeholder texts depend on the argument; favorites is the
        // only mode that also sets a description.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_ADAPTER)) {
                int listType = getArguments().getInt(ARG_ADAPTER);
                switch (listType) {
                    case 1:
                        isFavorites = true;
                        txNoProductTitle.setText(mContext.getString(R.string.no_favorites_found));
                        txNoProductDesc.setText(mContext.getString(R.string.no_favorites_desc));
                        break;
                    case 2:
                        isDownloads = true;
                        txNoProductTitle.setText(mContext.getString(R.string.no_downloads_found));
                        break;
                    case 3:
                        isContinueReading = true;
                        txNoProductTitle.setText(mContext.getString(R.string.no_continue_reading_found));
                        break;
                    case 4:
                        isDoneReading = true;
                        txNoProductTitle.setText(mContext.getString(R.string.no_completed_found));
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs after the flags are set, though setupViews itself does not read them.
        setupViews();
    }

    private void setupViews() {
        // If binding left either view null, setup stops and products stays null.
        if (swipeRefresh == null || phv == null)
            return;

        products = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        phv.getBuilder()
                .setHasFixedSize(true)
                .setLayoutManager(layoutManager);

        // Divider between rows, drawn from the divider_22dp drawable.
        phv.addItemDecoration(new DividerItemDecoratorNoLast(ContextCompat.getDrawable(phv.getContext(), R.drawable.divider_22dp), true, false));

        setupLoadMoreResolver();
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches reload with the full-screen loader, so the list is fetched again on every
        // resume, for example when returning from the reader.
        if (firstTime) {
            firstTime = false;
            if (swipeRefresh == null)
                return;
            loadData(true);
        } else {
            if (swipeRefresh == null)
                return;
            loadData(true);
        }
    }

    private void setupLoadMoreResolver() {
        phv.setLoadMoreResolver(new LoadMoreView(new LoadMoreView.Callback() {
            @Override
            public void onShowMore() {
                // Visible child count plus the first visible position tells how close the list is
                // to its last row.
                final int visibleItemCount = phv.getLayoutManager().getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // A busy load or hasMore of 0 closes the load-more footer; only hasMore of 0 also
                // marks the list finished.
                if (isLoading || hasMore == 0) {
                    phv.loadingDone();
                    if (hasMore == 0) {
                        phv.noMoreToLoad();
                    }
                } else if ((visibleItemCount + pastVisibleItems) < totalItemCount - 1) {
                    // not scrolled near the end yet
                } else if (pastVisibleItems >= 0 && totalItemCount >= 30) {
                    // Reached once the view shows the last or next-to-last row and at least 30
                    // rows exist: with 30 rows, first visible 22 and 7 visible, 29 is not below
                    // 29, so offset becomes 30 and a load without the loader starts.
                    offset += 30;
                    loadData(false);
                }
            }
        }));
    }

    /**
     * Picks the source by mode flag, checked in the order favorites, downloads, continue reading,
     * completed. showLoader is true from onResume and false from refresh and load-more, where the
     * swipe spinner or the footer shows progress.
     */
    private void loadData(boolean showLoader) {
        Log.d("TestingLogin", "AddressBook start");
        if (showLoader) {
            showLoader_();
        }
        String url = Urls.HOME_URL_POST;
        if (isFavorites) {
            // Each mode reports its own screen path to sendAnalytics before loading.
            sendAnalytics("android/\u0627\u0644\u0645\u0641\u0636\u0644\u0629");
            APIUtils.getService(url).getFavorites().enqueue(new HttpCallback<FavoritesResponse>() {

                @Override
                public void onRequestSuccess(Call<FavoritesResponse> call, FavoritesResponse res) {
                    // Code 1 means success; anything else, or a null body, goes through
                    // onRequestFail, so all outcomes end in checkData.
                    if (res != null && res.getCode() == 1) {
                        hideLoader_();
                        if (res.getData() != null) {
                            // A null data field leaves the previous products in place, so the
                            // earlier rows are shown again.
                            products = res.getData();
                        }
                        checkData();
                        Log.d("TestingLogin", "AddressBook success filling data");
                    } else {
                        Log.d("TestingLogin", "AddressBook failed filling data");
                        onRequestFail(call, mContext.getString(R.string.error_empty_response));
                    }
                }

                @Override
                public void onRequestError(Call<FavoritesResponse> call, String extra) {
                    hideLoader_();
                    Log.d("TestingLogin", "AddressBook fail api call");
                    checkData();
                }

                @Override
                public void onRequestFail(Call<FavoritesResponse> call, String extra) {
                    hideLoader_();
                    Log.d("TestingLogin", "AddressBook fail api call");
                    checkData();
                }

            });
        } else if (isDownloads) {
            sendAnalytics("android/\u0627\u0644\u062a\u062d\u0645\u064a\u0644\u0627\u062a");
            // Read synchronously from local storage, so no callback or loader handling is
            // involved.
            chapters = DownloadsManager.get().getAllSavedChapters();
            checkCompletedData();
        } else if (isContinueReading) {
            sendAnalytics("android/\u0645\u062a\u0627\u0628\u0639\u0629-\u0627\u0644\u0642\u0631\u0627\u0621\u0629");
            APIUtils.getService(url).getContinueReading().enqueue(new HttpCallback<ContinueReadingResponse>() {

                @Override
                public void onRequestSuccess(Call<ContinueReadingResponse> call, ContinueReadingResponse res) {
                    if (res != null && res.getCode() == 1) {
                        hideLoader_();
                        if (res.getCms() != null && res.getCms().getSeries() != null) {
                            // Series rows come from the cms part, the reading positions from the
                            // ums part.
                            products = res.getCms().getSeries();
                        }
                        if (res.getUms() != null && res.getUms().getContinueReadingList() != null) {
                            // attach the saved reading position to the series whose latest chapter matches
                            for (ProductItemR product : products) {
                                // A saved position is attached only when its chapter is the
                                // product's first exported chapter; the break keeps the first
                                // match per product.
                                for (ContinueReadingItem item : res.getUms().getContinueReadingList()) {
                                    if (item.getSeriesId() == product.getNid() && product.getFieldChaptersExport() != null
                                            && !product.getFieldChaptersExport().isEmpty()
                                            && product.getFieldChaptersExport().get(0) != null
                                            && product.getFieldChaptersExport().get(0).getId() == item.getChapterId()) {
                                        // Page and chapter id are copied onto the product before
                                        // ItemProductListView receives it.
                                        product.setPageNum(item.getPage());
                                        product.setChapterID(item.getChapterId());
                                        break;
                                    }
                                }
                            }
                            // Every returned position is stored in ContinueReadingManager, whether
                            // or not it matched a product above.
                            for (ContinueReadingItem item : res.getUms().getContinueReadingList()) {
                                ContinueReading reading = new ContinueReading();
                                reading.setID(item.getChapterId());
                                reading.setProductID(item.getSeriesId());
                                reading.setPage(item.getPage());
                                reading.setCreatedDate(item.getCreatedDate());
                                ContinueReadingManager.get().addContinueReading(reading);
                            }
                            Log.d("ContinueReadingManager", "AddressBook success filling data");
                        }
                        checkData();
                        Log.d("TestingLogin", "AddressBook success filling data");
                    } else {
                        Log.d("TestingLogin", "AddressBook failed filling data");
                        // The error string is passed along, but onRequestFail only hides the
                        // loader and re-checks the current products.
                        onRequestFail(call, mContext.getString(R.string.error_empty_response));
                    }
                }

                @Override
                public void onRequestError(Call<ContinueReadingResponse> call, String extra) {
                    hideLoader_();
                    Log.d("TestingLogin", "AddressBook fail api call");
                    checkData();
                }

                @Override
                public void onRequestFail(Call<ContinueReadingResponse> call, String extra) {
                    hideLoader_();
                    Log.d("TestingLogin", "AddressBook fail api call");
                    checkData();
                }

            });
        } else if (isDoneReading) {
            sendAnalytics("android/\u0627\u0644\u0645\u0643\u062a\u0645\u0644\u0629");
            // Same handling as favorites, using the completed-series endpoint and the same
            // response type.
            APIUtils.getService(url).getDoneReading().enqueue(new HttpCallback<FavoritesResponse>() {

                @Override
                public void onRequestSuccess(Call<FavoritesResponse> call, FavoritesResponse res) {
                    if (res != null && res.getCode() == 1) {
                        hideLoader_();
                        if (res.getData() != null) {
                            products = res.getData();
                        }
                        checkData();
                        Log.d("TestingLogin", "AddressBook success filling data");
                    } else {
                        Log.d("TestingLogin", "AddressBook failed filling data");
                        onRequestFail(call, mContext.getString(R.string.error_empty_response));
                    }
                }

                @Override
                public void onRequestError(Call<FavoritesResponse> call, String extra) {
                    hideLoader_();
                    Log.d("TestingLogin", "AddressBook fail api call");
                    checkData();
                }

                @Override
                public void onRequestFail(Call<FavoritesResponse> call, String extra) {
                    hideLoader_();
                    Log.d("TestingLogin", "AddressBook fail api call");
                    checkData();
                }

            });
        }
    }

    private void populateData() {
    }

    /**
     * Null check because network callbacks can arrive after onDestroyView has cleared the bound
     * views.
     */
    private void showLoader_() {
        if (progressLay != null)
            progressLay.setVisibility(View.VISIBLE);
    }

    private void hideLoader_() {
        if (progressLay != null)
            progressLay.setVisibility(View.GONE);
    }


    /**
     * Decides between the placeholder and bindData from products; stops here if the views are
     * already unbound.
     */
    private void checkData() {
        if (swipeRefresh == null) return;
        if (products.size() == 0) {
            noProductLayout.setVisibility(View.VISIBLE);
            phv.removeAllViews();
            products.clear();
            // Stops the swipe spinner directly, since bindData, which also does this, is skipped
            // for an empty list.
            swipeRefresh.setRefreshing(false);
        } else {
            noProductLayout.setVisibility(View.GONE);
            bindData();
        }
    }

    /**
     * Downloads counterpart of checkData; it hides the loader itself because no network callback
     * runs in this mode.
     */
    private void checkCompletedData() {
        if (swipeRefresh == null) return;
        if (chapters == null || chapters.size() == 0) {
            noProductLayout.setVisibility(View.VISIBLE);
            phv.removeAllViews();
            swipeRefresh.setRefreshing(false);
            hideLoader_();
        } else {
            noProductLayout.setVisibility(View.GONE);
            bindCompletedData();
        }
    }

    /**
     * Adds a row only for downloaded chapters that still have saved chapter records in
     * FieldChapterManager, so the list can be empty even when chapters is not.
     */
    private void bindCompletedData() {
        if (phv == null) return;

        // Clears old rows on the first page or during a pull-to-refresh, so reloads do not
        // duplicate rows.
        if (offset == 0 || swipeRefresh.isRefreshing()) {
            phv.removeAllViews();
        }

        this.isLoading = false;
        phv.loadingDone();
        swipeRefresh.setRefreshing(false);

        if (isFavorites)
            FavoritesManager.setFavoritesProducts(products);
        boolean hasData = false;
        for (DownloadsChapters chap : chapters) {
            // Looked up by the download's id; a null or empty result leaves that chapter out.
            List<FieldChapters> currentChapters = FieldChapterManager.get().getSavedChapters(chap.getID());
            if (currentChapters != null && currentChapters.size() > 0) {
                phv.addView(new ItemProductCompletedView(mContext, chap, this));
                hasData = true;
            }
        }
        // If no chapter qualified, the placeholder replaces whatever was added.
        if (!hasData) {
            noProductLayout.setVisibility(View.VISIBLE);
            phv.removeAllViews();
            swipeRefresh.setRefreshing(false);
        }

        hideLoader_();
    }

    /**
     * Appends one ItemProductListView per product after optionally clearing the list.
     */
    private void bindData() {
        if (phv == null) return;

        if (offset == 0 || swipeRefresh.isRefreshing()) {
            phv.removeAllViews();
        }

        // Resets the load-more state before rows are added so the footer can trigger again.
        this.isLoading = false;
        phv.loadingDone();
        swipeRefresh.setRefreshing(false);

        // Keeps FavoritesManager in step with the favorites list that is about to be shown.
        if (isFavorites)
            FavoritesManager.setFavoritesProducts(products);

        for (ProductItemR product : products) {
            // The mode flags tell each row how to render; this fragment is passed both as the
            // row's parent callback and as its click listener.
            phv.addView(new ItemProductListView(mContext, product, isContinueReading, isFavorites, this, this));
        }

    }

    @Override
    public String getTitle() {
        // An empty title, reported through BaseFragment's getTitle.
        return "";
    }

    @Override
    public void onDestroy() {
        // onDestroyView runs first and nulls progressLay, so here hideLoader_ relies on its null
        // check.
        hideLoader_();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; the ViewBinding throws if unbind is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onAddFavorites(Object item) {
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page without the full-screen loader, as the swipe spinner
        // already shows progress.
        offset = 0;
        loadData(false);
    }

    @Override
    public void onItemClicked(Object item) {

    }

    @Override
    public void onContinueReadingClicked(int chapterId) {
        getContinueReadingData(chapterId);
    }

    private void getContinueReadingData(int chapterId) {
        // Sends the chapter id as the form field cid.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("cid", "" + chapterId)
                .build();

        APIUtils.getService(Urls.HOME_URL_POST, requestBody).getContinueReadingByChapter()
                .enqueue(new HttpCallback<ContinueReadingResponse>() {

                    @Override
                    public void onRequestSuccess(Call<ContinueReadingResponse> call, ContinueReadingResponse res) {
                        if (res != null && res.getCode() == 1) {
                            hideLoader_();
                            // Opens the reader only on code 1; other results fall through to
                            // onRequestFail.
                            gotoImagesSliderPage(res);
                        } else {
                            Log.d("TestingLogin", "AddressBook failed filling data");
                            onRequestFail(call, mContext.getString(R.string.error_empty_response));
                        }
                    }

                    @Override
                    public void onRequestError(Call<ContinueReadingResponse> call, String extra) {
                        hideLoader_();
                        Log.d("TestingLogin", "AddressBook fail api call");
                        // On failure the current list is re-checked so the loader and placeholder
                        // end in a consistent state.
                        checkData();
                    }

                    @Override
                    public void onRequestFail(Call<ContinueReadingResponse> call, String extra) {
                        hideLoader_();
                        Log.d("TestingLogin", "AddressBook fail api call");
                        checkData();
                    }

                });
    }

    /**
     * Fills the reader bundle from the first chapter in cms (title and image list) and the first
     * reading position in ums (series, chapter and page); each missing part is simply left out of
     * the bundle.
     */
    private void gotoImagesSliderPage(ContinueReadingResponse response) {
        Bundle bundle = new Bundle();

        if (response.getCms() != null && response.getCms().getChapterList() != null && response.getCms().getChapterList().size() > 0) {
            bundle.putString("BUNDLE_STRING", response.getCms().getChapterList().get(0).getTitle());
            if (response.getCms().getChapterList().get(0).getFieldChapterImagesExport() != null) {
                List<FieldChapterImagesExport> imagesList = response.getCms().getChapterList().get(0).getFieldChapterImagesExport();
                ArrayList<String> imagesLinks = new ArrayList<>();
                for (FieldChapterImagesExport image : imagesList) {
                    // Each image's title is what the reader receives as its image link.
                    imagesLinks.add(image.getTitle());
                }

                bundle.putStringArrayList("bundle_parcelable", imagesLinks);
            }
        }

        if (response.getUms() != null && response.getUms().getContinueReadingList() != null && response.getUms().getContinueReadingList().size() > 0) {
            bundle.putString("product_id", "" + response.getUms().getContinueReadingList().get(0).getSeriesId());
            bundle.putString("chapter_id", "" + response.getUms().getContinueReadingList().get(0).getChapterId());
            bundle.putInt("BUNDLE_PAGE_NUMBER", response.getUms().getContinueReadingList().get(0).getPage());
        }

        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // is a BaseActivity.
        IntentHelper.openImagesViewer((BaseActivity) requireActivity(), bundle);
    }

    @Override
    public void onRemoveFromFavorites(Object product) {
        // Removes the item by series id: a reload while the removal was pending may have replaced
        // the list with new objects. Removing the last one makes checkData show the empty
        // placeholder.
        if (product instanceof ProductItemR) {
            if(products.size() > 0){
                ProductItemR p = (ProductItemR) product;
                // Walks backwards so removing an index does not shift entries not yet checked;
                // every entry with that series id is removed.
                for (int i = products.size() - 1; i >= 0; i--)
                    if (products.get(i).getNid() == p.getNid()) products.remove(i);
                checkData();
            }
        }
    }
}

/*
 * Searches the catalogue by keyword and lists matching products, keeping up to ten past queries as
 * tappable tags that are stored in shared preferences. Typing starts a search once input pauses
 * for 1000 ms, while submitting, or tapping a history tag, searches at once. getSearchRequest
 * posts the query as a multipart form field, and a successful response with code 1 either fills
 * the list or shows the no-data view. A query that returns results is added to the front of the
 * history, which is saved again as a string set. The pending typing runnable is shared between the
 * two query listeners and onDestroyView, and each of them cancels it before going on.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.beans.Search;
import com.elbevio.MangaArabia.beans.SearchResponse;
import com.elbevio.MangaArabia.cfg.Fonts;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.interfaces.ParentCallback;
import com.elbevio.MangaArabia.managers.FirebaseAnalyticsManager;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;
import com.elbevio.MangaArabia.utils.recyclerView.DividerItemDecoratorNoLast;
import com.elbevio.MangaArabia.vholders.ItemProductSearchView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class SearchFragment extends BaseFragment implements ParentCallback {

    public static final String TAG = "SearchFragment";

    /**
     * The Handler is created on the thread that builds the fragment and runs the debounced search
     * on that thread; runnable holds the one pending search so that it can be cancelled.
     */
    private final Handler handler = new Handler();
    private Runnable runnable;

    @BindView(R.id.ic_trash)
    ImageView icTrash;

    @BindView(R.id.no_data_layout)
    Group noDataLayout;

    @BindView(R.id.list)
    PHV phv;

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.tagContainerLayout)
    TagContainerLayout tagContainerLayout;

    @BindView(R.id.historyViews)
    Group historyViews;

    private Context mContext;

    Unbinder unbinder;
    private String searchQuery;

    private ArrayList<String> historyList;
    /**
     * Upper bound on stored history; the add path below keeps historyList at no more than ten
     * entries.
     */
    private final int MaxHistory = 10;
    private Set<String> historySet;


    public SearchFragment() {
        // Required empty public constructor
    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container ,false);
        unbinder = ButterKnife.bind(this , view);
        mContext = view.getContext();
        return view ;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public void setupViews() {

        // setHasFixedSize(false) lets the list change its size as result rows are added and
        // removed.
        phv.getBuilder().setHasFixedSize(false)
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Puts a 12dp divider between rows; the flags are passed through to
        // DividerItemDecoratorNoLast as given.
        phv.addItemDecoration(new DividerItemDecoratorNoLast(
                ContextCompat.getDrawable(phv.getContext(), R.drawable.divider_12dp), true, false));

        // Returns null when nothing was saved yet, which leads to the empty-list branch below.
        historySet = SharedPreferencesManager.getStringSet(mContext, "search_history", null);

        tagContainerLayout.setTheme(Color.WHITE);
        tagContainerLayout.setTagTypeface(Fonts.Medium);
        tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Tapping a history tag searches that text at once, with no debounce and no
                // analytics event.
                getSearchRequest(text);
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });

        // display history
        if(historySet != null) {
            // The list is copied from a set, so its order follows the set's iteration order rather
            // than the order in which queries were made.
            historyList = new ArrayList<>(historySet);
        } else {
            historyList = new ArrayList<>();
        }
        displayHistory();

        TextView textView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        textView.setTypeface(Fonts.Medium);
        textView.setTextSize(16);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Any search still pending from typing is cancelled so the submitted text is not
                // searched a second time a second later.
                searchView.clearFocus();
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                if (s != null && !s.isEmpty()) {
                    FirebaseAnalyticsManager.eventSearch(s);
                    getSearchRequest(s);
                }
                // Returning true marks the submit as handled, so SearchView does not run its
                // default submit action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                // Empty text only cancels the pending search; clearing the box does not start a
                // search or clear the shown results.
                if (s != null && !s.isEmpty()) {
                    // debounce: search once typing pauses
                    runnable = () -> {
                        searchQuery = s;
                        FirebaseAnalyticsManager.eventSearch(searchQuery);
                        getSearchRequest(searchQuery);
                    };
                    // Each keystroke replaces the earlier runnable, so typing "abc" quickly gives
                    // one request for "abc" 1000 ms after the last key.
                    handler.postDelayed(runnable, 1000);
                }
                // Returning false leaves SearchView's own handling of text changes in place.
                return false;
            }
        });
    }

    private void displayHistory() {
        // The history group, tags and trash icon, is shown only when at least one query is stored.
        if(historyList != null && historyList.size() > 0) {
            tagContainerLayout.setTags(historyList);
            historyViews.setVisibility(View.VISIBLE);
        } else {
            historyViews.setVisibility(View.GONE);
        }
    }

    public void getSearchRequest(final String query) {

        // The query goes out as a form field named keywords; an empty string can still reach this
        // path through a tag.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("keywords", query)
                .build();

        final Call<SearchResponse> mCall = APIUtils.getService(Urls.HOME_URL , requestBody).
                getSearch();
        // The loader shown here is hidden in every callback path; a non-1 code reaches it through
        // onRequestFail.
        showLoader();
        mCall.enqueue(new HttpCallback<SearchResponse>() {
            @Override
            public void onRequestSuccess(Call<SearchResponse> call, SearchResponse response) {

                // Drops the response when the view is gone, so bound views are not touched after
                // onDestroyView.
                if (!isUIAlive()) return;

                if (response == null || response.getCode() != 1) {
                    onRequestFail(call, getString(R.string.error_empty_response));
                    return;
                }

                hideLoader();


                // When cms or its search list is null, the loader is hidden but the results and
                // no-data view stay as they were.
                if(response.getCms() != null && response.getCms().getSearch() != null) {
                    if(response.getCms().getSearch().size() > 0) {
                        // save query history
                        if(!historyList.contains(query)) {
                            if(historyList.size() >= MaxHistory) {
                                // With ten entries, index 9 is removed and the new query goes in
                                // at index 0, so the size stays ten.
                                historyList.remove(MaxHistory - 1);
                            }

                            historyList.add(0, query);
                            // The whole list is rewritten as a set on each add, because the
                            // preference stores a set and not a list.
                            historySet = new HashSet<>(historyList);
                            SharedPreferencesManager.saveStringSet(mContext, "search_history", historySet);

                            displayHistory();
                        }
                        bindData(response.getCms().getSearch());
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        phv.removeAllViews();
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Runs for every response with code 1, including empty results and responses with
                // no cms.
                Adjust.trackEvent(new AdjustEvent("ba66f7"));
            }

            @Override
            public void onRequestError(Call<SearchResponse> call, String error) {
                try {
                    // hideLoader runs first, so the loader goes away even when the error body is
                    // not valid JSON and parsing throws.
                    hideLoader();
                    ErrorResponseResult errorResponseResult = new Gson().fromJson(error,
                            ErrorResponseResult.class);
                    LogUtils.print("error: " + errorResponseResult);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onRequestFail(Call<SearchResponse> call, String error) {
                hideLoader();
            }
        });
    }

    /**
     * Replaces the shown results with one row per item, passing this fragment as each row's
     * ParentCallback.
     */
    private void bindData(List<Search> searchList) {

        phv.removeAllViews();
        for(Search item : searchList) {
            phv.addView(new ItemProductSearchView(mContext , item , this));
        }

    }

    /**
     * Adds rows after the existing ones without clearing them first.
     */
    private void appendResults(List<Search> searchList) {
        for(Search item : searchList) {
            phv.addView(new ItemProductSearchView(mContext , item , this));
        }
    }

    @OnClick(R.id.ic_trash)
    public void onRemoveHistoryClicked() {
        // Clears the in-memory list and then saves an empty set, so the stored history is emptied
        // as well and the history views are hidden.
        historyList.clear();
        historySet = new HashSet<>(historyList);
        SharedPreferencesManager.saveStringSet(mContext, "search_history", historySet);
        displayHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the library screen, the analytics call here comes after super.onResume.
        sendAnalytics("android/صفحة-البحث");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search still waiting for typing to pause is dropped with the view.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }



}

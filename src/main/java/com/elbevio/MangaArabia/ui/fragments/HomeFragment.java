/*
 * Shows the home screen by posting a form request for home content when the view is created. A
 * response with code 1 hides the loader, runs the continue-reading housekeeping and sync, stores
 * any favourites it carries, hands the content to the HomePageContentView and scrolls to the top.
 * The housekeeping removes saved chapters published 30 or more days ago, then fetches the server's
 * continue-reading list into the local store. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView, so the methods that touch them first check for null or call
 * isUIAlive. A resume with the view bound sends an analytics event and asks the content view to
 * refresh.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.ContinueReadingItem;
import com.elbevio.MangaArabia.beans.ContinueReadingResponse;
import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.beans.homeResponse.HomePageContent;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.components.HomePageContentView;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.database.ContinueReading;
import com.elbevio.MangaArabia.database.ContinueReadingManager;
import com.elbevio.MangaArabia.database.DownloadsChaptersDao;
import com.elbevio.MangaArabia.database.FieldChapterManager;
import com.elbevio.MangaArabia.database.FieldChapters;
import com.elbevio.MangaArabia.database.FieldChaptersDao;
import com.elbevio.MangaArabia.interfaces.ParentCallback;
import com.elbevio.MangaArabia.managers.FavoritesManager;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.Methods;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import okhttp3.MultipartBody;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;

public class HomeFragment extends BaseFragment implements ParentCallback {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    @BindView(R.id.homePageContentView)
    HomePageContentView homePageContentView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Host activity: set in onCreate, then set again in onViewCreated through a cast to
     * BaseActivity, so the host must be a BaseActivity.
     */
    private FragmentActivity mContext;
    @BindView(R.id.nestedScrollView_parent)
    NestedScrollView nestedScrollView_parent;
    private boolean FirstTime = false;
    private View FragmentView;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings, null included, in the argument bundle, where they stay available if the
     * framework recreates the fragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();
        // While the ButterKnife field is unbound (null), both the analytics event and the refresh
        // are skipped.
        if(homePageContentView==null){
            return;
        }
        sendAnalytics("android/الصفحة-الرئيسية");

        homePageContentView.refreshData();
    }

    /**
     * Lets the host ask for a content refresh; it does nothing when the view is not bound.
     */
    public void refreshData() {
        if(homePageContentView==null){
            return;
        }
        homePageContentView.refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        FragmentView = inflater.inflate(R.layout.fragment_home_main, container, false);
        unbinder = ButterKnife.bind(this, FragmentView);
        // Turns off the pull-to-refresh gesture for this screen.
        swipeRefresh.setEnabled(false);
        return FragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = (BaseActivity) getActivity();
        // Registers this fragment as the content view's ParentCallback.
        homePageContentView.setListener(this);
        // The first load shows the loader; passing false would fetch without it.
        loadHome(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onDetach() {
        super.onDetach();



    }

    /**
     * Builds a multipart form that asks for the home list, slider, continue-reading, done-reading
     * and favourites sections, and posts it to HOME_URL. With needLoading true, the loader is
     * shown before the call is enqueued.
     */
    public void loadHome(boolean needLoading) {

        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nid", "30")
                .addFormDataPart("home_list", "yes")
                .addFormDataPart("home_slider", "yes")
                .addFormDataPart("continueReading", "yes")
                .addFormDataPart("doneReading", "yes")
                .addFormDataPart("favorites", "yes")
                .build();
        Call<HomePageContent> call = APIUtils.getService(Urls.HOME_URL, requestBody).loadHome();

        if (needLoading) {
            showLoader();
        }


        call.enqueue(new HttpCallback<HomePageContent>() {
            @Override
            public void onRequestSuccess(Call<HomePageContent> call, HomePageContent response) {
                // Returns early when isUIAlive reports false, before any view or getString call is
                // made.
                if(!isUIAlive()){
                    return;
                }
                // A response counts only if it is non-null with code 1. Anything else goes to
                // onRequestFail with the empty-response message, which only hides the loader.
                if (response != null && response.getCode() == 1) {
                    hideLoader();
                    // Runs inline on the thread that delivers this callback, so the chapter purge
                    // and the sync request start before the content is bound.
                    loadContinueReading();
                    bindData(response);

                } else {
                    onRequestFail(call, getString(R.string.error_empty_response));
                }



            }

            @Override
            public void onRequestError(Call<HomePageContent> call, String error) {
                try {
                    hideLoader();
                    // The error body is parsed only for logging. A parse failure is swallowed by
                    // the empty catch after the loader has already been hidden.
                    ErrorResponseResult res = new Gson().fromJson(error, ErrorResponseResult.class);
                    LogUtils.print("error: " + res);
                } catch (Exception e) {
                }


            }

            @Override
            public void onRequestFail(Call<HomePageContent> call, String error) {
                hideLoader();


            }
        });
    }

    /**
     * Makes sure the two chapter tables exist and deletes each saved chapter that has aged out,
     * together with its folders. It then requests the continue-reading list and adds every
     * returned entry to the local store.
     */
    private void loadContinueReading() {

        // Runnable::run executes the task at once on the calling thread, so the work below is
        // synchronous.
        Executor executor = Runnable::run;

        executor.execute(() -> {
            try {
                // An exception while creating either table is ignored, so the purge and the sync
                // still run.
                DownloadsChaptersDao.createTable(App.getInstance().getDaoSession().getDatabase(),false);
                FieldChaptersDao.createTable(App.getInstance().getDaoSession().getDatabase(),false);
            }catch (Exception e){}

            List<FieldChapters> allSavedChapters = FieldChapterManager.get().getAllSavedChapters();
            // A null list skips only the purge; the sync request below is still made.
            if (allSavedChapters != null) {
                for (FieldChapters allSavedChapter : allSavedChapters) {


                    try {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        String chapterPubDate = allSavedChapter.getChapterPubDate();

                        // Today's date is formatted in the same yyyy-MM-dd form as the publish
                        // date, so that both values parse to midnight and the difference counts
                        // whole calendar days.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                        String todayDate = df.format(new Date());


                        DateTime date1 = formatter.parseDateTime(chapterPubDate);
                        DateTime date2 = formatter.parseDateTime(todayDate);
                        // Example: a chapter published 30 days before today gives daysDiff 30 and
                        // remainDays 0, so it is removed. At 29 days remainDays is 1 and the
                        // chapter is kept, and a future date gives a negative daysDiff and is also
                        // kept.
                        int daysDiff = Days.daysBetween(date1, date2).getDays();
                        LogUtils.print("days:" + daysDiff);

                        int remainDays = 30 - daysDiff;
                        if (remainDays <= 0) {
                            FieldChapterManager.get().removeSavedChapter(allSavedChapter);
                            // Folders are deleted by the chapter ID as text, after the database
                            // row is removed.
                            Methods.deleteChapterFolders(allSavedChapter.getID() + "");

                        }
                    }catch (Exception e){
                        // A publish date that fails to parse throws inside the try. The error is
                        // printed, that chapter is skipped, and the loop goes on.
                        e.printStackTrace();
                    }
                }
            }

            // Runs only after the purge loop has finished; this method attaches no form body to
            // the request.
            Call<ContinueReadingResponse> call = APIUtils.getService(Urls.HOME_URL_POST).getContinueReading();

                call.enqueue(new HttpCallback<ContinueReadingResponse>() {
                    @Override
                    public void onRequestSuccess(Call<ContinueReadingResponse> call, ContinueReadingResponse response) {
                        // Entries are stored only when the response is non-null, has code 1 and
                        // has a non-null list at every level. Errors and failures are ignored,
                        // which leaves the local store as it was.
                        if (response != null && response.getCode() == 1 && response.getUms() != null && response.getUms().getContinueReadingList() != null) {
                            for (ContinueReadingItem continueChapter : response.getUms().getContinueReadingList()) {
                                ContinueReading continueReading = new ContinueReading();
                                // The chapter ID becomes the record's ID and the series ID becomes
                                // its product ID.
                                continueReading.setID(continueChapter.getChapterId());
                                continueReading.setProductID(continueChapter.getSeriesId());
                                continueReading.setPage(continueChapter.getPage());
                                continueReading.setCreatedDate(continueChapter.getCreatedDate());
                                ContinueReadingManager.get().addContinueReading(continueReading);
                            }


                        }
                    }

                    @Override
                    public void onRequestError(Call<ContinueReadingResponse> call, String error) {

                    }

                    @Override
                    public void onRequestFail(Call<ContinueReadingResponse> call, String message) {

                    }
                });




        });


    }

    private void bindData(HomePageContent result) {
        // Favourites are replaced only when the response carries a non-empty list; an empty or
        // missing list leaves what FavoritesManager already holds.
        if (result.getUms() != null && result.getUms().getFavoritesList() != null && result.getUms().getFavoritesList().size() > 0) {
            FavoritesManager.setFavoritesProducts(result.getUms().getFavoritesList());
        }
        homePageContentView.setVisibility(View.VISIBLE);
        homePageContentView.setData(result);
        scrollTop();

    }

    /**
     * Required by ParentCallback; it does nothing on this screen.
     */
    @Override
    public void onClickViewALL(int currentFragmentPosition) {

    }

    /**
     * Posts the scroll 300 ms later on the current thread's looper, so it runs after the data set
     * in bindData. The null check covers views that were unbound during the delay.
     */
    public void scrollTop() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nestedScrollView_parent == null) {
                    return;
                }
                nestedScrollView_parent.fullScroll(View.FOCUS_UP);
                // Sets the offset to exactly 0 after fullScroll has moved focus to the top.
                nestedScrollView_parent.setScrollY(0);

            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        // Hides the loader before the fragment is destroyed, so a shown loader does not stay up
        // after it.
        hideLoader();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the methods above check them before use.
        unbinder.unbind();
    }

    /**
     * Required by ParentCallback; no action on this screen.
     */
    @Override
    public void scrollUpData() {

    }
}

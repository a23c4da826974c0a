/*
 * Loads the list of videos from the server when the view is created and shows one row per video,
 * or a no-data message. setupViews configures the list and calls getVideos right away, and a
 * successful response with code 1 is passed to displayVideos. Each row reports taps back through
 * onItemClicked, which opens the video player for the tapped Video. The loader shown before the
 * request is hidden in each callback path, and a response that arrives after the view is gone is
 * ignored.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.beans.Video;
import com.elbevio.MangaArabia.beans.VideosResponse;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.listeners.OnItemClickedListener;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;
import com.elbevio.MangaArabia.utils.recyclerView.DividerItemDecoratorNoLast;
import com.elbevio.MangaArabia.vholders.ItemVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class VideosFragment extends BaseFragment implements OnItemClickedListener {

    public static final String TAG = "VideosFragment";

    private final Handler handler = new Handler();
    private Runnable runnable;

    @BindView(R.id.list)
    PHV phv;

    @BindView(R.id.tx_no_data)
    TextView txNoData;

    private Context mContext;

    Unbinder unbinder;
    private String searchQuery;

    private ArrayList<String> historyList;
    private final int MaxHistory = 10;
    private Set<String> historySet;


    public VideosFragment() {
        // Required empty public constructor
    }

    public static VideosFragment newInstance() {
        VideosFragment fragment = new VideosFragment();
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
        View view = inflater.inflate(R.layout.fragment_videos, container ,false);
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

        // setHasFixedSize(false) lets the list change its size as video rows are added.
        phv.getBuilder().setHasFixedSize(false)
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        phv.addItemDecoration(new DividerItemDecoratorNoLast(
                ContextCompat.getDrawable(phv.getContext(), R.drawable.divider_12dp), true, false));

        // The request is made on every view creation, so returning to this fragment with a new
        // view loads the list again.
        getVideos();

    }

    public void getVideos() {
        // Response call
        final Call<VideosResponse> mCall = APIUtils.getService(Urls.HOME_URL).getVideos();

        // Callback response
        showLoader();
        mCall.enqueue(new HttpCallback<VideosResponse>() {
            @Override
            public void onRequestSuccess(Call<VideosResponse> call, VideosResponse response) {

                if (!isUIAlive()) return;

                // A missing response or a code other than 1 is treated as a failure, which only
                // hides the loader and leaves the list as it was.
                if (response == null || response.getCode() != 1) {
                    onRequestFail(call, getString(R.string.error_empty_response));
                    return;
                }

                hideLoader();


                if(response.getCms() != null && response.getCms().getVideos() != null) {
                    displayVideos(response.getCms().getVideos());
                } else {
                    // A missing cms or video list shows the no-data message without clearing any
                    // rows already shown.
                    txNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onRequestError(Call<VideosResponse> call, String error) {
                try {
                    // hideLoader runs before parsing, so the loader is hidden even when the error
                    // body cannot be parsed and the exception is swallowed.
                    hideLoader();
                    ErrorResponseResult errorResponseResult = new Gson().fromJson(error,
                            ErrorResponseResult.class);
                    LogUtils.print("error: " + errorResponseResult);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onRequestFail(Call<VideosResponse> call, String error) {
                hideLoader();
            }
        });
    }

    private void displayVideos(List<Video> videos) {

        // The old rows are cleared first, so a reload replaces the list instead of adding to it.
        phv.removeAllViews();
        // An empty list shows the message with no rows; a non-empty list hides a message left from
        // an earlier load.
        if(videos.size() == 0) {
            txNoData.setVisibility(View.VISIBLE);
        } else {
            txNoData.setVisibility(View.GONE);
        }

        for(Video item : videos) {
            phv.addView(new ItemVideoView(mContext , item , this));
        }

    }

    @Override
    public void onItemClicked(Object o) {
        // Clicks on anything other than a Video are ignored.
        if(o instanceof Video) {
            Bundle bundle = new Bundle();
            // The video player receives the tapped Video as a Parcelable under the
            // bundle_parcelable key.
            bundle.putParcelable("bundle_parcelable", (Video) o);
            IntentHelper.openVideoPlayer(requireActivity(), bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendAnalytics("android/صفحة-الفيديوهات");
    }



}

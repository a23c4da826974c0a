/*
 * Shows the user's library as a swipeable pager of pages, with one tab per entry of the
 * library_list string array for signed-in users and a single page with hidden tabs for guests.
 * onCreateView binds the views and loads the tab titles, and onViewCreated then calls setupViews,
 * so the titles exist before the pager and TabLayoutMediator read them. setupViews picks the page
 * count from the sign-in state, attaches a fresh LibraryPagerAdapter and links the tabs to the
 * pager. onResume re-runs the first page's onResume when that page is showing, so its content
 * updates on return.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.adapters.LibraryPagerAdapter;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.utils.Methods;

import java.util.ArrayList;

public class MyLibraryFragment extends BaseFragment {

    public static final String TAG = "MyLibraryFragment";

    public static int TYPE_AVAILABLE = 1001 ;
    public static int TYPE_USED = 1002 ;
    public static int TYPE_EXPIRED = 1003 ;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager2 viewPager;

    LibraryPagerAdapter libraryPagerAdapter; // PagerAdapter
    private ArrayList<Object> mListViewHolder; // List view holder

    private Context mContext;

    Unbinder unbinder;
    private int shortAnimationDuration = 600;
    private boolean isShowingRedeem = false;
    private boolean isDataSet = false;
    private String GiftCardID = null;
    private boolean isWallet;
    private String[] libraryList;

    public MyLibraryFragment() {
        // Required empty public constructor
    }

    public static MyLibraryFragment newInstance() {
        MyLibraryFragment fragment = new MyLibraryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_library, container ,false);
        unbinder = ButterKnife.bind(this , view);
        mContext = view.getContext();

        // Tab titles are read here, before setupViews runs, because both the signed-in page count
        // and the mediator's tab labels come from this array.
        libraryList = getResources().getStringArray(R.array.library_list);
        return view ;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public void setupViews() {

        // Returns early when the pager is not bound, so the method does nothing before
        // onCreateView or after unbinding.
        if (viewPager == null) return;

        // reset the adapter before attaching a new one
        viewPager.setAdapter(null);

        // Set PagerAdapter and hide tab layout if is guest user
        if(AuthManager.isSignedIn(mContext)) {
            // The page count equals the number of titles, so position n in the mediator below
            // always has a label at libraryList[n]; with three titles there are three pages at
            // positions 0 to 2.
            libraryPagerAdapter = new LibraryPagerAdapter((BaseActivity) getActivity(), libraryList.length);
            tabLayout.setVisibility(View.VISIBLE);
        }
        else {
            // Guests get one page; the mediator still creates its tab from libraryList[0], but the
            // tab strip stays hidden.
            libraryPagerAdapter = new LibraryPagerAdapter((BaseActivity) getActivity(), 1);
            tabLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(libraryPagerAdapter);
        // Keeps one page on each side of the current one alive, so a neighbouring tab is already
        // built when the user swipes to it.
        viewPager.setOffscreenPageLimit(1);

        // The mediator builds one tab per adapter page and keeps tab selection and pager position
        // in step; attach() must come after setAdapter so it sees the page count.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(libraryList[position])
        ).attach();

        Methods.applyRegularFont(mContext , tabLayout);
    }

    @Override
    public void onResume() {
        // Sends the screen-view analytics name on every resume, whether or not the user is signed
        // in.
        sendAnalytics("android/المكتبة");
        super.onResume();

        // Guests have only the single page and skip the manual refresh below.
        if(!AuthManager.isSignedIn(mContext)) {  return; }
        // Update view only when first tab is displayed
        if(viewPager.getCurrentItem() == 0) {
            // getFragment can return null when page 0 has not been created yet, hence the check
            // before calling onResume on it.
            Fragment fragment = libraryPagerAdapter.getFragment(0);
            if(fragment != null) {
                fragment.onResume();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getTitle() {
        return "";
    }

}

/*
 * Supplies the library tabs of a ViewPager2. Each page gets the product list if the user is signed
 * in when that page is created, and a sign-in landing page otherwise. Each fragment is stored in a
 * position-keyed map for getFragment.
 */
package com.elbevio.MangaArabia.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.ui.fragments.LandingSignInFragment;
import com.elbevio.MangaArabia.ui.fragments.LibraryProductsListFragment;

import java.util.HashMap;
import java.util.Map;

public class LibraryPagerAdapter extends FragmentStateAdapter {
    private final BaseActivity mainActivity;
    private Map<Integer, Fragment> mPageReferenceMap = new HashMap<>();
    private final int itemsCount;

    public LibraryPagerAdapter(BaseActivity mainActivity, int itemsCount) {
        super(mainActivity);
        this.mainActivity = mainActivity;
        this.itemsCount = itemsCount;
    }

    public Fragment getFragment(int position) {
        return mPageReferenceMap.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Sign-in is checked only when a page is built. Nothing here replaces pages already built
        // if the state changes later.
        if (AuthManager.isSignedIn(mainActivity)) {
            fragment = new LibraryProductsListFragment();
        } else {
            fragment = new LandingSignInFragment();
        }

        Bundle bundle = new Bundle();
        // The argument is one-based, so page 0 receives 1. The sign-in page receives the same
        // bundle.
        bundle.putInt(LibraryProductsListFragment.ARG_ADAPTER, position + 1);
        fragment.setArguments(bundle);
        mPageReferenceMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return itemsCount;
    }
}

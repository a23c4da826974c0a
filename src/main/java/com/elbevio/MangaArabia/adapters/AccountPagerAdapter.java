/*
 * Supplies the pages of a ViewPager2 account screen. createFragment builds the profile-editing
 * fragment for page 0 and the password-change fragment for every other page. It records each one
 * in a position-keyed map, so getFragment can hand the live instance back to the host. The page
 * count is fixed at construction.
 */
package com.elbevio.MangaArabia.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.ui.fragments.ChangePasswordFragment;
import com.elbevio.MangaArabia.ui.fragments.editProfileFragment;

import java.util.HashMap;
import java.util.Map;

public class AccountPagerAdapter extends FragmentStateAdapter {
    private final BaseActivity mainActivity;
    private Map<Integer, Fragment> mPageReferenceMap = new HashMap<>();
    private final int itemsCount;

    public AccountPagerAdapter(BaseActivity mainActivity, int itemsCount) {
        super(mainActivity);
        this.mainActivity = mainActivity;
        this.itemsCount = itemsCount;
    }

    /**
     * Returns null for a page whose fragment has not been created yet.
     */
    public Fragment getFragment(int position) {
        return mPageReferenceMap.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new editProfileFragment();
            mPageReferenceMap.put(position, fragment);
        } else {
            // Every page after the first gets an empty Bundle as its arguments.
            fragment = new ChangePasswordFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            mPageReferenceMap.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return itemsCount;
    }
}

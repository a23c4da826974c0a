/*
 * Supplies the main tabs of a ViewPager2 through a position switch: 1 is videos, 2 is search and 3
 * is the library. Any other position, including 0, gets the home fragment, created with two empty
 * strings. Every created fragment is kept in a map by position so the activity can reach it
 * through getFragment, which returns null until that tab has been built.
 */
package com.elbevio.MangaArabia.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.ui.fragments.BaseFragment;
import com.elbevio.MangaArabia.ui.fragments.HomeFragment;
import com.elbevio.MangaArabia.ui.fragments.MyLibraryFragment;
import com.elbevio.MangaArabia.ui.fragments.SearchFragment;
import com.elbevio.MangaArabia.ui.fragments.VideosFragment;

import java.util.HashMap;
import java.util.Map;

public class MainTabsAdapter extends FragmentStateAdapter {
    private final BaseActivity mainActivity;
    private Map<Integer, Fragment> mPageReferenceMap = new HashMap<>();
    private final int itemsCount;

    public MainTabsAdapter(BaseActivity mainActivity, int itemsCount) {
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
        BaseFragment fragment;

        // If the pager builds a tab again, the map entry for that position is overwritten with the
        // newer instance.
        if (position == 1) {
            fragment = VideosFragment.newInstance();
            mPageReferenceMap.put(position, fragment);
        } else if (position == 2) {
            fragment = SearchFragment.newInstance();
            mPageReferenceMap.put(position, fragment);
        } else if (position == 3) {
            fragment = MyLibraryFragment.newInstance();
            mPageReferenceMap.put(position, fragment);
        } else {
            fragment = HomeFragment.newInstance("", "");
            mPageReferenceMap.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at construction. A count above 4 would produce extra home tabs
        // through the fallback branch.
        return itemsCount;
    }
}

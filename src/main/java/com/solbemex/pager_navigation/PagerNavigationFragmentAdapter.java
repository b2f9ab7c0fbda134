/*
 * Gives a ViewPager its pages from a list of PagerNavigationFragment instances, where each page's
 * position is the index at which its fragment was added.
 */
package com.solbemex.pager_navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter holding one PagerNavigationFragment per bottom-bar tab, in the order they are added.
 */
class PagerNavigationFragmentAdapter extends FragmentPagerAdapter {

    private final List<PagerNavigationFragment> fragments = new ArrayList<>();

    PagerNavigationFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Appends, then notifies the pager so it re-reads getCount and can show the new page.
     */
    void addFragment(PagerNavigationFragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus one throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

/*
 * Pairs the tab shown in the bottom bar with the fragment shown on that tab's page.
 * PagerNavigationActivity reads the bar item's text and icon resource for the tab, and places the
 * fragment inside a page wrapper.
 */
package com.solbemex.pager_navigation;

import androidx.fragment.app.Fragment;

public class NavigationItem {
    private NavigationBarItem navigationBarItem;
    private Fragment subFragment;

    public NavigationItem(NavigationBarItem navigationBarItem, Fragment subFragment) {
        this.navigationBarItem = navigationBarItem;
        this.subFragment = subFragment;
    }

    public NavigationBarItem getNavigationBarItem() {
        return navigationBarItem;
    }

    public void setNavigationBarItem(NavigationBarItem navigationBarItem) {
        this.navigationBarItem = navigationBarItem;
    }

    public Fragment getSubFragment() {
        return subFragment;
    }

    public void setSubFragment(PagerNavigationFragment subFragment) {
        this.subFragment = subFragment;
    }
}

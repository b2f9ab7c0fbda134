package com.solbemex.widekhaliji.tab_pager

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A class for implementing a recycler view tabbed pager.
 *
 * @constructor Instantiates a new tab pager adapter.
 *
 * @param fm the fragment manager
 */
class RecyclerViewTabPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    private val pageTitles: MutableList<String> = arrayListOf()
    private val pageFragments: MutableList<Fragment> = arrayListOf()
    /**
     * Starts at -1 so the first setPrimaryItem call, at position 0, always triggers a measure.
     */
    private var currentPosition = -1

    /**
     * Add a [Fragment]
     * object with its `title`.
     *
     * @param title    the title
     * @param fragment the fragment
     */
    fun addFragment(title: String, fragment: Fragment) {
        pageTitles.add(title)
        pageFragments.add(fragment)
        notifyDataSetChanged()
    }

    /**
     * Returns the title of the tabs
     *
     * @param position the tab natural position
     * @return the corresponding title
     */
    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles[position]
    }

    /**
     * Returns the pager item
     *
     * @param position the item's natural position
     * @return the corresponding fragment
     */
    override fun getItem(position: Int): Fragment {
        return pageFragments[position]
    }

    /**
     * Returns the pager's items numbers
     *
     * @return the total number of items
     */
    override fun getCount(): Int {
        return pageFragments.size
    }

    /**
     * Sets the selected pager current view
     * to override measure so this will have a correct size
     *
     * @param container the parent container holding the item
     * @param position  the selected position
     * @param object    the corresponding object
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Re-measuring only on a position change avoids a layout request on every primary-item
        // call.
        if (position != currentPosition) {
            val fragment = `object` as Fragment
            val pager = container as RecyclerViewTabViewPager
            // A fragment without a view yet is skipped and currentPosition is left unchanged, so
            // the next call for this position tries again.
            if (fragment.view != null) {
                currentPosition = position
                pager.measureCurrentView(fragment.view as View)
            }
        }
    }
}

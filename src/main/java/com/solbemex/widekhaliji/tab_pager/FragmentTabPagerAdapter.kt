package com.solbemex.widekhaliji.tab_pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * A class for implementing a pager of tabs.
 *
 */
class FragmentTabPagerAdapter : FragmentStatePagerAdapter {

    /**
     * Titles and fragments are parallel lists; every add or remove touches both at the same index
     * so positions stay aligned.
     */
    private val pageTitles: MutableList<String> = arrayListOf()
    private val pageFragments: MutableList<Fragment> = arrayListOf()

    /**
     * Creates an empty adapter.
     *
     * @param fm the fragment manager
     */
    constructor(fm: FragmentManager) : super(fm)

    /**
     * Convenience constructor<br></br> The [ArrayList] of
     * [Pair]s of [String] and [Fragment] objects.
     *
     * @param fm            the fragment manager
     * @param pagerItemList the pair data
     */
    constructor(
        fm: FragmentManager,
        pagerItemList: ArrayList<Pair<String, Fragment>>
    ) : this(fm) {
        // Pairs are copied into the internal lists, so later changes to the passed list do not
        // affect the adapter.
        for (p in pagerItemList) {
            pageTitles.add(p.first)
            pageFragments.add(p.second)
        }
    }

    /**
     * Clear data set.
     */
    fun clearDataSet() {
        pageTitles.clear()
        pageFragments.clear()
        // Without this notification the pager keeps showing stale pages and may throw on a count
        // mismatch.
        notifyDataSetChanged()
    }

    /**
     * Remove a [Pair] object of type [String], [Fragment] at [position]
     *
     * @param position the position
     */
    fun removeItemAt(position: Int) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= pageFragments.size) return
        pageTitles.removeAt(position)
        pageFragments.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     *
     * Add a [Fragment] to this adapter with the
     * corresponding `title`.
     *
     * @param title    the title
     * @param fragment the fragment to be added
     */
    fun addFragment(title: String, fragment: Fragment) {
        pageTitles.add(title)
        pageFragments.add(fragment)
        notifyDataSetChanged()
    }

    /**
     * Gets the title of the item at `position`.
     *
     * @param position the position
     * @return the corresponding CharSequence of `position`.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // No bounds check here; the pager only asks for positions below getCount().
        return pageTitles[position]
    }

    /**
     * Returns the [Fragment] held by this adapter at `position`.
     *
     * @param position position of the item
     * @return the `Fragment` object
     */
    override fun getItem(position: Int): Fragment {
        return pageFragments[position]
    }

    /**
     * A page keeps its fragment at the fragment's current position; a removed page is dropped, so
     * the pager shows the current list after notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int {
        val position = pageFragments.indexOf(obj)
        return if (position < 0) PagerAdapter.POSITION_NONE else position
    }

    /**
     * Returns the number of fragments held in this adapter.
     *
     * @return the counting value
     */
    override fun getCount(): Int {
        return pageFragments.size
    }
}

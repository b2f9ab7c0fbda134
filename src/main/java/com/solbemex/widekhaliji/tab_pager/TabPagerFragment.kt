/*
 * Hosts a tab strip bound to a view pager whose pages are child fragments held by a
 * FragmentTabPagerAdapter. Pages passed to addPagerFragment before onCreateView are queued in
 * tabBarItemList and handed to the adapter when the view is built. Pages added after that go
 * straight to the adapter. The offscreen page limit follows the page count so that created pages
 * stay attached. Tab title fonts depend on LabelHandler.isArabic.
 */
package com.solbemex.widekhaliji.tab_pager

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.databinding.TabPagerFragmentBinding
import com.solbemex.widekhaliji.labels.LabelHandler

/**
 * A class for implementing tab view pager.
 *
 */
open class TabPagerFragment : Fragment() {

    protected lateinit var binding: TabPagerFragmentBinding
    private var tabBarItemList = ArrayList<Pair<String, Fragment>>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.tab_pager_fragment, container, false)
        // With nothing queued, the adapter starts empty and the offscreen limit keeps its default.
        if (tabBarItemList.size == 0) {
            binding.viewPager.adapter = FragmentTabPagerAdapter(childFragmentManager)
        } else {
            binding.viewPager.adapter = FragmentTabPagerAdapter(childFragmentManager, tabBarItemList)
            binding.viewPager.offscreenPageLimit = tabBarItemList.size
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        return binding.root
    }

    fun addPagerFragment(pagerPair: Pair<String, Fragment>) {
        // Reading the lateinit binding before onCreateView throws
        // UninitializedPropertyAccessException, which sends the pair to the catch branch.
        try {
            (binding.viewPager.adapter as FragmentTabPagerAdapter).addFragment(pagerPair.first, pagerPair.second)
            binding.viewPager.offscreenPageLimit = binding.viewPager.offscreenPageLimit + 1
            changeTabsFont()

        } catch (e: Exception) {
            // The view is not created yet; the item is added when it is.
            tabBarItemList.add(pagerPair)
        }
    }

    /**
     * Walks the tab strip's first child, the row of tab views, and gives every TextView inside
     * each tab the chosen typeface. The font file is loaded from assets once per tab child.
     */
    private fun changeTabsFont() {
        val vg = binding.tabLayout.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                val typeface: Typeface
                if (LabelHandler.isArabic()) {
                    typeface = Typeface.createFromAsset(requireContext().assets, "fonts/NotoKufiArabic-Regular.ttf")
                } else {
                    typeface = Typeface.createFromAsset(requireContext().assets, "fonts/NotoSans-Regular.ttf")
                }
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = typeface
                }
            }
        }
    }
}

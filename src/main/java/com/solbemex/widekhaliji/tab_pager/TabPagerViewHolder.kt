/*
 * Binds a recycler row holding a tab strip and a view pager. Each row is fed a pair made of a
 * FragmentManager and a list of titled fragment pages. The adapter is built only on the first
 * bind, while the pager has none. Later binds store the new item but leave the existing pages and
 * tabs unchanged. Tab title fonts are chosen with LabelHandler.isArabic.
 */
package com.solbemex.widekhaliji.tab_pager

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.databinding.TabPagerViewHolderBinding
import com.solbemex.widekhaliji.labels.LabelHandler

/**
 * Instantiates a new TabPagerViewHolder.
 *
 * @param dataBinding the ViewDataBinding
 */
class TabPagerViewHolder(dataBinding: ViewDataBinding?) : MVVHRecyclerViewHolder(dataBinding) {

    val binding = dataBinding as TabPagerViewHolderBinding
    private var pagerItems: Pair<FragmentManager, List<Pair<String, Fragment>>>? = null

    override fun onBind(context: Context, item: Any?) {
        super.onBind(context, item)
        // An item that is not a Pair throws ClassCastException here; the generic element types are
        // not checked.
        pagerItems = item as Pair<FragmentManager, List<Pair<String, Fragment>>>
        if (binding.viewPager.adapter == null) {
            val items = pagerItems!!
            val adapter = RecyclerViewTabPagerAdapter(items.first)
            for (pagerItem in items.second) {
                adapter.addFragment(pagerItem.first, pagerItem.second)
            }
            binding.viewPager.adapter = adapter
            // A limit equal to the page count, for example 3 for three pages, keeps every created
            // page attached.
            binding.viewPager.offscreenPageLimit = items.second.size
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            changeTabsFont()
        }
    }

    /**
     * Gives each TextView in each tab view the chosen typeface. The font is loaded from assets
     * once per tab child.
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
                    typeface = Typeface.createFromAsset(context.assets, "fonts/NotoKufiArabic-Regular.ttf")
                } else {
                    typeface = Typeface.createFromAsset(context.assets, "fonts/NotoSans-Regular.ttf")
                }
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = typeface
                }
            }
        }
    }

}

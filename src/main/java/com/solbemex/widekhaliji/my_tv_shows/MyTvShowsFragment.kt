/*
 * Tabbed screen whose tabs depend on login state: three content tabs when logged in, otherwise a
 * single login tab. It listens on EventBus while attached, and when a LoginChangedEvent reports a
 * login it gives the pager a fresh adapter and builds the content tabs again.
 */
package com.solbemex.widekhaliji.my_tv_shows

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.UserDataHandler
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.login.LoginChangedEvent
import com.solbemex.widekhaliji.tab_pager.FragmentTabPagerAdapter
import com.solbemex.widekhaliji.tab_pager.TabPagerFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyTvShowsFragment: TabPagerFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        setupPager()
        return root
    }

    private fun setupPager() {
        if (UserDataHandler.userLoggedIn()) {
            //if user is logged in, add all main tabs
            addPagerFragment(Pair(LabelHandler.getLabelForKey(getString(R.string.tab_my_tv_shows_purchased)), PurchasedFragment()))
            addPagerFragment(Pair(LabelHandler.getLabelForKey(getString(R.string.tab_my_tv_shows_favorites)), FavoritesFragment()))
            addPagerFragment(Pair(LabelHandler.getLabelForKey(getString(R.string.tab_my_tv_shows_recent)), RecentFragment()))
        } else {
            //if user is not logged in, add login invite tab
            addPagerFragment(Pair(LabelHandler.getLabelForKey(getString(R.string.generic_log_in)), LoginPromptFragment()))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    @Subscribe
    fun onEvent(event: LoginChangedEvent) {
        // A logout event is ignored here, so the content tabs stay until the view is created
        // again.
        if (event.isLoggedIn) {
            // Replaces the pager adapter before setupPager adds the logged-in tabs, so they are
            // built on a new adapter instead of the one holding the login tab.
            binding.viewPager.adapter = FragmentTabPagerAdapter(childFragmentManager)
            setupPager()
        }
    }
}

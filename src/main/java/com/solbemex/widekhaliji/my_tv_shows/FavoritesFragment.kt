/*
 * Shows favorite screen components as a vertically decorated recycler list, rebuilt whole from
 * FavoritesHandler on each FavoriteToggledEvent that is not still in progress. The fragment
 * listens on EventBus from onAttach to onDetach, and onEvent clears the adapter before appending
 * one ScreenComponentViewHolder per usable component.
 */
package com.solbemex.widekhaliji.my_tv_shows

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbemex.mvvh_recycler.MVVHRecyclerViewFragment
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.business.models.responses.ScreenComponent
import com.solbemex.widekhaliji.details.VerticalItemDecoration
import com.solbemex.widekhaliji.favorites.FavoriteButton
import com.solbemex.widekhaliji.favorites.FavoriteToggledEvent
import com.solbemex.widekhaliji.favorites.FavoritesHandler
import com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder
import com.solbemex.widekhaliji.screen_components.ScreenComponentsUtils
import com.solbemex.widekhaliji.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FavoritesFragment: MVVHRecyclerViewFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)

        //setup recyclerview
        addItemDecoration(VerticalItemDecoration(context!!))

        //disable recycling
        Utils.disableRecycling(recyclerView, 10)

        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister in onDetach, since EventBus rejects a second register of the
        // same subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    @Subscribe
    fun onEvent(event: FavoriteToggledEvent) {
        //wait for favorite toggle in progress to finish
        if (event.state == FavoriteButton.FavoriteState.IN_PROGRESS) return

        // Emptied before rebuilding, so each event yields one row per favorite rather than another
        // copy of the list.
        adapter.clearDataSet()

        //rebuild list from scratch
        FavoritesHandler.getFavorites()?.forEach{ component: ScreenComponent ->
            if (component.viewable_items != null && component.viewable_items!!.size > 0) {
                // Only components with at least one item get a row, and the first item sets
                // image_type for the whole row.
                component.image_type = ScreenComponentsUtils.getImageType(component.viewable_items!![0])
                appendViewHolder(MVVHRecyclerViewHolderBuilder(component, ScreenComponentViewHolder::class.java))
            }
        }

    }
}

/*
 * Builds and shows a context menu for one viewable, as a default method that any implementing view
 * holder inherits. The menu starts with a header entry, followed by one entry for each of the
 * viewable's additional actions. Episodes and trailers also get a play action appended after
 * those. Actions with no type default to loading the details screen. The filled adapter and a 20
 * dp item decoration are then passed to MainActivity to display.
 */
package com.solbemex.widekhaliji.screen_components

import android.content.Context
import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.MainActivity
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.business.models.responses.AdditionalMenuItem
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.context_menu.ContextMenuAdditionalActionViewHolder
import com.solbemex.widekhaliji.context_menu.ContextMenuHeaderViewHolder
import com.solbemex.widekhaliji.context_menu.ContextMenuItemDecoration
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.util.Utils

interface ContextButtonClickHandler {
    fun showContextMenu(context: Context, viewable: Viewable) {
        // The cast throws ClassCastException unless the context is a MainActivity.
        val activity = context as MainActivity
        val adapter = MVVHRecyclerViewAdapter(context)
        // This copies only the list, so adding play leaves the viewable's list unchanged, but
        // defaulting an action below changes the shared item objects.
        var listItems: ArrayList<AdditionalMenuItem> = ArrayList(viewable.additional_actions)
        adapter.appendViewHolder(
            MVVHRecyclerViewHolderBuilder(
                viewable,
                ContextMenuHeaderViewHolder::class.java
            )
        )
        if (viewable.resource_type == ResourceType.EPISODE || viewable.resource_type == ResourceType.TRAILER) {
            listItems.add(
                AdditionalMenuItem(
                    LabelHandler.getLabelForKey(
                        context.getString(R.string.list_item_context_menu_play)
                    ),
                    viewable.resource_id,
                    viewable.resource_type,
                    ContextMenuAdditionalActionViewHolder.ADDITIONAL_ACTION.PLAY
                )
            )
        }
        listItems.forEach {
            if (it.action == null) {
                it.action =
                    ContextMenuAdditionalActionViewHolder.ADDITIONAL_ACTION.LOAD_DETAILS_SCREEN
            }
            adapter.appendViewHolder(
                MVVHRecyclerViewHolderBuilder(
                    Pair(ViewableViewHolderData(viewable, listOf(viewable)), it),
                    ContextMenuAdditionalActionViewHolder::class.java
                )
            )
        }

        val decoration = ContextMenuItemDecoration(Utils.getDpValue(context, 20))
        activity.showContextMenu(adapter, decoration)
    }
}

/*
 * Binds one additional-action row of the context menu. onBind casts the item to a pair of screen
 * data and menu item, stores it and exposes this holder to the layout. onBind must therefore run
 * before any click, or reading the lateinit pair throws. onAdditionalActionClick dispatches the
 * menu item's action to the ViewableHandler methods and then closes the menu through MainActivity.
 */
package com.solbemex.widekhaliji.context_menu

import android.content.Context
import androidx.databinding.ViewDataBinding

import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.MainActivity
import com.solbemex.widekhaliji.business.models.responses.AdditionalMenuItem
import com.solbemex.widekhaliji.databinding.ContextMenuAdditionalActionViewHolderBinding
import com.solbemex.widekhaliji.screen_components.ViewableHandler
import com.solbemex.widekhaliji.screen_components.ViewableViewHolderData

class ContextMenuAdditionalActionViewHolder(dataBinding: ViewDataBinding): MVVHRecyclerViewHolder(dataBinding),
    ViewableHandler {

    private val binding = dataBinding as ContextMenuAdditionalActionViewHolderBinding
    lateinit var additionalActionPair: Pair<ViewableViewHolderData, AdditionalMenuItem>

    override fun onBind(context: Context?, item: Any?) {
        super.onBind(context, item)

        // The generic pair types are not checked at runtime, so a wrong element type fails only
        // later, when that element is read.
        additionalActionPair = item as Pair<ViewableViewHolderData, AdditionalMenuItem>
        binding.viewHolder = this
    }

    fun onAdditionalActionClick() {
        // A null action skips the dispatch, but the menu is still dismissed, which requires
        // context to be a MainActivity.
        additionalActionPair.second.action?.let {
            when (it) {
                // Opens the details screen using the selected viewable's p1 together with the menu
                // item's resource_id and resource_type.
                ADDITIONAL_ACTION.LOAD_DETAILS_SCREEN -> loadDetailsSubscreen(
                    context,
                    additionalActionPair.first.selectedViewable.p1,
                    additionalActionPair.second.resource_id,
                    additionalActionPair.second.resource_type)

                // Passes the whole viewables list along with the selected one.
                ADDITIONAL_ACTION.PLAY -> play(context, additionalActionPair.first.selectedViewable, additionalActionPair.first.viewables)

                ADDITIONAL_ACTION.ADD_TO_FAVORITES -> toggleFavorite(additionalActionPair.first.selectedViewable)
            }
        }

        //dismiss context menu
        (context as MainActivity).dismissContextMenu()
    }

    enum class ADDITIONAL_ACTION {
        LOAD_DETAILS_SCREEN,
        PLAY,
        ADD_TO_FAVORITES
    }

}

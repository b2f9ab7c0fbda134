/*
 * Shows a rating and a favorite toggle on a details screen and keeps the favorite icon in step
 * with FavoritesHandler. onBind stores the data, sets visibility, draws the icon and subscribes to
 * the EventBus. After that, a FavoriteToggledEvent redraws the icon, and a detached event for the
 * adapter this row is bound to unsubscribes it. toggleFavorite is reached through the binding,
 * which holds a reference to this holder.
 */
package com.solbemex.widekhaliji.details

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.databinding.DetailsOptionsViewHolderBinding
import com.solbemex.widekhaliji.favorites.FavoriteToggledEvent
import com.solbemex.widekhaliji.favorites.FavoritesHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DetailsOptionsViewHolder(dataBinding: ViewDataBinding?) : MVVHRecyclerViewHolder(dataBinding) {

    // Fields

    private val binding = dataBinding as DetailsOptionsViewHolderBinding
    /**
     * Set in onBind; toggleFavorite and refreshFavoriteIcon read it, so neither may run before the
     * first bind.
     */
    private lateinit var data: DetailsOptionsViewHolderData

    // MVVH

    override fun onBind(context: Context?, item: Any?) {
        super.onBind(context, item)

        this.binding.holder = this
        this.data = item as DetailsOptionsViewHolderData

        // Setting rating view

        if (this.data.rating == null)
            // A null rating hides the rating view instead of showing an empty one.
            this.binding.rating.visibility = View.GONE
        else {

            this.binding.rating.visibility = View.VISIBLE
            this.binding.rating.setRating(this.data.rating)
        }

        // Setting up favorite button

        this.binding.favoriteButton.visibility = if (this.data.tvShowViewable != null) View.VISIBLE else View.GONE
        // This only draws the icon for the current favorite state; it does not change it.
        refreshFavoriteIcon()

        // Event bus

        try {
            // Registering again on a rebind makes EventBus throw because the holder is already
            // subscribed; the catch keeps that from interrupting the bind.
            EventBus.getDefault().register(this)

        } catch(e: Exception) {}
    }

    // Actions

    fun toggleFavorite() {

        // Refreshing icon

        refreshFavoriteIcon()

        // Saving to favorites

        if (this.data.tvShowViewable != null)
            // Only a row with a viewable can toggle; without one the button is hidden.
            FavoritesHandler.toggleFavorite(this.data.tvShowViewable !!)
    }

    private fun refreshFavoriteIcon() {

        if (this.data.tvShowViewable != null)
            // Picks the check icon for a favorite and the add icon otherwise; with no viewable the
            // icon is left as it is.
            this.binding.favoriteButton.setImageResource(if (FavoritesHandler.isFavorite(this.data.tvShowViewable!!)) R.drawable.favorite_button_check else R.drawable.favorite_button_add)
    }

    // Event bus

    @Subscribe
    fun onEvent(event: FavoriteToggledEvent) {

        // Refreshing icon

        refreshFavoriteIcon()
    }

    @Subscribe
    fun onEvent(event: DetailsHeaderViewHolder.DetailsHeaderViewHolderDetachedEvent) {

        // Leaving the bus with the details screen this row belongs to

        if (event.adapter == bindingAdapter)
            // Comparing with bindingAdapter limits the unsubscribe to rows of the screen being
            // torn down, so options rows in other details screens stay registered.
            EventBus.getDefault().unregister(this)
    }

    // Data classes

    data class DetailsOptionsViewHolderData(val rating: String?, val tvShowViewable: Viewable?)
}

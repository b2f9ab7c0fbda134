/*
 * Fills a vertical list row from a ViewableViewHolderData. Binding wires the click to a subscreen
 * and shows a play or lock overlay for episodes. It also resizes the image frame from the
 * imageType metadata, loads the picture with Picasso, and sets up the favorite and quality views.
 * The holder listens on the default EventBus for purchase and subscription events, which swap the
 * lock overlay for a play overlay and then unregister. The handlers read data, so they rely on
 * onBind having run first.
 */
package com.solbemex.widekhaliji.screen_components

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.enums.MonetizationType
import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.databinding.VerticalItemViewHolderBinding
import com.solbemex.widekhaliji.payment.ProductPurchasedEvent
import com.solbemex.widekhaliji.payment.SubscriptionChangedEvent
import com.solbemex.widekhaliji.util.Utils
import com.squareup.picasso.Picasso

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VerticalItemViewHolder(dataBinding: ViewDataBinding): MVVHRecyclerViewHolder(dataBinding),
    ViewableHandler,
    ContextButtonClickHandler {

    private val binding = dataBinding as VerticalItemViewHolderBinding
    /**
     * This is set on every bind and read by the click listener and both event handlers.
     */
    lateinit var data: ViewableViewHolderData

    init {
        // The holder leaves the event bus when its view leaves the window, so recycled holders and
        // closed screens are not kept, and registers again when the view is attached.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!EventBus.getDefault().isRegistered(this@VerticalItemViewHolder)) EventBus.getDefault().register(this@VerticalItemViewHolder)
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@VerticalItemViewHolder)) EventBus.getDefault().unregister(this@VerticalItemViewHolder)
            }
        })
    }

    override fun onBind(context: Context, item: Any?) {
        super.onBind(context, item)
        // Any item that is not ViewableViewHolderData, null included, throws ClassCastException
        // here.
        data = item as ViewableViewHolderData
        binding.viewHolder = this
        binding.root.setOnClickListener {
            loadSubscreen(context, data)
        }
        // EventBus throws when a subscriber registers twice, and the attach listener may already
        // have registered this holder, so the error is swallowed.
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception){
            //If already registered
        }

        if (data.selectedViewable.resource_type === ResourceType.EPISODE) {
            binding.imageOverlay.visibility = View.VISIBLE
            var drawable = R.drawable.play_overlay
            // The stored monetization name is parsed into the enum. The lock overlay replaces the
            // play overlay when Utils reports a lock for that type and parent id.
            if (Utils.shouldShowLockOverlay(MonetizationType.valueOf(data.selectedViewable.metadata["monetization_type"] as String), getParentId())) {
                drawable = R.drawable.lock_overlay
            }
            binding.imageOverlay.setImageDrawable(ContextCompat.getDrawable(context, drawable))
        }
        else {
            binding.imageOverlay.visibility = View.GONE
        }

        try {
            // A missing imageType becomes the text "null", so valueOf throws, the catch swallows
            // it, and the frame is left unresized.
            ScreenComponentsUtils.resizeScreenComponent(binding.imageWrapper,
                ImageType.valueOf("${data.selectedViewable.metadata[ScreenComponentsUtils.IMAGE_TYPE]}"))
        } catch (e: Exception) {
            //Invalid enum argument
        }

        Picasso
            .get()
            .load(ScreenComponentsUtils.getImageUrl(data.selectedViewable.metadata[ScreenComponentsUtils.IMAGE_TYPE],
                data.selectedViewable))
            .into(binding.image)

        binding.favoriteButton.setViewable(data.selectedViewable)
        toggleVideoQuality(data.selectedViewable, binding.quality)

        // Rows inside an episode list hide the favorite button.
        if (data.isInEpisodeList) {
            binding.favoriteButton.visibility = View.GONE
        }
    }

    private fun getParentId(): Int {
        // A missing parent_id falls back to 0, while a non-numeric value throws
        // NumberFormatException.
        return data.selectedViewable.metadata["parent_id"]?.toInt() ?: 0
    }

    /**
     * A purchase whose id matches this item's parent unlocks it. The holder then stops listening,
     * since no further overlay change is needed.
     */
    @Subscribe fun onEvent(event: ProductPurchasedEvent) {
        if(event.id == getParentId()) {
            binding.imageOverlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_overlay))
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Only a new subscription changes anything, and only for items sold by subscription.
     */
    @Subscribe fun onEvent(event: SubscriptionChangedEvent) {
        if (event.subscribed) {
            if(data.selectedViewable.metadata["monetization_type"] == MonetizationType.SUBSCRIPTION.name) {
                binding.imageOverlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_overlay))
                EventBus.getDefault().unregister(this)
            }
        }
    }
}

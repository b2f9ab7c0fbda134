/*
 * Routes taps on catalogue items. Episodes and trailers go to the video player with a filtered
 * playlist, while associates and TV shows open a details overlay. Several methods cast the context
 * to MainActivity, so they need that activity. The overlay loading comes from
 * SubScreenFragmentLoadingHandler, which the implementer provides. The handler also shows or hides
 * a video-quality label based on an item's metadata.
 */
package com.solbemex.widekhaliji.screen_components

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.MainActivity
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.SubScreenFragmentLoadingHandler
import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.details.DetailsFragment
import com.solbemex.widekhaliji.favorites.FavoritesHandler
import com.solbemex.widekhaliji.player.OTTCoreVideoPlayerActivity
import com.solbemex.widekhaliji.player.WKVideoPlayerActivity

interface ViewableHandler : SubScreenFragmentLoadingHandler {

    /**
     * String interpolation turns a missing or null entry into the text "null", which
     * toggleVideoQuality checks for.
     */
    fun getVideoQuality(viewable: Viewable) =
            "${viewable.metadata["video_quality"]}"

    fun loadDetailsSubscreen(context: Context, title: String, resourceId: Int, resourceType: ResourceType) {

        // Only associates and TV shows are logged; other types open the overlay without an
        // analytics event.
        when (resourceType) {
            ResourceType.ASSOCIATE -> AnalyticsHandler.logAssociateEvent(resourceId, title)
            ResourceType.TV_SHOW -> AnalyticsHandler.logTvShowEvent(resourceId, title)
            else -> {}
        }

        loadPagerOverlayFragment(context, title, DetailsFragment().instantiate(resourceId, resourceType))

        if (context is MainActivity)
            // The keyboard is hidden only when the context is MainActivity; otherwise the overlay
            // still loads.
            context.hideKeyboard()
    }

    fun loadSubscreen(context: Context, data: ViewableViewHolderData) {
        // Throws ClassCastException if the context is not MainActivity.
        val mainActivity = context as MainActivity

        val viewables: MutableList<Viewable>

        when (data.selectedViewable.resource_type) {
            ResourceType.TRAILER -> {

                // a trailer is played together with the episodes of the list
                viewables = ArrayList()
                // Other non-episode items are dropped; the trailer keeps its place in the list.
                for (item: Viewable in data.viewables)
                    // Example: for [trailer T, movie M, episode E1, episode E2] with T selected,
                    // the playlist is [T, E1, E2].
                    if (item.resource_type == ResourceType.EPISODE || item == data.selectedViewable)
                        viewables.add(item)

                play(context, data.selectedViewable, viewables)

            }
            ResourceType.EPISODE -> {
                viewables = ArrayList()
                for (item: Viewable in data.viewables)
                    // The selected episode is itself an episode, so it is always kept, while
                    // trailers and every other type are removed.
                    if (item.resource_type == ResourceType.EPISODE)
                        viewables.add(item)

                play(context, data.selectedViewable, viewables)

            }
            ResourceType.ASSOCIATE, ResourceType.TV_SHOW -> loadDetailsSubscreen(context, data.selectedViewable.p1, data.selectedViewable.resource_id, data.selectedViewable.resource_type)
            else -> {}
        }
        // Runs for every type, including types that open nothing.
        mainActivity.dismissContextMenu()
    }


    fun play(context: Context, selectedViewable: Viewable, viewables: List<Viewable>) {
        val mainActivity = context as MainActivity

        // The intent below carries no extras; the selection and playlist are handed over by this
        // call, made before the activity starts.
        OTTCoreVideoPlayerActivity.prepare(selectedViewable, viewables)

        val playerIntent = Intent(context, WKVideoPlayerActivity::class.java)
        // The player's result returns to MainActivity tagged with PLAYER_REQUEST_CODE.
        mainActivity.startActivityForResult(playerIntent, MainActivity.PLAYER_REQUEST_CODE)
        mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

    }

    fun toggleFavorite(viewable: Viewable) {

        FavoritesHandler.toggleFavorite(viewable)

    }

    fun toggleVideoQuality(viewable: Viewable, textView: TextView) {
        when {
            // Example: a quality of "HD" shows the label, while a missing entry ("null") or ""
            // hides it with GONE so it takes no space.
            getVideoQuality(viewable) == "null" -> textView.visibility = View.GONE
            getVideoQuality(viewable).isEmpty() -> textView.visibility = View.GONE
            else -> textView.visibility = View.VISIBLE
        }
    }

}

/*
 * Shows a viewable's favorite status as an add icon, a check icon or a spinner, and starts a
 * toggle when tapped. setViewable binds the item and reads its starting state from the
 * FavoritesHandler cache. After that, the state changes only through FavoriteToggledEvent posts on
 * the default EventBus, which the button receives only while attached to a window. Events are
 * matched to the bound item by resource_id and resource_type, so every attached button for the
 * same item changes together.
 */
package com.solbemex.widekhaliji.favorites

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.screen_components.ViewableHandler

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FavoriteButton(buttonContext: Context, attrs: AttributeSet?) : FrameLayout(buttonContext, attrs), ViewableHandler {

    /**
     * Both drawables are loaded once per button, and the !! throws during construction if either
     * resource can't be resolved.
     */
    private val addFavorite: Drawable = ContextCompat.getDrawable(context, R.drawable.favorite_button_add)!!
    private val checkFavorite: Drawable = ContextCompat.getDrawable(context, R.drawable.favorite_button_check)!!

    private lateinit var image: ImageView
    private lateinit var progressBar: ProgressBar

    private var viewable: Viewable? = null

    /**
     * Starts as IN_PROGRESS, so the spinner shows until setViewable reads the cache, and taps are
     * ignored until then.
     */
    private var favoriteState = FavoriteState.IN_PROGRESS

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.favorite_button, this, true)
        image = view.findViewById<View>(R.id.favorite_button_image) as ImageView
        progressBar = view.findViewById<View>(R.id.favorite_button_progress_bar) as ProgressBar

        // Applies the starting state so that the visibility of the image and the progress bar
        // matches favoriteState from the start.
        setFavoriteState(favoriteState)

        setOnClickListener { handleFavoriteClick() }
    }

    /**
     * With no bound viewable, a tap only shows a toast. While IN_PROGRESS a tap does nothing,
     * which blocks a second request until the result event arrives.
     */
    private fun handleFavoriteClick() {
        when {
            viewable == null -> Toast.makeText(context, "Viewable not bound, call setViewable", Toast.LENGTH_SHORT).show()
            favoriteState != FavoriteState.IN_PROGRESS -> toggleFavorite(viewable!!)
        }
    }

    fun setViewable(viewable: Viewable) {
        this.viewable = viewable

        // If the cache lookup throws, the error is logged and the button keeps its current state.
        try {
            if (FavoritesHandler.isFavorite(viewable)) {
                setFavoriteState(FavoriteState.IS_FAVORITE)
            } else {
                setFavoriteState(FavoriteState.NOT_FAVORITE)
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Favorite cache not ready")
        }
    }

    /**
     * Stores the state before changing the views, because handleFavoriteClick gates taps on it.
     */
    private fun setFavoriteState(favoriteState: FavoriteState) {
        this.favoriteState = favoriteState

        when (favoriteState) {
            FavoriteState.NOT_FAVORITE -> {
                image.visibility = View.VISIBLE
                image.setImageDrawable(addFavorite)
                progressBar.visibility = View.GONE
            }
            FavoriteState.IN_PROGRESS -> {
                image.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }
            FavoriteState.IS_FAVORITE -> {
                image.visibility = View.VISIBLE
                image.setImageDrawable(checkFavorite)
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering only while attached keeps detached buttons from receiving or reacting to
        // events.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregisters before the superclass detaches, so no event reaches a button that is being
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe
    fun onEvent(event: FavoriteToggledEvent) {
        if (thisFavoriteToggled(event)) {
            setFavoriteState(event.state)
        }
    }

    /**
     * Both the id and the type must match, so an item with the same id but a different
     * resource_type is not treated as this one.
     */
    private fun thisFavoriteToggled(event: FavoriteToggledEvent): Boolean {
        return event.viewable.resource_id == viewable?.resource_id && event.viewable.resource_type == viewable?.resource_type
    }

    enum class FavoriteState {
        NOT_FAVORITE,
        IN_PROGRESS,
        IS_FAVORITE
    }
}

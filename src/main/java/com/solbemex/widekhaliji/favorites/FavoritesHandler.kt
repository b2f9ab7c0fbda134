/*
 * Keeps an in-memory cache of favorites grouped by resource_type, keeps it in step with the REST
 * API, and posts each state change as a FavoriteToggledEvent on the default EventBus.
 * toggleFavorite posts IN_PROGRESS, then adds or removes the item depending on the cache. On
 * success the cache is edited in place and the new state is posted; on failure the previous state
 * is posted back. fetchFavorites replaces the whole cache. clearFavorites empties it, after which
 * isFavorite answers false until the next fetch.
 */
package com.solbemex.widekhaliji.favorites

import com.solbemex.widekhaliji.business.models.responses.ScreenComponent
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FavoritesHandler {

    /**
     * Null means not loaded yet; each entry is a group whose viewable_items holds the favorites of
     * one resource_type.
     */
    private var favorites: List<ScreenComponent>? = null

    private val eventBus = EventBus.getDefault()

    fun fetchFavorites() {
        RestService.api.getFavorites(1).enqueue(object : Callback<RestAPI.FavoritesResponse> {
            override fun onResponse(call: Call<RestAPI.FavoritesResponse>, response: Response<RestAPI.FavoritesResponse>) {
                // Unsuccessful responses and failures are ignored, which leaves the cache as it
                // was.
                if (response.isSuccessful) {
                    addFavorites((response.body() as RestAPI.FavoritesResponse).favorites)
                }
            }

            override fun onFailure(call: Call<RestAPI.FavoritesResponse>, t: Throwable) {
            }

        })
    }

    fun getFavorites(): List<ScreenComponent>? {
        return favorites
    }

    /**
     * Replaces the cache and posts IS_FAVORITE for each item in it; items missing since the last
     * load get no NOT_FAVORITE event.
     */
    fun addFavorites(favorites: List<ScreenComponent>) {
        this.favorites = favorites

        favorites.forEach {screenComponent ->
            screenComponent.viewable_items?.forEach {
                broadcastFavoriteToggledEvent(it, FavoriteButton.FavoriteState.IS_FAVORITE)
            }
        }
    }

    /**
     * For a viewable of type "video" with id 5, this is true only if a "video" group holds an item
     * with id 5; the same id under another type does not count. A null cache or null
     * viewable_items gives false.
     */
    fun isFavorite(viewable: Viewable): Boolean {
        return favorites?.filter { viewable.resource_type == it.resource_type }
            ?.flatMap { it.viewable_items.orEmpty() }
            ?.any { viewable.resource_id == it.resource_id }
            ?: false

    }

    fun toggleFavorite(viewable: Viewable) {
        // IN_PROGRESS goes out before the request, so matching buttons show the spinner and ignore
        // taps until the outcome is posted.
        broadcastFavoriteToggledEvent(viewable, FavoriteButton.FavoriteState.IN_PROGRESS)

        // The choice comes from the cache alone, so with no cache loaded every toggle is an add.
        if (isFavorite(viewable)) {
            removeFromFavorites(viewable)
        } else {
            addToFavorites(viewable)
        }
    }

    private fun addToFavorites(viewable: Viewable) {
        RestService.api.addToFavorites(1, RestAPI.AddFavorite(viewable.resource_id, viewable.resource_type)).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    appendFavoriteLocally(viewable)
                } else {
                    // A rejected or failed add posts NOT_FAVORITE, which sends matching buttons
                    // back to the add icon.
                    broadcastFavoriteToggledEvent(viewable, FavoriteButton.FavoriteState.NOT_FAVORITE)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                broadcastFavoriteToggledEvent(viewable, FavoriteButton.FavoriteState.NOT_FAVORITE)
            }

        })
    }

    private fun removeFromFavorites(viewable: Viewable) {
        RestService.api.removeFromFavorites(1, viewable.resource_id, viewable.resource_type).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    removeFavoriteLocally(viewable)
                } else {
                    // A rejected or failed remove posts IS_FAVORITE, which restores the check
                    // icon.
                    broadcastFavoriteToggledEvent(viewable, FavoriteButton.FavoriteState.IS_FAVORITE)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                broadcastFavoriteToggledEvent(viewable, FavoriteButton.FavoriteState.IS_FAVORITE)
            }

        })
    }

    /**
     * The item is added only to groups of the same resource_type. If there is no such group, or
     * no cache yet, IS_FAVORITE is sent once and the favorites are fetched again to hold the item.
     */
    internal fun appendFavoriteLocally(viewable: Viewable) {
        if (favorites?.any { it.resource_type == viewable.resource_type } != true) {
            broadcastFavoriteToggledEvent(viewable, FavoriteButton.FavoriteState.IS_FAVORITE)
            fetchFavorites()
        }
        // Each group of the matching type gets the item and its own IS_FAVORITE post. This needs
        // viewable_items to be a mutable list.
        favorites?.forEach {
            if (it.resource_type == viewable.resource_type) {
                it.viewable_items?.add(viewable)
                broadcastFavoriteToggledEvent(viewable, FavoriteButton.FavoriteState.IS_FAVORITE)
            }
        }
    }

    /**
     * Removes every item with a matching resource_id from every group of the type and posts
     * NOT_FAVORITE once per removal. If nothing matches, for example after clearFavorites, no
     * event is posted and buttons stay IN_PROGRESS.
     */
    internal fun removeFavoriteLocally(viewable: Viewable) {
        favorites
            ?.filter { it.resource_type == viewable.resource_type }
            ?.map { it.viewable_items?.iterator() }
            ?. forEach {
                if (it != null) {
                    while (it.hasNext()) {
                        if (it.next().resource_id == viewable.resource_id) {
                            it.remove()
                            broadcastFavoriteToggledEvent(viewable, FavoriteButton.FavoriteState.NOT_FAVORITE)
                        }
                    }
                }
            }
    }

    /**
     * Every registered subscriber receives the event, including buttons for other items, which
     * filter it by id and type.
     */
    internal fun broadcastFavoriteToggledEvent(viewable: Viewable, state: FavoriteButton.FavoriteState) {
        eventBus.post(FavoriteToggledEvent(viewable, state))
    }

    /**
     * No events are posted here, so buttons keep whatever state they last showed.
     */
    fun clearFavorites() {
        favorites = null
    }
}

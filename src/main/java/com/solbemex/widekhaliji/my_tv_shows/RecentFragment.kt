/*
 * Lists the user's play history as vertical item rows in the adapter of the base
 * `MVVHRecyclerViewFragment`. When the view is created it shows a progress bar and fetches recent
 * items once. Each returned viewable gets its image type stored in its metadata and is appended as
 * a row paired with that response's whole list. A `ContentPlayEvent` received while attached puts
 * the played item in front of both `historyViewables` and the rows.
 */
package com.solbemex.widekhaliji.my_tv_shows

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbemex.mvvh_recycler.MVVHRecyclerViewFragment
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.details.VerticalItemDecoration
import com.solbemex.widekhaliji.screen_components.ScreenComponentsUtils
import com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder
import com.solbemex.widekhaliji.screen_components.ViewableViewHolderData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecentFragment : MVVHRecyclerViewFragment() {
    /**
     * Refilled from each successful fetch and grown by one per play event. Fetched rows are paired
     * with the response's own list, while rows inserted by events are paired with this one.
     */
    private val historyViewables = ArrayList<Viewable>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base fragment creates the view and list first, so decoration and progress calls must
        // come after it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        addItemDecoration(VerticalItemDecoration(context!!))
        setProgressBarVisible(true)
        fetchAndPopulateRecentList()
        return view
    }

    private fun fetchAndPopulateRecentList() {
        RestService.api.getRecentItems(2).enqueue(object : Callback<RestAPI.PlayHistoryResponse?> {
            override fun onFailure(call: Call<RestAPI.PlayHistoryResponse?>, t: Throwable) {
                setProgressBarVisible(false)
            }

            override fun onResponse(call: Call<RestAPI.PlayHistoryResponse?>, response: Response<RestAPI.PlayHistoryResponse?>) {
                if (response.isSuccessful) {
                    // Only this list is cleared, not the adapter; in the shown code the fetch runs
                    // once per view creation.
                    historyViewables.clear()
                    // A null body or a null `play_history` adds nothing, and the progress bar is
                    // still hidden below.
                    response.body()?.play_history?.forEach { viewable ->
                        historyViewables.add(viewable)
                        // The image type is computed per viewable and written as a string into its
                        // own metadata map before its row is built.
                        viewable.metadata[ScreenComponentsUtils.IMAGE_TYPE] = ScreenComponentsUtils.getImageType(viewable).toString()
                        // Every row from one response shares the same full `play_history` list, so
                        // a list of 3 items yields 3 rows that each hold all 3.
                        this@RecentFragment.adapter.appendViewHolder(MVVHRecyclerViewHolderBuilder(ViewableViewHolderData(viewable, response.body()!!.play_history), VerticalItemViewHolder::class.java))
                    }
                }
                // Runs for both successful and error responses.
                setProgressBarVisible(false)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The play-event subscription is active only between attach and detach.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    @Subscribe
    fun onEvent(event: ContentPlayEvent) {
        // Puts the played item at the top without refetching, and into historyViewables, the list
        // it is paired with, so that tapping it finds it there.
        historyViewables.add(0, event.viewable)
        adapter.insertViewHolderAt(MVVHRecyclerViewHolderBuilder(ViewableViewHolderData(event.viewable, historyViewables), VerticalItemViewHolder::class.java), 0)
    }
}

/*
 * Builds the explore screen from the server: it requests the explore screen, then appends one view
 * holder per returned component, banners to BannerComponentViewHolder and every other type to
 * ScreenComponentViewHolder. Loading starts when the view is created and reruns on each swipe
 * refresh, with 20 dp of component spacing added as an item decoration.
 */
package com.solbemex.widekhaliji.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewFragment
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.business.models.enums.ScreenComponentType
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.screen_components.BannerComponentViewHolder
import com.solbemex.widekhaliji.screen_components.ScreenComponentDecoration
import com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder
import com.solbemex.widekhaliji.util.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExploreFragment : MVVHRecyclerViewFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        enableSwipeRefresh()
        recyclerView.addItemDecoration(ScreenComponentDecoration(Utils.getDpValue(context!!, 20)))

        populateRecyclerView()
        return view
    }

    private fun populateRecyclerView() {
        // The full progress bar appears only while the list is empty; on a refresh with data
        // shown, the swipe indicator alone signals loading.
        if (adapter.itemCount == 0) {
            setProgressBarVisible(true)
        }
        // The request runs asynchronously; Retrofit delivers these callbacks on the Android main
        // thread, where touching the adapter is allowed.
        RestService.api.getScreen(1, "explore")
                .enqueue(object : Callback<RestAPI.ScreenResponse> {
                    override fun onResponse(call: Call<RestAPI.ScreenResponse>?, response: Response<RestAPI.ScreenResponse>) {
                        if (response.isSuccessful) {
                            // Old components are cleared only after a successful response, so a
                            // failed or non-2xx refresh leaves the previous screen in place.
                            removeCurrentDataSet()
                            val body = response.body() as RestAPI.ScreenResponse
                            for (component in body.components) {
                                if (component.component_type == ScreenComponentType.BANNER) {
                                    adapter.appendViewHolder(MVVHRecyclerViewHolderBuilder(
                                            component, BannerComponentViewHolder::class.java))

                                } else {
                                    adapter.appendViewHolder(MVVHRecyclerViewHolderBuilder(
                                            component, ScreenComponentViewHolder::class.java))
                                }
                            }
                        }

                        // Runs for both successful and unsuccessful HTTP statuses, so the
                        // indicators stop whenever a response arrives.
                        setRefreshing(false)
                        setProgressBarVisible(false)
                    }

                    override fun onFailure(call: Call<RestAPI.ScreenResponse>?, t: Throwable?) {
                        setRefreshing(false)
                        setProgressBarVisible(false)
                    }
                })
    }

    private fun removeCurrentDataSet() {
        // Notifies the old adapter, then gives the list a new empty adapter.
        adapter.notifyDataSetChanged()
        recyclerView.adapter = MVVHRecyclerViewAdapter(context)
    }

    override fun onSwipeRefresh() {
        populateRecyclerView()
    }

}

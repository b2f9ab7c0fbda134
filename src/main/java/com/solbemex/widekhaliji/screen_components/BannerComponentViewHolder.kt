/*
 * Shows one screen component as a horizontally snapping carousel. On the first bind it sets up a
 * horizontal list with page snapping and requests the component's items asynchronously. A
 * successful response shuffles the items and fills the list with one BannerItemViewHolder per
 * item, plus a page indicator. A five-second countdown then moves forward one page at a time and
 * wraps from the last page to the first, and every scroll restarts the countdown.
 */
package com.solbemex.widekhaliji.screen_components

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.mvvh_recycler.MVVHRecyclerViewPageIndicator
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.responses.ScreenComponent
import com.solbemex.widekhaliji.business.network.RestAPI.ViewablesResponse
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.BannerComponentViewHolderBinding
import java.util.Collections
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BannerComponentViewHolder(dataBinding: ViewDataBinding?) :
    MVVHRecyclerViewHolder(dataBinding) {
    /**
     * Set on every bind, then read later by the request path and when image types are tagged onto
     * the fetched items.
     */
    lateinit var screenComponent: ScreenComponent

    private val binding = dataBinding as BannerComponentViewHolderBinding

    override fun onBind(context: Context?, item: Any?) {
        super.onBind(context, item)
        screenComponent = item as ScreenComponent
        binding.setViewHolder(this)
        // The adapter is only assigned after a successful response, so a rebind before that, or
        // after a failed request, runs setup and the request again.
        if(binding.recyclerView.adapter == null) {
            setupBannerRecycler()
            populateBannerViewableItems()
        }
    }

    private fun setupBannerRecycler() {
       binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        ScreenComponentsUtils.resizeFixedWidthScreenComponent(
            binding.recyclerView,
            ImageType.LANDSCAPE
        )
        // Attaching a snap helper to a list that already has a fling listener throws
        // IllegalStateException, which a repeated setup can hit; it is logged and ignored so the
        // existing snapping stays in place.
        val pagerSnapHelper = PagerSnapHelper()
        try {
            pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
        } catch (e: IllegalStateException) {
            Log.e(this.toString(), e.message.toString())
        }
    }

    private fun populateBannerViewableItems() {
        // Only the first slash is removed, so a path of "/banners/home" is sent as "banners/home".
        RestService.api.getViewables(
            2,
            screenComponent.path.replaceFirst("/", "")
        ).enqueue(object : Callback<ViewablesResponse> {
            override fun onResponse(call: Call<ViewablesResponse>?, response: Response<ViewablesResponse>) {
                // Unsuccessful responses and failures leave the list without an adapter, so the
                // carousel stays empty until a later bind retries.
                if (response.isSuccessful) {
                    createBannerComponents(response)
                }
            }

            override fun onFailure(call: Call<ViewablesResponse>?, t: Throwable?) {
            }
        })
    }

    private fun createBannerComponents(response: Response<ViewablesResponse>) {
        val items = (response.body() as ViewablesResponse).viewable_items
        // Shuffling happens in place, so the displayed order differs on each load, and each item's
        // data holds the same shuffled list.
        Collections.shuffle(items)
        val viewHolders = items.map {
            // Writes the component's image type into each item's metadata, which
            // BannerItemViewHolder reads to pick the image URL.
            it.metadata.put(ScreenComponentsUtils.IMAGE_TYPE, screenComponent.image_type.toString())
            MVVHRecyclerViewHolderBuilder(ViewableViewHolderData(it, items), BannerItemViewHolder::class.java)
        }

        binding.recyclerView.adapter = MVVHRecyclerViewAdapter(context, viewHolders)
        binding.recyclerView.addItemDecoration(
            MVVHRecyclerViewPageIndicator(context, R.color.colorWKRed, R.color.colorWKGreyLight, true)
        )
        startBannerLooping(viewHolders.size)
    }

    private fun startBannerLooping(listSize: Int) {
        // Interval and total are both 5000 ms, so onTick does nothing useful and only onFinish
        // advances the page.
        val timer = object : CountDownTimer(5000, 5000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                // This returns -1 while no page is fully visible. For 3 pages, index 0 goes to 1
                // and index 2 wraps to 0, while -1 moves to 0 through index + 1.
                val index = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                if (index != (listSize - 1)) {
                    binding.recyclerView.smoothScrollToPosition(index + 1)
                } else {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }
        }.start()

        // Every scroll restarts the countdown, so the banner keeps advancing
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            // The timer's own smooth scroll also fires this callback, and a manual swipe here
            // gives the user a full five seconds before the next automatic move.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                timer.cancel()
                timer.start()
            }
        })
    }
}

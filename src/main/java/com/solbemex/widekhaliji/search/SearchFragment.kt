/*
 * Shows a search screen that lists popular TV shows followed by popular people when the field is
 * empty, and grouped search results for the typed text otherwise. Each text change restarts a 500
 * ms countdown, so a search is sent only once the text has stayed unchanged that long and is at
 * least three characters after trimming. Every request is stored in currentCall before it is
 * enqueued. Each callback that checks this field leaves the list and progress bar alone unless its
 * call is still the newest. Each request clears one shared adapter first, and each result group is
 * appended to it as a ScreenComponentViewHolder row.
 */
package com.solbemex.widekhaliji.search

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.enums.ScreenComponentType
import com.solbemex.widekhaliji.business.models.responses.ScreenComponent
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.SearchFragmentBinding
import com.solbemex.widekhaliji.details.VerticalItemDecoration
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder
import com.solbemex.widekhaliji.screen_components.ScreenComponentsUtils
import com.solbemex.widekhaliji.util.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchFragment : Fragment() {

    private lateinit var binding: SearchFragmentBinding
    private lateinit var adapter: MVVHRecyclerViewAdapter

    /**
     * Used as both the countdown length and the tick interval, in milliseconds, so the timer
     * reaches onFinish with no useful intermediate ticks.
     */
    private val TYPING_TIMEOUT = 500L
    /**
     * Minimum trimmed length that starts a search; shorter non-blank text fetches nothing and
     * leaves the current list as it is.
     */
    private val QUERY_LENGTH_THRESHOLD = 3
    /**
     * Assigned in newQuery before the timer is started, and querySearch is only reached from the
     * timer, so it is always initialized when read there.
     */
    private lateinit var query: String
    // The request whose answer the list is waiting for; answers to any earlier request are dropped.
    private var currentCall: Call<*>? = null

    /**
     * Debounce timer: with edits at 0, 300 and 600 ms, each restart pushes the end back, so the
     * search runs once, at 1100 ms, for the text typed last.
     */
    private val typingTimeoutHandler = object : CountDownTimer(TYPING_TIMEOUT, TYPING_TIMEOUT) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            querySearch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the setup calls below. The adapter must be created before
        // setupRecyclerView attaches it and fetchPopularTvShows clears it.
        binding = DataBindingUtil.inflate(inflater, R.layout.search_fragment, container, false)
        binding.fragment = this
        adapter = MVVHRecyclerViewAdapter(context)
        setupRecyclerView()
        setupSearchBar()
        fetchPopularTvShows()
        return binding.root
    }

    private fun setupSearchBar() {
        binding.searchBar.setHint(LabelHandler.getLabelForKey(getString(R.string.tab_search)))
        binding.searchBar.setQueryChangedListener(object : SearchBar.QueryChangedListener {
            override fun newQuery(query: String) {
                // Any edit hides the no-results label until a later search comes back with an
                // empty list.
                binding.emptyLabel.visibility = View.GONE
                // Cancelling first means a pending search for the previous text never fires, even
                // when the new text is too short to start one.
                typingTimeoutHandler.cancel()
                this@SearchFragment.query = query
                when {
                    query.trim().length >= QUERY_LENGTH_THRESHOLD -> {
                        typingTimeoutHandler.start()
                    }
                    // Blank text fails the trimmed length check above, so clearing the field
                    // reloads the popular lists at once instead of waiting for the timer.
                    query.isBlank() -> {
                        fetchPopularTvShows()
                    }
                }
            }
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        Utils.disableRecycling(binding.recyclerView, 10)
        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)
        binding.recyclerView.addItemDecoration(VerticalItemDecoration(context!!))
    }

    private fun fetchPopularTvShows() {
        // Popular content is loaded in two steps, each appending one collection to the cleared
        // list: the TV shows request, then a people request started from its success callback.
        adapter.clearDataSet()
        progressBarVisible(true)
        // Storing the call before enqueue lets the callbacks tell whether a newer request has
        // replaced it.
        RestService.api.getPopularTvShows(1).also { currentCall = it }.enqueue(object : Callback<ScreenComponent> {
            override fun onResponse(
                call: Call<ScreenComponent>,
                response: Response<ScreenComponent>
            ) {
                if (call !== currentCall) return
                // The progress bar is hidden before the answer is checked, so an error status or a
                // missing body does not leave it visible.
                progressBarVisible(false)
                if (response.isSuccessful) {
                    try {
                        // A successful response with no body throws here and the catch swallows it.
                        val screenComponent = response.body()!!
                        // The response is restyled as a portrait collection with localized titles
                        // and a preview_length of 5.
                        screenComponent.component_type = ScreenComponentType.COLLECTION
                        screenComponent.image_type = ImageType.PORTRAIT
                        screenComponent.title =
                            LabelHandler.getLabelForKey(getString(R.string.label_popular_tv_shows))
                        screenComponent.expand_title =
                            LabelHandler.getLabelForKey(getString(R.string.button_show_all_modular_cell))
                        screenComponent.preview_length = 5
                        appendScreenComponent(screenComponent)
                        // The people request is sent only after the TV shows collection was
                        // appended, so the people collection comes second.
                        fetchPopularPeople()
                    } catch (e: Exception) {
                    }
                }
            }

            private fun fetchPopularPeople() {
                // This call becomes currentCall, so if a search or reload is started before it
                // answers, its response is ignored.
                RestService.api.getPopularPeople(1).also { currentCall = it }.enqueue(object: Callback<ScreenComponent> {
                    override fun onFailure(call: Call<ScreenComponent>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<ScreenComponent>,
                        response: Response<ScreenComponent>
                    ) {
                        if (call !== currentCall) return
                        if (response.isSuccessful) {
                            try {
                                val screenComponent = response.body()!!
                                screenComponent.component_type = ScreenComponentType.COLLECTION
                                // Same styling as the TV shows collection, except that the images
                                // are square.
                                screenComponent.image_type = ImageType.SQUARE
                                screenComponent.title =
                                    LabelHandler.getLabelForKey(getString(R.string.label_popular_people))
                                screenComponent.expand_title =
                                    LabelHandler.getLabelForKey(getString(R.string.button_show_all_modular_cell))
                                screenComponent.preview_length = 5
                                appendScreenComponent(screenComponent)
                                progressBarVisible(false)
                            } catch (e: Exception) {
                            }
                        }
                    }

                })
            }

            // A failure only hides the progress bar, leaving the cleared list empty.
            override fun onFailure(call: Call<ScreenComponent>, t: Throwable) {
                if (call !== currentCall) return
                progressBarVisible(false)
            }
        })
    }

    private fun querySearch() {
        // Results of an earlier request are dropped before the new one starts; answers to requests
        // still in flight are ignored once this one is sent.
        adapter.clearDataSet()
        progressBarVisible(true)
        AnalyticsHandler.logSearchEvent(query)
        // Spaces become plus signs before the query is sent, so "new york" goes out as "new+york".
        RestService.api.searchQuery(2, query.replace(" ", "+"))
            .also { currentCall = it }
            .enqueue(object : Callback<RestAPI.SearchResponse> {
                override fun onResponse(
                    call: Call<RestAPI.SearchResponse>,
                    response: Response<RestAPI.SearchResponse>
                ) {
                    if (call !== currentCall) return
                    progressBarVisible(false)
                    // A null body or a null search list appends nothing.
                    response.body()?.search?.forEach {
                        it.component_type = ScreenComponentType.LIST
                        // The image type comes from the first viewable item, so a group with a
                        // null or empty item list is skipped.
                        if (it.viewable_items.isNullOrEmpty()) return@forEach
                        it.image_type = ScreenComponentsUtils.getImageType(it.viewable_items!![0])
                        appendScreenComponent(it)
                    }
                    // The empty label appears only for an empty search list; a null body or a
                    // failed request leaves it hidden.
                    if (response.body()?.search?.size == 0) {
                        binding.emptyLabel.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(call: Call<RestAPI.SearchResponse>, t: Throwable) {
                    if (call !== currentCall) return
                    progressBarVisible(false)
                }
            })
    }

    /**
     * Wraps one component in a builder for ScreenComponentViewHolder and adds it after the
     * existing rows, so groups show in the order they were appended.
     */
    internal fun appendScreenComponent(screenComponent: ScreenComponent) {
        adapter.appendViewHolder(
            MVVHRecyclerViewHolderBuilder(
                screenComponent,
                ScreenComponentViewHolder::class.java
            )
        )
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    internal fun progressBarVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }
}

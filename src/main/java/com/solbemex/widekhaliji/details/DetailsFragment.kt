/*
 * Builds a details screen for either a TV show or an associate, fetched by id over the REST API
 * and laid out as stacked rows in the inherited recycler adapter. A fragment made by instantiate
 * carries the id and ResourceType in its arguments. onCreateView reads them, and after a short
 * delay on the main looper, populateRecyclerView starts the matching request. A successful
 * response appends a header row, an options row for shows only, and a tab pager row holding two
 * child recycler fragments. onDestroyView posts a detached event carrying this adapter and drops
 * any pending delayed work before the view goes away.
 */
package com.solbemex.widekhaliji.details

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbemex.mvvh_recycler.MVVHRecyclerViewFragment
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.business.models.enums.ScreenComponentType
import com.solbemex.widekhaliji.business.models.responses.Associate
import com.solbemex.widekhaliji.business.models.responses.ScreenComponent
import com.solbemex.widekhaliji.business.models.responses.TvShow
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder
import com.solbemex.widekhaliji.screen_components.ScreenComponentsUtils
import com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder
import com.solbemex.widekhaliji.screen_components.ViewableViewHolderData
import com.solbemex.widekhaliji.tab_pager.TabPagerViewHolder
import com.solbemex.widekhaliji.util.Utils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailsFragment : MVVHRecyclerViewFragment() {

    /**
     * Argument keys shared by instantiate, which writes them, and onCreateView, which reads them
     * back, so both sides must use the same strings.
     */
    private val resourceIdKey = "resourceIdKey"
    private val resourceTypeKey = "resourceTypeKey"

    /**
     * Delay in milliseconds, so population starts 250 ms after the view is created.
     */
    private val animationDelay: Long = 250

    /**
     * Bound to the main looper so the delayed population runs on the UI thread; its queue is
     * cleared in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Instance

    fun instantiate(resourceId: Int, resourceType: ResourceType): DetailsFragment {

        // Returns a new fragment rather than configuring this one; the receiving instance only
        // supplies the key names.
        val fragment = DetailsFragment()
        val bundle = Bundle()
        bundle.putInt(resourceIdKey, resourceId)
        // The enum is stored as a Serializable, which is why onCreateView reads it back with the
        // untyped get.
        bundle.putSerializable(resourceTypeKey, resourceType)
        fragment.arguments = bundle

        return fragment
    }

    // Life cycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Getting view

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Reading arguments

        val bundle = arguments!!
        val resourceId = bundle.getInt(resourceIdKey)
        // Read as Any? and compared against ResourceType constants in populateRecyclerView; a
        // missing key gives null, which matches neither branch.
        val resourceType = bundle.get(resourceTypeKey)

        // Populating recycler view after a short delay

        handler.postDelayed({

            // Creating data

            populateRecyclerView(resourceType, resourceId)

            // Setting parallaxing for recycler view

            Utils.setParallaxing(this.recyclerView, 0)

        }, animationDelay)

        // Returning view

        return view
    }

    /**
     * The header and options holders are told before super tears the view down, so they can let go
     * of this adapter while it still exists.
     */
    override fun onDestroyView() {

        // Notifying header view on destroy

        EventBus.getDefault().post(DetailsHeaderViewHolder.DetailsHeaderViewHolderDetachedEvent(this.adapter))
        // Passing null removes every pending callback and message, so the delayed population
        // cannot run after this view is destroyed.
        handler.removeCallbacksAndMessages(null)

        // Calling super

        super.onDestroyView()
    }

    // Recycler view

    private fun populateRecyclerView(resourceType: Any?, resourceId: Int) {

        // The spinner is shown before the request starts; the response and failure callbacks hide
        // it again.
        setProgressBarVisible(true)

        // Any other value, including null, starts no request.
        if (resourceType == ResourceType.TV_SHOW)
            createTvShowDetails(resourceId)
        else if (resourceType == ResourceType.ASSOCIATE)
            createAssociateDetails(resourceId)
    }

    // Networking

    private fun createTvShowDetails(resourceId: Int) {

        // The call is enqueued, so the callback runs later and appends its rows to this fragment's
        // adapter.
        RestService.api.getTvShowDetails(2, resourceId).enqueue(object : Callback<TvShow> {

            override fun onResponse(call: Call<TvShow>?, response: Response<TvShow>) {

                // Indicators are cleared on every response, including an unsuccessful one, before
                // the body is looked at.
                setProgressBarVisible(false)
                setRefreshing(false)

                // An unsuccessful response adds no rows.
                if (response.isSuccessful) {

                    // An exception while building rows, such as a null body or a null context,
                    // ends up in the empty catch below, so rows appended before it stay and the
                    // rest are not added.
                    try {
                        // Getting response + populating data

                        val tvShow = response.body()!!

                        // Header view holder

                        val viewable: Viewable

                        // The header plays the first trailer when there is one; otherwise it gets
                        // a Viewable built from the show's id, name and additional images, with
                        // empty strings, list and metadata.
                        if (tvShow.trailers.isNotEmpty())
                            viewable = tvShow.trailers[0]
                        else
                            viewable = Viewable(tvShow.id, ResourceType.TV_SHOW, tvShow.name, "", "", arrayListOf(), tvShow.additional_images, hashMapOf())

                        // The header receives the adapter together with its Viewable;
                        // onDestroyView later sends this same adapter in the detached event.
                        adapter.appendViewHolder(MVVHRecyclerViewHolderBuilder(Pair(adapter, viewable), DetailsHeaderViewHolder::class.java))

                        // Options

                        adapter.appendViewHolder(MVVHRecyclerViewHolderBuilder(DetailsOptionsViewHolder.DetailsOptionsViewHolderData(tvShow.rating, Viewable(tvShow.id, ResourceType.TV_SHOW, tvShow.name, "", "", arrayListOf(), tvShow.additional_images, hashMapOf())), DetailsOptionsViewHolder::class.java))

                        // Episodes recycler view

                        val episodesRecyclerView = MVVHRecyclerViewFragment()
                        // Each tab is its own MVVHRecyclerViewFragment, filled before it is shown;
                        // the context must be non-null here or the catch takes over.
                        episodesRecyclerView.addItemDecoration(VerticalItemDecoration(this@DetailsFragment.context!!))

                        for (episode in tvShow.episodes) {

                            // Each episode is tagged in its metadata map to render with a
                            // landscape image in the vertical rows.
                            episode.metadata[ScreenComponentsUtils.IMAGE_TYPE] = ImageType.LANDSCAPE.toString()
                            // Each row gets the whole episode list as well as its own episode, and
                            // passes true as a third argument, unlike the associate's show rows.
                            episodesRecyclerView.appendViewHolder(MVVHRecyclerViewHolderBuilder(ViewableViewHolderData(episode, tvShow.episodes, true), VerticalItemViewHolder::class.java))
                        }

                        // Info recycler view

                        val infoRecyclerView = MVVHRecyclerViewFragment()
                        infoRecyclerView.addItemDecoration(VerticalItemDecoration(this@DetailsFragment.context!!))

                        infoRecyclerView.appendViewHolder(MVVHRecyclerViewHolderBuilder(tvShow.description, DetailsTextViewHolder::class.java))
                        // Cast and creators become list components with square images and
                        // ResourceType.ASSOCIATE, each titled by its label and carrying the
                        // show-all button label.
                        infoRecyclerView.appendViewHolder(MVVHRecyclerViewHolderBuilder(ScreenComponent(0, ScreenComponentType.LIST, "", LabelHandler.getLabelForKey(getString(R.string.label_cast)), LabelHandler.getLabelForKey(getString(R.string.button_show_all_modular_cell)), 5, ImageType.SQUARE, ResourceType.ASSOCIATE, tvShow.cast as MutableList<Viewable>), ScreenComponentViewHolder::class.java))
                        infoRecyclerView.appendViewHolder(MVVHRecyclerViewHolderBuilder(ScreenComponent(0, ScreenComponentType.LIST, "", LabelHandler.getLabelForKey(getString(R.string.label_creators)), LabelHandler.getLabelForKey(getString(R.string.button_show_all_modular_cell)), 5, ImageType.SQUARE, ResourceType.ASSOCIATE, tvShow.creators as MutableList<Viewable>), ScreenComponentViewHolder::class.java))

                        // Creating tabs

                        val tabs = arrayListOf<Pair<String, MVVHRecyclerViewFragment>>()
                        // Tab order is episodes first, then overview; the string in each pair is
                        // the tab title.
                        tabs.add(Pair(LabelHandler.getLabelForKey(getString(R.string.label_episodes)), episodesRecyclerView))
                        tabs.add(Pair(LabelHandler.getLabelForKey(getString(R.string.label_overview)), infoRecyclerView))

                        // The pager gets childFragmentManager because its tab fragments are nested
                        // inside this one.
                        adapter.appendViewHolder(MVVHRecyclerViewHolderBuilder(Pair(childFragmentManager, tabs), TabPagerViewHolder::class.java))

                        // Exception

                    } catch (e: Exception) {
                    }
                }
            }

            // On a network failure only the indicators are reset and no rows are added.
            override fun onFailure(call: Call<TvShow>?, t: Throwable?) {

                setProgressBarVisible(false)
                setRefreshing(false)
            }
        })

    }

    private fun createAssociateDetails(resourceId: Int) {

        // Follows the same path as the show request, but appends a header and tabs only, with no
        // options row.
        RestService.api.getAssociateDetails(2, resourceId).enqueue(object : Callback<Associate> {

            override fun onResponse(call: Call<Associate>?, response: Response<Associate>) {

                setProgressBarVisible(false)

                // An unsuccessful response adds no rows.
                if (response.isSuccessful) {

                    try {
                        // Getting response + populating data

                        val associate = response.body()!!

                        // Header view holder

                        val viewable = Viewable(associate.id, ResourceType.ASSOCIATE, associate.name, "", "", arrayListOf(), associate.additional_images, hashMapOf())
                        // Associates never use a trailer here; the header shows a Viewable built
                        // from the associate's id, name and additional images.
                        adapter.appendViewHolder(MVVHRecyclerViewHolderBuilder(Pair(adapter, viewable), DetailsHeaderViewHolder::class.java))

                        // TV Shows recycler view
                        val tvShowsRecyclerView = MVVHRecyclerViewFragment()
                        tvShowsRecyclerView.addItemDecoration(VerticalItemDecoration(this@DetailsFragment.context!!))

                        for (tvShow in associate.tv_shows) {

                            // The associate's shows are tagged for landscape images, the same way
                            // episodes are.
                            tvShow.metadata[ScreenComponentsUtils.IMAGE_TYPE] = ImageType.LANDSCAPE.toString()
                            tvShowsRecyclerView.appendViewHolder(MVVHRecyclerViewHolderBuilder(ViewableViewHolderData(tvShow, associate.tv_shows), VerticalItemViewHolder::class.java))
                        }

                        // Info recycler view
                        val infoRecyclerView = MVVHRecyclerViewFragment()
                        infoRecyclerView.addItemDecoration(VerticalItemDecoration(this@DetailsFragment.context!!))

                        infoRecyclerView.appendViewHolder(MVVHRecyclerViewHolderBuilder(associate.description, DetailsTextViewHolder::class.java))

                        // Creating tabs
                        val tabs = arrayListOf<Pair<String, MVVHRecyclerViewFragment>>()
                        // Tab order is TV shows first, then the biography text.
                        tabs.add(Pair(LabelHandler.getLabelForKey(getString(R.string.label_tv_shows)), tvShowsRecyclerView))
                        tabs.add(Pair(LabelHandler.getLabelForKey(getString(R.string.tab_artists_biography)), infoRecyclerView))

                        adapter.appendViewHolder(MVVHRecyclerViewHolderBuilder(Pair(childFragmentManager, tabs), TabPagerViewHolder::class.java))

                        // Exception

                    } catch (e: Exception) {
                    }
                }
            }

            // On failure only the progress bar is hidden and nothing is appended.
            override fun onFailure(call: Call<Associate>?, t: Throwable?) {

                setProgressBarVisible(false)
            }
        })
    }
}

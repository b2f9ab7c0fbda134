/*
 * Shows what the user has bought as a list of collection rows. On view creation it builds one
 * "rented" collection component and sets up the recycler view, then asks the server for the
 * current subscription. When the subscription has a `valid_until`, subscription bundles are
 * fetched first and appended as rows, then rented TVOD products are fetched and appended as a
 * single row; otherwise the adapter is cleared and only the TVOD row is loaded. Once the TVOD
 * response is handled, the no-items overlay is shown if the adapter is empty. From attach to
 * detach the fragment listens on the EventBus and reruns the whole chain after a completed
 * purchase or a log-in.
 */
package com.solbemex.widekhaliji.my_tv_shows

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.SubScreenFragmentLoadingHandler
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.enums.ScreenComponentType
import com.solbemex.widekhaliji.business.models.responses.CurrentSubscription
import com.solbemex.widekhaliji.business.models.responses.ScreenComponent
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.PurchasedFragmentBinding
import com.solbemex.widekhaliji.details.VerticalItemDecoration
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.login.LoginChangedEvent
import com.solbemex.widekhaliji.payment.PaymentFragment
import com.solbemex.widekhaliji.payment.PurchaseCompletedEvent
import com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder
import com.solbemex.widekhaliji.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurchasedFragment : Fragment(), SubScreenFragmentLoadingHandler {

    private lateinit var binding: PurchasedFragmentBinding
    /**
     * Set on every subscription bundle as its `preview_length` in addSubscriptionBundles.
     */
    private val svodPreviewLength = 100
    /**
     * Passed to the rented component's constructor when it is built in
     * createRentedScreenComponent.
     */
    private val tvodPreviewLength = 100
    /**
     * Built once per onCreateView and reused; each TVOD response replaces its `viewable_items`
     * before it is appended again.
     */
    private lateinit var rentedScreenComponent: ScreenComponent

    /**
     * Order matters: the rented component and the adapter must both exist before
     * populatePurchaseList, because its callbacks cast the adapter and fill the rented component.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.purchased_fragment, container, false)
        createRentedScreenComponent()
        setupRecyclerView()
        populatePurchaseList()
        return binding.root
    }

    private fun populatePurchaseList() {
        RestService.api.getCurrentSubscription(1).enqueue(object : Callback<CurrentSubscription> {
            // On failure nothing happens: the list keeps its current rows and the overlay is not
            // toggled.
            override fun onFailure(call: Call<CurrentSubscription>, t: Throwable) {}

            override fun onResponse(call: Call<CurrentSubscription>, response: Response<CurrentSubscription>) {
                if (response.isSuccessful) {
                    val currentSubscription = response.body()
                    // A null body and a null `valid_until` both lead to the path without bundles,
                    // as does an unsuccessful response below.
                    if (currentSubscription?.valid_until != null) {
                        populateRecyclerViewWithBundles()
                    } else {
                        populateRecyclerViewWithoutBundles()
                    }
                } else {
                    populateRecyclerViewWithoutBundles()
                }
            }
        })
    }

    private fun createRentedScreenComponent() {
        // The rented row uses the TVOD preview length and starts with an empty item list, which
        // addRentedComponent fills later.
        rentedScreenComponent = ScreenComponent(0,
                ScreenComponentType.COLLECTION,
                "",
                LabelHandler.getLabelForKey(getString(R.string.label_rented)),
                LabelHandler.getLabelForKey(getString(R.string.button_show_all_modular_cell)),
                tvodPreviewLength,
                ImageType.PORTRAIT,
                null,
                arrayListOf())
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = MVVHRecyclerViewAdapter(context)
        // `context!!` throws if the fragment is not attached when the view is created.
        binding.recyclerView.addItemDecoration(VerticalItemDecoration(context!!))
        Utils.disableRecycling(binding.recyclerView, 10)
    }

    private fun populateRecyclerViewWithBundles() {
        (binding.recyclerView.adapter as MVVHRecyclerViewAdapter).clearDataSet()
        // The old rows are cleared before the progress bar appears, so the list is empty while the
        // bundles load.
        progressBarVisible(true)
        RestService.api.getSubscriptionBundles(1).enqueue(object : Callback<RestAPI.SubscriptionBundles?> {
            override fun onFailure(call: Call<RestAPI.SubscriptionBundles?>, t: Throwable) {
                progressBarVisible(false)
            }

            override fun onResponse(call: Call<RestAPI.SubscriptionBundles?>, response: Response<RestAPI.SubscriptionBundles?>) {
                if (response.isSuccessful) {
                    // `body()!!` throws on a successful response with no body.
                    if (response.body()!!.subscription_bundles.isNotEmpty()) {
                        addSubscriptionBundles(response.body()!!)
                    }
                    // TVOD is fetched only after a successful bundle response, so bundle rows
                    // always come before the rented row. On failure or an error status, no TVOD
                    // row and no overlay update follow.
                    populateRecyclerViewWithTvod()
                }
                // Hidden on every response, even though the TVOD call may still be in flight.
                progressBarVisible(false)
            }
        })
    }

    private fun populateRecyclerViewWithoutBundles() {
        // Unlike the bundle path, no progress bar is shown here.
        adapter.clearDataSet()
        populateRecyclerViewWithTvod()
    }

    private fun populateRecyclerViewWithTvod() {
        RestService.api.getPurchasedTvod(1).enqueue(object : Callback<RestAPI.ProductsResponse?> {
            override fun onFailure(call: Call<RestAPI.ProductsResponse?>, t: Throwable) {}

            override fun onResponse(call: Call<RestAPI.ProductsResponse?>, response: Response<RestAPI.ProductsResponse?>) {
                if (response.isSuccessful) {
                    addRentedComponent(response)
                    try {
                        // Exceptions are discarded here, for example from `activity!!` or
                        // `getString` after the fragment has detached, and the overlay then stays
                        // as it was.
                        toggleNoItemsOverlay()
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    private fun toggleNoItemsOverlay() {
        binding.noItemsOverlay.setOnClickListener { loadSubscriptionFragment() }
        binding.noItemsButton.setTextColor(ContextCompat.getColor(activity!!, R.color.colorWhite))
        binding.noItemsButton.text = LabelHandler.getLabelForKey(getString(R.string.generic_subscribe))

        // The count includes bundle rows and the rented row. For example, 2 bundles and no rentals
        // give 2 rows, so the overlay is gone; no subscription and no rentals give 0, so it is
        // shown.
        if (binding.recyclerView.adapter!!.itemCount == 0) {
            binding.noItemsOverlay.visibility = View.VISIBLE
        } else {
            binding.noItemsOverlay.visibility = View.GONE
        }
    }

    private fun addSubscriptionBundles(subscriptionBundles: RestAPI.SubscriptionBundles) {
        for (subscriptionBundle: RestAPI.SubscriptionBundle in subscriptionBundles.subscription_bundles) {
            // These fields make each bundle render as a portrait collection component, titled by
            // its name.
            subscriptionBundle.title = subscriptionBundle.name
            subscriptionBundle.component_type = ScreenComponentType.COLLECTION
            subscriptionBundle.image_type = ImageType.PORTRAIT
            subscriptionBundle.preview_length = svodPreviewLength
            try {
                // If `getString` throws, the bundle keeps whatever `expand_title` it arrived with.
                subscriptionBundle.expand_title = LabelHandler.getLabelForKey(getString(R.string.button_show_all_modular_cell))
            } catch (e: Exception) {
            }
            subscriptionBundle.selectable = true
            (binding.recyclerView.adapter as MVVHRecyclerViewAdapter).appendViewHolder(MVVHRecyclerViewHolderBuilder(subscriptionBundle, ScreenComponentViewHolder::class.java))
        }
    }

    private fun addRentedComponent(response: Response<RestAPI.ProductsResponse?>) {
        // An empty product list appends no rented row, which can leave the adapter empty for the
        // overlay check.
        if (response.body()!!.products.isNotEmpty()) {
            // The response's product list is assigned directly as the component's items, replacing
            // those from any earlier call.
            rentedScreenComponent.viewable_items = response.body()?.products as MutableList<Viewable>
            adapter.appendViewHolder(MVVHRecyclerViewHolderBuilder(rentedScreenComponent, ScreenComponentViewHolder::class.java))
        }
    }

    /**
     * Public; it is called from the network callbacks.
     */
    fun progressBarVisible(visible: Boolean) {
        if (visible) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun loadSubscriptionFragment() {
        // `context!!` throws if the overlay is tapped while the fragment has no context; the
        // payment screen opens titled with the subscriptions label.
        loadPagerOverlayFragment(context!!, LabelHandler.getLabelForKey(getString(R.string.list_item_settings_subscriptions)), PaymentFragment())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach, so events can trigger reloads whenever the
        // fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    @Subscribe
    fun onEvent(event: PurchaseCompletedEvent) {
        // Only purchases flagged as purchased reload the list.
        if (event.purchased) {
            populatePurchaseList()
        }
    }

    @Subscribe
    fun onEvent(event: LoginChangedEvent) {
        // Only logging in reloads; logging out leaves the current rows in place.
        if (event.isLoggedIn) {
            populatePurchaseList()
        }
    }

    /**
     * Re-reads and casts the adapter on each access, so it is usable only after setupRecyclerView
     * has run.
     */
    private val adapter: MVVHRecyclerViewAdapter
        get() = binding.recyclerView.adapter as MVVHRecyclerViewAdapter
}

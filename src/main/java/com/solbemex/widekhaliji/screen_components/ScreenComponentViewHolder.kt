/*
 * Binds one ScreenComponent to a row that holds a nested RecyclerView. The inner list is built
 * from the component's own viewable_items, or, when those are null, from a Retrofit request keyed
 * by the component's path. The component type picks a horizontal, vertical or two-column grid
 * layout, with matching item holders and a decoration. Selectable rows show a checkbox tied to the
 * subscription bundle. The holder registers on the EventBus, sends bundle selection requests, and
 * keeps the box in step with SubscriptionHandler's stored bundle id and with
 * SubscriptionBundleChangedEvent posts. expand opens an overlay with every item of the component.
 */
package com.solbemex.widekhaliji.screen_components

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.DialogHandler
import com.solbemex.widekhaliji.SubScreenFragmentLoadingHandler
import com.solbemex.widekhaliji.SubscriptionHandler
import com.solbemex.widekhaliji.business.models.enums.ScreenComponentType
import com.solbemex.widekhaliji.business.models.responses.ScreenComponent
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.ScreenComponentViewHolderBinding
import com.solbemex.widekhaliji.expand.ExpandFragment
import com.solbemex.widekhaliji.payment.SubscriptionBundleChangedEvent
import com.solbemex.widekhaliji.util.Utils
import java.util.Collections
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScreenComponentViewHolder(dataBinding: ViewDataBinding?) : MVVHRecyclerViewHolder(dataBinding), SubScreenFragmentLoadingHandler {

    /**
     * The cast runs at construction, so a null binding or a binding of another type fails here.
     */
    private val binding = dataBinding as ScreenComponentViewHolderBinding
    /**
     * Replaced on every onBind; the async callbacks compare against it by identity to tell whether
     * the holder has since been rebound.
     */
    lateinit var screenComponent: ScreenComponent
    /**
     * Set only in createScreenComponent, so expand must not run before the component's items have
     * been built.
     */
    private lateinit var allItems: List<Viewable>

    init {
        // Registered rows leave the event bus when their view leaves the window and return when it
        // is attached again, so discarded holders are not kept.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // screenComponent is assigned in onBind, so this listener relies on the row being
                // bound before it is attached; the isRegistered check matters because EventBus
                // rejects registering the same subscriber twice.
                if (screenComponent.selectable && !EventBus.getDefault().isRegistered(this@ScreenComponentViewHolder)) {
                    EventBus.getDefault().register(this@ScreenComponentViewHolder)
                    // Bundle changes sent while detached were missed, so the box follows the stored bundle.
                    binding.checkBox.isChecked = isCurrentBundle()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@ScreenComponentViewHolder)) {
                    EventBus.getDefault().unregister(this@ScreenComponentViewHolder)
                }
            }
        })
    }

    /**
     * On rebind, the order is: clear the old component's views, store the new component, build the
     * list if no adapter is set, then set up the checkbox and its state.
     */
    override fun onBind(context: Context?, item: Any?) {
        super.onBind(context, item)
        // A holder rebound to another component drops the previous component's list, decorations
        // and expand link, so the new component is built below.
        if (::screenComponent.isInitialized && screenComponent !== item) {
            binding.recyclerView.adapter = null
            while (binding.recyclerView.itemDecorationCount > 0) binding.recyclerView.removeItemDecorationAt(0)
            binding.expandTitle.visibility = View.GONE
        }
        screenComponent = item as ScreenComponent
        binding.viewHolder = this
        // The adapter is created once per component; on rebind to the same component with an
        // existing adapter the list is not rebuilt, so the items, order and layout manager stay.
        if (binding.recyclerView.adapter == null) {
            // Null means the items must be fetched; an empty list is built directly and shows no
            // rows.
            if (screenComponent.viewable_items == null) {
                getRemoteViewableItems()
            } else {
                // The list must be mutable because createScreenComponent shuffles it in place.
                createScreenComponent(screenComponent.viewable_items as MutableList<Viewable>)
            }
        }
        if (screenComponent.selectable) {
            binding.checkBox.visibility = View.VISIBLE
            binding.title.setOnClickListener {
                binding.checkBox.performClick()
            }
            // Registration can already have happened through the attach listener or an earlier
            // bind, so the exception EventBus raises for a duplicate is swallowed.
            try {
                EventBus.getDefault().register(this)
            } catch (e: Exception) {
            }
        } else {
            binding.checkBox.visibility = View.GONE
            // The empty listener replaces one left by a previous selectable component on this
            // recycled holder.
            binding.title.setOnClickListener {}
        }
        val bundleId = SubscriptionHandler.currentSubscriptionBundleId()
        // With no stored bundle, the box is unchecked.
        binding.checkBox.isChecked = bundleId != null && screenComponent.id == bundleId
    }

    private fun getRemoteViewableItems() {
        val service = RestService.api
        // The component is captured so that the response can be checked against whatever is bound
        // when it arrives.
        val requestedComponent = screenComponent
        // Only the first slash is removed, e.g. "/home/top" becomes "home/top".
        val call = service.getViewables(1, screenComponent.path.replaceFirst("/", ""))
        call.enqueue(object : Callback<RestAPI.ViewablesResponse> {
            override fun onResponse(call: Call<RestAPI.ViewablesResponse>?, response: Response<RestAPI.ViewablesResponse>) {
                // An unsuccessful response or a network failure leaves the adapter unset, so the
                // next bind requests the items again; items arriving after the holder was rebound
                // to another component are dropped.
                if (response.isSuccessful && requestedComponent === screenComponent) {
                    createScreenComponent((response.body() as RestAPI.ViewablesResponse).viewable_items)
                }
            }

            override fun onFailure(call: Call<RestAPI.ViewablesResponse>?, t: Throwable?) {
            }
        })
    }

    /**
     * allItems and viewableItems are the same list object, so the shuffle reorders the list the
     * section builders walk. For locally supplied items, the shuffle also reorders
     * screenComponent.viewable_items itself.
     */
    private fun createScreenComponent(viewableItems: List<Viewable>) {
        allItems = viewableItems
        // Items are shown in random order
        Collections.shuffle(allItems)
        val componentItems = ArrayList<MVVHRecyclerViewHolderBuilder>()
        // COLLECTION gives a horizontal row, LIST gives a vertical list, and every other type
        // falls through to the grid.
        when (screenComponent.component_type) {
            ScreenComponentType.COLLECTION -> createHorizontalSection(viewableItems, componentItems)
            ScreenComponentType.LIST -> createVerticalSection(viewableItems, componentItems)
            else -> createGridSection(viewableItems, componentItems)
        }
        // With 8 items and preview_length 6, the expand link is shown; with 6 it is left as it
        // was. This method never hides the link, because hiding happens in onBind on rebind.
        if (componentItems.size > screenComponent.preview_length) {
            binding.expandTitle.visibility = View.VISIBLE
        }
        setAdapterComponents(componentItems)
    }

    private fun createVerticalSection(viewableItems: List<Viewable>, componentItems: ArrayList<MVVHRecyclerViewHolderBuilder>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each call adds another decoration; this runs only while the adapter is null, so it
        // normally happens once per bound component.
        binding.recyclerView.addItemDecoration(ScreenComponentVerticalItemDecoration(Utils.getDpValue(context, 10)))
        viewableItems.forEach {
            // This writes into each shared Viewable's metadata, so the same objects carry the
            // image type when later passed to ExpandFragment.
            it.metadata[ScreenComponentsUtils.IMAGE_TYPE] = screenComponent.image_type.toString()
            // Every item's holder data also receives the whole list.
            val contentViewHolderData = ViewableViewHolderData(it, viewableItems)
            componentItems.add(MVVHRecyclerViewHolderBuilder(contentViewHolderData, VerticalItemViewHolder::class.java))
        }
    }

    private fun createHorizontalSection(viewableItems: List<Viewable>, componentItems: ArrayList<MVVHRecyclerViewHolderBuilder>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(HorizontalItemDecoration(Utils.getDpValue(context, 10)))
        viewableItems.forEach {
            it.metadata[ScreenComponentsUtils.IMAGE_TYPE] = screenComponent.image_type.toString()
            val contentViewHolderData = ViewableViewHolderData(it, viewableItems)
            componentItems.add(MVVHRecyclerViewHolderBuilder(contentViewHolderData, HorizontalItemViewHolder::class.java))
        }
    }

    private fun setupRecyclerViewSnapping() {
        val snapHelper = HorizontalSnapHelper()
        try {
            // SnapHelper throws IllegalStateException when the RecyclerView already has a fling
            // listener; the error is logged instead of propagated.
            snapHelper.attachToRecyclerView(binding.recyclerView)
        } catch (e: IllegalStateException) {
            Log.e(this.toString(), e.message.toString())
        }
    }

    private fun createGridSection(viewableItems: List<Viewable>, componentItems: ArrayList<MVVHRecyclerViewHolderBuilder>) {
        // The span count of 2 here matches the 2 given to GridItemDecoration, so the spacing is
        // computed per column.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(GridItemDecoration(2, Utils.getDpValue(context, 10)))
        viewableItems.forEach {
            it.metadata[ScreenComponentsUtils.IMAGE_TYPE] = screenComponent.image_type.toString()
            val contentViewHolderData = ViewableViewHolderData(it, viewableItems)
            componentItems.add(MVVHRecyclerViewHolderBuilder(contentViewHolderData, GridItemViewHolder::class.java))
        }
    }

    private fun setAdapterComponents(componentItems: ArrayList<MVVHRecyclerViewHolderBuilder>) {
        // The adapter gets every builder along with preview_length.
        binding.recyclerView.adapter = MVVHRecyclerViewAdapter(context, componentItems, screenComponent.preview_length)
    }

    fun expand() {
        // The overlay receives the full shuffled list, not only the previewed part, titled with
        // the component's title.
        loadPagerOverlayFragment(context, screenComponent.title, ExpandFragment().instantiate(allItems, screenComponent.image_type.toString()))
    }

    fun selectSubscriptionBundle() {
        makeSelectSubscriptionBundleRequest()
    }

    /**
     * A progress dialog is shown before the request, and both callbacks dismiss it.
     */
    private fun makeSelectSubscriptionBundleRequest() {
        DialogHandler.showProgressDialog(context)
        // The analytics event logged depends on whether this component is already the stored
        // bundle at the moment of the request.
        if (isCurrentBundle()) {
            AnalyticsHandler.logBundleActivatedEvent(screenComponent.id.toString())
        } else {
            AnalyticsHandler.logBundleReactivatedEvent(screenComponent.id.toString())
        }
        val service = RestService.api
        val call = service.selectSubscriptionBundle(1, RestAPI.SelectSubscriptionBundleRequest(screenComponent.id))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                DialogHandler.dismissProgressDialog()
                if (response.isSuccessful) {
                    binding.checkBox.isChecked = true
                    // After success, the stored subscription is fetched again, so isCurrentBundle
                    // reflects the new bundle only once that fetch completes.
                    SubscriptionHandler.fetchCurrentSubscription()
                } else {
                    displayBundleSelectionError(response)
                    // The box is restored to the stored bundle state, so an unchecked click is
                    // undone when the server refuses.
                    binding.checkBox.isChecked = isCurrentBundle()
                }
            }

            // Network failures show no message; only the checkbox is restored.
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                binding.checkBox.isChecked = isCurrentBundle()
                DialogHandler.dismissProgressDialog()
            }
        })
    }

    private fun isCurrentBundle(): Boolean {
        val bundleId = SubscriptionHandler.currentSubscriptionBundleId()
        // This returns false when no bundle is stored.
        return bundleId != null && bundleId == screenComponent.id
    }

    /**
     * The error body is expected to look like {"errors":{"bundle_selection":["Not allowed"]}}. The
     * array prints as ["Not allowed"], and stripping the brackets and quotes leaves Not allowed.
     * Any other shape throws, and the throw is swallowed, so no alert appears.
     */
    private fun displayBundleSelectionError(response: Response<ResponseBody>) {
        try {
            val errorBody = response.errorBody()
            val errorJsonObject = JSONObject(errorBody?.string())
            val errorsJsonObject = JSONObject(errorJsonObject.get("errors").toString())
            val errorMessage = errorsJsonObject.get("bundle_selection").toString().replace("[\"", "").replace("\"]", "")
            DialogHandler.showAlertDialog(context, errorMessage)
        } catch (e: Exception) {

        }
    }

    @Subscribe
    fun onEvent(event: SubscriptionBundleChangedEvent) {
        // Every registered row handles the same post, so the row whose id matches is checked and
        // all others are unchecked.
        binding.checkBox.isChecked = event.id == screenComponent.id
    }
}

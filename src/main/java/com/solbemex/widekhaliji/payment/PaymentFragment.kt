/*
 * Runs a payment screen that, depending on the status set before its view is built, offers store
 * subscriptions, rents one TV show, or shows when the current subscription ends, and lists
 * subscription bundles below. onCreateView drives it: it prepares the list, starts the backend and
 * store lookups for the status, and requests bundles, and each callback adds buttons or rows when
 * its reply arrives. A purchase goes through PaymentHandler's store flow into
 * makePaymentRequestToBackend, which caches the request, posts it to the backend and, on success,
 * broadcasts events on the default EventBus. The fragment listens on that bus while attached and
 * pops itself off the back stack when a bundle change arrives in bundle-choosing mode.
 */
package com.solbemex.widekhaliji.payment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.pager_navigation.BottomActionButton
import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.DialogHandler
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.SubscriptionHandler
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.enums.ScreenComponentType
import com.solbemex.widekhaliji.business.models.responses.AvailableSubscription
import com.solbemex.widekhaliji.business.models.responses.TvShow
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.business.payment.PaymentHandler
import com.solbemex.widekhaliji.databinding.PaymentFragmentBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.screen_components.ScreenComponentDecoration
import com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder
import com.solbemex.widekhaliji.util.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentFragment : Fragment() {
	private lateinit var binding: PaymentFragmentBinding

	/**
	 * Read only when the view is created, so setTransactionalProductInfo must be called before
	 * onCreateView to have any effect.
	 */
	private var transactionalProductInfo: TransactionalProductInfo? = null
	/**
	 * Defaults to UNSUBSCRIBED; like the product info, it must be set before onCreateView because
	 * checkPaymentStatus reads it once there.
	 */
	private var paymentStatus = PaymentStatus.UNSUBSCRIBED

	private val eventBus = EventBus.getDefault()
	/**
	 * Starts empty and is replaced when the bundle request succeeds; the bundle picker reads
	 * whatever list is held when the button is tapped.
	 */
	var subscriptionBundles = ArrayList<RestAPI.SubscriptionBundle>()

	fun setPaymentStatus(paymentStatus: PaymentStatus) {
		this.paymentStatus = paymentStatus
	}

	fun setTransactionalProductInfo(transactionalProductInfo: TransactionalProductInfo) {
		this.transactionalProductInfo = transactionalProductInfo
	}

	/**
	 * The adapter must exist before appendSubscriptionBundles, whose callback casts it to
	 * MVVHRecyclerViewAdapter; the two network requests that follow can answer in either order.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.payment_fragment, container, false)
		binding.fragment = this
		setupRecyclerView()
		checkPaymentStatus()
		appendSubscriptionBundles()
		return binding.root
	}

	private fun setupRecyclerView() {
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = MVVHRecyclerViewAdapter(context)
		binding.recyclerView.addItemDecoration(ScreenComponentDecoration(Utils.getDpValue(context!!, 20)))
	}

	/**
	 * Only UNSUBSCRIBED and CHOOSE_BUNDLE differ in their notice text; both then load the
	 * available subscriptions and add one button per subscription.
	 */
	private fun checkPaymentStatus() {
		when (paymentStatus) {
			PaymentStatus.UNSUBSCRIBED, PaymentStatus.CHOOSE_BUNDLE -> {
				if (paymentStatus == PaymentStatus.CHOOSE_BUNDLE) binding.paymentStatus.text = LabelHandler.getLabelForKey(getString(R.string.bundle_selection_required_notice))
				else binding.paymentStatus.text = LabelHandler.getLabelForKey(getString(R.string.label_please_subscribe_to_use_content))

				RestService.api.getAvailableSubscriptions(1).enqueue(object : Callback<RestAPI.AvailableSubscriptions> {
					override fun onResponse(call: Call<RestAPI.AvailableSubscriptions>, response: Response<RestAPI.AvailableSubscriptions>) {
						if (response.isSuccessful) {
							for (subscription in response.body()!!.available_subscriptions) {
								fetchSubscriptionDetailsAndSetupButton(subscription)
							}
							// Buttons are added synchronously inside the loop, so the disclaimer
							// always lands after every subscription button; any exception here is
							// swallowed.
							try { appendDisclaimerLabel() } catch (e: Exception) { }
						}
					}

					private fun fetchSubscriptionDetailsAndSetupButton(availableSubscription: AvailableSubscription) {
						// A resourceId of 0 counts as no transactional product, so the status text
						// is only replaced when a real show id is present.
						if (transactionalProductInfo != null && transactionalProductInfo?.resourceId != 0) {
							RestService.api.getTvShowDetails(2, transactionalProductInfo!!.resourceId).enqueue(object : Callback<TvShow> {
								override fun onResponse(call: Call<TvShow>?, response: Response<TvShow>?) {
									try {
										// The placeholder is matched ignoring case; a missing body
										// or name throws and the catch keeps the earlier notice
										// text.
										binding.paymentStatus.text = LabelHandler.getLabelForKey(getString(R.string.label_transactional_tv_show_without_subscription)).replace("{{tvShowName}}", response?.body()?.name!!, true)
									} catch (e: Exception) { }
								}

								override fun onFailure(call: Call<TvShow>, t: Throwable) { }
							})
						}

						// The button is added right away with no text and gets its label and click
						// handler only when the store answers, so it can stay blank and inert.
						val button = createActionButton()

						PaymentHandler.getItemDetails(
							availableSubscription.sku, BillingClient.SkuType.SUBS, object :
								PaymentHandler.SkuDetailsListener {
								override fun skuDetailsQueried(skuDetails: SkuDetails) {
									try {
										button?.text = availableSubscription.name + " - " + skuDetails.price
										button?.setOnClickListener {
											AnalyticsHandler.logInitiatedCheckout(availableSubscription.id, availableSubscription.sku, availableSubscription.name)
											// The dialog index selects a bundle, and that bundle's
											// id is passed on into the purchase and the backend
											// request.
											DialogHandler.showBundlePickerDialog(
												context!!,
												subscriptionBundles,
												{ _, which ->
													purchaseSubscription(skuDetails, availableSubscription, subscriptionBundles[which].id)
												}
											)
										}
									} catch (e: Exception) { }
								}

								override fun skuDetailsQueryFailed() {
									button?.text = LabelHandler.getLabelForKey(getString(R.string.button_subscription_not_available))
								}
							})

						if (button != null) binding.actionButtonContainer.addView(button)
					}

					override fun onFailure(call: Call<RestAPI.AvailableSubscriptions>, t: Throwable) {
						// If the fragment is no longer attached, the error dialog is skipped.
						DialogHandler.showAlertDialog(context ?: return, LabelHandler.getLabelForKey(getString(R.string.generic_error_message)))
					}
				})
			}

			PaymentStatus.SUBSCRIBED -> {
				binding.paymentStatus.text = LabelHandler.getLabelForKey(getString(R.string.subscription_settings_you_are_subscribed))
				binding.validityHeader.visibility = View.VISIBLE

				// The subscription end time is printed on the button as year-month-day, for
				// example 2024-03-05.
				val time = DateTime(SubscriptionHandler.validUntil())
				val button = createActionButton()
				button?.text = DateTimeFormat.forPattern("yyyy-MM-dd").print(time)

				binding.actionButtonContainer.addView(button)
			}

			PaymentStatus.TRANSACTIONAL -> {
				binding.paymentStatus.text = LabelHandler.getLabelForKey(getString(R.string.label_please_rent))
				// Pending in-app purchases are consumed before a new rental can be offered.
				PaymentHandler.consumeAllInAppPurchases()

				if (transactionalProductInfo != null) {
					// Filled in by the show response and read later by the click handler and the
					// purchase callback.
					var tvShowFromBackend: TvShow? = null
					RestService.api.getTvShowDetails(2, transactionalProductInfo!!.resourceId).enqueue(object: Callback<TvShow> {
						override fun onResponse(call: Call<TvShow>?, response: Response<TvShow>?) {
							// An error status or empty body leaves the screen without a rent button.
							tvShowFromBackend = response?.body() ?: return
							fetchTvShowDetailsAndSetupButton()
						}

						override fun onFailure(call: Call<TvShow>, t: Throwable) { }

						private fun fetchTvShowDetailsAndSetupButton() {
							val button = createActionButton()

							// Both the show body and its store identifier must be non-null here; a
							// failed or empty show response does not reach this point.
							PaymentHandler.getItemDetails(tvShowFromBackend!!.store_identifier!!, BillingClient.SkuType.INAPP, object: PaymentHandler.SkuDetailsListener {
								override fun skuDetailsQueried(skuDetails: SkuDetails) {
									button?.text = LabelHandler.getLabelForKey(getString(R.string.label_rent)) + " " + skuDetails.price
								}

								override fun skuDetailsQueryFailed() { /* Nothing */ }
							})
							// The click handler is attached at once, unlike the subscription path,
							// so it works even if the price lookup fails and the label stays
							// empty.
							button?.setOnClickListener {
								AnalyticsHandler.logInitiatedCheckout(
									tvShowFromBackend!!.id,
									tvShowFromBackend!!.sku!!,
									tvShowFromBackend!!.name!!
								)
								PaymentHandler.purchaseItem(activity!! as Activity, tvShowFromBackend!!.store_identifier!!, BillingClient.SkuType.INAPP, object: PaymentHandler.PaymentListener {
									override fun paymentSuccessful(purchases: List<Purchase>) {
										// The first purchase in the list is reported; rentals
										// carry bundle id 0 because no bundle is chosen.
										makePaymentRequestToBackend(
											purchases[0],
											tvShowFromBackend!!.id,
											tvShowFromBackend!!.name!!,
											LabelHandler.getLabelForKey(context!!.getString(R.string.label_rented)),
											LabelHandler.getLabelForKey(context!!.getString(R.string.tab_explore)),
											BillingClient.SkuType.INAPP,
											0
										)
									}

									override fun paymentFailed() { handlePaymentFailure() }
								})
							}

							if (button != null) binding.actionButtonContainer.addView(button)
						}
					})
				}
			}
		}
	}

	/**
	 * Padding is applied only on the left and top, using the default margin.
	 */
	fun appendDisclaimerLabel() {
		val view = TextView(context, null)
		view.text = LabelHandler.getLabelForKey(getString(R.string.android_subscription_disclaimer))
		view.setPadding(resources.getDimension(R.dimen.default_margin).toInt(), resources.getDimension(R.dimen.default_margin).toInt(), 0, 0)
		view.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
		binding.actionButtonContainer.addView(view)
	}

	/**
	 * Returns null if any step throws, for example when the fragment is not attached; callers use
	 * a safe call or check for null before adding.
	 */
	fun createActionButton(): BottomActionButton? {
		var button: BottomActionButton? = null

		try {
			// only handed out once it is fully set up
			val actionButton = BottomActionButton(requireContext(), null)
			actionButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
			actionButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWKRed))
			val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
			params.setMargins(0, resources.getDimension(R.dimen.default_half_margin).toInt(),0, 0)
			actionButton.layoutParams = params
			button = actionButton
		} catch (e: Exception) { }

		return button
	}

	/**
	 * Starts the store flow for the subscription's SKU and, on success, reports it with the chosen
	 * bundle id and subscription-specific thank-you texts.
	 */
	fun purchaseSubscription(skuDetails: SkuDetails, subscriptionDetailsFromBackend: AvailableSubscription, bundleId: Int) {
		PaymentHandler.purchaseItem(activity!! as Activity, skuDetails.sku, BillingClient.SkuType.SUBS, object: PaymentHandler.PaymentListener {
			override fun paymentSuccessful(purchases: List<Purchase>) {
				makePaymentRequestToBackend(
					purchases[0],
					subscriptionDetailsFromBackend.id,
					subscriptionDetailsFromBackend.name,
					LabelHandler.getLabelForKey(getString(R.string.label_thank_you_for_purchase_of_subscription)),
					LabelHandler.getLabelForKey(getString(R.string.button_successful_purchase_continue_exploring)),
					BillingClient.SkuType.SUBS, bundleId
				)
			}

			override fun paymentFailed() { handlePaymentFailure() }
		})
	}

	fun handlePaymentFailure() {
		DialogHandler.showAlertDialog(activity!!, LabelHandler.getLabelForKey(getString(R.string.generic_error_message)))
	}

	/**
	 * The request is cached and marked unconfirmed before it is sent, and marked confirmed only on
	 * a successful reply, so the cached status records whether the backend has accepted the
	 * purchase.
	 */
	fun makePaymentRequestToBackend(info: Purchase, productId: Int, productName: String, successMessage: String, successButtonMessage: String, skuType: String, bundleId: Int) {
		DialogHandler.showProgressDialog(context!!)
		val paymentRequest = RestAPI.PaymentRequest(info.originalJson, info.signature, productId, bundleId)
		AnalyticsHandler.logPaymentCompleteEvent(info.originalJson, info.signature)
		CacheHandler.cachePaymentRequest(paymentRequest)
		CacheHandler.cachePaymentRequestStatus(false)
		RestService.api.makePaymentRequest(1, paymentRequest).enqueue(object : Callback<ResponseBody> {
			override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
				DialogHandler.dismissProgressDialog()
				// Runs on any HTTP reply, successful or not, before the status is checked.
				PaymentHandler.consumeAllInAppPurchases()

				//on success
				if (response.isSuccessful) {
					CacheHandler.cachePaymentRequestStatus(true)
					Utils.refreshUserState()
					// Only subscriptions announce a subscription change; purchase-completed is
					// sent for both subscriptions and rentals.
					if (skuType == BillingClient.SkuType.SUBS) broadcastSubscribedEvent(true)
					broadcastItemPurchasedEvent(true)
					// The first SKU of the purchase is logged as the product's store identifier.
					AnalyticsHandler.logPurchasedEvent(productId, info.skus[0], productName)
					DialogHandler.showAlertDialog(
						context!!,
						successMessage,
						successButtonMessage,
						DialogInterface.OnClickListener { dialogInterface, i ->
							finishPaymentAndReturnToContent()
						}
					)
				} else {
					handlePaymentFailure()
				}
			}

			// A network failure only shows the generic error; the cached request remains marked
			// unconfirmed.
			override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
				DialogHandler.dismissProgressDialog()

				DialogHandler.showAlertDialog(
					context!!,
					LabelHandler.getLabelForKey(getString(R.string.generic_error_message))
				)
			}
		})
	}

	private fun appendSubscriptionBundles() {
		RestService.api.getSubscriptionBundles(1).enqueue(object : Callback<RestAPI.SubscriptionBundles> {
			override fun onResponse(call: Call<RestAPI.SubscriptionBundles>, response: Response<RestAPI.SubscriptionBundles>) {
				try {
					if (response.isSuccessful) {
						// A null body makes the cast throw, which the catch absorbs, leaving the
						// list unchanged and no rows added.
						subscriptionBundles = response.body()?.subscription_bundles as ArrayList<RestAPI.SubscriptionBundle>
						for (bundle in response.body()?.subscription_bundles ?: listOf()) {
							bundle.component_type = ScreenComponentType.COLLECTION
							bundle.expand_title = LabelHandler.getLabelForKey(getString(R.string.button_show_all_modular_cell))
							// Shows as many preview items as the bundle has, or 5 when it has no
							// item list.
							bundle.preview_length = bundle.viewable_items?.size ?: 5
							bundle.image_type = ImageType.PORTRAIT
							bundle.title = bundle.name
							// Bundles are selectable only in SUBSCRIBED and CHOOSE_BUNDLE;
							// otherwise they are shown for browsing.
							if (paymentStatus == PaymentStatus.SUBSCRIBED || paymentStatus == PaymentStatus.CHOOSE_BUNDLE) bundle.selectable = true

							(binding.recyclerView.adapter as MVVHRecyclerViewAdapter).appendViewHolder(MVVHRecyclerViewHolderBuilder(bundle, ScreenComponentViewHolder::class.java))
						}
					}
				} catch (e: Exception) { }
			}

			override fun onFailure(call: Call<RestAPI.SubscriptionBundles>, t: Throwable) { }
		})
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		eventBus.register(this)
	}

	override fun onDetach() {
		eventBus.unregister(this)
		super.onDetach()
	}

	/**
	 * Leaves the payment screen through the activity's back handling once the success dialog is
	 * confirmed.
	 */
	fun finishPaymentAndReturnToContent() {
		activity!!.onBackPressed()
	}

	fun broadcastItemPurchasedEvent(purchased: Boolean) {
		eventBus.post(PurchaseCompletedEvent(purchased))
	}

	fun broadcastSubscribedEvent(subscribed: Boolean) {
		eventBus.post(SubscriptionChangedEvent(subscribed))
	}

	@Subscribe
	fun onEvent(event: SubscriptionBundleChangedEvent) {
		// Only bundle-choosing mode reacts: it pops the back stack at once, so this fragment
		// closes after the bundle changes.
		if (paymentStatus == PaymentStatus.CHOOSE_BUNDLE) activity!!.supportFragmentManager.popBackStackImmediate()
	}

	/**
	 * resourceId is used to look up the TV show; 0 is treated as no product.
	 */
	data class TransactionalProductInfo(
		val resourceType: String,
		val resourceId: Int
	)

	enum class PaymentStatus {
		SUBSCRIBED, UNSUBSCRIBED, TRANSACTIONAL, CHOOSE_BUNDLE
	}
}

/*
 * Wraps one Google Play BillingClient held in a singleton: initializeBillingHelper must run first
 * to build the client and open its connection, and every other call quietly does nothing until
 * setup reports back and billingClientReady becomes true. A purchase goes through purchaseItem,
 * which fetches the SKU details, stores the caller's PaymentListener in shared state and then
 * launches the Play flow. The outcome arrives later through onPurchasesUpdated, which maps the
 * response code onto that stored listener. consumeAllInAppPurchases reads the purchase history,
 * consuming one-time items and acknowledging subscriptions.
 */
package com.solbemex.widekhaliji.business.payment

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.solbemex.widekhaliji.WideKhalijiApplication

/**
 * This class handle reusable payment mechanisms. It is used for purchasing items from Google Play and more.
 */

object PaymentHandler : PurchasesUpdatedListener {
    /**
     * Compared against BillingResult.responseCode, where 0 is the billing library's OK code.
     */
    private val QUERY_SUCCESSFUL = 0
    private const val errorLogTag = "Payment response code"

    private var context : WideKhalijiApplication? = null
    private lateinit var billingClient: BillingClient
    /**
     * Written by the setup callback and read by every public call; nothing resets it, since
     * onBillingServiceDisconnected is empty.
     */
    private var billingClientReady = false
    /**
     * Holds the listener of the most recent purchase whose SKU details arrived; each new purchase
     * replaces it.
     */
    private lateinit var paymentListener : PaymentListener

    fun initializeBillingHelper(context : WideKhalijiApplication) {
        this.context = context

        // The object registers itself as the purchases listener, so the result of every launched
        // flow arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases().build()

        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                billingClientReady = true
            }
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * This method is used to get the purchase history from Google Play, consume every in-app purchase found
     * and acknowledge every subscription found.
     */
    fun consumeAllInAppPurchases() {
        // Both history queries run independently and asynchronously, and the empty callbacks
        // discard the consume and acknowledge results.
        queryInAppInventory {
            it?.forEach { purchase ->
                consumeItem(purchase.purchaseToken) {_, _ -> }
            }
        }
        querySubscriptionInventory {
            it?.forEach { purchase ->
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()){

                }
            }
        }
    }

    private fun queryInAppInventory(queryPurchaseListener : (List<PurchaseHistoryRecord>?) -> Unit) {
        // A query made before setup finishes is dropped, and its callback never runs.
        if(billingClientReady) {
            // The response code is not checked, so a null list from a failed query simply makes
            // the caller's forEach skip.
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { _, purchases ->
                queryPurchaseListener(purchases)
            }
        }
    }

    private fun querySubscriptionInventory(queryPurchaseListener : (List<PurchaseHistoryRecord>?) -> Unit) {
        if(billingClientReady) {
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { _, purchases ->
                queryPurchaseListener(purchases)
            }
        }
    }

    /**
     * Only the first SKU in the returned list reaches the listener. An empty list makes get(0)
     * throw, and the inner catch swallows it, so neither callback fires.
     */
    fun getItemDetails(sku: String, skuType : String, skuDetailsListener : SkuDetailsListener) {
        try {
            if(billingClientReady) {
                val params = SkuDetailsParams.newBuilder()
                params.setSkusList(listOf(sku)).setType(skuType)
                billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                    try {
                        if (billingResult.responseCode != QUERY_SUCCESSFUL) {
                            skuDetailsListener.skuDetailsQueryFailed()
                        } else {
                            skuDetailsList?.get(0)?.let { skuDetailsListener.skuDetailsQueried(it) }
                        }
                    } catch (e : Exception) {

                    }
                }
            }
        } catch (e : Exception) {

        }
    }

    /**
     * Does nothing if billing is not ready or the details query fails. The caller's listener is
     * called only later, from onPurchasesUpdated.
     */
    fun purchaseItem(activity : Activity, sku : String, skuType : String, paymentListener : PaymentListener) {
        if(billingClientReady) {
            getItemDetails(sku, skuType, object : SkuDetailsListener {
                override fun skuDetailsQueried(skuDetails: SkuDetails) {
                    // Stored before launching so that the asynchronous result in
                    // onPurchasesUpdated reaches this caller. A second purchase started before the
                    // first completes overwrites it.
                    this@PaymentHandler.paymentListener = paymentListener
                    val flowPaymentParams =
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                    billingClient.launchBillingFlow(activity, flowPaymentParams)
                }

                override fun skuDetailsQueryFailed() {

                }
            })
        }
    }

    private fun consumeItem(purchaseToken: String, listener : ConsumeResponseListener) {
        if(billingClientReady) {
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            billingClient.consumeAsync(consumeParams, listener)
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val billingResponseCode = billingResult.responseCode
        // Negative codes (e.g. service disconnected) have no matching entry
        when(GoogleBillingResponse.values().getOrNull(billingResponseCode)) {
            // Only purchases in the PURCHASED state are passed on. For example, a list holding a
            // single pending purchase filters to empty, and takeIf turns that into null, so the
            // listener is not called.
            GoogleBillingResponse.BILLING_RESPONSE_RESULT_OK -> purchases
                ?.filterTo(mutableListOf<Purchase>()) { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    paymentListener.paymentSuccessful(it)
                }
            // This and the other logged codes do not notify the listener, so the caller receives
            // no callback for them.
            GoogleBillingResponse.BILLING_RESPONSE_RESULT_USER_CANCELED -> Log.e(errorLogTag,billingResponseCode.toString())
            GoogleBillingResponse.BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE -> paymentListener.paymentFailed()
            GoogleBillingResponse.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE -> paymentListener.paymentFailed()
            GoogleBillingResponse.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE -> paymentListener.paymentFailed()
            GoogleBillingResponse.BILLING_RESPONSE_RESULT_DEVELOPER_ERROR -> Log.e(errorLogTag,billingResponseCode.toString())
            GoogleBillingResponse.BILLING_RESPONSE_RESULT_ERROR -> paymentListener.paymentFailed()
            GoogleBillingResponse.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED -> Log.e(errorLogTag,billingResponseCode.toString())
            GoogleBillingResponse.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED -> Log.e(errorLogTag,billingResponseCode.toString())
            null -> {}
        }
    }

    /**
     * paymentSuccessful always receives at least one purchased item, while paymentFailed carries
     * no code.
     */
    interface PaymentListener {
        fun paymentSuccessful(purchases : List<Purchase>)
        fun paymentFailed()
    }

    interface SkuDetailsListener {
        fun skuDetailsQueried(skuDetails : SkuDetails)
        fun skuDetailsQueryFailed()
    }

    /**
     * Entries must keep this order, because each ordinal stands for a billing response code;
     * inserting or reordering an entry shifts the mapping used in onPurchasesUpdated.
     */
    enum class GoogleBillingResponse {
        BILLING_RESPONSE_RESULT_OK,
        BILLING_RESPONSE_RESULT_USER_CANCELED,
        BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE,
        BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
        BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
        BILLING_RESPONSE_RESULT_DEVELOPER_ERROR,
        BILLING_RESPONSE_RESULT_ERROR,
        BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED,
        BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED
    }
}

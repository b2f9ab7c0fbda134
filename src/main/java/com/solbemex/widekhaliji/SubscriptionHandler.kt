/*
 * Keeps an in-memory copy of the user's current subscription and purchased SVOD items, filled by
 * two separate asynchronous REST calls, and answers subscription and purchase questions from that
 * copy. Until fetchCurrentSubscription's callbacks arrive, isSubscribed and isSvodPurchased report
 * false and the getters return null. When a fetched bundle id differs from the held one, a
 * SubscriptionBundleChangedEvent is posted on the default EventBus before the copy is replaced.
 * Failed or unsuccessful calls leave earlier values untouched.
 */
package com.solbemex.widekhaliji

import com.solbemex.widekhaliji.business.models.responses.CurrentSubscription
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.payment.SubscriptionBundleChangedEvent

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SubscriptionHandler {

    private var currentSubscription: CurrentSubscription? = null
    private var purchasedSvod: List<Viewable>? = null

    /**
     * Any non-null valid_until counts as subscribed; the date itself is not compared to anything
     * here.
     */
    val isSubscribed: Boolean
        get() = currentSubscription?.valid_until != null

    fun validUntil(): String? = currentSubscription?.valid_until

    fun fetchCurrentSubscription(){

        RestService.api.getCurrentSubscription(1).enqueue(object : Callback<CurrentSubscription> {
            override fun onResponse(call: Call<CurrentSubscription>, response: Response<CurrentSubscription>) {
                if (response.isSuccessful) {
                    // This runs before the assignment below, so it compares against the previous
                    // copy: on the first fetch the held id is null, so a bundle with id 5 posts 5.
                    if (response.body()?.subscription_bundle?.id != currentSubscriptionBundleId()){
                        // A successful body without a subscription_bundle (none any more, e.g. after
                        // another user logged in) posts 0, which no bundle has.
                        EventBus.getDefault().post(SubscriptionBundleChangedEvent(response.body()?.subscription_bundle?.id ?: 0))
                    }
                    currentSubscription = response.body()
                }
            }

            override fun onFailure(call: Call<CurrentSubscription>, t: Throwable) {
            }
        })

        RestService.api.getPurchasedSvod(1).enqueue(object : Callback<RestAPI.ProductsResponse> {
            override fun onResponse(call: Call<RestAPI.ProductsResponse>, response: Response<RestAPI.ProductsResponse>) {
                if (response.isSuccessful) {
                    purchasedSvod = response.body()?.products
                }
            }

            override fun onFailure(call: Call<RestAPI.ProductsResponse>, t: Throwable) {
            }
        })

    }

    fun currentSubscriptionBundleId() : Int? = currentSubscription?.subscription_bundle?.id

    /**
     * A linear scan of resource_id values; a null list (not yet fetched) returns false.
     */
    fun isSvodPurchased(id: Int): Boolean {
        purchasedSvod?.forEach {
            if(id == it.resource_id)
                return true
        }
        return false
    }
}

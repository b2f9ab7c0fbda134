/*
 * Loads the products the user owns and keeps them in memory for ownership checks. For each owned
 * product it posts a ProductPurchasedEvent on the default EventBus.
 */
package com.solbemex.widekhaliji

import com.solbemex.widekhaliji.business.models.responses.OwnedProduct
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.payment.ProductPurchasedEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object OwnedProductsHandler {

  private val eventBus = EventBus.getDefault()

  /**
   * Null until the first successful fetch. A failed request keeps the previous list.
   */
  private var ownedProducts: List<OwnedProduct>? = null

  fun fetchOwnedProducts() {
    RestService.api.getOwnedProducts(1)
        .enqueue(object : Callback<RestAPI.OwnedProductsResponse> {
          override fun onResponse(call: Call<RestAPI.OwnedProductsResponse>, response: Response<RestAPI.OwnedProductsResponse>) {
            if (response.isSuccessful) {
              ownedProducts = response.body()?.owned
              // One event is posted per owned id, on every successful fetch, including ids that
              // were already posted before.
              ownedProducts?.forEach { broadcastOwnedStatusEvent(it.id) }
            }
          }

          override fun onFailure(call: Call<RestAPI.OwnedProductsResponse>, t: Throwable) {}
        })
  }

  /**
   * Returns false both when the id is absent and when nothing has been loaded yet.
   */
  fun isProductOwned(id: Int): Boolean {
    return ownedProducts?.find { it.id == id } != null
  }

  private fun broadcastOwnedStatusEvent(id: Int) {
    eventBus.post(ProductPurchasedEvent(id))
  }

}

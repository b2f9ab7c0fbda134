/*
 * Current subscription details in which every field, including the RestAPI.SubscriptionBundle, is
 * nullable, so callers must handle null.
 */
package com.solbemex.widekhaliji.business.models.responses

import com.solbemex.widekhaliji.business.network.RestAPI

data class CurrentSubscription(
    val id: Int?,
    val name: String?,
    val valid_until: String?,
    val subscription_bundle: RestAPI.SubscriptionBundle?
)

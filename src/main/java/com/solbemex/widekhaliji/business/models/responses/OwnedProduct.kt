/*
 * Pairs a numeric product id with its validity end, which is kept as text.
 */
package com.solbemex.widekhaliji.business.models.responses

data class OwnedProduct(
    val id: Int,
    val valid_until: String
)

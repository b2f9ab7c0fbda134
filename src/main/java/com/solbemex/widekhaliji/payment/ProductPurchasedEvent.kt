/*
 * Event object carrying the integer id of a purchased product.
 */
package com.solbemex.widekhaliji.payment

data class ProductPurchasedEvent(val id: Int)

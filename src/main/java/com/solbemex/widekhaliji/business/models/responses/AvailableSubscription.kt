/*
 * Data class naming an available subscription by id, name and sku.
 */
package com.solbemex.widekhaliji.business.models.responses

data class AvailableSubscription(val id: Int, val name: String, val sku: String)

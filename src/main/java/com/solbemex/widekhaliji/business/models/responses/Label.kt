/*
 * Data class pairing a label key with its text value.
 */
package com.solbemex.widekhaliji.business.models.responses

data class Label(
    val key: String,
    val value: String
)

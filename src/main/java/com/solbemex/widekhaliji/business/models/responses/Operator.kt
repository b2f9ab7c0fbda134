/*
 * Holds an operator's id, name, images, phone prefixes and digit count, all text except images.
 */
package com.solbemex.widekhaliji.business.models.responses

data class Operator(
    val id: String,
    val name: String,
    val images: List<Image>,
    val phone_prefixes: String,
    val no_of_digits: String
)

/*
 * Serializable data class holding an associate's details, images and linked shows.
 */
package com.solbemex.widekhaliji.business.models.responses

import java.io.Serializable

/**
 * Arrays in additional_images compare by reference, so equals treats copies as unequal.
 */
data class Associate(
    val id: Int,
    val sku: String,
    val name: String,
    val role: String,
    val description: String,
    val images: List<Image>,
    val tv_shows: List<Viewable>,
    val additional_images: Map<String, Array<Image>>
) : Serializable

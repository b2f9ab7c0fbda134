/*
 * Carries a show's catalogue details and related viewables; additional_images maps each string key
 * to an array of images, and only rating may be null.
 */
package com.solbemex.widekhaliji.business.models.responses

import java.io.Serializable

data class TvShow(val id: Int, val sku: String, val name: String, val description: String,
                  val store_identifier: String, val images: List<Image>, val episodes: List<Viewable>,
                  val seasons: List<Viewable>, val trailers: List<Viewable>, val creators: List<Viewable>,
                  val cast: List<Viewable>, val rating: String?,
                  val additional_images: Map<String, Array<Image>>) : Serializable {
}

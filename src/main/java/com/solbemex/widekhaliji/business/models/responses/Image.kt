/*
 * Serializable image record with original, small and large URLs under one id.
 */
package com.solbemex.widekhaliji.business.models.responses

import java.io.Serializable

data class Image(val id: Int, val original_url: String, val small_url: String, val large_url: String) : Serializable

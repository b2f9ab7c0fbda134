/*
 * A serializable data holder for one resource: its id and type, the strings p1, p2 and p3, extra
 * menu actions, named image arrays and mutable string metadata.
 */
package com.solbemex.widekhaliji.business.models.responses

import com.solbemex.widekhaliji.business.models.enums.ResourceType
import java.io.Serializable

data class Viewable (
    var resource_id: Int,
    var resource_type: ResourceType,
    val p1: String,
    val p2: String,
    val p3: String,
    val additional_actions: List<AdditionalMenuItem>,
    val additional_images: Map<String, Array<Image>>,
    var metadata: MutableMap<String, String>

): Serializable

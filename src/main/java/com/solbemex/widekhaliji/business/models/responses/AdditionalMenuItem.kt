/*
 * Serializable data class for an extra context-menu entry: its title, the id and type of its
 * target resource, and a mutable, nullable action.
 */
package com.solbemex.widekhaliji.business.models.responses

import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.context_menu.ContextMenuAdditionalActionViewHolder
import java.io.Serializable

data class AdditionalMenuItem(
    val title: String,
    val resource_id: Int,
    val resource_type: ResourceType,
    var action: ContextMenuAdditionalActionViewHolder.ADDITIONAL_ACTION?
) : Serializable

/*
 * Describes one screen component: its type, path, titles, preview length, image and resource
 * kinds, and the viewable items it shows. An instance can be built empty and filled field by
 * field, or set up all at once through the full constructor.
 */
package com.solbemex.widekhaliji.business.models.responses

import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.business.models.enums.ScreenComponentType
import java.io.Serializable

/**
 * The no-argument constructor leaves text fields empty, numbers at zero, and enums and items null.
 */
open class ScreenComponent() : Serializable {
    var id: Int = 0
    var component_type: ScreenComponentType? = null
    var path: String = ""
    var title: String = ""
    var expand_title: String = ""
    var preview_length: Int = 0
    var image_type: ImageType? = null
    var resource_type: ResourceType? = null
    var viewable_items: MutableList<Viewable>? = null
    var selectable: Boolean = false

    /**
     * Sets every field except selectable, which keeps its default of false.
     */
    constructor(
        id: Int,
        component_type: ScreenComponentType,
        path: String,
        title: String,
        expand_title: String,
        preview_length: Int,
        image_type: ImageType,
        resource_type: ResourceType?,
        viewable_items: MutableList<Viewable>?
    ) : this() {
        this.id = id
        this.component_type = component_type
        this.path = path
        this.title = title
        this.expand_title = expand_title
        this.preview_length = preview_length
        this.image_type = image_type
        this.resource_type = resource_type
        this.viewable_items = viewable_items
    }
}

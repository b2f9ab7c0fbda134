/*
 * Event object that carries a single Viewable for subscribers to receive.
 */
package com.solbemex.widekhaliji.my_tv_shows

import com.solbemex.widekhaliji.business.models.responses.Viewable

data class ContentPlayEvent(val viewable: Viewable)

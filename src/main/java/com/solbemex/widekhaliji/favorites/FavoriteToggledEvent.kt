/*
 * Carries a viewable and the favorite state its buttons should show.
 */
package com.solbemex.widekhaliji.favorites

import com.solbemex.widekhaliji.business.models.responses.Viewable

data class FavoriteToggledEvent(val viewable: Viewable, val state: FavoriteButton.FavoriteState)

/*
 * Pairs the tapped item with the list it was shown in; loadSubscreen filters that list into the
 * playlist.
 */
package com.solbemex.widekhaliji.screen_components

import com.solbemex.widekhaliji.business.models.responses.Viewable

data class ViewableViewHolderData(val selectedViewable: Viewable,
                                  val viewables: List<Viewable>,
                                  val isInEpisodeList: Boolean = false)

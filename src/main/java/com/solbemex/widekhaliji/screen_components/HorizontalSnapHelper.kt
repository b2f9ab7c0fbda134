package com.solbemex.widekhaliji.screen_components

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps a COLLECTION row to the item nearest the centre once a fling ends.
 */
class HorizontalSnapHelper : LinearSnapHelper()

package com.solbemex.widekhaliji.details

import android.content.Context

import com.solbemex.widekhaliji.screen_components.ScreenComponentDecoration
import com.solbemex.widekhaliji.util.Utils

/**
 * 10 dp above the first row and below every row of a vertical list.
 */
class VerticalItemDecoration(context: Context) : ScreenComponentDecoration(Utils.getDpValue(context, 10))

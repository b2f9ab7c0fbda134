package com.solbemex.widekhaliji.settings

import android.content.Context

import com.solbemex.widekhaliji.screen_components.ScreenComponentVerticalItemDecoration
import com.solbemex.widekhaliji.util.Utils

/**
 * A 1 dp gap between the settings buttons, where the list background shows as a divider.
 */
class SettingsButtonDecoration(context: Context) : ScreenComponentVerticalItemDecoration(Utils.getDpValue(context, 1))

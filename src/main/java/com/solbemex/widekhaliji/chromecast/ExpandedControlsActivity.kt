/*
 * Expanded Cast controller screen that sets a canceled result after running the default back
 * handling.
 */
package com.solbemex.widekhaliji.chromecast

import android.app.Activity

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

class ExpandedControlsActivity : ExpandedControllerActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }
}

/*
 * Waits for LabelHandler.fetchLabels to call back, then sets the layout direction, opens
 * MainActivity and finishes the splash screen.
 */
package com.solbemex.widekhaliji.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.solbemex.widekhaliji.MainActivity
import com.solbemex.widekhaliji.labels.LabelHandler

class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LabelHandler.fetchLabels {
            LabelHandler.setGlobalLayoutDirection(this)
            val intent = Intent(this, MainActivity::class.java)
            // Passes the launching intent's data URI on to MainActivity.
            intent.data = this.intent.data
            startActivity(Intent(intent))
            finish()
        }
    }

}

/*
 * Displays an alert whose message, button text and button action are all read from the launching
 * intent's extras, then bound into the alert_activity layout through data binding.
 */
package com.solbemex.widekhaliji

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.solbemex.widekhaliji.databinding.AlertActivityBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class AlertActivity : Activity() {
    private lateinit var binding: AlertActivityBinding

    /**
     * Keys a launcher uses for the extras; a missing extras bundle or button label throws, because
     * each read uses !!.
     */
    companion object {
        const val ALERT_LABEL_KEY = "labelKey"
        const val BUTTON_LABEL_KEY = "buttonLabelKey"
        const val CLICK_LISTENER_KEY = "clickListenerKey"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.alert_activity
        )
        // Exposes this activity to the layout's binding expressions.
        binding.also {
            it.activity = this
        }

        setupAlert()
    }

    private fun setupAlert() {
        binding.alertLabel.text = intent.extras!!.getString(ALERT_LABEL_KEY)

        binding.actionButton.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorWhite
            )
        )

        val buttonLabel = intent.extras!!.getString(BUTTON_LABEL_KEY)!!
        // A blank label, such as "  ", hides the button, though the listener below is still
        // attached.
        if (buttonLabel.isBlank()) {
            binding.actionButton.visibility = View.GONE
        } else {
            binding.actionButton.text = intent.extras!!.getString(BUTTON_LABEL_KEY)
        }

        // The click handler arrives as a serializable function in the intent extras.
        val listener = intent.extras!!.getSerializable(CLICK_LISTENER_KEY) as (View) -> Unit
        binding.actionButton.setOnClickListener {
            listener(it)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(newBase)
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the normal back handling, this also finishes the activities below it that share
        // its affinity.
        finishAffinity()
    }
}

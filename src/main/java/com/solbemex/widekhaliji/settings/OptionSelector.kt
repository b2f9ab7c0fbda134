/*
 * Shows one selectable option as a label with a check mark beside it. The view inflates
 * option_selector into itself and reads the label key from its XML attributes, turning it into
 * text through LabelHandler. The check mark is shown and hidden by fading its alpha, and the group
 * of options decides which one is active.
 */
package com.solbemex.widekhaliji.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.labels.LabelHandler

class OptionSelector(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * In milliseconds, and used for both fading in and fading out.
     */
    private val animationDuration = 250L

    private var textView: TextView
    private var checkMark: ImageView

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.option_selector, this, true)

        textView = view.findViewById<View>(R.id.option_text) as TextView
        checkMark = view.findViewById<View>(R.id.option_check_mark) as ImageView

        // Skipped in the layout editor preview, so the attribute lookup and LabelHandler only run
        // inside the app.
        if (!isInEditMode) {
            val attributes = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.OptionSelector,
                    0, 0)

            try {
                // optionLabelKey is required, and leaving it out throws here.
                val labelKey = attributes.getString(R.styleable.OptionSelector_optionLabelKey)!!
                textView.text = LabelHandler.getLabelForKey(labelKey)
            } finally {
                // The finally block recycles the TypedArray even when the lookup throws.
                attributes.recycle()
            }
        }
    }

    fun setText (text: String){
        textView.text = text
    }

    /**
     * Only the alpha is animated, so the check mark's visibility stays as the layout set it.
     */
    fun showCheckMark(){
        checkMark.animate().alpha(1f).setDuration(animationDuration).start()
    }

    fun hideCheckMark(){
        checkMark.animate().alpha(0f).setDuration(animationDuration).start()
    }
}

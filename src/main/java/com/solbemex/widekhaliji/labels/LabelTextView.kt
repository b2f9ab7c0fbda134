/*
 * A text view that can take its text from a label key in XML: at inflation the key is looked up
 * through LabelHandler and the result replaces the XML text.
 */
package com.solbemex.widekhaliji.labels

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solbemex.widekhaliji.R

open class LabelTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In the layout editor's preview the key is not looked up, so the XML text shows.
        if (!this.isInEditMode) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LabelTextView, 0, 0)
            try {
                // Without a labelKey attribute the text given in XML is kept.
                a.getString(R.styleable.LabelTextView_labelKey)?.let {
                    text = LabelHandler.getLabelForKey(it)
                }
            } finally {
                // Recycling in finally releases the typed array even when the lookup throws.
                a.recycle()
            }
        }
    }
}

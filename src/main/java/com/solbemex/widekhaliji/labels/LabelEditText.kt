/*
 * A single-line text field on a black background whose hint is looked up in LabelHandler's label
 * list by a key from XML attributes. It can also be locked against input. Locking switches off
 * clicking and focus and sets the input type to TYPE_NULL. Unlocking restores the input type
 * captured at construction, and a lock icon at the end is shown or removed only when the
 * lockIconVisible attribute is set.
 */
package com.solbemex.widekhaliji.labels

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.util.Utils

class LabelEditText : AppCompatEditText {

    /**
     * Loaded once and sized in the constructor, because setCompoundDrawables draws a drawable at
     * the bounds it already has.
     */
    private val lockIcon = ContextCompat.getDrawable(context, R.drawable.lock_overlay)!!
    private val iconResizeFactor = 3
    /**
     * Captured right after super, so it holds the XML inputType that enable restores after disable
     * has set TYPE_NULL.
     */
    private var originalInputType = 0
    private var lockVisible = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setMaxLines(1)
        originalInputType = this.inputType
        // Integer division scales the icon to a third of its size, so a 96px intrinsic width
        // becomes 32px.
        lockIcon.setBounds(0, 0, lockIcon.intrinsicWidth / iconResizeFactor, lockIcon.intrinsicHeight / iconResizeFactor)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlack))
        setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        setHintTextColor(ContextCompat.getColor(context, R.color.colorWKGreyLight))
        setPadding(Utils.getDpValue(context, 20), Utils.getDpValue(context, 20), Utils.getDpValue(context, 20), Utils.getDpValue(context, 20))

        // In the layout editor preview no attributes are read, so the field keeps its defaults
        // with no hint and no lock.
        if (!this.isInEditMode) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LabelEditText, 0, 0)
            try {
                // If the hint attribute is absent, the !! throws and the catch skips reading the
                // lock flags and applying lock and hint.
                val hint = a.getString(R.styleable.LabelEditText_hintLabelKey)!!
                val lock = a.getBoolean(R.styleable.LabelEditText_lockInput, false)
                lockVisible = a.getBoolean(R.styleable.LabelEditText_lockIconVisible, false)

                // lockVisible is read first so that disable already knows whether to show the
                // icon.
                if (lock) disable() else enable()

                // Returns an empty hint unless LabelHandler has already fetched a label with this
                // key.
                setHint(LabelHandler.getLabelForKey(hint))
            } catch (ignore: Exception) {
            } finally {
                // Runs in finally so the TypedArray is returned even when a step above throws.
                a.recycle()
            }
        }
    }

    fun setLock(locked: Boolean) {
        if (locked) disable() else enable()
    }

    private fun enable() {
        this.isClickable = true
        this.isFocusable = true
        this.inputType = originalInputType
        if (lockVisible)
            this.setCompoundDrawables(null, null, null, null)
    }

    private fun disable() {
        this.isClickable = false
        this.isFocusable = false
        this.inputType = InputType.TYPE_NULL
        if (lockVisible)
            this.setCompoundDrawables(null, null, lockIcon, null)
    }
}

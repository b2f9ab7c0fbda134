/*
 * A LabelTextView styled as a one-line header with 20dp horizontal and 10dp vertical padding.
 */
package com.solbemex.widekhaliji.labels

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.util.Utils

class LabelEditTextHeader : LabelTextView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setMaxLines(1)
        setPadding(Utils.getDpValue(context, 20), Utils.getDpValue(context, 10), Utils.getDpValue(context, 20), Utils.getDpValue(context, 10))
        // getDimension returns pixels, so the size is applied in PX units to avoid scaling it
        // twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.label_edit_text_header_text_size))
    }

}

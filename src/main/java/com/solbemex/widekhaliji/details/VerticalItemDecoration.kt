package com.solbemex.widekhaliji.details

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.solbemex.widekhaliji.util.Utils

/**
 * 10 dp above the first row and below every row of a vertical list.
 */
class VerticalItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacingPx = Utils.getDpValue(context, 10)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacingPx
        }
        outRect.bottom = spacingPx
    }
}

package com.solbemex.widekhaliji.screen_components

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing before the first item and after every item of a COLLECTION row. Start and end follow
 * the layout direction, since the row is reversed in Arabic.
 */
class HorizontalItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val start = if (parent.getChildAdapterPosition(view) == 0) spacingPx else 0
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // In RTL the left offset is the trailing gap after every item, and the right offset is
            // the leading gap, set only on position 0.
            outRect.set(spacingPx, 0, start, 0)
        } else {
            outRect.set(start, 0, spacingPx, 0)
        }
    }
}

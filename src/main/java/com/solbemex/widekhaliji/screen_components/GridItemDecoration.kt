package com.solbemex.widekhaliji.screen_components

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing between the columns and at both edges, and below every row. Column 0 is on the
 * right in Arabic, so start and end follow the layout direction.
 */
class GridItemDecoration(private val spanCount: Int, private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The column comes from the adapter position, so every item is expected to span exactly
        // one column.
        val column = parent.getChildAdapterPosition(view) % spanCount
        // With 2 columns and 30 px: 30 and 15 px for the first column, 15 and 30 px for the second.
        val start = spacingPx - column * spacingPx / spanCount
        // The end of column c and the start of column c+1 use the same division, so every inner
        // gap is exactly spacingPx, even when spacingPx isn't divisible by spanCount.
        val end = (column + 1) * spacingPx / spanCount
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, 0, start, spacingPx)
        } else {
            outRect.set(start, 0, end, spacingPx)
        }
    }
}

package com.solbemex.widekhaliji.screen_components

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the rows of a LIST component; none after the last row.
 */
open class ScreenComponentVerticalItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 3 rows, positions 0 and 1 get the bottom gap and position 2 gets none.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = spacingPx
        }
    }
}

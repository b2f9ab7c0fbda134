package com.solbemex.widekhaliji.context_menu

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Side spacing for the context menu rows, with the same spacing above the header and below every
 * row.
 */
class ContextMenuItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only adapter position 0 gets top spacing, so consecutive rows are spaced once, not
        // twice.
        val top = if (parent.getChildAdapterPosition(view) == 0) spacingPx else 0
        outRect.set(spacingPx, top, spacingPx, spacingPx)
    }
}

package com.solbemex.widekhaliji.screen_components

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the stacked screen components, and above the first one.
 */
open class ScreenComponentDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only position 0 gets a top offset, so the gap between two components is never doubled.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacingPx
        }
        outRect.bottom = spacingPx
    }
}

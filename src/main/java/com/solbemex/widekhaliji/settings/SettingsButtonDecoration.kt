package com.solbemex.widekhaliji.settings

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.solbemex.widekhaliji.util.Utils

/**
 * A 1 dp gap between the settings buttons, where the list background shows as a divider.
 */
class SettingsButtonDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacingPx = Utils.getDpValue(context, 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = spacingPx
        }
    }
}

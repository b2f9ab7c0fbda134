package com.solbemex.widekhaliji.tab_pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * A class for easily resizing the pager to its correct height.
 *
 * @constructor Instantiates a new tab view pager.
 *
 * @param context the context
 * @param attrs   the attrs
 */
class RecyclerViewTabViewPager(
    context: Context, attrs: AttributeSet?
) : ViewPager(context, attrs) {

    private var currentView: View? = null

    /**
     * Measures the pager so that its height matches the height of the current view.
     *
     * @param widthMeasureSpec the width measure spec
     * @param heightMeasureSpec the height measure spec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        // The first measure lays out the pages so getChildAt(0) has a child to fall back on.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        // In the layout editor the normal measure is kept as is.
        if (!isInEditMode) {
            if (null == currentView) {
                currentView = getChildAt(0)
            }
            if (null != currentView) {
                // Measuring with UNSPECIFIED height lets the page report its full natural height,
                // not one clipped by the pager.
                currentView!!.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        0,
                        MeasureSpec.UNSPECIFIED
                    )
                ) //measure pager current view
                val height = currentView!!.measuredHeight //the measured height of the new item
                // The pager is then sized exactly to that page; for a page measuring 480 px the
                // pager becomes 480 px tall.
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    if (height > 0) height else 0,
                    MeasureSpec.EXACTLY
                ) //the measure values
                // The second measure is needed so the pager's own measured size uses the new exact
                // height.
                super.onMeasure(widthMeasureSpec, newHeightMeasureSpec) //relayouts the view
            }
        }
    }

    /**
     * Measure current view.
     *
     * @param currentView the current view
     */
    fun measureCurrentView(currentView: View) {
        // The pager keeps this view and requests a new layout, so onMeasure resizes it to that
        // page.
        this.currentView = currentView
        requestLayout()
    }

    /**
     * Never intercepts touch events, so the pages cannot be swiped.
     *
     * @param event the `MotionEvent` object
     * @return false always
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Together with onTouchEvent this blocks swiping; pages change only through the tabs or
        // code.
        return false
    }

    /**
     * Ignores touch events, so the pages cannot be swiped.
     *
     * @param event the `MotionEvent` object
     * @return false always
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }


}

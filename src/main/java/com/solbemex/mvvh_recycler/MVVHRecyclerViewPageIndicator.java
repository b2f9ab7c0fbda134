/*
 * Item decoration that draws a row of short lines across the bottom of a list, one per adapter
 * item, and highlights the visible page. onDrawOver centres the row and draws every line in the
 * inactive colour. It then reads the first visible item and its scroll offset from a
 * LinearLayoutManager and draws the highlight, which is split between the current and the next
 * line while the list scrolls. When overlapping is false, getItemOffsets adds the indicator height
 * as bottom space to each item, so the lines sit below the content.
 */
package com.solbemex.mvvh_recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MVVHRecyclerViewPageIndicator extends RecyclerView.ItemDecoration {
    /**
     * Pixels per dp on the device display, used to scale the sizes below.
     */
    private final static float DP = Resources.getSystem().getDisplayMetrics().density;

    private boolean overlapping = true;

    /**
     * Height of the indicator strip; the lines are drawn at its vertical middle.
     */
    private int indicatorHeight = (int) (DP * 25);

    private int colorActive;
    private int colorInactive;

    private float indicatorItemLength = DP * 12;
    private float indicatorItemPadding = DP * 10;

    private Interpolator interpolator = new AccelerateDecelerateInterpolator();


    private Paint paint = new Paint();

    public MVVHRecyclerViewPageIndicator(Context context, int colorActive, int colorInactive, boolean overlapping) {
        try {
            // An invalid colour resource makes getColor throw, and white is used instead.
            this.colorActive = ContextCompat.getColor(context,colorActive);
        } catch (Exception e){
            this.colorActive = Color.WHITE;
        }

        try {
            this.colorInactive = ContextCompat.getColor(context,colorInactive);
        } catch (Exception e){
            // Fallback inactive colour: white at partial alpha.
            this.colorInactive = 0x66ffffff;
        }

        // Round caps and a 4 dp stroke make each indicator a thick, rounded line.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DP * 4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        this.overlapping = overlapping;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = indicatorItemLength * itemCount;
        // n lines have n-1 gaps, and max keeps an empty list from getting a negative gap.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * indicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // At density 2, 5 items need 5*24 + 4*20 = 200 px, so on a list 1080 px wide the row
        // starts at 440.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - indicatorHeight / 2F;

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The cast requires a LinearLayoutManager, and the first visible item counts as the active
        // page.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // With no visible item, only the inactive row is drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // Fraction of the active page scrolled off the left edge. A left of -300 with a width of
        // 1080 gives about 0.28, which the interpolator eases to about 0.18.
        float positionOffset = (float) (left * -1) / (float) width;
        float positionOffsetProper = interpolator.getInterpolation(positionOffset);

        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, positionOffsetProper, itemCount);
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        paint.setColor(colorInactive);

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;

        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // draw the line for every item
            c.drawLine(start, indicatorPosY, start + indicatorItemLength, indicatorPosY, paint);
            // Each step advances by one line plus one gap.
            start += itemWidth;
        }
    }

    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float offset, int  itemCount) {
        paint.setColor(colorActive);

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;

        // At rest, the whole active line is drawn in the active colour.
        if (offset == 0) {
            float highlightStart = indicatorStartX + (itemWidth * highlightPosition);
            c.drawLine(highlightStart, indicatorPosY, highlightStart + indicatorItemLength, indicatorPosY, paint);
        } else {
            // While scrolling by fraction f, the active line keeps its right part, (1-f) of its
            // length, and the next line gets its left part, f of its length. At f 0.25 with 24 px
            // lines, 18 px stay and 6 px move on.
            float highlightStart = indicatorStartX + (highlightPosition * itemWidth);

            // calculate partial highlight
            float partialLength = indicatorItemLength * offset;

            // draw the cut off highlight
            c.drawLine(highlightStart + (offset * indicatorItemLength), indicatorPosY, highlightStart + indicatorItemLength, indicatorPosY, paint);

            // draw the highlight overlapping to the next item as well
            if (highlightPosition < itemCount - 1) {
                // Moves to the next line's start. This is skipped for the last item, which has no
                // next line.
                highlightStart += itemWidth;
                c.drawLine(highlightStart, indicatorPosY, highlightStart + partialLength, indicatorPosY, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (!overlapping) {
            // Reserves the strip below each item so the indicator does not cover the content.
            outRect.bottom = indicatorHeight;
        }
    }
}

/*
 * A FrameLayout that inflates the bottom_action_button layout into itself and forwards text and
 * color calls to the inner text and background views. The back button in PagerNavigationActivity
 * and the context menu's cancel button are built from it.
 */
package com.solbemex.pager_navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BottomActionButton extends FrameLayout {

    FrameLayout background;
    TextView text;

    public BottomActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bottom_action_button, this);
        // Binding has to follow the inflate, because the background and text fields are looked up
        // among the children it just added.
        ButterKnife.bind(this);
    }

    public void setText(String title) {
        text.setText(title);
    }

    public String getText() {
        return text.getText().toString();
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    /**
     * Colors the inner background frame, not this outer view, so it differs from
     * setBackgroundColor, which the activity calls on the back button.
     */
    public void setBackground(int color) {
        background.setBackgroundColor(color);
    }
}

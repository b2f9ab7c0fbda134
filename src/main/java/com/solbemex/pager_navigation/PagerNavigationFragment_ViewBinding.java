/*
 * Binds one PagerNavigationFragment's view fields to views found by id in a source view. The
 * constructor fills all five fields at once, and unbind() later sets them back to null. Call
 * unbind() only once: the binder keeps its target only until that call.
 */
package com.solbemex.pager_navigation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PagerNavigationFragment_ViewBinding implements Unbinder {
    private PagerNavigationFragment target;

    public PagerNavigationFragment_ViewBinding(PagerNavigationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name is used in that error message.
        target.root = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'root'", LinearLayout.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.fragment_action_bar, "field 'actionBar'", FrameLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_action_bar_title, "field 'titleTextView'", TextView.class);
        target.subFragmentContainer = Utils.findRequiredViewAsType(source, R.id.sub_fragment_container, "field 'subFragmentContainer'", FrameLayout.class);
        target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PagerNavigationFragment target = this.target;
        // The target is cleared before the fields are, so a second unbind() fails here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.actionBar = null;
        target.titleTextView = null;
        target.subFragmentContainer = null;
        target.buttonContainer = null;
    }
}

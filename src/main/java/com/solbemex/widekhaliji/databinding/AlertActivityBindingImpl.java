/*
 * Implements the alert binding. A static table maps the two view ids to array slots, and the
 * constructor walks the inflated tree once with mapBindings to fill those slots. A long of dirty
 * flags records whether executeBindings still has to run. The flags start with every bit set,
 * invalidateAll replaces them with a nonzero value, and executeBindings resets them to zero.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

/**
 * Only exposes the label and the button by id; the activity variable is stored for
 * the layout but no expression reads it.
 */
public class AlertActivityBindingImpl extends AlertActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the id-only views follow in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alert_label, 1);
        sViewsWithIds.put(R.id.action_button, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings returns 3 slots: 0 is the root, 1 is alert_label and 2 is action_button,
     * matching sViewsWithIds.
     */
    public AlertActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlertActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solbemex.pager_navigation.BottomActionButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's layout tag, then setRootTag stores this binding on the root so a later
        // lookup on that view finds it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock as hasPendingBindings and executeBindings, so the flags are read and
        // written consistently across threads.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than activity returns false. This tells the caller that this
        // layout does not declare that variable.
        boolean variableSet = true;
        // variable id of "activity"
        if (BR.activity == variableId) {
            setActivity((com.solbemex.widekhaliji.AlertActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.solbemex.widekhaliji.AlertActivity Activity) {
        // No expression reads the activity, so nothing is marked dirty.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

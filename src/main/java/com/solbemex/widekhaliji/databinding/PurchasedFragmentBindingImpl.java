/*
 * Fills the PurchasedFragmentBinding fields from the inflated purchased_fragment tree and tracks
 * pending binding work. mapBindings collects six views into an array, with the root FrameLayout in
 * slot 0 and the ids of sViewsWithIds in slots 1 to 5. The private constructor passes those slots
 * to the superclass in its parameter order. The fragment variable is stored but no binding reads
 * it, so executeBindings only clears the flags.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

public class PurchasedFragmentBindingImpl extends PurchasedFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor; for example, recycler_view
        // is slot 1 and becomes the last argument, recyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.no_items_overlay, 2);
        sViewsWithIds.put(R.id.no_items_text, 3);
        sViewsWithIds.put(R.id.no_items_button, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;

    public PurchasedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PurchasedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solbemex.pager_navigation.BottomActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.solbemex.widekhaliji.labels.LabelTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root is held here because the superclass has no field for it; its binding tag is
        // cleared once mapBindings has used it.
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, replacing the all-ones start value, and
                // requestRebind then schedules executeBindings.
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
        boolean variableSet = true;
        // variable id of "fragment"
        if (BR.fragment == variableId) {
            setFragment((com.solbemex.widekhaliji.my_tv_shows.PurchasedFragment) variable);
        }
        else {
            // An unknown id returns false rather than throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.solbemex.widekhaliji.my_tv_shows.PurchasedFragment Fragment) {
        // No flag or rebind follows, since no view depends on the fragment.
        this.mFragment = Fragment;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

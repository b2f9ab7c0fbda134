/*
 * Builds the details header binding from an inflated view tree. mapBindings collects the root and
 * the eight views listed by id into a nine-slot array, and the private constructor casts each slot
 * to the type its field expects. The constructor ends with invalidateAll, which marks the binding
 * dirty and schedules a rebind. executeBindings has no expressions to evaluate, so it only clears
 * the flags, and hasPendingBindings turns false after the first pass. The view holder variable is
 * stored without any rebind.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

/**
 * Exposes the header image and the trailer player views by id; the view holder drives
 * them all, so the variable is only stored.
 */
public class DetailsHeaderViewHolderBindingImpl extends DetailsHeaderViewHolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the id-only views follow in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to one array slot. The array size passed to mapBindings, 9, must stay one
        // more than the highest slot used here, 8.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.player_container, 2);
        sViewsWithIds.put(R.id.player, 3);
        sViewsWithIds.put(R.id.fullscreen_player_control_overlay, 4);
        sViewsWithIds.put(R.id.fullscreen_player_play_pause_button, 5);
        sViewsWithIds.put(R.id.fullscreen_time_progress_text_view, 6);
        sViewsWithIds.put(R.id.fullscreen_time_remaining_text_view, 7);
        sViewsWithIds.put(R.id.fullscreen_seek_bar, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetailsHeaderViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DetailsHeaderViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order of the base constructor, not slot order. The overlay is
        // slot 4, the play/pause button 5, the seek bar 8, the progress and remaining texts 6 and
        // 7, then the image 1, the player 3 and the container 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.solbemex.widekhaliji.player.TheoPlayerView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just the invalidate bit, 0x2, the only
                // flag this binding uses. hasPendingBindings stays true until executeBindings
                // clears it.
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
        // variable id of "viewHolder"
        if (BR.viewHolder == variableId) {
            setViewHolder((com.solbemex.widekhaliji.details.DetailsHeaderViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.solbemex.widekhaliji.details.DetailsHeaderViewHolder ViewHolder) {
        // No expression reads the viewHolder, so nothing is marked dirty.
        this.mViewHolder = ViewHolder;
    }

    /**
     * The local field count is zero, so no observable field is registered and no field change ever
     * triggers a rebind.
     */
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

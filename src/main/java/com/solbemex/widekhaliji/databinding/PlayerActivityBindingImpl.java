/*
 * Connects the player screen's views to the PlayerActivityBinding fields and tracks whether a
 * binding pass is pending. The public constructor lets mapBindings walk the inflated tree into a
 * 12-slot array. The private constructor casts each slot into the superclass fields: slot 0 is the
 * root container and slots 1 to 11 are the ids in sViewsWithIds. No binding expression reads the
 * activity variable, so executeBindings only clears the flags that invalidateAll sets.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

public class PlayerActivityBindingImpl extends PlayerActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id is mapped to its slot in the bindings array, and mapBindings puts the view with
        // that id at that index; for example, chromecast_button lands in slot 5 and is passed as
        // the first ImageView below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.fullscreen_player_control_overlay, 2);
        sViewsWithIds.put(R.id.video_title, 3);
        sViewsWithIds.put(R.id.video_subtitle, 4);
        sViewsWithIds.put(R.id.chromecast_button, 5);
        sViewsWithIds.put(R.id.close_video_button, 6);
        sViewsWithIds.put(R.id.fullscreen_player_bottom_controls, 7);
        sViewsWithIds.put(R.id.fullscreen_time_progress_text_view, 8);
        sViewsWithIds.put(R.id.fullscreen_time_remaining_text_view, 9);
        sViewsWithIds.put(R.id.fullscreen_seek_bar, 10);
        sViewsWithIds.put(R.id.fullscreen_player_play_pause_button, 11);
    }

    public PlayerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the root plus the eleven ids above, and a null sIncludes means no
        // included layout gets its own binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PlayerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.solbemex.widekhaliji.player.TheoPlayerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings has already read the root's binding tag, so it is cleared here, and
        // setRootTag records this binding on the root view so a later bind on it can find it.
        this.theoPlayerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. This call from the constructor replaces the
                // all-ones start value of mDirtyFlags, because field initializers run before the
                // constructor body.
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
        // Any id other than BR.activity returns false instead of throwing; an object of another
        // type under BR.activity fails the cast.
        boolean variableSet = true;
        // variable id of "activity"
        if (BR.activity == variableId) {
            setActivity((com.solbemex.widekhaliji.player.OTTCoreVideoPlayerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.solbemex.widekhaliji.player.OTTCoreVideoPlayerActivity Activity) {
        // Only keeps the reference; no binding expression depends on it, so no flag is set and no
        // rebind is scheduled.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so there is never an observed field
        // to react to.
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

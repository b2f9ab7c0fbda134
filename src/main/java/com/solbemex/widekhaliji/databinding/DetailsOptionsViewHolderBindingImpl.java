/*
 * Builds the options row binding and sends the favorite button's clicks to the current holder. The
 * constructor maps the root, the tagged button and the rating view into three slots, creates one
 * click callback that points back at this binding, and calls invalidateAll. The first
 * executeBindings pass sees the invalidate bit and attaches the callback to the button. Later
 * passes triggered by setHolder carry only the holder bit and attach nothing. Each click then
 * reaches _internalCallbackOnClick, which reads whatever holder is set at that moment.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.generated.callback.OnClickListener;

/**
 * Wires the favorite icon's click to holder.toggleFavorite(); the icon image itself is set by the
 * view holder.
 */
public class DetailsOptionsViewHolderBindingImpl extends DetailsOptionsViewHolderBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // favorite_button (slot 1) is found by its binding tag; only rating is mapped by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rating, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetailsOptionsViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the tagged button at 1 and the rating at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DetailsOptionsViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.solbemex.widekhaliji.details.RatingView) bindings[2]
            );
        // Clears the tag the layout used to mark the button for mapping, as is done for the root
        // below.
        this.favoriteButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
        // variable id of "holder"
        if (BR.holder == variableId) {
            setHolder((com.solbemex.widekhaliji.details.DetailsOptionsViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.solbemex.widekhaliji.details.DetailsOptionsViewHolder Holder) {
        this.mHolder = Holder;
        // Sets bit 0x1 and asks for a rebind. executeBindings acts only on 0x2, so this pass
        // changes no view; the new holder still takes effect because the click reads the field
        // directly.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the holder property changed.
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setHolder that arrives during
            // the pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener reads mHolder at click time, so it is attached once, on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.favoriteButton.setOnClickListener(mCallback1);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // holder
        com.solbemex.widekhaliji.details.DetailsOptionsViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;



        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {




            // A null holder, as before the first setHolder, makes the click a no-op.
            holder.toggleFavorite();
        }
    }
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}

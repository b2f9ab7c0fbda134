/*
 * Binds a context-menu action row. The root TextView shows the title of the AdditionalMenuItem
 * held as the second element of the view holder's additionalActionPair, and clicks on the row are
 * forwarded to the holder. Two dirty bits drive executeBindings: setViewHolder sets 0x1 and
 * invalidateAll sets 0x2. Either bit reloads the text, but only 0x2 attaches the click listener.
 * Clicks arrive through mCallback5, which calls _internalCallbackOnClick with source id 1, and the
 * holder is read at click time.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;

public class ContextMenuAdditionalActionViewHolderBindingImpl extends ContextMenuAdditionalActionViewHolderBinding implements com.solbemex.widekhaliji.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContextMenuAdditionalActionViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ContextMenuAdditionalActionViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.solbemex.widekhaliji.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, which drives both the text refresh and the listener attachment on
                // the next pass.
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
        // binding id of the viewHolder variable
        if (BR.viewHolder == variableId) {
            setViewHolder((com.solbemex.widekhaliji.context_menu.ContextMenuAdditionalActionViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.solbemex.widekhaliji.context_menu.ContextMenuAdditionalActionViewHolder ViewHolder) {
        // Setting 0x1 marks the title stale without reattaching the click listener. Observers of
        // this binding are told viewHolder changed, and a rebind is then scheduled.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setViewHolder that arrives during this
        // pass therefore sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so that every null check and read below uses the same holder.
        com.solbemex.widekhaliji.context_menu.ContextMenuAdditionalActionViewHolder viewHolder = mViewHolder;
        java.lang.String viewHolderGetAdditionalActionPairSecondTitle = null;
        kotlin.Pair<com.solbemex.widekhaliji.screen_components.ViewableViewHolderData, com.solbemex.widekhaliji.business.models.responses.AdditionalMenuItem> viewHolderGetAdditionalActionPair = null;
        com.solbemex.widekhaliji.business.models.responses.AdditionalMenuItem viewHolderGetAdditionalActionPairSecond = null;

        // Either bit selects this branch. For example, after setViewHolder alone dirtyFlags is
        // 0x1, and 0x1 & 0x3 is nonzero, so the title is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewHolder != null) {
                    // read viewHolder.additionalActionPair
                    viewHolderGetAdditionalActionPair = viewHolder.getAdditionalActionPair();
                }


                // Each link in the chain is null-guarded. A null holder, pair or menu item leaves
                // the title null.
                if (viewHolderGetAdditionalActionPair != null) {
                    // read viewHolder.additionalActionPair.second
                    viewHolderGetAdditionalActionPairSecond = viewHolderGetAdditionalActionPair.getSecond();
                }


                if (viewHolderGetAdditionalActionPairSecond != null) {
                    // read viewHolder.additionalActionPair.second.title
                    viewHolderGetAdditionalActionPairSecondTitle = viewHolderGetAdditionalActionPairSecond.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null title reaches the text view whenever any link in the chain was null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewHolderGetAdditionalActionPairSecondTitle);
        }
        // Continuing the example, 0x1 & 0x2 is zero, so a holder change alone does not reattach
        // the listener. Only invalidateAll sets this bit.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, there is no observable to respond to.
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;
        // viewHolder
        com.solbemex.widekhaliji.context_menu.ContextMenuAdditionalActionViewHolder viewHolder = mViewHolder;



        // mViewHolder is copied to a local first, so a concurrent setViewHolder(null) between the
        // check and the call cannot cause a NullPointerException. sourceId is not checked because
        // mCallback5 is the only callback created.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {




            // A click before any holder is set, or after it is set to null, does nothing.
            viewHolder.onAdditionalActionClick();
        }
    }
}

/*
 * Binds a ScreenComponentViewHolder to its row: the row shows the component's title and expand
 * title and sends checkbox and expand-label clicks to the holder. mapBindings gathers six views:
 * slots 1 to 3 are the views targeted by expressions, and slots 4 and 5 are the ids in
 * sViewsWithIds. setViewHolder sets flag 0x1 and requests a rebind. executeBindings then reads the
 * holder's screen component and sets both texts. On an invalidate-all pass (0x2) it also attaches
 * the two click listeners, whose ids 1 and 2 select the branch in _internalCallbackOnClick.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.generated.callback.OnClickListener;

public class ScreenComponentViewHolderBindingImpl extends ScreenComponentViewHolderBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only header and recycler_view are looked up by id. checkBox, title and expandTitle reach
        // slots 1 to 3 through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ScreenComponentViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScreenComponentViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings has read the binding tags on these views and on the root, so they are
        // cleared once each view is held in a field.
        this.checkBox.setTag(null);
        this.expandTitle.setTag(null);
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x2, replacing the all-ones start value, so the
                // first pass both attaches listeners and sets texts.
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
            setViewHolder((com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // The bit is ORed rather than assigned so a pending invalidate-all bit survives; for
            // example, 0x2 before the first pass becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the viewHolder property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewHolder);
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
            // The flags are copied and cleared under the lock, so a setViewHolder during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder viewHolder = mViewHolder;
        java.lang.String screenComponentTitle = null;
        com.solbemex.widekhaliji.business.models.responses.ScreenComponent screenComponent = null;
        java.lang.String screenComponentExpandTitle = null;

        // Either bit causes the texts to be read again. A null holder or null component leaves
        // both strings null, and those nulls are passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewHolder != null) {
                    // read viewHolder.screenComponent
                    screenComponent = viewHolder.getScreenComponent();
                }


                if (screenComponent != null) {
                    // read viewHolder.screenComponent.title
                    screenComponentTitle = screenComponent.getTitle();
                    // read viewHolder.screenComponent.expand_title
                    screenComponentExpandTitle = screenComponent.getExpand_title();
                }
        }
        // Listeners are attached only on an invalidate-all pass. A pass caused by setViewHolder
        // alone (0x1) skips this block, keeps the listeners already set, and still rewrites both
        // texts below.
        if ((dirtyFlags & 0x2L) != 0) {

            this.checkBox.setOnClickListener(mCallback3);
            this.expandTitle.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expandTitle, screenComponentExpandTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, screenComponentTitle);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch reads mViewHolder once into a local, so the null check and the call use the
        // same object, and a click while no holder is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewHolder
                com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    // Source 1 is the checkbox listener.
                    viewHolder.selectSubscriptionBundle();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewHolder
                com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    // Source 2 is the expand-label listener.
                    viewHolder.expand();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): null
    flag mapping end*/
}

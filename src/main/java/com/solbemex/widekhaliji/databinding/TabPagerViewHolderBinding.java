/*
 * Declares the binding type for the tab pager row layout. It exposes a TabLayout and a
 * RecyclerViewTabViewPager and holds the bound view holder, whose setter a subclass implements.
 * The inflate and bind overloads all go through ViewDataBinding with
 * R.layout.tab_pager_view_holder. Overloads without a component argument pass DataBindingUtil's
 * default component. Each returns the concrete binding cast to this type.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbemex.widekhaliji.R;

public abstract class TabPagerViewHolderBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.solbemex.widekhaliji.tab_pager.RecyclerViewTabViewPager viewPager;

    /**
     * Written by the subclass's setViewHolder; getViewHolder returns the current value, which is
     * null before the first set.
     */
    @Bindable
    protected com.solbemex.widekhaliji.tab_pager.TabPagerViewHolder mViewHolder;

    /**
     * The views arrive already cast by the subclass; this constructor passes _localFieldCount to
     * the parent and stores the views.
     */
    protected TabPagerViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.solbemex.widekhaliji.tab_pager.RecyclerViewTabViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewHolder(@Nullable com.solbemex.widekhaliji.tab_pager.TabPagerViewHolder viewHolder);

    @Nullable
    public com.solbemex.widekhaliji.tab_pager.TabPagerViewHolder getViewHolder() {
        return mViewHolder;
    }

    @NonNull
    public static TabPagerViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root is the parent to inflate into; the view is added to it only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabPagerViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TabPagerViewHolderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tab_pager_view_holder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabPagerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabPagerViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root view to a container
        // itself.
        return (TabPagerViewHolderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tab_pager_view_holder, null, false, bindingComponent);
    }
    @NonNull
    public static TabPagerViewHolderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabPagerViewHolderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to create for the view; the cast expects
        // this type.
        return (TabPagerViewHolderBinding)bind(bindingComponent, view, R.layout.tab_pager_view_holder);
    }
}

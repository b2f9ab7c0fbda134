/*
 * Declares the binding type for the tab pager screen layout. It exposes its TabLayout and
 * ViewPager and holds the bound tab pager fragment, whose setter the concrete subclass implements.
 * The inflate and bind overloads all go through ViewDataBinding with R.layout.tab_pager_fragment.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbemex.widekhaliji.R;

public abstract class TabPagerFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Written by the subclass setter; getFragment returns it unchanged and gives null until it is
     * set.
     */
    @Bindable
    protected com.solbemex.widekhaliji.tab_pager.TabPagerFragment mFragment;

    /**
     * The views arrive already cast from the subclass's mapped array; _localFieldCount goes
     * straight to the parent.
     */
    protected TabPagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setFragment(@Nullable com.solbemex.widekhaliji.tab_pager.TabPagerFragment fragment);

    @Nullable
    public com.solbemex.widekhaliji.tab_pager.TabPagerFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static TabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root is the parent to inflate into; attachToRoot decides whether the new view is added
        // to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TabPagerFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tab_pager_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return (TabPagerFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tab_pager_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static TabPagerFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabPagerFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks which binding the library builds for an already inflated view; the
        // cast expects this type.
        return (TabPagerFragmentBinding)bind(bindingComponent, view, R.layout.tab_pager_fragment);
    }
}

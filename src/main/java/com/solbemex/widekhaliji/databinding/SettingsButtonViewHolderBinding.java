/*
 * Declares the binding type for the settings button row layout. It exposes the single TextView and
 * holds the bound view holder, and a subclass implements the setter. The inflate and bind
 * overloads all end in ViewDataBinding with R.layout.settings_button_view_holder. Overloads
 * without a component argument pass DataBindingUtil's default component. Each returns the concrete
 * binding cast to this type.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbemex.widekhaliji.R;

public abstract class SettingsButtonViewHolderBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView button;

    /**
     * Written by the subclass's setViewHolder; getViewHolder returns it as is and gives null until
     * one is set.
     */
    @Bindable
    protected com.solbemex.widekhaliji.settings.SettingsButtonViewHolder mViewHolder;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; it goes straight
     * to the parent.
     */
    protected SettingsButtonViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setViewHolder(@Nullable com.solbemex.widekhaliji.settings.SettingsButtonViewHolder viewHolder);

    @Nullable
    public com.solbemex.widekhaliji.settings.SettingsButtonViewHolder getViewHolder() {
        return mViewHolder;
    }

    @NonNull
    public static SettingsButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the parent for the inflated view; with attachToRoot true the view is added
        // to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SettingsButtonViewHolderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings_button_view_holder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingsButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false, so the view comes back detached from any container.
        return (SettingsButtonViewHolderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings_button_view_holder, null, false, bindingComponent);
    }
    @NonNull
    public static SettingsButtonViewHolderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsButtonViewHolderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build for the view; the cast relies on
        // that binding being of this type.
        return (SettingsButtonViewHolderBinding)bind(bindingComponent, view, R.layout.settings_button_view_holder);
    }
}

/*
 * Declares the binding type for the settings screen layout. It exposes name, email and location
 * text views, a RecyclerView and a user-data LinearLayout, plus the bound settings fragment. Every
 * inflate and bind overload goes through ViewDataBinding with R.layout.settings_fragment.
 * Overloads without a component argument use DataBindingUtil's default. The concrete subclass
 * implements setFragment and writes the text from the fragment's user data into the views.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbemex.widekhaliji.R;

public abstract class SettingsFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView email;
    @NonNull
    public final android.widget.TextView location;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout userData;

    /**
     * Set by the subclass's setFragment; getFragment returns the current value, which is null
     * before the first set.
     */
    @Bindable
    protected com.solbemex.widekhaliji.settings.SettingsFragment mFragment;

    /**
     * The views arrive already cast from the subclass's bindings array; this constructor only
     * stores them in the public fields.
     */
    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView email
        , android.widget.TextView location
        , android.widget.TextView name
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.LinearLayout userData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.location = location;
        this.name = name;
        this.recyclerView = recyclerView;
        this.userData = userData;
    }

    public abstract void setFragment(@Nullable com.solbemex.widekhaliji.settings.SettingsFragment fragment);

    @Nullable
    public com.solbemex.widekhaliji.settings.SettingsFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root is the parent to inflate into; the view joins it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SettingsFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching: the caller must add the returned root view itself.
        return (SettingsFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static SettingsFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding the library builds for the view; the cast expects this
        // type.
        return (SettingsFragmentBinding)bind(bindingComponent, view, R.layout.settings_fragment);
    }
}

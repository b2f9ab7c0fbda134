/*
 * Declares the views of R.layout.search_fragment (a LabelTextView, ProgressBar, RecyclerView and
 * SearchBar) plus the SearchFragment bound as mFragment. Every inflate and bind overload leads to
 * ViewDataBinding.inflateInternal or bind with that layout id. The short overloads fill in
 * DataBindingUtil.getDefaultComponent(). A subclass maps the inflated views to these final fields
 * and implements setFragment.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.labels.LabelTextView;
import com.solbemex.widekhaliji.search.SearchBar;
import com.solbemex.widekhaliji.search.SearchFragment;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LabelTextView emptyLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBar searchBar;

  /**
   * Holds the fragment given to setFragment; getFragment returns it as is, and it is null before
   * the first call.
   */
  @Bindable
  protected SearchFragment mFragment;

  /**
   * The four views are resolved before this call and stored once as final fields. _localFieldCount
   * goes to ViewDataBinding as the number of observed fields.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelTextView emptyLabel, ProgressBar progressBar, RecyclerView recyclerView,
      SearchBar searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLabel = emptyLabel;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
  }

  public abstract void setFragment(@Nullable SearchFragment fragment);

  @Nullable
  public SearchFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters; with it
    // true, the tree is added to root.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the tree is returned detached.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, null, false, component);
  }

  public static SearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from search_fragment, giving the same fields as inflate
    // without creating views.
    return (SearchFragmentBinding)bind(component, view, R.layout.search_fragment);
  }
}

/*
 * Declares the typed binding for choose_language_fragment. It exposes the Arabic and English
 * OptionSelector views as final fields and holds a bindable fragment variable that subclasses set.
 * The inflate overloads load the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one
 * explicitly.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.settings.ChooseLanguageFragment;
import com.solbemex.widekhaliji.settings.OptionSelector;

public abstract class ChooseLanguageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final OptionSelector arabicSelector;

  @NonNull
  public final OptionSelector englishSelector;

  @Bindable
  protected ChooseLanguageFragment mFragment;

  protected ChooseLanguageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OptionSelector arabicSelector, OptionSelector englishSelector) {
    // Both selectors are handed in by the subclass after view mapping, in the order arabic first,
    // then english.
    super(_bindingComponent, _root, _localFieldCount);
    this.arabicSelector = arabicSelector;
    this.englishSelector = englishSelector;
  }

  public abstract void setFragment(@Nullable ChooseLanguageFragment Fragment);

  @Nullable
  public ChooseLanguageFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ChooseLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally registered DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ChooseLanguageFragmentBinding>inflateInternal(inflater, R.layout.choose_language_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root view carries no layout parameters from a
    // container.
    return ViewDataBinding.<ChooseLanguageFragmentBinding>inflateInternal(inflater, R.layout.choose_language_fragment, null, false, component);
  }

  public static ChooseLanguageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseLanguageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from choose_language_fragment.
    return (ChooseLanguageFragmentBinding)bind(component, view, R.layout.choose_language_fragment);
  }
}

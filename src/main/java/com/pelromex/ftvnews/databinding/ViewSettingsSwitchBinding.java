/*
 * Wraps a layout whose root is itself a Switch. bind checks the root for null, casts it, and
 * stores that same object as both rootView and mySwitch, so getRoot and mySwitch refer to one
 * widget.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelromex.ftvnews.R;

public final class ViewSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final Switch rootView;

  @NonNull
  public final Switch mySwitch;

  private ViewSettingsSwitchBinding(@NonNull Switch rootView, @NonNull Switch mySwitch) {
    this.rootView = rootView;
    this.mySwitch = mySwitch;
  }

  @Override
  @NonNull
  public Switch getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsSwitchBinding bind(@NonNull View rootView) {
    // The null check throws a named NullPointerException before the cast; a non-null root that is
    // not a Switch fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Switch mySwitch = (Switch) rootView;
    return new ViewSettingsSwitchBinding((Switch) rootView, mySwitch);
  }
}

/*
 * Binds the layout_bitrate_pop layout, a LinearLayout root with no child lookups. The root is
 * exposed both through getRoot and as the public layoutBitrate field. inflate always goes through
 * bind, which only checks for null and casts.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelromex.ftvnews.R;

public final class LayoutBitratePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout layoutBitrate;

  private LayoutBitratePopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBitrate) {
    this.rootView = rootView;
    this.layoutBitrate = layoutBitrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBitratePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBitratePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bitrate_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBitratePopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused here, not searched. A root that is not a LinearLayout fails at this cast
    // with ClassCastException before construction.
    LinearLayout layoutBitrate = (LinearLayout) rootView;

    return new LayoutBitratePopBinding((LinearLayout) rootView, layoutBitrate);
  }
}

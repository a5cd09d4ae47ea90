/*
 * Connects three settings views in a layout to fields of an MMFragmentSettings, and clears those
 * fields again on unbind.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragmentSettings_ViewBinding implements Unbinder {
  private MMFragmentSettings target;

  public MMFragmentSettings_ViewBinding(MMFragmentSettings target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it; ButterKnife throws
    // IllegalStateException, naming the field, if the view is missing or of another type.
    target.mLinearLayoutSettingSwitchContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_settingSwitchContainer, "field 'mLinearLayoutSettingSwitchContainer'", LinearLayout.class);
    target.mSwitchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'mSwitchNotification'", Switch.class);
    target.mFrameLayoutSwitchNotification = Utils.findRequiredViewAsType(source, R.id.frameLayout_switch_notification, "field 'mFrameLayoutSwitchNotification'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MMFragmentSettings target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mLinearLayoutSettingSwitchContainer = null;
    target.mSwitchNotification = null;
    target.mFrameLayoutSwitchNotification = null;
  }
}

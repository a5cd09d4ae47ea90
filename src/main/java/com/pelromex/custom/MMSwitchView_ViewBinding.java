/*
 * Fills MMSwitchView's mSwitch from R.id.my_switch when ButterKnife.bind runs, and clears it on
 * unbind. Binding throws if the inflated layout lacks that switch.
 */
package com.pelromex.custom;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelromex.ftvnews.R;

public class MMSwitchView_ViewBinding implements Unbinder {
  private MMSwitchView target;

  public MMSwitchView_ViewBinding(MMSwitchView target) {
    this(target, target);
  }

  public MMSwitchView_ViewBinding(MMSwitchView target, View source) {
    this.target = target;

    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.my_switch, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    MMSwitchView target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitch = null;
  }
}

/*
 * A settings row whose switch subscribes or unsubscribes one notification topic held by MMFavor.
 * Every constructor calls init, which inflates the row layout and binds mSwitch, so setData can be
 * called only after construction. setData reads a category's Title and ID, shows the current
 * subscription state, and routes each toggle to MMFavor. The switch can be used only when the
 * app's notifications are enabled.
 */
package com.pelromex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.api.MMFavor;
import com.pelromex.ftvnews.R;
import com.google.gson.JsonObject;

public class MMSwitchView extends RelativeLayout {

  @BindView(R.id.my_switch)
  Switch mSwitch;

  public MMSwitchView(Context context) {
    super(context);
    init();
  }

  public MMSwitchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MMSwitchView(
    Context context,
    AttributeSet attrs,
    int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Inflates into this view first, because ButterKnife.bind looks up R.id.my_switch among the
   * children just added.
   */
  private void init() {
    inflate(getContext(), R.layout.view_settings_switch, this);
    ButterKnife.bind(this);
  }

  /**
   * The category needs both "Title" and "ID"; a missing key makes get return null and getAsString
   * throw NullPointerException.
   */
  public void setData(JsonObject category) {
    mSwitch.setText(category.get("Title").getAsString());
    // The checked state is set before this call's listener is attached, so showing the stored
    // state does not itself add or remove the topic.
    mSwitch.setChecked(MMFavor.getInstance().isSubscribedTopic(category.get("ID").getAsString()));
    mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          MMFavor.getInstance().addSubscribedTopic(category.get("ID").getAsString());
        } else {
          MMFavor.getInstance().removeSubscribedTopic(category.get("ID").getAsString());
        }
      }
    });

    // Notification permission is read only here, so the switch keeps this enabled state until
    // setData runs again.
    mSwitch.setEnabled(NotificationManagerCompat.from(getContext()).areNotificationsEnabled());
  }
}

/*
 * Wraps the alarm_alert2 layout, with a LinearLayout root, in an object that exposes its title,
 * description, dismiss and snooze text views and two inner layouts as fields. inflate builds the
 * tree, and bind verifies by id that each required child exists before constructing the holder. A
 * missing child stops binding with an exception that names the first id not found.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class AlarmAlert2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final LinearLayout idNotifyDialog;

  @NonNull
  public final TextView idPrayDes;

  @NonNull
  public final RelativeLayout idSharePart;

  @NonNull
  public final TextView snooze;

  private AlarmAlert2Binding(@NonNull LinearLayout rootView, @NonNull TextView alertTitle,
      @NonNull TextView dismiss, @NonNull LinearLayout idNotifyDialog,
      @NonNull TextView idPrayDes, @NonNull RelativeLayout idSharePart, @NonNull TextView snooze) {
    // The fields are final and set once here, so the binding always refers to the same views it
    // was constructed with.
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.dismiss = dismiss;
    this.idNotifyDialog = idNotifyDialog;
    this.idPrayDes = idPrayDes;
    this.idSharePart = idSharePart;
    this.snooze = snooze;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmAlert2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmAlert2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params suited to it without being attached yet;
    // attaching is left to the branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.alarm_alert2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAlert2Binding bind(@NonNull View rootView) {
    int id;
    // Six children are looked up in a fixed order; the first one that returns null leaves this
    // block, with id still set to its id for the message below.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.dismiss;
      // The assignment checks the found view against TextView, so a view of another class under
      // this id throws ClassCastException rather than counting as missing.
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.id_notify_dialog;
      LinearLayout idNotifyDialog = ViewBindings.findChildViewById(rootView, id);
      if (idNotifyDialog == null) {
        break missingId;
      }

      id = R.id.id_pray_des;
      TextView idPrayDes = ViewBindings.findChildViewById(rootView, id);
      if (idPrayDes == null) {
        break missingId;
      }

      id = R.id.id_share_part;
      RelativeLayout idSharePart = ViewBindings.findChildViewById(rootView, id);
      if (idSharePart == null) {
        break missingId;
      }

      id = R.id.snooze;
      TextView snooze = ViewBindings.findChildViewById(rootView, id);
      if (snooze == null) {
        break missingId;
      }

      // The root is not looked up but cast, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException.
      return new AlarmAlert2Binding((LinearLayout) rootView, alertTitle, dismiss, idNotifyDialog,
          idPrayDes, idSharePart, snooze);
    }
    // Example: if snooze is absent, the five earlier lookups pass, and the exception names the
    // resource for R.id.snooze.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

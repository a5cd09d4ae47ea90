/*
 * Gives typed access to the dialog_channel layout, whose root is an MMNoPaddingCardView holding a
 * MaterialButton, a message TextView and three Guidelines. The inflate overloads create the layout
 * and delegate to bind. bind exposes the root both through getRoot and through the dialog field,
 * looks up the remaining views by id, and throws if any is missing.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.custom.MMNoPaddingCardView;
import com.pelromex.ftvnews.R;
import com.google.android.material.button.MaterialButton;

public final class DialogChannelBinding implements ViewBinding {
  @NonNull
  private final MMNoPaddingCardView rootView;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * bind fills this with the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final MMNoPaddingCardView dialog;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final TextView tvMessage;

  private DialogChannelBinding(@NonNull MMNoPaddingCardView rootView,
      @NonNull MaterialButton btnOk, @NonNull MMNoPaddingCardView dialog,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dialog = dialog;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public MMNoPaddingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only helps resolve layout params here; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block early, and id then names the view that could not be
    // found in the message below.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // This cast needs the layout's root to be an MMNoPaddingCardView; otherwise it throws
      // ClassCastException before any Guideline is looked up.
      MMNoPaddingCardView dialog = (MMNoPaddingCardView) rootView;

      id = R.id.guide_end;
      // Guidelines are views as well, so they are required and checked like any other child;
      // removing one from the layout makes bind throw.
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as dialog, so both fields point at the same
      // view.
      return new DialogChannelBinding((MMNoPaddingCardView) rootView, btnOk, dialog, guideEnd,
          guideStart, guideTop, tvMessage);
    }
    // Example: if tv_message is the only id missing, the message names the resource for
    // R.id.tv_message, in the form package:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

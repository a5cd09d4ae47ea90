/*
 * Gives the info form's code typed, non-null references to the eleven views of fragment_info.
 * Either inflate method builds the view tree and hands its root to bind, which looks up the ten
 * child views one after another and calls the private constructor only when all are found;
 * otherwise it throws naming the first ID it missed. The fields are final and set once, so a
 * binding never changes which views it points to.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for R.layout.fragment_info (InfoFragment), whose root is a ScrollView. tvSex is the
 * gender drop-down; tvBirthday is not focusable, a tap opens the date picker.
 */
public final class FragmentInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etRecommendCode;

  @NonNull
  public final RoundedImageView ivHeadPhoto;

  @NonNull
  public final ImageView ivHeadPhotoMask;

  @NonNull
  public final TextInputEditText tvBirthday;

  @NonNull
  public final MaterialAutoCompleteTextView tvSex;

  private FragmentInfoBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etRecommendCode, @NonNull RoundedImageView ivHeadPhoto,
      @NonNull ImageView ivHeadPhotoMask, @NonNull TextInputEditText tvBirthday,
      @NonNull MaterialAutoCompleteTextView tvSex) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRecommendCode = etRecommendCode;
    this.ivHeadPhoto = ivHeadPhoto;
    this.ivHeadPhotoMask = ivHeadPhotoMask;
    this.tvBirthday = tvBirthday;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not turned into
    // LayoutParams; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true: attaching inside inflate would
    // return parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      // Runs whenever attachToParent is true, so that flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the return; id still holds the ID last
    // assigned, which is the view that was missing.
    missingId: {
      // Lookup order decides which view is reported: if both et_email and tv_sex are absent, the
      // exception names et_email, because the search stops at the first miss.
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_recommend_code;
      TextInputEditText etRecommendCode = ViewBindings.findChildViewById(rootView, id);
      if (etRecommendCode == null) {
        break missingId;
      }

      id = R.id.iv_head_photo;
      RoundedImageView ivHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhoto == null) {
        break missingId;
      }

      id = R.id.iv_head_photo_mask;
      ImageView ivHeadPhotoMask = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhotoMask == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextInputEditText tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      MaterialAutoCompleteTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a ScrollView.
      return new FragmentInfoBinding((ScrollView) rootView, btnSave, etAddress, etEmail, etName,
          etPhone, etRecommendCode, ivHeadPhoto, ivHeadPhotoMask, tvBirthday, tvSex);
    }
    // getResourceName gives the full package:id/entry form, so a missing birthday field yields a
    // message ending in id/tv_birthday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of a form layout with a ConstraintLayout root: a send button,
 * two text input layouts with their edit texts, labels, a title image and guidelines. inflate
 * builds the tree from R.layout.fragment_new_password and passes it to bind, which can also be
 * called directly on a tree inflated elsewhere. bind resolves each id in declaration order and
 * then either builds the object or throws a NullPointerException naming the first id not found.
 * All fields are final and refer into that one tree.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentNewPasswordBinding implements ViewBinding {
    /**
     * Unlike the member screen, this root has no public field of its own and is reachable only
     * through getRoot. bind casts it to ConstraintLayout, so a root of another type fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnSend;

    @NonNull
    public final TextInputEditText etNewPassword;

    @NonNull
    public final TextInputEditText etPasswordConfirm;

    /**
     * The three guidelines are invisible positioning aids. bind still requires each one, so
     * deleting one from the layout breaks binding.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageView ivTitleImage;

    @NonNull
    public final TextInputLayout tilNewPassword;

    @NonNull
    public final TextInputLayout tilPasswordConfirm;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvNewPassword;

    @NonNull
    public final TextView tvPasswordConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind creates instances, and only after every argument has been found
     * non-null. The constructor just stores the references.
     */
    private FragmentNewPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnSend, @NonNull TextInputEditText etNewPassword,
            @NonNull TextInputEditText etPasswordConfirm, @NonNull Guideline guidelineCenter,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull ImageView ivTitleImage, @NonNull TextInputLayout tilNewPassword,
            @NonNull TextInputLayout tilPasswordConfirm, @NonNull TextView tvDescription,
            @NonNull TextView tvNewPassword, @NonNull TextView tvPasswordConfirm,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.etNewPassword = etNewPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivTitleImage = ivTitleImage;
        this.tilNewPassword = tilNewPassword;
        this.tilPasswordConfirm = tilPasswordConfirm;
        this.tvDescription = tvDescription;
        this.tvNewPassword = tvNewPassword;
        this.tvPasswordConfirm = tvPasswordConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot apply the root's layout width and height attributes
     * until the view is added to a container.
     */
    @NonNull
    public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params, but the inflater is told not to attach. When
     * attachToParent is true the view is added afterwards, before bind runs, and parent must then
     * be non-null.
     */
    @NonNull
    public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first id whose lookup returns null. Because id is set before each lookup, it
     * then holds the missing id. For example, if btn_send is found but et_new_password is not, id
     * equals R.id.et_new_password when the error is built.
     */
    @NonNull
    public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with its id, reported below.
        int id;
        missingId: {
            id = R.id.btn_send;
            // The generic lookup casts the found view to MaterialButton. A different view class
            // under btn_send throws a ClassCastException instead of the missing-view error.
            MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.et_new_password;
            TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.et_password_confirm;
            TextInputEditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.iv_title_image;
            ImageView ivTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleImage == null) {
                break missingId;
            }

            id = R.id.til_new_password;
            TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilNewPassword == null) {
                break missingId;
            }

            id = R.id.til_password_confirm;
            TextInputLayout tilPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tilPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_new_password;
            TextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvNewPassword == null) {
                break missingId;
            }

            id = R.id.tv_password_confirm;
            TextView tvPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The argument order must match the constructor. The two TextInputEditTexts, the three
            // Guidelines, the two TextInputLayouts and the four TextViews each sit next to others
            // of the same type, so a swap would compile but bind the wrong views.
            return new FragmentNewPasswordBinding((ConstraintLayout) rootView, btnSend,
                    etNewPassword, etPasswordConfirm, guidelineCenter, guidelineEnd, guidelineStart,
                    ivTitleImage, tilNewPassword, tilPasswordConfirm, tvDescription, tvNewPassword,
                    tvPasswordConfirm, tvTitle);
        }
        // The numeric id becomes its full resource name, ending for example in ":id/tv_title" when
        // that view is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

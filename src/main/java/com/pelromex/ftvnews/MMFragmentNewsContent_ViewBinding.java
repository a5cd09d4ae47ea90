/*
 * Binds a MMFragmentNewsContent's seven view fields to views found in an inflated layout, and
 * clears them again on unbind.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class MMFragmentNewsContent_ViewBinding implements Unbinder {
    private MMFragmentNewsContent target;

    @UiThread
    public MMFragmentNewsContent_ViewBinding(MMFragmentNewsContent target, View source) {
        this.target = target;

        // Each lookup finds the view by id in source and casts it to the field's type. It fails
        // with the given field description when the id is missing or the type differs.
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adUiContainer, "field 'mAdContainer'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_video, "field 'mFrameLayout'", FrameLayout.class);
        target.mImageViewThumbnail = Utils.findRequiredViewAsType(source, R.id.imageView_videoThumbnail, "field 'mImageViewThumbnail'", ImageView.class);
        target.mBtnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'mBtnYes'", MaterialButton.class);
        target.mBtnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'mBtnNo'", MaterialButton.class);
        target.mGroupRestrict = Utils.findRequiredViewAsType(source, R.id.group_restrict, "field 'mGroupRestrict'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MMFragmentNewsContent target = this.target;
        // target doubles as the bound flag: it is nulled before the fields are cleared, so a
        // second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdContainer = null;
        target.mRecyclerView = null;
        target.mFrameLayout = null;
        target.mImageViewThumbnail = null;
        target.mBtnYes = null;
        target.mBtnNo = null;
        target.mGroupRestrict = null;
    }
}

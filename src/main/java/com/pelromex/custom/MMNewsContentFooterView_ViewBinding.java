/*
 * A ButterKnife binder for the footer view. The constructor finds content_layout in the source
 * view, or the one-argument form uses the target itself, and assigns it to mLinearLayout, failing
 * if it is missing. unbind nulls that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.pelromex.custom;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelromex.ftvnews.R;

public class MMNewsContentFooterView_ViewBinding implements Unbinder {
    private MMNewsContentFooterView target;

    public MMNewsContentFooterView_ViewBinding(MMNewsContentFooterView target) {
        this(target, target);
    }

    public MMNewsContentFooterView_ViewBinding(MMNewsContentFooterView target, View source) {
        this.target = target;

        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MMNewsContentFooterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayout = null;
    }
}

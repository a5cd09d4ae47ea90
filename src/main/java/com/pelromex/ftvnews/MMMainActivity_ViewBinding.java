/*
 * Fills eleven optional view fields of the main activity by id from a root view, by default the
 * window's decor view, and sets all of them back to null on unbind. Because the lookups are
 * optional, a layout without one of these ids leaves that field null instead of failing, so the
 * activity has to check each field before using it.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MMMainActivity_ViewBinding implements Unbinder {
    private MMMainActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must be set before
     * binding.
     */
    @UiThread
    public MMMainActivity_ViewBinding(MMMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MMMainActivity_ViewBinding(MMMainActivity target, View source) {
        this.target = target;

        // An id that is present but belongs to a view of another type still makes the lookup fail.
        target.mCoordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mImageViewLogo = Utils.findOptionalViewAsType(source, R.id.imageView_logo, "field 'mImageViewLogo'", ImageView.class);
        target.mTextViewTitle = Utils.findOptionalViewAsType(source, R.id.textView_title, "field 'mTextViewTitle'", TextView.class);
        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFAB = Utils.findOptionalViewAsType(source, R.id.fab, "field 'mFAB'", FloatingActionButton.class);
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mDrawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mBottomNavigationView = Utils.findOptionalViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
        target.mImageViewStart = Utils.findOptionalViewAsType(source, R.id.imageView_start, "field 'mImageViewStart'", ImageView.class);
        target.mFullScreenContainer = Utils.findOptionalViewAsType(source, R.id.full_screen_view_container, "field 'mFullScreenContainer'", FrameLayout.class);
    }

    /**
     * Subclasses that override unbind must call this one; it clears the target first, so a second
     * call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        MMMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoordinatorLayout = null;
        target.mImageViewLogo = null;
        target.mTextViewTitle = null;
        target.mRecyclerView = null;
        target.mFAB = null;
        target.mToolbar = null;
        target.mAppBarLayout = null;
        target.mDrawerLayout = null;
        target.mBottomNavigationView = null;
        target.mImageViewStart = null;
        target.mFullScreenContainer = null;
    }
}

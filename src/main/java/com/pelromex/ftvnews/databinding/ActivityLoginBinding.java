/*
 * Binds the activity_login layout to an object whose final fields hold its app bar, fragment
 * container, root and toolbar. Both inflate overloads delegate to bind. bind looks up three
 * children by id, uses the root view itself as rootLayout, and throws a NullPointerException
 * naming the first absent id. The object is built only after all lookups succeed, so each field is
 * non-null.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for R.layout.activity_login (LoginActivity). The root LinearLayout is rootLayout;
 * navHostFragment hosts the nav_graph_login graph.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Also stored as rootLayout. Both fields point at one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the non-null guarantee rests on bind having checked each argument.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull FragmentContainerView navHostFragment, @NonNull LinearLayout rootLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.navHostFragment = navHostFragment;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but is not attached inside inflate. addView
    // below does that when it is requested.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id under test, which the error path turns into a name.
    int id;
    missingId: {
      // Searched among descendants of the root. A view of another class under this id throws
      // ClassCastException.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Checked only after appbar_layout is found, so with both absent the message names
      // appbar_layout.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root itself carries this id, so it is cast rather than looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and rootLayout are the same object, passed under two names.
      return new ActivityLoginBinding((LinearLayout) rootView, appbarLayout, navHostFragment,
          rootLayout, toolbar);
    }
    // For a missing toolbar, getResourceName yields a package:id/toolbar name and the message
    // reads "Missing required view with ID: " followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

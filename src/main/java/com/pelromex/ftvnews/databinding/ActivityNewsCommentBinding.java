/*
 * Gives typed access to the views of the activity_news_comment layout: the toolbar, the category
 * title, a swipe-refresh container, a WebView inside a FrameLayout, and an ad container, all under
 * a CoordinatorLayout root. The inflate overloads produce the view tree and delegate to bind. bind
 * resolves the six children by id in a fixed order and returns a holder only when every one is
 * present; otherwise it throws, naming the first id that could not be found.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class ActivityNewsCommentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutAD;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewCategoryName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewFrame;

  private ActivityNewsCommentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout linearLayoutAD, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewCategoryName, @NonNull Toolbar toolbar, @NonNull WebView webView,
      @NonNull FrameLayout webViewFrame) {
    // Each field is final and set once here, so a binding always points at the same views for its
    // whole life.
    this.rootView = rootView;
    this.linearLayoutAD = linearLayoutAD;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCategoryName = textViewCategoryName;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewFrame = webViewFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, is used only to resolve layout params during inflation;
    // attaching happens separately, and calling with attachToParent true and a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_news_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup, and the id variable carries
    // the id that failed out to the error message.
    missingId: {
      id = R.id.linearLayout_AD;
      LinearLayout linearLayoutAD = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAD == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_categoryName;
      TextView textViewCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      // The generic result is checked against the declared type on assignment, so a view with this
      // id that is not a WebView throws ClassCastException instead of returning null.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_frame;
      FrameLayout webViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webViewFrame == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up; it is only cast, which requires the
      // layout's root to be a CoordinatorLayout.
      return new ActivityNewsCommentBinding((CoordinatorLayout) rootView, linearLayoutAD,
          swipeRefreshLayout, textViewCategoryName, toolbar, webView, webViewFrame);
    }
    // Example: if webView_frame is the only id missing, every earlier lookup succeeds, and the
    // message names the resource for R.id.webView_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

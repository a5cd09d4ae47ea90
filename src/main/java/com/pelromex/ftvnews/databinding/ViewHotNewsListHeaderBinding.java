/*
 * Binds the hot news list header: a LinearLayout root holding a large news picture, a
 * RecyclerView, and text views for the big title and the time. inflate loads
 * R.layout.view_hot_news_list_header and hands the root to bind, which resolves all four children
 * by id in a fixed order. An instance is built only when every lookup succeeds, so each public
 * field is non-null. The RecyclerView is exposed as is; no adapter or layout manager is set here.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class ViewHotNewsListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNewsPictureBig;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNewsTime;

  @NonNull
  public final TextView textViewNewsTitleBig;

  /**
   * Private; bind is the only caller, and it calls this only after all four lookups pass.
   */
  private ViewHotNewsListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewNewsPictureBig, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewNewsTime, @NonNull TextView textViewNewsTitleBig) {
    this.rootView = rootView;
    this.imageViewNewsPictureBig = imageViewNewsPictureBig;
    this.recyclerView = recyclerView;
    this.textViewNewsTime = textViewNewsTime;
    this.textViewNewsTitleBig = textViewNewsTitleBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotNewsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotNewsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_hot_news_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotNewsListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookup order is picture, recycler, time, title. For example, a layout with the picture and
    // recycler but no textView_newsTime reports that id and never checks textView_newsTitleBig.
    missingId: {
      id = R.id.imageView_newsPictureBig;
      ImageView imageViewNewsPictureBig = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewsPictureBig == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_newsTime;
      TextView textViewNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsTime == null) {
        break missingId;
      }

      id = R.id.textView_newsTitleBig;
      TextView textViewNewsTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsTitleBig == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ViewHotNewsListHeaderBinding((LinearLayout) rootView, imageViewNewsPictureBig,
          recyclerView, textViewNewsTime, textViewNewsTitleBig);
    }
    // Reached only through a break, when id holds the id of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

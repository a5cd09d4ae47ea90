/*
 * Binds the view_news_content_header layout, a CoordinatorLayout root with fifteen required
 * children. They cover an ad container, author details, the news picture and its note, the title,
 * time and watch texts, a more-articles label, a header row and a WebView. Both inflate overloads
 * inflate the layout and end in bind, which can also be called on an existing view. bind resolves
 * the fifteen ids in a fixed order and builds the binding through the private constructor only
 * when every one is found. No partial binding exists: the first absent id ends the lookup with a
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.makeramen.roundedimageview.RoundedImageView;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class ViewNewsContentHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adUiContainer;

  @NonNull
  public final ConstraintLayout clAuthorInfo;

  /**
   * Typed as the ratio-layout library's RatioImageView here, while the backup header binds the
   * same id as a plain ImageView. Each binding's type follows its own layout.
   */
  @NonNull
  public final RatioImageView imageViewNewsPicture;

  @NonNull
  public final LinearLayout layoutImgNote;

  @NonNull
  public final LinearLayout llAuthorInfo;

  /**
   * Comes from the roundedimageview library. bind assigns the found view to this type, so the
   * layout's view with this id must be a RoundedImageView.
   */
  @NonNull
  public final RoundedImageView roundedImageViewAuthorPicture;

  @NonNull
  public final TextView textMoreArticle;

  @NonNull
  public final TextView textViewImgNote;

  @NonNull
  public final TextView textViewNewsTime;

  @NonNull
  public final TextView textViewNewsTitle;

  @NonNull
  public final TextView textViewWatch;

  @NonNull
  public final TextView tvAuthorJob;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final LinearLayout viewHotNewsHeader;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to create an instance, which guarantees every argument was
   * found non-null.
   */
  private ViewNewsContentHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adUiContainer, @NonNull ConstraintLayout clAuthorInfo,
      @NonNull RatioImageView imageViewNewsPicture, @NonNull LinearLayout layoutImgNote,
      @NonNull LinearLayout llAuthorInfo,
      @NonNull RoundedImageView roundedImageViewAuthorPicture, @NonNull TextView textMoreArticle,
      @NonNull TextView textViewImgNote, @NonNull TextView textViewNewsTime,
      @NonNull TextView textViewNewsTitle, @NonNull TextView textViewWatch,
      @NonNull TextView tvAuthorJob, @NonNull TextView tvAuthorName,
      @NonNull LinearLayout viewHotNewsHeader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adUiContainer = adUiContainer;
    this.clAuthorInfo = clAuthorInfo;
    this.imageViewNewsPicture = imageViewNewsPicture;
    this.layoutImgNote = layoutImgNote;
    this.llAuthorInfo = llAuthorInfo;
    this.roundedImageViewAuthorPicture = roundedImageViewAuthorPicture;
    this.textMoreArticle = textMoreArticle;
    this.textViewImgNote = textViewImgNote;
    this.textViewNewsTime = textViewNewsTime;
    this.textViewNewsTitle = textViewNewsTitle;
    this.textViewWatch = textViewWatch;
    this.tvAuthorJob = tvAuthorJob;
    this.tvAuthorName = tvAuthorName;
    this.viewHotNewsHeader = viewHotNewsHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is added with addView afterwards,
    // so bind always runs on a tree that is already attached when that was requested.
    View root = inflater.inflate(R.layout.view_news_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsContentHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups go from adUiContainer to webView. If rootView is not a ViewGroup,
      // findChildViewById returns null and the message names adUiContainer.
      id = R.id.adUiContainer;
      FrameLayout adUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (adUiContainer == null) {
        break missingId;
      }

      id = R.id.cl_author_info;
      ConstraintLayout clAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAuthorInfo == null) {
        break missingId;
      }

      id = R.id.imageView_newsPicture;
      // The assignment casts the found view to RatioImageView, so a child with this id of another
      // class throws ClassCastException rather than the missing-view error.
      RatioImageView imageViewNewsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewsPicture == null) {
        break missingId;
      }

      id = R.id.layout_imgNote;
      LinearLayout layoutImgNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgNote == null) {
        break missingId;
      }

      id = R.id.ll_author_info;
      LinearLayout llAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorInfo == null) {
        break missingId;
      }

      id = R.id.roundedImageView_authorPicture;
      RoundedImageView roundedImageViewAuthorPicture = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageViewAuthorPicture == null) {
        break missingId;
      }

      id = R.id.text_moreArticle;
      TextView textMoreArticle = ViewBindings.findChildViewById(rootView, id);
      if (textMoreArticle == null) {
        break missingId;
      }

      id = R.id.textView_imgNote;
      TextView textViewImgNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewImgNote == null) {
        break missingId;
      }

      id = R.id.textView_newsTime;
      TextView textViewNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsTime == null) {
        break missingId;
      }

      id = R.id.textView_newsTitle;
      TextView textViewNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsTitle == null) {
        break missingId;
      }

      id = R.id.textView_watch;
      TextView textViewWatch = ViewBindings.findChildViewById(rootView, id);
      if (textViewWatch == null) {
        break missingId;
      }

      // tvAuthorJob and tvAuthorName are checked after the other author views, so if every author
      // view is absent, cl_author_info is the one reported.
      id = R.id.tvAuthorJob;
      TextView tvAuthorJob = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorJob == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      // view_hotNewsHeader and text_moreArticle are also looked up by the footer binding. Since
      // R.id values are shared across the whole app, the same integer is used in both lookups.
      id = R.id.view_hotNewsHeader;
      LinearLayout viewHotNewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHotNewsHeader == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children were found, so a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new ViewNewsContentHeaderBinding((CoordinatorLayout) rootView, adUiContainer,
          clAuthorInfo, imageViewNewsPicture, layoutImgNote, llAuthorInfo,
          roundedImageViewAuthorPicture, textMoreArticle, textViewImgNote, textViewNewsTime,
          textViewNewsTitle, textViewWatch, tvAuthorJob, tvAuthorName, viewHotNewsHeader, webView);
    }
    // For example, a missing webView gives "Missing required view with ID:
    // com.pelromex.ftvnews:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

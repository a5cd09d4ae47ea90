/*
 * Binds the view_article_content_header layout, a CoordinatorLayout root with nineteen required
 * child views: one FrameLayout, one ConstraintLayout, one ImageView, three LinearLayouts, one
 * RelativeLayout, two RoundedImageViews, nine TextViews and a WebView. The inflate overloads
 * create the root without attaching it and pass it to bind. bind finds each child by ID in a fixed
 * order and hands all of them to the private constructor. A binding exists only when every child
 * was found, so callers can use any field without null checks; a single absent ID makes bind throw
 * instead.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewArticleContentHeaderBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adUiContainer;

  @NonNull
  public final ConstraintLayout clAuthorInfo;

  @NonNull
  public final ImageView imageViewNewsPicture;

  @NonNull
  public final LinearLayout layoutImgNote;

  @NonNull
  public final LinearLayout llAuthorInfo;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Found by the same ID that RecycleViewAuthorsBinding uses. The search covers only views under
   * this root, so a same-named view in another layout is never picked up.
   */
  @NonNull
  public final RoundedImageView roundedImageViewAuthorPicture;

  @NonNull
  public final RoundedImageView roundedImageViewUserPicture;

  @NonNull
  public final TextView textMoreArticle;

  /**
   * A separate view from tvAuthorJob, with its own ID and its own lookup. Both must exist for bind
   * to succeed.
   */
  @NonNull
  public final TextView textViewAuthorJob;

  @NonNull
  public final TextView textViewAuthorName;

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

  /**
   * Last in the lookup order, so it is reported missing only when all eighteen earlier children
   * were found.
   */
  @NonNull
  public final WebView webView;

  /**
   * Parameters follow the order in which bind finds the views. Nine TextViews sit next to each
   * other, so swapping two of them would still compile but wire the wrong views; keep bind's
   * argument list matching this order.
   */
  private ViewArticleContentHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adUiContainer, @NonNull ConstraintLayout clAuthorInfo,
      @NonNull ImageView imageViewNewsPicture, @NonNull LinearLayout layoutImgNote,
      @NonNull LinearLayout llAuthorInfo, @NonNull RelativeLayout relativeLayout,
      @NonNull RoundedImageView roundedImageViewAuthorPicture,
      @NonNull RoundedImageView roundedImageViewUserPicture, @NonNull TextView textMoreArticle,
      @NonNull TextView textViewAuthorJob, @NonNull TextView textViewAuthorName,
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
    this.relativeLayout = relativeLayout;
    this.roundedImageViewAuthorPicture = roundedImageViewAuthorPicture;
    this.roundedImageViewUserPicture = roundedImageViewUserPicture;
    this.textMoreArticle = textMoreArticle;
    this.textViewAuthorJob = textViewAuthorJob;
    this.textViewAuthorName = textViewAuthorName;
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
  public static ViewArticleContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment is done separately by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_article_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleContentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Children are checked in the order written. With both textView_watch and webView missing, the
    // exception names textView_watch and webView is never searched for.
    missingId: {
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
      ImageView imageViewNewsPicture = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.roundedImageView_authorPicture;
      RoundedImageView roundedImageViewAuthorPicture = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageViewAuthorPicture == null) {
        break missingId;
      }

      id = R.id.roundedImageView_userPicture;
      RoundedImageView roundedImageViewUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageViewUserPicture == null) {
        break missingId;
      }

      id = R.id.text_moreArticle;
      TextView textMoreArticle = ViewBindings.findChildViewById(rootView, id);
      if (textMoreArticle == null) {
        break missingId;
      }

      id = R.id.textView_authorJob;
      TextView textViewAuthorJob = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorJob == null) {
        break missingId;
      }

      id = R.id.textView_authorName;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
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

      // tvAuthorJob and tvAuthorName are checked after the textView_authorJob and
      // textView_authorName pair. A layout lacking all four therefore reports textView_authorJob.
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

      // Reached only after all nineteen lookups succeeded. The cast throws ClassCastException for
      // any root that is not a CoordinatorLayout.
      return new ViewArticleContentHeaderBinding((CoordinatorLayout) rootView, adUiContainer,
          clAuthorInfo, imageViewNewsPicture, layoutImgNote, llAuthorInfo, relativeLayout,
          roundedImageViewAuthorPicture, roundedImageViewUserPicture, textMoreArticle,
          textViewAuthorJob, textViewAuthorName, textViewImgNote, textViewNewsTime,
          textViewNewsTitle, textViewWatch, tvAuthorJob, tvAuthorName, viewHotNewsHeader, webView);
    }
    // getResourceName turns the int ID into a package:id/name string, so the message ends with the
    // full name of the first absent view, such as the form package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

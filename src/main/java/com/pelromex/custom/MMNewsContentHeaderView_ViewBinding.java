/*
 * Binds the fourteen child views that MMNewsContentHeaderView uses to its fields by resource id,
 * and clears them again on unbind. Each field is filled through ButterKnife's
 * Utils.findRequiredViewAsType, which looks the id up under the source view and casts it to the
 * expected class. The constructors must run after the header's layout is in place, because every
 * lookup is required. unbind works once: it drops the target before nulling the fields, so a
 * second call finds nothing to clear and throws.
 */
package com.pelromex.custom;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelromex.ftvnews.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MMNewsContentHeaderView_ViewBinding implements Unbinder {
  private MMNewsContentHeaderView target;

  /**
   * Uses the header view itself as the root for every id lookup.
   */
  public MMNewsContentHeaderView_ViewBinding(MMNewsContentHeaderView target) {
    this(target, target);
  }

  /**
   * Lookups run top to bottom, and the first id that is absent or of the wrong class throws
   * IllegalStateException with the quoted field description in its message, leaving later fields
   * unset.
   */
  public MMNewsContentHeaderView_ViewBinding(MMNewsContentHeaderView target, View source) {
    this.target = target;

    target.mTextViewNewsTitle = Utils.findRequiredViewAsType(source, R.id.textView_newsTitle, "field 'mTextViewNewsTitle'", TextView.class);
    target.mTextViewNewsTime = Utils.findRequiredViewAsType(source, R.id.textView_newsTime, "field 'mTextViewNewsTime'", TextView.class);
    target.mTextViewWatch = Utils.findRequiredViewAsType(source, R.id.textView_watch, "field 'mTextViewWatch'", TextView.class);
    target.mTextViewMoreArtical = Utils.findRequiredViewAsType(source, R.id.text_moreArticle, "field 'mTextViewMoreArtical'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mImageViewNewsPicture = Utils.findRequiredViewAsType(source, R.id.imageView_newsPicture, "field 'mImageViewNewsPicture'", ImageView.class);
    // The field is filled from the id view_hotNewsHeader, so a layout change to that id, not to
    // one matching the field name, breaks this lookup.
    target.mLinearLayoutMoreArticle = Utils.findRequiredViewAsType(source, R.id.view_hotNewsHeader, "field 'mLinearLayoutMoreArticle'", LinearLayout.class);
    target.mTextViewImgNote = Utils.findRequiredViewAsType(source, R.id.textView_imgNote, "field 'mTextViewImgNote'", TextView.class);
    target.mLinearLayoutImgNote = Utils.findRequiredViewAsType(source, R.id.layout_imgNote, "field 'mLinearLayoutImgNote'", LinearLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adUiContainer, "field 'mAdContainer'", FrameLayout.class);
    target.mClAuthorInfo = Utils.findRequiredViewAsType(source, R.id.cl_author_info, "field 'mClAuthorInfo'", ConstraintLayout.class);
    target.mAuthorImage = Utils.findRequiredViewAsType(source, R.id.roundedImageView_authorPicture, "field 'mAuthorImage'", RoundedImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'mTvAuthorName'", TextView.class);
    target.mTvAuthorJob = Utils.findRequiredViewAsType(source, R.id.tvAuthorJob, "field 'mTvAuthorJob'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears this.target before touching fields, so a repeated
    // unbind fails fast on the null check instead of nulling fields twice.
    MMNewsContentHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the detached views be collected even while the header object
    // itself is still referenced.
    target.mTextViewNewsTitle = null;
    target.mTextViewNewsTime = null;
    target.mTextViewWatch = null;
    target.mTextViewMoreArtical = null;
    target.mWebView = null;
    target.mImageViewNewsPicture = null;
    target.mLinearLayoutMoreArticle = null;
    target.mTextViewImgNote = null;
    target.mLinearLayoutImgNote = null;
    target.mAdContainer = null;
    target.mClAuthorInfo = null;
    target.mAuthorImage = null;
    target.mTvAuthorName = null;
    target.mTvAuthorJob = null;
  }
}

/*
 * Binds MMFragmentActivity's mWebView to the WebView found under R.id.webView, failing if it is
 * missing or has another type; unbind nulls the field and throws if it is run a second time.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragmentActivity_ViewBinding implements Unbinder {
  private MMFragmentActivity target;

  public MMFragmentActivity_ViewBinding(MMFragmentActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MMFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

/*
 * Fills the fragment's view fields from the inflated layout by resource ID when constructed, and
 * sets them back to null on unbind. The Required lookups carry each field's name for their error
 * message, and the fragment's bind call in onCreateView creates this binding.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragmentIWantBroke_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private MMFragmentIWantBroke target;

    public MMFragmentIWantBroke_ViewBinding(MMFragmentIWantBroke target, View source) {
        this.target = target;

        target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'mEditTextName'", EditText.class);
        target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'mEditTextPhone'", EditText.class);
        target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.editText_email, "field 'mEditTextEmail'", EditText.class);
        target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'mEditTextContent'", EditText.class);
        target.mTextViewMedia = Utils.findRequiredViewAsType(source, R.id.textView_media, "field 'mTextViewMedia'", TextView.class);
        target.mTextViewBrokeNote = Utils.findRequiredViewAsType(source, R.id.textView_brokeNote, "field 'mTextViewBrokeNote'", TextView.class);
        // view_broke is bound as a plain View because the fragment uses it only for its click
        // listener.
        target.mViewBroke = Utils.findRequiredView(source, R.id.view_broke, "field 'mViewBroke'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        MMFragmentIWantBroke target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextName = null;
        target.mEditTextPhone = null;
        target.mEditTextEmail = null;
        target.mEditTextContent = null;
        target.mTextViewMedia = null;
        target.mTextViewBrokeNote = null;
        target.mViewBroke = null;
        target.mWebView = null;
    }
}

/*
 * Connects a NormalViewHolder of the program-list adapter to its name and time TextViews: the
 * constructor finds both views in the row view and stores them on the holder, and unbind nulls
 * both fields. The lookups are required, so a row layout without either id makes construction
 * throw.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMChannelProgramListRecyclerViewAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MMChannelProgramListRecyclerViewAdapter.NormalViewHolder target;

  @UiThread
  public MMChannelProgramListRecyclerViewAdapter$NormalViewHolder_ViewBinding(
      MMChannelProgramListRecyclerViewAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.mTextViewProgramName = Utils.findRequiredViewAsType(source, R.id.textView_programName, "field 'mTextViewProgramName'", TextView.class);
    target.mTextViewProgramTime = Utils.findRequiredViewAsType(source, R.id.textView_programTime, "field 'mTextViewProgramTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMChannelProgramListRecyclerViewAdapter.NormalViewHolder target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewProgramName = null;
    target.mTextViewProgramTime = null;
  }
}

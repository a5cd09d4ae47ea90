/*
 * A CardView that shrinks each margin of any margin-aware layout params it is given by the gap
 * between the card's padding and its content padding on that side. This pulls the card outward so
 * the extra padding CardView keeps around its content does not add to the requested spacing.
 * Params without margins are passed to CardView unchanged.
 */
package com.pelromex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

public class MMNoPaddingCardView extends CardView {

  public MMNoPaddingCardView(Context context) {
    super(context);
    init();
  }

  public MMNoPaddingCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MMNoPaddingCardView(
    Context context,
    AttributeSet attrs,
    int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {}

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    if (params instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
      // Example: paddingBottom 12 and contentPaddingBottom 4 give a gap of 8, so a bottomMargin of
      // 16 becomes 8; a gap larger than the margin makes it negative.
      p.bottomMargin -= this.getPaddingBottom() - this.getContentPaddingBottom();
      p.leftMargin -= this.getPaddingLeft() - this.getContentPaddingLeft();
      p.rightMargin -= this.getPaddingRight() - this.getContentPaddingRight();
      p.topMargin -= this.getPaddingTop() - this.getContentPaddingTop();
    }
    super.setLayoutParams(params);
  }
}

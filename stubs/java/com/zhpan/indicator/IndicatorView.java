// Working replacement for zhpan's IndicatorView (not served here): a row of round dots, one a page,
// the current page's dot darker. BannerViewPager sets the page count, the gap and the current page.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    /**
     * The dot colours are fixed constants in this stub, while zhpan's IndicatorView takes them
     * from setSliderColor, which this stub does not offer.
     */
    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int CHECKED_COLOR = 0xFF666666;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private float sliderGap;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = 6 * getResources().getDisplayMetrics().density;
        sliderGap = dotSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(pageSize * dotSize + Math.max(0, pageSize - 1) * sliderGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) {
            return;
        }
        float rowWidth = pageSize * dotSize + (pageSize - 1) * sliderGap;
        float left = (getWidth() - rowWidth) / 2f;
        float cy = getHeight() / 2f;
        float radius = dotSize / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == currentPosition ? CHECKED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(left + radius + i * (dotSize + sliderGap), cy, radius, paint);
        }
    }
}

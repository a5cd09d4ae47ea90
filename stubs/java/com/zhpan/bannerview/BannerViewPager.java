// Working replacement for zhpan's BannerViewPager (not served here): a RelativeLayout holding a
// ViewPager2 whose pages come from a BaseBannerAdapter. With more than one item it loops without
// end and turns to the next page every 3 seconds, pausing while touched and while the registered
// lifecycle is paused; it drives the given IndicatorView, rounds its corners and reports page
// clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {
    /**
     * The page interval is fixed at 3 seconds in this stub, while zhpan's BannerViewPager lets
     * callers change it with setInterval, which this stub does not offer.
     */
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, INTERVAL_MS);
        }
    };
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private IndicatorView indicatorView;
    private int indicatorSliderGap = -1;
    private boolean paused;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null && adapter != null && adapter.getListSize() > 0) {
                    indicatorView.setCurrentPosition(position % adapter.getListSize());
                }
            }
        });
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicatorSliderGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    /** Shows data: the first item first (in the middle of the loop), then turns the pages. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        stopLoop();
        adapter.setData(data, pageClickListener);
        viewPager.setAdapter(adapter);
        int size = data.size();
        int start = 0;
        if (adapter.isLooping()) {
            int middle = Integer.MAX_VALUE / 2;
            start = middle - middle % size;
        }
        viewPager.setCurrentItem(start, false);
        if (indicatorView != null) {
            if (indicatorSliderGap >= 0) {
                indicatorView.setSliderGap(indicatorSliderGap);
            }
            indicatorView.setPageSize(size);
            indicatorView.setCurrentPosition(0);
        }
        startLoop();
    }

    private void startLoop() {
        handler.removeCallbacks(nextPage);
        if (!paused && adapter != null && adapter.isLooping() && isAttachedToWindow()) {
            handler.postDelayed(nextPage, INTERVAL_MS);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        paused = false;
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        paused = true;
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}

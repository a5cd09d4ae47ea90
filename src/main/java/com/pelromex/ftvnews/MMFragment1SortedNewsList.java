/*
 * Shows a news list in one of two modes chosen by the arguments: a category list with a marquee
 * header, or an English list without one. Each newInstance overload stores either the category or
 * the flag, and onCreate reads the flag first, reading the category only when the flag is false.
 * The flag then picks the layout, the adapter constructor, and whether a header and marquee are
 * built. mMarqueeView stays null in English mode, and onResume and onStop check it to skip marquee
 * work. The adapter loads its data on first display and on each pull-to-refresh.
 */
package com.pelromex.ftvnews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.pelromex.api.MMAPI;
import com.pelromex.api.dto.MDMarquee;
import com.pelromex.api.dto.MDNewsCategory;
import com.pelromex.base.BasePageFragment;
import com.pelromex.custom.MarqueeView;
import com.pelromex.even.MMEventLogger;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MMFragment1SortedNewsList extends BasePageFragment {

    public static final String ARGS_DATA = "ARGS_DATA";
    public static final String ARGS_IS_CUSTOM = "ARGS_IS_CUSTOM";
    public static final String ARGS_IS_ENGLISH = "ARGS_IS_ENGLISH";
    MMNewsListRecyclerViewAdapter mmNewsListRecyclerViewAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    View mViewContent;
    private MDNewsCategory mJsonObjectCategory;

    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private View mViewHeader;
    MarqueeView mMarqueeView;
    private Disposable mDisposableMarquee;

    /**
     * getBoolean returns false when the key is absent, so a fragment built by the category factory
     * runs in category mode.
     */
    private boolean mBooleanIsEnglish = false;

    public static MMFragment1SortedNewsList newInstance(MDNewsCategory mdNewsCategory) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_DATA, mdNewsCategory);
        MMFragment1SortedNewsList fragment = new MMFragment1SortedNewsList();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the flag; with true the fragment needs no category entry.
     */
    public static MMFragment1SortedNewsList newInstance(boolean isEnglish) {
        Bundle args = new Bundle();
        MMFragment1SortedNewsList fragment = new MMFragment1SortedNewsList();
        args.putBoolean(ARGS_IS_ENGLISH, isEnglish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the category because English mode has no ARGS_DATA entry.
        mBooleanIsEnglish = getArguments().getBoolean(ARGS_IS_ENGLISH);

        if (!mBooleanIsEnglish) {
            mJsonObjectCategory = (MDNewsCategory) getArguments().getSerializable(ARGS_DATA);
        }
    }

    @Override
    public void logEvent() {
        // the English list has no category: it is logged under its list title
        MMEventLogger.getInstance().log新聞選單(mBooleanIsEnglish ? "英語新聞" : mJsonObjectCategory.getTitle(), getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated and bound only once. Both possible layouts must contain the recyclerView and
        // swipeRefreshLayout ids, because the binding requires them.
        if (mViewContent == null) {

            if (mBooleanIsEnglish) {
                mViewContent = inflater.inflate(R.layout.fragment_3_list, container, false);

            } else {
                mViewContent = inflater.inflate(R.layout.fragment_1_sorted_news_list, container, false);
            }

            ButterKnife.bind(this, mViewContent);
        }
        // A reused view is detached from its previous parent before it is returned for the new
        // container.
        ViewGroup viewGroup = (ViewGroup) mViewContent.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mViewContent);
        }
        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // set default layout manager
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        if (mBooleanIsEnglish) {
            // English mode sets the adapter directly with no header wrapper, so no marquee is
            // created and mMarqueeView stays null.
            mmNewsListRecyclerViewAdapter = new MMNewsListRecyclerViewAdapter(getActivity(), "英語新聞");
            mRecyclerView.setAdapter(mmNewsListRecyclerViewAdapter);

        } else {
            // Category mode wraps the adapter in a HeaderAndFooterRecyclerViewAdapter so the
            // marquee header can be placed above the news rows.
            mmNewsListRecyclerViewAdapter = new MMNewsListRecyclerViewAdapter(getActivity(), mJsonObjectCategory.getTitle(), mJsonObjectCategory.getID(), 0);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mmNewsListRecyclerViewAdapter);
            mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

            // The header is inflated without a parent, and RecyclerViewUtils attaches it only
            // after the wrapping adapter is set above.
            mViewHeader = getActivity().getLayoutInflater().inflate(R.layout.view_news_list_marquee_header, null);
            mMarqueeView = mViewHeader.findViewById(R.id.marqueeView);
            RecyclerViewUtils.setHeaderView(mRecyclerView, mViewHeader);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsList();
            }
        });
        getNewsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current rows each time the fragment resumes, without reloading them.
        mmNewsListRecyclerViewAdapter.notifyDataSetChanged();
        // the English list has no marquee header
        if (mMarqueeView != null) {
            getMarqueeHotNews();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // the English list has no marquee header
        if (mMarqueeView != null) {
            mMarqueeView.stopFlipping();
            // a request still pending is dropped (onResume asks again)
            if (mDisposableMarquee != null) {
                mDisposableMarquee.dispose();
            }
        }
    }

    void getNewsList() {
        mmNewsListRecyclerViewAdapter.loadNews(mSwipeRefreshLayout);
    }

    void getMarqueeHotNews() {
        // Any previous request is disposed first, so at most one marquee subscription is live.
        if (mDisposableMarquee != null) {
            mDisposableMarquee.dispose();
        }
        // Results are observed on the main thread because they update the marquee view. Each
        // result replaces the data and reinstalls the click listener; errors are only logged.
        mDisposableMarquee = MMAPI.getInstance().getMarqueeHotNewsIf5Minutes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(marqueeList -> {
                    mMarqueeView.setMarqueeData(marqueeList);
                    mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, MDMarquee mdMarquee) {
                            // cate 1 opens the news item in the app, cate 2 opens the link in a browser
                            if (mdMarquee.getCate() == 1) {
                                // The cast fails when the host is not an MMMainActivity; the
                                // exception is printed and the tap is ignored.
                                try {
                                    ((MMMainActivity) getActivity()).openSingleNews(mdMarquee.getID());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mdMarquee.getCate() == 2) {
                                ChromeIntentUtils.launch(mdMarquee.getLinks(), getContext());
                            }

                        }
                    });
                }, throwable -> Logger.e(throwable, ""));
    }


}

/*
 * Shows the hot-news list under a scrolling marquee header. newInstance stores an MDNewsCategory
 * in the arguments and onCreate reads it back. onViewCreated wraps an
 * MMNewsListRecyclerViewAdapter in a HeaderAndFooterRecyclerViewAdapter so the marquee view can
 * sit above the rows. The news adapter loads its own data when given the SwipeRefreshLayout, once
 * on first display and again on each pull-to-refresh. Marquee data is requested in onResume and
 * the request is disposed in onStop, so the header is fetched again each time the fragment returns
 * to the foreground.
 */
package com.pelromex.ftvnews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

public class MMFragment1HotNewsList extends BasePageFragment {

    public static final String ARGS_DATA = "args_data";

    MMNewsListRecyclerViewAdapter mmHotNewsListRecyclerViewAdapter;

    private MDNewsCategory mJsonObjectCategory;

    private String mStringTitle;
    private String mStringCategoryID;
    /**
     * Kept across view recreation: onCreateView inflates and binds it only once, then reuses it.
     */
    View mViewContent;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private View mHeaderView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mHotNewsRecyclerView;
    MarqueeView mMarqueeView;
    /**
     * Handle of the latest marquee request, disposed in onStop.
     */
    private Disposable mDisposableMarquee;

    /**
     * The category goes into the arguments Bundle so it is restored with the fragment; onCreate
     * casts it back.
     */
    public static MMFragment1HotNewsList newInstance(MDNewsCategory mdNewsCategory) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_DATA, mdNewsCategory);

        MMFragment1HotNewsList fragment = new MMFragment1HotNewsList();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void logEvent() {
        // Reads the category title, so onCreate must already have run.
        MMEventLogger.getInstance().log新聞選單(mJsonObjectCategory.getTitle(), getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJsonObjectCategory = (MDNewsCategory) getArguments().getSerializable(ARGS_DATA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call, so the ButterKnife fields stay
        // tied to the same views on later calls.
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_1_sorted_news_list, container, false);
            ButterKnife.bind(this, mViewContent);
        }
        // A reused view may still be attached to its former parent, and a view that has a parent
        // cannot be added to a new container, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) mViewContent.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mViewContent);
        }
        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStringTitle = mJsonObjectCategory.getTitle();
        mStringCategoryID = mJsonObjectCategory.getID();
        // The adapter is rebuilt on every onViewCreated, so its rows come from the getNewsList
        // call at the end of this method.
        mmHotNewsListRecyclerViewAdapter = new MMNewsListRecyclerViewAdapter(getActivity(), "熱門", 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mHotNewsRecyclerView.setLayoutManager(layoutManager);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mmHotNewsListRecyclerViewAdapter);
        mHotNewsRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        // The header is inflated without a parent and passed to RecyclerViewUtils after the
        // wrapping adapter is set; the marquee is then found inside that header.
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.view_news_list_marquee_header, null);
        RecyclerViewUtils.setHeaderView(mHotNewsRecyclerView, mHeaderView);
        mMarqueeView = mHeaderView.findViewById(R.id.marqueeView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsList();
            }
        });
        getNewsList();
    }

    /**
     * Delegates loading to the adapter and passes it the SwipeRefreshLayout along with the
     * request.
     */
    private void getNewsList() {
        mmHotNewsListRecyclerViewAdapter.loadNews(mSwipeRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMarqueeHotNews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The marquee stops flipping whenever the fragment is no longer visible; a request still
        // pending is dropped (onResume asks again).
        mMarqueeView.stopFlipping();
        if (mDisposableMarquee != null) {
            mDisposableMarquee.dispose();
        }
    }

    /**
     * Results are observed on the main thread because they update the marquee view. Each
     * successful result replaces the marquee data and reinstalls the click listener; errors are
     * only logged, and the marquee is left as it was.
     */
    void getMarqueeHotNews() {
        mDisposableMarquee = MMAPI.getInstance().getMarqueeHotNewsIf5Minutes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(marqueeList -> {
                    mMarqueeView.setMarqueeData(marqueeList);
                    mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, MDMarquee mdMarquee) {
                            // cate 1 opens the news item in the app, cate 2 opens the link in a browser
                            if (mdMarquee.getCate() == 1) {
                                // The cast fails when the host activity is not an MMMainActivity;
                                // the exception is printed and the tap does nothing.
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

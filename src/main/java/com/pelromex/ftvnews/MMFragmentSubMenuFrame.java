/*
 * Shows a category's sub menus as swipeable tabs: newInstance stores the frame type and menu id in
 * the arguments, onCreate reads them back, onCreateView builds the pager and tab strip once and
 * keeps the view for reuse, and onViewCreated starts getCategory. getCategory either picks a
 * request or builds a fixed list, based on the frame type. Its result goes to the pager adapter's
 * setData, and then every tab gets a custom styled view. The swipe-to-refresh spinner follows the
 * request, whose disposable is dropped in onDestroy, and child pages can lock paging through
 * setViewPagerStatus.
 */
package com.pelromex.ftvnews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.pelromex.api.dto.MDNewsCategory;
import com.pelromex.api.dto.MDResponseArray;
import com.pelromex.custom.CustomViewPager;
import com.pelromex.ftvnews.utils.RequestInterface;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame with a tab layout and view pager showing the sub menus of a category.
 */

public class MMFragmentSubMenuFrame extends Fragment implements RequestInterface {
    /**
     * Bundle keys for the two arguments that onCreate reads back.
     */
    private static final String ARG_TYPE_CATE = "ARG_TYPE_CATE";
    private static final String ARG_MENU_ID = "ARG_MENU_ID";

    // 新聞分頁

    public static final int FRAME_TYPE_CATE_SORTED_NEWS = 0;
    public static final int FRAME_TYPE_CATE_ARTICLE = 1;
    public static final int FRAME_TYPE_CATE_VIDEO = 2;
    public static final int FRAME_TYPE_CATE_CUSTOM = 3;
    public static final int FRAME_TYPE_CATE_ENGLISH = 9;
    public static final int FRAME_TYPE_CATE_REAL_TIME = 10;
    public static final int FRAME_TYPE_CATE_PROJ_PLAN = 11;
    public static final int FRAME_TYPE_CATE_NEW_VIDEO = 12;
    public static final int FRAME_TYPE_CATE_NEW_PHOTO = 13;
    public static final int FRAME_TYPE_CATE_LIVE = 14;
    public static final int FRAME_TYPE_CATE_AUTHOR_ARTICLE = 101;

    /**
     * Filled from the arguments in onCreate; MENU_ID stays 0 when the one-argument newInstance was
     * used.
     */
    private int FRAME_TYPE_CATE;
    private int MENU_ID;

    private OnFragmentInteractionListener mListener;
    private MMFragmentPagerAdapterSubMenuFrame mmFragmentPagerAdapterSubMenuFrame;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.ic_search)
    ImageView mIvSearch;

    /**
     * Root view kept across onCreateView calls, so the pager, tabs and loaded data survive when
     * the fragment's view is recreated.
     */
    View mViewContent;
    /**
     * Subscription of the latest getCategory call; each call overwrites it, and onDestroy disposes
     * only the one held here.
     */
    private Disposable mDisposableCategory;

    public MMFragmentSubMenuFrame() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param typeCate frame category type.
     * @param menuId   menu id.
     * @return A new instance of fragment MMFragmentSubMenuFrame.
     */
    public static MMFragmentSubMenuFrame newInstance(int typeCate, int menuId) {
        MMFragmentSubMenuFrame fragment = new MMFragmentSubMenuFrame();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_CATE, typeCate);
        args.putInt(ARG_MENU_ID, menuId);
        fragment.setArguments(args);
        Log.d("MMFragmentSubMenuFrame", "newInstance " + menuId);
        return fragment;
    }

    /**
     * Variant without a menu id, so onCreate reads MENU_ID as 0; getCategory uses MENU_ID only for
     * frame types 1, 2 and 3.
     */
    public static MMFragmentSubMenuFrame newInstance(int typeCate) {
        MMFragmentSubMenuFrame fragment = new MMFragmentSubMenuFrame();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_CATE, typeCate);
        fragment.setArguments(args);
        Log.d("MMFragmentSubMenuFrame", "newInstance2");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their default 0, which selects
        // FRAME_TYPE_CATE_SORTED_NEWS.
        if (getArguments() != null) {
            FRAME_TYPE_CATE = getArguments().getInt(ARG_TYPE_CATE);
            MENU_ID = getArguments().getInt(ARG_MENU_ID);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_1_sorted_news, container, false);
            ButterKnife.bind(this, mViewContent);

            // The adapter gets the frame type and menu id when it is built; its pages arrive later
            // through setData in getCategory.
            mmFragmentPagerAdapterSubMenuFrame = new MMFragmentPagerAdapterSubMenuFrame(getChildFragmentManager(), getActivity(), FRAME_TYPE_CATE, MENU_ID);
            mViewPager.setAdapter(mmFragmentPagerAdapterSubMenuFrame);
            // Keeps one page on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(1);

            // Floating button configured in the settings
            if (FRAME_TYPE_CATE == FRAME_TYPE_CATE_SORTED_NEWS && !TextUtils.isEmpty(MMFavor.getInstance().setting.getFloatButtonImage())) {
                ImageView imageView = mViewContent.findViewById(R.id.iv_float_btn);
                Picasso.get().load(MMFavor.getInstance().setting.getFloatButtonImage())
                        .error(R.drawable.img_default)
                        .fit()
                        .centerInside()
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
                // The link is read from the settings when the button is clicked, not when the
                // button is set up.
                imageView.setOnClickListener(v ->
                        ChromeIntentUtils.launch(MMFavor.getInstance().setting.getFloatButtonLink(), requireContext()));
            }

            // Ties the tab titles to the adapter's pages, so each setData rebuilds the tabs that
            // getCategory then restyles.
            mTabLayout.setupWithViewPager(mViewPager);

            // Live always has its three fixed tabs from getCategory, so they are shown all at once
            // instead of in a scrolling strip.
            if (FRAME_TYPE_CATE == FRAME_TYPE_CATE_LIVE)
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            // Search hands control to the host activity, which must be MMMainActivity or the cast
            // throws ClassCastException.
            mIvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MMMainActivity) requireActivity()).selectTab(199,true);
                }
            });
        }
        // A reused view may still be attached to the previous container; it is detached here
        // because a view can have only one parent, and adding it again would throw.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }
        return mViewContent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh reruns the same load, but only until the first success, which disables
        // the layout.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCategory();
            }
        });
        // Runs on every view creation, so a reused cached view still triggers a new request each
        // time.
        getCategory();
    }

    /**
     * Builds a Single of sub menu categories for the frame type, then binds the result to the
     * pager and tabs on the main thread.
     */
    private void getCategory() {
        Single<List<MDNewsCategory>> single;
        switch (FRAME_TYPE_CATE) {
            case FRAME_TYPE_CATE_SORTED_NEWS:
                // Sorted news puts two fixed tabs with ID -1 in front of the server categories;
                // for example 6 server categories become 8 tabs, with the fixed ones at indexes 0
                // and 1. The list from the request must be mutable for add to work.
                single = MMAPI.getInstance().getNewsCategory_()
                        .map(mdNewsCategories -> {
                            for (MDNewsCategory category : mdNewsCategories) {
                                MMFavor.getInstance().isSubscribedTopic(category.getID());
                            }
                            mdNewsCategories.add(0, new MDNewsCategory("", "-1", "即時", "", "", "", ""));
                            mdNewsCategories.add(1, new MDNewsCategory("", "-1", "熱門", "", "", "", ""));
                            return mdNewsCategories;
                        });
                break;
            case FRAME_TYPE_CATE_ARTICLE:
            case FRAME_TYPE_CATE_VIDEO:
            case FRAME_TYPE_CATE_CUSTOM:
                // Article, video and custom frames pass both MENU_ID and the frame type to the
                // request and unwrap the item list.
                single = MMAPI.getInstance().getSubMenu_(MENU_ID, FRAME_TYPE_CATE).map(MDResponseArray::getITEM);
                break;
            case FRAME_TYPE_CATE_NEW_VIDEO:
                single = MMAPI.getInstance().getVideoMenu().map(MDResponseArray::getITEM);
                break;
            case FRAME_TYPE_CATE_NEW_PHOTO:
                single = MMAPI.getInstance().getPhotoMenu().map(MDResponseArray::getITEM);
                break;
            case FRAME_TYPE_CATE_LIVE:
                // Live needs no request: a fixed three-entry list with IDs 0, 1 and 2 is emitted
                // at once.
                List<MDNewsCategory> subMenus = new ArrayList<>();
                subMenus.add(new MDNewsCategory("", "0", "24小時直播", "", "", "", ""));
                subMenus.add(new MDNewsCategory("", "1", "Live直播", "", "", "", ""));
                subMenus.add(new MDNewsCategory("", "2", "近期熱播", "", "", "", ""));
                single = Single.just(subMenus);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + FRAME_TYPE_CATE);
        }

        // Results are handled on the main thread; the spinner shows on subscribe, and doFinally
        // hides it after success, error or disposal.
        mDisposableCategory = single.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mSwipeRefreshLayout.setRefreshing(true))
                .doFinally(() -> mSwipeRefreshLayout.setRefreshing(false))
                .subscribe(subMenus -> {
                            // After one successful load the swipe gesture is turned off, so the
                            // user cannot refresh again.
                            mSwipeRefreshLayout.setEnabled(false);
                            mmFragmentPagerAdapterSubMenuFrame.setData(subMenus);
                            // Tab i comes from page i of the adapter that was just filled, so
                            // subMenus.get(i) is the category behind that tab.
                            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                                // Skips styling once the fragment has no activity.
                                if (tab == null || getActivity() == null)
                                    continue;

                                // custom tab view to apply the text style and the category color
                                View view = LayoutInflater.from(this.getContext()).inflate(R.layout.tab_text_layout, null);
                                TextView text=view.findViewById(android.R.id.text1);
                                text.setText(tab.getText());
                                text.setTextAppearance(R.style.MyTabTextAppearance);
                                // An empty color gives white text; any other value goes to
                                // Color.parseColor, which throws IllegalArgumentException for a
                                // string it cannot parse.
                                if (subMenus.get(i).getColor().isEmpty()) {
                                    text.setTextColor(Color.WHITE);
                                } else {
                                    text.setTextColor(Color.parseColor(subMenus.get(i).getColor()));
                                }
                                tab.setCustomView(view);

                            }
                        },
                        throwable -> Logger.e(throwable,""));
    }

    /**
     * Forwards a uri to the host when it implements OnFragmentInteractionListener; otherwise
     * nothing happens.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener is accepted; it only logs a warning, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            Logger.w(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep it after detach.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // a category request still pending goes with the fragment
        if (mDisposableCategory != null) {
            mDisposableCategory.dispose();
        }
    }

    @Override
    public void setViewPagerStatus(boolean state) {
        mViewPager.setPagingEnabled(state);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

/*
 * Feeds a ViewPager with one article page per MDNews item and grows the list as the reader nears
 * its end. getItem builds an MMFragmentNewsContent for a position and, for article and video
 * frames, keeps that item's Mid and Cid. setPrimaryItem records the shown fragment, reloads its
 * header web view and calls loadMore within the last mIntMore items. loadMore turns the list size
 * into a page number, picks the request for FRAME_TYPE_CATE and appends the result on the main
 * thread. mBooleanIsLoadingMore allows one request at a time; mBooleanIsNoMore stops requests once
 * the page total is reached.
 */
package com.pelromex.ftvnews;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelromex.api.MMAPI;
import com.pelromex.api.dto.MDNews;
import com.pelromex.api.dto.MDResponseArray;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

class MMFragmentPagerAdapterNewsContent extends FragmentStatePagerAdapter {

    AppCompatActivity mAppCompatActivity;
    private Context context;


    private ArrayList<MDNews> mJsonArrayNewsList = new ArrayList<>();
    private Fragment mCurrentFragment;

    int FRAME_TYPE_CATE = 0;
    /**
     * Ids taken from the item most recently built by getItem; the article and video requests in
     * loadMore send them.
     */
    private String Mid = "";
    private String Cid = "";

    String mStringCategoryID;
    String mStringCategory;

    /**
     * Total pages as last reported by the server; loadMore compares it with the page count of the
     * loaded list.
     */
    private int mIntPageTotal;
    private String mStringProjPlanSn;
    private int mIntMore = 5;
    private int mIntPageSize = 10;
    private boolean mBooleanIsLoadingMore = false;
    /**
     * Starts true, so an adapter from the short constructor never loads more pages; only the
     * paging constructor clears it.
     */
    private boolean mBooleanIsNoMore = true;


    public MMFragmentPagerAdapterNewsContent(FragmentManager fm,
                                             Context context,
                                             AppCompatActivity appCompatActivity,
                                             String categoryID,
                                             String category) {
        super(fm);
        this.context = context;
        this.mAppCompatActivity = appCompatActivity;
        this.mStringCategoryID = categoryID;
        this.mStringCategory = category;
    }

    public MMFragmentPagerAdapterNewsContent(FragmentManager fm,
                                             Context context,
                                             AppCompatActivity activity,
                                             String categoryID,
                                             String category,
                                             int pageTotal,
                                             int pageSize,
                                             String ProjPlanSn) {
        super(fm);
        this.context = context;
        this.mAppCompatActivity = activity;
        this.mStringCategoryID = categoryID;

        this.mStringCategory = category;
        this.mIntPageSize = pageSize;
        this.mIntPageTotal = pageTotal;
        this.mBooleanIsNoMore = false;
        this.mStringProjPlanSn = ProjPlanSn;
    }

    /**
     * Set this before pages are built, since getItem passes it to every fragment and loadMore
     * switches on it.
     */
    public void setFrameTypeCate(int FrameTypeCate) {
        FRAME_TYPE_CATE = FrameTypeCate;
    }

    public void setData(ArrayList<MDNews> list) {
        // The list is kept as passed, not copied, and loadMore appends to it, so the caller's list
        // grows too; null gives a count of 0.
        mJsonArrayNewsList = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        MDNews mdNews = mJsonArrayNewsList.get(position);

        if (FRAME_TYPE_CATE == MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ARTICLE
            || FRAME_TYPE_CATE == MMFragmentSubMenuFrame.FRAME_TYPE_CATE_VIDEO) {
            // Only article and video frames need these ids, because only their requests in
            // loadMore send them.
            Mid = mdNews.getMid();
            Cid = mdNews.getCid();
        }

        MMFragmentNewsContent fragmentNewsContent = MMFragmentNewsContent.newInstance(position, mdNews, mStringCategoryID, mStringCategory);
        fragmentNewsContent.setFrameTypeCate(FRAME_TYPE_CATE);
        return fragmentNewsContent;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }

        if (mCurrentFragment instanceof MMFragmentNewsContent) {
            // Any exception from the reload is printed and dropped so the page change still
            // completes.
            try {
                ((MMFragmentNewsContent) mCurrentFragment).mmNewsContentHeaderView.reloadWebViewContent(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // load the next page when nearing the end of the list
        int size = mJsonArrayNewsList.size();
        // With 20 items and mIntMore 5, position 15 gives 16 > 15 and loads, while position 14
        // gives 15 > 15 and does not.
        if (position + 1 > size - mIntMore) {
            loadMore();
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (mJsonArrayNewsList != null) {
            return mJsonArrayNewsList.size();
        } else {
            return 0;
        }

    }


    @Override
    public CharSequence getPageTitle(int position) {

        MDNews mdNews = mJsonArrayNewsList.get(position);
        return mdNews.getTitle();
    }

    private void loadMore() {
        // Returns at once while a request is in flight or after the last page, so repeated page
        // changes send at most one request.
        if (mBooleanIsLoadingMore || mBooleanIsNoMore) return;
        mBooleanIsLoadingMore = true;

        // Rounded-up count of loaded pages: 20 items at size 10 give 2, so page 3 is requested; 21
        // items give 3, so page 4 is requested.
        int pageNo = (int) Math.ceil((double) mJsonArrayNewsList.size() / mIntPageSize);

        // Once the known total is reached loading ends for good; mBooleanIsLoadingMore stays true
        // on this path, so later calls also return early.
        if (mIntPageTotal <= pageNo) {
            mBooleanIsNoMore = true;
            return;
        }

        // On success the new items are appended and the pager refreshed, then the paging values
        // come from the response; a missing total or size stops further loading. A failed response
        // leaves the list as it was.
        Consumer<MDResponseArray> onNext = responseArray -> {
            if (responseArray.isSuccess()) {
                mJsonArrayNewsList.addAll(responseArray.getITEM());
                notifyDataSetChanged();

                if (responseArray.getPageTotal() != null && responseArray.getPageSize() != null) {
                    mIntPageTotal = responseArray.getPageTotal();
                    mIntPageSize = responseArray.getPageSize();
                } else {
                    mBooleanIsNoMore = true;
                }
            }
        };

        // Stays null for a frame type with no case below, and then no request is sent.
        Single mdResponseArraySingle = null;

        // pick the list request matching the frame type
        switch (FRAME_TYPE_CATE) {

            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_REAL_TIME:
                mdResponseArraySingle = MMAPI
                        .getInstance()
                        .getRealTimeNews(String.valueOf(pageNo + 1));
                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_VIDEO:
                mdResponseArraySingle = MMAPI
                        .getInstance()
                        .getVideoArticle_(Mid, Cid, pageNo + 1);
                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ARTICLE:
                Logger.d("!!!!!!!!!!");
                mdResponseArraySingle = MMAPI
                        .getInstance()
                        .getArticle_(
                                Mid,
                                Cid,
                                pageNo + 1

                        );

                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS:
                mdResponseArraySingle = MMAPI
                        .getInstance()
                        .getNews_(
                                mStringCategoryID,
                                String.valueOf(pageNo + 1),
                                "10");
                break;

            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_AUTHOR_ARTICLE:
                mdResponseArraySingle = MMAPI
                        .getInstance()
                        .getAuthorsArticleList_(
                                mJsonArrayNewsList.get(0).getAid(),
                                pageNo + 1);
                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_PROJ_PLAN:
                mdResponseArraySingle = MMAPI
                        .getInstance()
                        .getProjPlanSubList(
                                mStringProjPlanSn,
                                String.valueOf(pageNo + 1));
                break;
        }

        if (mdResponseArraySingle != null) {
            // Results are handled on the main thread, where the list and the pager are changed;
            // doFinally clears the in-flight flag after success or error, so a later page change
            // can retry. Errors are only logged.
            mdResponseArraySingle
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mBooleanIsLoadingMore = false)
                    .subscribe(onNext, throwable -> {
                        Logger.e((Throwable) throwable, "");
                    });
        }
    }

}

/*
 * ViewPager2 counterpart of the news page adapter: one MMFragmentNewsContent per MDNews item, with
 * the list extended as the reader nears its end. createFragment builds each page, stores Mid and
 * Cid for article and video frames and calls loadMore near the end. loadMore turns the count of
 * loaded news rows into a page number, picks the request for FRAME_TYPE_CATE and appends the
 * result on the main thread. A transaction callback keeps mCurrentFragment on the resumed page,
 * mBooleanIsLoadingMore limits loading to one request at a time, and mBooleanIsNoMore ends it once
 * the page total is reached.
 */
package com.pelromex.ftvnews;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelromex.api.MMAPI;
import com.pelromex.api.dto.MDNews;
import com.pelromex.api.dto.MDResponseArray;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

class MMFragmentPagerAdapterNewsContent2
        extends FragmentStateAdapter
{

    AppCompatActivity mAppCompatActivity;
    private Context context;


    private ArrayList<MDNews> mJsonArrayNewsList = new ArrayList<>();
    private Fragment mCurrentFragment;

    int FRAME_TYPE_CATE = 0;
    /**
     * Ids from the item whose fragment was created last; the article and video requests in
     * loadMore send them.
     */
    private String Mid = "";
    private String Cid = "";

    String mStringCategoryID;
    String mStringCategory;

    private int mIntPageTotal;
    private String mStringProjPlanSn;
    private int mIntMore = 5;
    private int mIntPageSize = 10;
    private boolean mBooleanIsLoadingMore = false;
    /**
     * Starts true, so the short constructor gives an adapter that never loads more; only the
     * paging constructor clears it.
     */
    private boolean mBooleanIsNoMore = true;

    {
        // The page the pager resumes is the one shown: the text-size dialog reaches it here.
        registerFragmentTransactionCallback(new FragmentTransactionCallback() {
            @Override
            public OnPostEventListener onFragmentMaxLifecyclePreUpdated(Fragment fragment, Lifecycle.State maxLifecycleState) {
                // Only a move to RESUMED is recorded; other max-lifecycle changes leave the stored
                // page as it was, and the listener from super is passed on.
                if (maxLifecycleState == Lifecycle.State.RESUMED) mCurrentFragment = fragment;
                return super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState);
            }
        });
    }

    public MMFragmentPagerAdapterNewsContent2(FragmentActivity fm,
                                              Context context,
                                              AppCompatActivity appCompatActivity,
                                              String categoryID,
                                              String category)
    {
        // The instance initializer above has already registered the transaction callback by the
        // time this body runs.
        super(fm);
        this.context = context;
        this.mAppCompatActivity = appCompatActivity;
        this.mStringCategoryID = categoryID;
        this.mStringCategory = category;
    }

    public MMFragmentPagerAdapterNewsContent2(FragmentActivity fm,
                                              Context context,
                                              AppCompatActivity activity,
                                              String categoryID,
                                              String category,
                                              int pageTotal,
                                              int pageSize,
                                              String ProjPlanSn)
    {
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
     * Set this before pages are created, since createFragment passes it to every fragment and
     * loadMore switches on it.
     */
    public void setFrameTypeCate(int FrameTypeCate){
        FRAME_TYPE_CATE = FrameTypeCate;
    }

    public void setData(ArrayList<MDNews> list)
    {
        // Kept as passed, not copied, and loadMore appends to it, so the caller's list grows as
        // well.
        this.mJsonArrayNewsList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports no pages instead of failing.
        if (this.mJsonArrayNewsList != null) {
            return this.mJsonArrayNewsList.size();
        }
        return 0;
    }

    public Fragment getCurrentFragment()
    {
        return mCurrentFragment;
    }

    private void loadMore(){
        // Returns at once while a request is in flight or after the last page, so at most one
        // request is pending.
        if (mBooleanIsLoadingMore || mBooleanIsNoMore)  return;
        mBooleanIsLoadingMore = true;

        // Pages already loaded, rounded up, counting news only (not the lists' Taboola placeholder
        // rows). 25 items at page size 10 give pageNo 3, so page 4 is requested.
        int rows = 0;
        // Each item's ID must be non-null, since contains is called on it; 12 news rows plus 2
        // marked rows at size 10 give pageNo 2, so page 3 is requested.
        for (MDNews news : mJsonArrayNewsList) if (!news.getID().contains("taboola")) rows++;
        int pageNo = (int) Math.ceil((double)rows / mIntPageSize);

        // Once the known total is reached loading ends for good; the in-flight flag stays set on
        // this path, so later calls return early too.
        if (mIntPageTotal <= pageNo) {
            mBooleanIsNoMore = true;
            return;
        }

        // On success the items are appended and the pager refreshed; the total and size then come
        // from the response, and a missing one stops further loading. A failed response changes
        // nothing.
        Consumer<MDResponseArray> onNext = responseArray -> {
            if (responseArray.isSuccess()) {
                mJsonArrayNewsList.addAll(responseArray.getITEM());
                notifyDataSetChanged();

                if(responseArray.getPageTotal() != null && responseArray.getPageSize() != null){
                    mIntPageTotal = responseArray.getPageTotal();
                    mIntPageSize = responseArray.getPageSize();
                }else{
                    mBooleanIsNoMore = true;
                }
            }
        };

        Single mdResponseArraySingle = null;

        // pick the list request matching the frame type
        switch(FRAME_TYPE_CATE){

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
                                String.valueOf(mIntPageSize));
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

        if(mdResponseArraySingle != null){
            // The result is applied on the main thread; doFinally clears the in-flight flag after
            // success or error so a later page can retry, and errors are only logged.
            mdResponseArraySingle
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mBooleanIsLoadingMore = false)
                    .subscribe(onNext, throwable -> {
                        Logger.e((Throwable) throwable, "");
                    });
        }
    }


    @Override
    public Fragment createFragment(int position) {
        MDNews mdNews = mJsonArrayNewsList.get(position);

        if (FRAME_TYPE_CATE == MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ARTICLE ||
                FRAME_TYPE_CATE == MMFragmentSubMenuFrame.FRAME_TYPE_CATE_VIDEO) {
            // Taken from the page being created, so the next article or video request uses the ids
            // of the latest page built.
            Mid = mdNews.getMid();
            Cid = mdNews.getCid();
        }

        // A page among the last mIntMore loads the next page of the list.
        if (position + 1 > mJsonArrayNewsList.size() - mIntMore) loadMore();

        // The loading check above runs only when a fragment is created, so revisiting a page whose
        // fragment is still held does not trigger it.
        MMFragmentNewsContent newsContent = MMFragmentNewsContent.newInstance(position, mdNews, mStringCategoryID, mStringCategory);
        newsContent.setFrameTypeCate(FRAME_TYPE_CATE);
        return newsContent;
    }
}

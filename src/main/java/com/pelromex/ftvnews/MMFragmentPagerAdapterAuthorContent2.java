/*
 * Builds the same author pages as the ViewPager adapter, but for ViewPager2. setData replaces the
 * JsonArray and notifies the pager, createFragment turns the entry at a position into an
 * MMFragmentAuthorContent, and getItemCount reports the array size. No page titles are supplied,
 * and getCurrentFragment only returns whatever mCurrentFragment holds.
 */
package com.pelromex.ftvnews;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.gson.JsonArray;

class MMFragmentPagerAdapterAuthorContent2 extends FragmentStateAdapter {

    AppCompatActivity mAppCompatActivity;
    private Context context;

    private JsonArray mJsonArrayAuthorList = new JsonArray();
    private Fragment mCurrentFragment;

    int FRAME_TYPE_CATE = 0;
    private int Mid = 0;
    private int Cid = 0;

    private int mIntPageTotal;
    private int mIntMore = 5;
    private int mIntPageSize = 10;
    private boolean mBooleanIsLoadingMore = false;
    private boolean mBooleanIsNoMore = true;


    /**
     * The FragmentActivity hosts the page fragments; context and activity are only stored.
     */
    public MMFragmentPagerAdapterAuthorContent2(FragmentActivity fm,
                                                Context context,
                                                AppCompatActivity activity) {
        super(fm);
        this.context = context;
        this.mAppCompatActivity = activity;
    }

    public MMFragmentPagerAdapterAuthorContent2(FragmentActivity fm,
                                                Context context,
                                                AppCompatActivity activity,
                                                int pageTotal,
                                                int pageSize
    ) {
        super(fm);
        this.context = context;
        this.mAppCompatActivity = activity;
        this.mIntPageSize = pageSize;
        this.mIntPageTotal = pageTotal;
        this.mBooleanIsNoMore = false;
    }

    public void setData(JsonArray list) {
        mJsonArrayAuthorList = list;
        // A null list becomes an empty array, so getItemCount is 0 and the pager shows no pages
        // instead of failing on size.
        if (list == null) {
            mJsonArrayAuthorList = new JsonArray();
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        // Called when a page needs a fragment; the entry at that position must be a JSON object.
        return MMFragmentAuthorContent.newInstance(mJsonArrayAuthorList.get(position).getAsJsonObject());
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the array that setData last installed.
        return mJsonArrayAuthorList.size();
    }
}

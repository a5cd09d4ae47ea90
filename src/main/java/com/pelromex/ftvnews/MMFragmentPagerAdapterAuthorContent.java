/*
 * Supplies a ViewPager with one page per author entry in a Gson JsonArray. setData swaps in the
 * array and refreshes the pager, getItem builds an MMFragmentAuthorContent from the entry at a
 * position, and getPageTitle reads that entry's "Title" string. setPrimaryItem records which
 * fragment the pager shows so getCurrentFragment can hand it out.
 */
package com.pelromex.ftvnews;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class MMFragmentPagerAdapterAuthorContent extends FragmentStatePagerAdapter {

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


    public MMFragmentPagerAdapterAuthorContent(FragmentManager fm, Context context, AppCompatActivity appCompatActivity) {
        super(fm);
        this.context = context;
        this.mAppCompatActivity = appCompatActivity;
    }

    public MMFragmentPagerAdapterAuthorContent(FragmentManager fm,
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
        // A null list is replaced by an empty array, so getCount returns 0 instead of failing; any
        // other array is held as passed, not copied.
        if (list == null) {
            mJsonArrayAuthorList = new JsonArray();
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each entry must be a JSON object; the pager only asks for positions below getCount.
        return MMFragmentAuthorContent.newInstance(mJsonArrayAuthorList.get(position).getAsJsonObject());
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // The pager passes the fragment it now shows; only a different one replaces the stored
        // reference, which stays null until the first call.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }

        mJsonArrayAuthorList.size();

        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mJsonArrayAuthorList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {

        JsonObject jsonObject = mJsonArrayAuthorList.get(position).getAsJsonObject();
        // Each entry needs a "Title" member holding a string; when it is absent, get returns null
        // and the call fails.
        return jsonObject.get("Title").getAsString();
    }
}

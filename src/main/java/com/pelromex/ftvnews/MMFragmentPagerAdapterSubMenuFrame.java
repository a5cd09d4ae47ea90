/*
 * Turns the category tabs of a sub-menu into pages, one per MDNewsCategory. The fragment for each
 * tab is chosen from the frame type given at construction and the tab's position. setData swaps
 * the category list and refreshes the pager, while getCount and getPageTitle read that same list.
 * Being a FragmentPagerAdapter, it keeps created fragments in the FragmentManager, so getItem runs
 * only when a tab's fragment does not exist yet.
 */
package com.pelromex.ftvnews;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelromex.api.dto.MDNewsCategory;

import java.util.ArrayList;
import java.util.List;

class MMFragmentPagerAdapterSubMenuFrame extends FragmentPagerAdapter {


    private Context context;
    private int FRAME_TYPE_CATE;

    private List<MDNewsCategory> mJsonArrayCategory = new ArrayList<MDNewsCategory>();
    /**
     * Only the custom frame's fragments receive this id.
     */
    private int MENU_ID;

    public MMFragmentPagerAdapterSubMenuFrame(FragmentManager fm, Context context, int type, int menuid){
        super(fm);
        this.context = context;
        FRAME_TYPE_CATE = type;
        MENU_ID = menuid;
    }

    public void setData(List<MDNewsCategory> list) {
        // The list must not be null, since getCount reads its size.
        mJsonArrayCategory = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Every case assigns fragment and the default covers any other type, so a fragment is
        // always returned.
        switch(FRAME_TYPE_CATE) {

            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS:
                //在新聞的tab第一個放即時新聞
                if(position == 0){
                    fragment = MMFragment1RealTimeNewsList.newInstance();
                }
                else if(position == 1) {
                    fragment = MMFragment1HotNewsList.newInstance(mJsonArrayCategory.get(position));
                }
                else {
                    if(mJsonArrayCategory.get(position).getID().contains("https://")) {
                        if (mJsonArrayCategory.get(position).getID().contains("https://www.portal.example/authors/")) {
                            fragment = MMFragmentAuthorsList.newInstance();
                        } else {
                            fragment = WebViewFragment.newInstance(mJsonArrayCategory.get(position).getID());
                        }
                    }else {
                        fragment = MMFragment1SortedNewsList.newInstance(mJsonArrayCategory.get(position));
                    }
                }
                break;

            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ARTICLE:
                fragment = MMFragment1SortedNewsList.newInstance(mJsonArrayCategory.get(position));
                break;

            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_VIDEO:
                fragment = MMFragment1SortedNewsList.newInstance(mJsonArrayCategory.get(position));
                break;

            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_CUSTOM:
                // Besides the category, the custom list gets the frame type and MENU_ID.
                fragment = MMFragmentDynamicArticleList.newInstance(mJsonArrayCategory.get(position), FRAME_TYPE_CATE, MENU_ID);
                break;

            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_NEW_VIDEO: // 視訊
                fragment = MMFragmentVideoNewsList.newInstance(mJsonArrayCategory.get(position));
                break;

            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_NEW_PHOTO: // 圖集
                fragment = MMFragmentPhotoNewsList.newInstance(mJsonArrayCategory.get(position));
                break;

            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_LIVE: // 直播
                // Tabs 0, 1 and 2 pass 1, 3 and 4; any later tab also gets 4.
                switch(position) {
                    case 0:
                    fragment  = MMFragment2LiveVideo.newInstance(1);
                        break;
                    case 1:
                    fragment  = MMFragment2LiveVideo.newInstance(3);
                        break;
                    case 2:
                    fragment  = MMFragment2LiveVideo.newInstance(4);
                    break;
                    default:
                    fragment  = MMFragment2LiveVideo.newInstance(4);
                    break;
                }


                break;

            default:
                // Any other frame type falls back to the sorted list for the tab's category.
                fragment = MMFragment1SortedNewsList.newInstance(mJsonArrayCategory.get(position));
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mJsonArrayCategory.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles come from the same list as the count, so each tab's title matches its page.
        return mJsonArrayCategory.get(position).getTitle();
    }

}

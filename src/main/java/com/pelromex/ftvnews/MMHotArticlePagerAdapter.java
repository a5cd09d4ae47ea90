/*
 * Pages through hot news headlines, one page per item passed to setData, each showing a title and
 * an image and opening the article screen when tapped. getItemPosition makes the pager rebuild
 * every page after each data change. The pager callbacks add pages to the container and remove
 * them again.
 */
package com.pelromex.ftvnews;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelromex.api.dto.MDNews;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MMHotArticlePagerAdapter extends PagerAdapter {

    private Context mContext;

    private LayoutInflater myLayoutInflater;
    /**
     * Set to the item count on each notifyDataSetChanged.
     */
    private int mChildCount = 0;
    private String mStringMenuTitle;
    private int FRAME_TYPE_CATE;
    private View view;

    private ArrayList<MDNews> mJsonArrayData = new ArrayList<>();

    public MMHotArticlePagerAdapter(Context context, String stringMenuTitle, int frame_type_cate) {
        mContext = context;
        myLayoutInflater = LayoutInflater.from(context);
        mStringMenuTitle = stringMenuTitle;
        FRAME_TYPE_CATE = frame_type_cate;
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // refresh all pages when data set changed
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mJsonArrayData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and then added to the container by hand; the returned view
        // itself is the page key that isViewFromObject compares.
        ViewGroup viewGroup = (ViewGroup) myLayoutInflater.inflate(R.layout.view_dynamic_artical_header_content, null);

        MDNews itemData = mJsonArrayData.get(position);

        //Pager內容
        String textTitle = itemData.getTitle();
        final String imageUrlTitle = itemData.getImage();
        ImageView imageView = viewGroup.findViewById(R.id.imageView_newsPicture);
        TextView textView = viewGroup.findViewById(R.id.textView_newsTitle);
        textView.setText(textTitle);
        if (!TextUtils.isEmpty(imageUrlTitle)) {
            Picasso.get().load(imageUrlTitle).placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .fit().centerCrop().into(imageView);
        } else {
            // fall back to the default image
            imageView.setImageResource(R.drawable.img_default);
        }

        container.addView(viewGroup);

        //點選新聞
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article screen gets a one-item list with this page's news at index 0.
                ArrayList<MDNews> newsList = new ArrayList<>();
                newsList.add(itemData);

                MMNewsContentActivity.start(mContext,FRAME_TYPE_CATE, mStringMenuTitle, "", newsList, 0);
            }
        });

        return viewGroup;
    }

    /**
     * Keeps the passed list itself, not a copy, so later changes to it show once the adapter is
     * notified again.
     */
    public void setData(ArrayList<MDNews> datas) {
        mJsonArrayData = datas;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    /**
     * The container is cast to ViewPager, so this adapter works only inside one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}

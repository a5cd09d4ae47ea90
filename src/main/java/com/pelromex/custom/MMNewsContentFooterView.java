/*
 * A footer view that shows a Taboola recommendation unit for one article. setNewsData stores the
 * article and builds the unit from its web link, then swaps it into content_layout and fetches
 * content. Clicks on recommendations are decoded. Links on the sample-media site open in-app: the
 * last path segment is sent to MMAPI as a news id. Other links are handed to the browser helper.
 */
package com.pelromex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.api.MMAPI;
import com.pelromex.api.dto.MDNews;
import com.pelromex.ftvnews.ChromeIntentUtils;
import com.pelromex.ftvnews.MMNewsContentActivity;
import com.pelromex.ftvnews.R;
import com.pelromex.taboola.PlacementInfo;
import com.orhanobut.logger.Logger;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLClassicListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class MMNewsContentFooterView extends RelativeLayout {

    MDNews mNewsData;
    private int FRAME_TYPE_CATE = 0;
    @BindView(R.id.content_layout)
    public LinearLayout mLinearLayout;

    int height;
    int size;
    /**
     * Stays null until a setNewsData call gets past building the unit, and updateTaboola relies on
     * that null check.
     */
    TBLClassicUnit classicUnit;

    public MMNewsContentFooterView(Context context) {
        super(context);
        init();
    }

    public MMNewsContentFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MMNewsContentFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MMNewsContentFooterView(Context context, int FRAME_TYPE_CATE) {
        super(context);
        this.FRAME_TYPE_CATE = FRAME_TYPE_CATE;
        init();
    }

    public void setNewsData(MDNews newsData) {
        // The stored article must be non-null here, because getTaboolaUnit dereferences it; a null
        // article throws inside the try in initTaboola and is only printed.
        mNewsData = newsData;
        // mNewsData must be assigned before initTaboola(), because getTaboolaUnit()
        // reads its web link. Each call builds a new Taboola unit.
        initTaboola();
    }

    private void init() {
        // The layout is inflated into this view first so that ButterKnife can find content_layout
        // in it when binding.
        inflate(getContext(), R.layout.view_news_content_footer, this);
        ButterKnife.bind(this);
    }

    private void initTaboola() {
        // Taboola
        try {
            // If building the unit throws, classicUnit and the container keep whatever the
            // previous call left.
            classicUnit = getTaboolaUnit(PlacementInfo.Companion.widgetProperties());
            // Clearing first means repeated setNewsData calls leave only the newest unit in the
            // container.
            mLinearLayout.removeAllViews();
            mLinearLayout.addView(classicUnit);
            // Content is fetched only after the unit is attached to the container.
            classicUnit.fetchContent();
            Log.i("Taboola", "fetchContentFooter");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a unit exists, so it is harmless before the first setNewsData.
     */
    public void updateTaboola() {
        if (classicUnit != null) {
            classicUnit.updateContent();
        }
    }

    public void openSingleNews(String id) {
        // The response is observed on the main thread because it starts an activity. A null or
        // empty ITEM list opens nothing, and errors are only logged.
        MMAPI.getInstance()
                .getNewsContent_(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            ArrayList<MDNews> items = response.getITEM();
                            if (items != null && items.size() > 0)
                                MMNewsContentActivity.start(getContext(), 0, "新聞", "", items, 0);
                        },
                        error -> Logger.e(error, ""));
    }

    private TBLClassicUnit getTaboolaUnit(PlacementInfo.WidgetProperties wp) {
        // The Taboola page is keyed by the article's web link and the placement's page type.
        // Placement name and mode come from the same WidgetProperties.
        return Taboola.getClassicPage(mNewsData.getWebLink(), wp.getPageType())
                        .build(getContext(), wp.getPlacementName(), wp.getMode(), 1, new TBLClassicListener() {
                            @Override
                            public void onAdReceiveSuccess() {
                                super.onAdReceiveSuccess();
                                System.out.println("Taboola | onAdReceiveSuccess");
                            }

                            @Override
                            public void onAdReceiveFail(String reason) {
                                super.onAdReceiveFail(reason);
                                System.out.println("Taboola | onAdReceiveFail: " + reason);
                            }

                            @Override
                            public boolean onItemClick(
                                    String placementName, String itemId, String clickUrl, boolean organic, String customData) {
                                try {
                                    String decodedUrl = URLDecoder.decode(clickUrl, "UTF-8");
                                    if (decodedUrl.contains("www.sample-media.example")) {
                                        String pureUrl = decodedUrl.substring(decodedUrl.lastIndexOf("/") + 1);
                                        openSingleNews(pureUrl);
                                    } else {
                                        ChromeIntentUtils.launch(decodedUrl, getContext());
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // False goes back to the SDK after the link has already been
                                // opened here, or after a decoding failure was printed.
                                return false;
                            }

                        });
    }
}

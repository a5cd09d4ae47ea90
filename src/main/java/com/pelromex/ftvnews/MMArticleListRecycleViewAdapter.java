/*
 * Feeds a RecyclerView with news previews for a menu category, an author or a hot list, with ad
 * rows from the Taboola library mixed in. loadNews fetches page 1 from the MMAPI endpoint chosen
 * by the frame type and the hot flag. setData then inserts ad placeholders and replaces the list.
 * As rows near the end are bound, loadMore appends the next page from the same frame's endpoint.
 * It is guarded by the loading and no-more flags, which it shares with loadNews. A click on a
 * normal row opens MMNewsContentActivity, and getItemCount reports the current size to an optional
 * listener.
 */
package com.pelromex.ftvnews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.api.MMAPI;
import com.pelromex.api.dto.MDNews;
import com.pelromex.api.dto.MDResponseArray;
import com.pelromex.taboola.PlacementInfo;
import com.pelromex.taboola.Properties;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLClassicListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MMArticleListRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    /**
     * View type codes from getItemViewType: ad rows get VIEW_TYPE_TABOOLA and every other row gets
     * VIEW_TYPE_NORMAL.
     */
    private final int VIEW_TYPE_NORMAL = 0;
    private final int VIEW_TYPE_TABOOLA = 1;
    private JsonObject TYPE = new JsonObject();
    private ArrayList<MDNews> mJsonArrayArticle = new ArrayList<>();
    /**
     * Frame type constant from MMFragmentSubMenuFrame. It picks both the row layout and the API
     * endpoint for every load.
     */
    private int FRAME_TYPE_CATE;

    private String mStringKeyWord = "";
    private boolean mBooleanIsHot = false;
    /**
     * Sent only to the hot endpoints, and only on page 1.
     */
    private String mStringSuppressID;
    /**
     * Page count from the latest response. It stays 0 until a response carries paging data, and at
     * 0 loadMore marks the end straight away.
     */
    private int mIntPageTotal;
    private String MENU_TITLE;
    private String MENU_ID;
    private String CATE_ID;
    /**
     * How many rows from the end start paging. With 20 rows, binding positions 15 to 19 calls
     * loadMore, because position + 1 must exceed 15.
     */
    private int mIntMore = 5;
    /**
     * Default page size until a response supplies one. loadMore uses it to work out which page to
     * request next.
     */
    private int mIntPageSize = 10;
    /**
     * Set while a next-page request is in flight, so that repeated binds near the end start only
     * one request.
     */
    private boolean mBooleanIsLoadingMore = false;
    /**
     * Set once the server reports no further pages or leaves out paging data. Each successful
     * page-1 load sets it again.
     */
    private boolean mBooleanIsNoMore = false;
    /**
     * Handle of the running next-page request, kept so that a fresh page-1 load can drop it.
     */
    private Disposable mDisposableMore;
    private int AUTHER_ID;
    private String TAG_TITLE;
    private MMFragment1HotNewsList mmFragment1HotNewsList;
    private String mStringTitle;

    /**
     * Author list: frame type is fixed to AUTHOR_ARTICLE, so loads go to the author endpoint keyed
     * by AUTHER_ID, and MENU_ID and CATE_ID stay unset.
     */
    public MMArticleListRecycleViewAdapter(Context context, String MENU_TITLE, int AUTHER_ID, String TAG_TITLE) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        FRAME_TYPE_CATE = MMFragmentSubMenuFrame.FRAME_TYPE_CATE_AUTHOR_ARTICLE;
        this.MENU_TITLE = MENU_TITLE;
        this.AUTHER_ID = AUTHER_ID;
        this.TAG_TITLE = TAG_TITLE;
    }

    // 一般的版面
    public MMArticleListRecycleViewAdapter(Context context, String MENU_TITLE, String MENU_ID, String CATE_ID, int FRAME_TYPE_CATE) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.MENU_ID = MENU_ID;
        this.CATE_ID = CATE_ID;
        this.FRAME_TYPE_CATE = FRAME_TYPE_CATE;
        this.MENU_TITLE = MENU_TITLE;
    }

    /**
     * Hot list: sets mBooleanIsHot, which forces the text preview layout and single-article
     * clicks. Only ARTICLE and VIDEO frames have hot endpoints.
     */
    public MMArticleListRecycleViewAdapter(Context context, String MENU_TITLE, String MENU_ID, String CATE_ID, int FRAME_TYPE_CATE, String mStringSuppressID) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.MENU_ID = MENU_ID;
        this.CATE_ID = CATE_ID;
        this.FRAME_TYPE_CATE = FRAME_TYPE_CATE;
        this.MENU_TITLE = MENU_TITLE;
        this.mStringSuppressID = mStringSuppressID;
        mBooleanIsHot = true;
    }


    /**
     * Stores the keyword, then reloads page 1 at once and shows the refresh indicator on the given
     * layout.
     */
    public void setKeyWord(String stringKeyWord, SwipeRefreshLayout swipeRefreshLayout) {
        mStringKeyWord = stringKeyWord;
        this.loadNews(swipeRefreshLayout);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ARTICLE, CUSTOM and AUTHOR_ARTICLE frames use the text preview layout and every other
        // type uses the video one. The hot flag always overrides this with the text layout.
        if (viewType == VIEW_TYPE_TABOOLA) {
            // Ad rows always use view_taboola, whatever the frame type or hot flag.
            return new TaboolaViewHolder(mLayoutInflater.inflate(R.layout.view_taboola, parent, false));
        } else {
            int viewId = R.layout.view_news_preview_video;

            switch (FRAME_TYPE_CATE) {
                case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ARTICLE:
                case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_CUSTOM:
                case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_AUTHOR_ARTICLE:
                    viewId = R.layout.view_news_preview;
                    break;
            }

            if (mBooleanIsHot) {
                viewId = R.layout.view_news_preview;
            }

            return new NormalViewHolder(mLayoutInflater.inflate(viewId, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows are told apart only by ID: any ID containing "taboola", such as those of the
        // placeholders setData inserts, marks an ad row.
        if (mJsonArrayArticle.get(position).getID().contains("taboola")) {
            return VIEW_TYPE_TABOOLA;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 新聞內容
        MDNews jsonObjRowArticle = mJsonArrayArticle.get(position);

        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_TABOOLA) {
            TBLClassicUnit taboolaUnit;
            // A row titled "Category1" gets the first placement, and any other ad row gets the
            // second. Either way, the row's web link goes into the placement properties.
            if (jsonObjRowArticle.getTitle().equals("Category1")){
                taboolaUnit = getTaboolaUnit(new PlacementInfo.CategoryProperties1(jsonObjRowArticle.getWebLink()));
            }else {
                taboolaUnit = getTaboolaUnit(new PlacementInfo.CategoryProperties2(jsonObjRowArticle.getWebLink()));
            }
            TaboolaViewHolder taboolaViewHolder = (TaboolaViewHolder) holder;
            // Holders are recycled, so the unit from an earlier bind is removed before the new one
            // is added. The new unit fetches its content only once it is attached.
            taboolaViewHolder.mLlTaboola.removeAllViews();
            taboolaViewHolder.mLlTaboola.addView(taboolaUnit);
            taboolaUnit.fetchContent();

        }

        // normal
        else {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            normalViewHolder.mTextViewNewsTitle.setText(jsonObjRowArticle.getTitle());
            normalViewHolder.mTextViewNewsTime.setText(jsonObjRowArticle.getCreateDate());

            String IMG_LINK = jsonObjRowArticle.getImage();

            // Picasso rejects an empty path, so a null or empty link is swapped for a non-empty
            // one. The failed load then shows img_default.
            if (TextUtils.isEmpty(IMG_LINK)) {
                IMG_LINK = "xxx";
            }

            // fit() waits until the ImageView is measured, and centerCrop then scales the image to
            // fill it.
            Picasso
                    .get()
                    .load(IMG_LINK)
                    .placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .fit()
                    .centerCrop()
                    .into(normalViewHolder.mImageViewNewsPicture);

            // A hot list opens only the clicked article, at index 0 of a one-item list. Other
            // lists pass the whole list, ad placeholders included, with the clicked position and
            // the current paging state.
            holder.itemView.setOnClickListener(v -> {
                if (mBooleanIsHot) {
                    ArrayList<MDNews> arrayList = new ArrayList<>();
                    arrayList.add(mJsonArrayArticle.get(position));
                    MMNewsContentActivity.start(
                            mContext,
                            FRAME_TYPE_CATE,
                            MENU_TITLE,
                            "",
                            arrayList,
                            0
                    );
                } else {
                    MMNewsContentActivity.start(
                            mContext,
                            FRAME_TYPE_CATE,
                            MENU_TITLE,
                            "",
                            mJsonArrayArticle,
                            position,
                            mIntPageTotal,
                            mIntPageSize,
                            mBooleanIsNoMore
                    );
                }
            });

            // 分頁
            if (position + 1 > getItemCount() - mIntMore) {
                // Runs only for normal rows, so binding an ad row never pages. The flags checked
                // inside loadMore stop repeated requests while one is running or after the end.
                loadMore();
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count includes ad rows. The listener hears it on every call, and RecyclerView calls
        // this whenever it asks for the size.
        int count = mJsonArrayArticle.size();
        if (onCountChangeListener != null) {
            onCountChangeListener.onCount(count);
        }
        return count;
    }

    // 設定資料
    public void setData(ArrayList<MDNews> mJsonArrayRowArticle) {
        String CateName = "tag/" + TAG_TITLE;
        MDNews taboola;
        // The second check sees the size after the first insert. For example, 3 items become 4
        // with one ad at 2, while 5 items become 7 with ads at 2 and 5.
        if (mJsonArrayRowArticle.size() > 2) {
            taboola = new MDNews("","","","","taboola1","","","","","",0,"","","","Category1","","","",CateName,"",0,"","","","","","");
            mJsonArrayRowArticle.add(2, taboola);
        }
        if (mJsonArrayRowArticle.size() > 5) {
            taboola = new MDNews("","","","","taboola2","","","","","",0,"","","","Category2","","","",CateName,"",0,"","","","","","");
            mJsonArrayRowArticle.add(5, taboola);
        }
        // The caller's list, now holding the placeholders, becomes the adapter's list itself.
        // Later appends and cleanList therefore change that same list object.
        mJsonArrayArticle = mJsonArrayRowArticle;
        notifyDataSetChanged();
    }

    /**
     * 載入新聞
     */
    @SuppressLint({"CheckResult", "WrongConstant"})
    void loadNews(SwipeRefreshLayout swipeRefreshLayout) {
        // Stays null for any frame type not handled below, and then no request is sent.
        Single<MDResponseArray<MDNews>> responseSingle = null;

        try {
            // Exceptions from the indicator, including a null layout, are swallowed so the load
            // still goes ahead.
            swipeRefreshLayout.setRefreshing(true);
        } catch (Exception e) {
        }

        // CUSTOM and AUTHOR_ARTICLE frames ignore the hot flag and the suppress ID, and every
        // branch asks for page 1.
        switch (FRAME_TYPE_CATE) {
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ARTICLE:
                if (mBooleanIsHot) {
                    responseSingle = MMAPI.getInstance().getHotArticle_(MENU_ID, CATE_ID, 1, mStringSuppressID);
                } else {
                    responseSingle = MMAPI.getInstance().getArticle_(MENU_ID, CATE_ID, 1);
                }

                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_VIDEO:
                if (mBooleanIsHot) {
                    responseSingle = MMAPI.getInstance().getHotVideoArticle_(MENU_ID, CATE_ID, 1, mStringSuppressID);
                } else {
                    responseSingle = MMAPI.getInstance().getVideoArticle_(MENU_ID, CATE_ID, 1);
                }
                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_CUSTOM:
                responseSingle = MMAPI.getInstance().getAdvertisementArticle_(MENU_ID, CATE_ID, 1);
                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_AUTHOR_ARTICLE:
                responseSingle = MMAPI.getInstance().getAuthorsArticleList_(AUTHER_ID, 1);
                break;
        }

        if (responseSingle != null) {
            // Results are handled on the main thread because setData and cleanList notify the
            // adapter.
            responseSingle
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        try{
                            swipeRefreshLayout.setRefreshing(false);
                        }catch (Exception e){
                        }
                    })
                    .subscribe(respArticle -> {
                        if (respArticle.isSuccess()) {
                            ArrayList<MDNews> newArticleList = respArticle.getITEM();
                            Logger.d(newArticleList);
                            // setData replaces the whole list, so a refresh also drops any pages
                            // that loadMore appended earlier.
                            setData(newArticleList);
                            if (respArticle.getPageTotal() != null && respArticle.getPageSize() != null) {
                                mIntPageTotal = respArticle.getPageTotal();
                                mIntPageSize = respArticle.getPageSize();

                                // A total of one page, or none, leaves nothing to page in.
                                if (mIntPageTotal <= 1) {
                                    mBooleanIsNoMore = true;
                                } else {
                                    mBooleanIsNoMore = false;
                                }
                            } else {
                                // Without paging data, the list is treated as complete.
                                mBooleanIsNoMore = true;
                            }
                            // A next page still under way belongs to the old list: it is
                            // dropped. A fresh page 1 lets loadMore run again.
                            if (mDisposableMore != null) {
                                mDisposableMore.dispose();
                            }
                            mBooleanIsLoadingMore = false;
                        } else {
                            // Both a failed response and a stream error empty the list rather than
                            // keep the previous rows.
                            cleanList();
                        }
                    }, e -> {
                        cleanList();

                        Logger.e(e, "");
                    });
        }
    }

    public void cleanList() {
        // The size is read once and index 0 is removed that many times, which empties the list in
        // place. An already empty list only triggers a refresh.
        int size = mJsonArrayArticle.size();
        for (int i = 0; i < size; i++) {
            mJsonArrayArticle.remove(0);
        }

        notifyDataSetChanged();
    }

    /**
     * 分頁
     */
    @SuppressLint("CheckResult")
    private void loadMore() {
        Logger.d(mBooleanIsLoadingMore);
        Logger.d(mBooleanIsNoMore);

        // Returns at once while a request is running or after the end has been reached.
        if (mBooleanIsLoadingMore || mBooleanIsNoMore) {
            return;
        }

        mBooleanIsLoadingMore = true;

        // Pages already held, counted on the articles without the ad placeholders and rounded up.
        // With 20 articles and page size 10, reqPage is 2 and page 3 is requested.
        int articles = 0;
        for (MDNews news : mJsonArrayArticle) {
            if (!news.getID().contains("taboola")) {
                articles++;
            }
        }
        int reqPage = (int) Math.ceil((double) articles / mIntPageSize);

        // With 20 articles held and a total of 2 pages, reqPage is 2, so the end is marked and no
        // request is sent.
        if (mIntPageTotal <= reqPage) {
            mBooleanIsNoMore = true;

            return;
        }

        Single<MDResponseArray<MDNews>> responseSingle = null;
        // Next pages always use the non-hot endpoints with no suppress ID, even when the hot flag
        // is set.
        switch (FRAME_TYPE_CATE) {
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ARTICLE:
                responseSingle = MMAPI.getInstance().getArticle_(MENU_ID, CATE_ID, reqPage + 1);
                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_VIDEO:
                responseSingle = MMAPI.getInstance().getVideoArticle_(MENU_ID, CATE_ID, reqPage + 1);
                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_CUSTOM:
                responseSingle = MMAPI.getInstance().getAdvertisementArticle_(MENU_ID, CATE_ID, reqPage + 1);
                break;
            case MMFragmentSubMenuFrame.FRAME_TYPE_CATE_AUTHOR_ARTICLE:
                responseSingle = MMAPI.getInstance().getAuthorsArticleList_(AUTHER_ID, reqPage + 1);
                break;
        }

        if (responseSingle != null) {
            // Keeping the handle lets loadNews dispose of this request if page 1 reloads first.
            mDisposableMore = responseSingle
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        mBooleanIsLoadingMore = false;
                    })
                    .subscribe(respArticle -> {
                        // A failed response or an error changes nothing but the loading flag, so a
                        // later bind near the end tries the same page again.
                        if (respArticle.isSuccess()) {
                            ArrayList<MDNews> newArticleList = respArticle.getITEM();

                            // Appended pages get no ad placeholders, because only setData inserts
                            // them.
                            mJsonArrayArticle.addAll(newArticleList);

                            notifyDataSetChanged();

                            // Updates the total and page size but never clears mBooleanIsNoMore.
                            // The reqPage check on the next call decides whether more is left.
                            if (respArticle.getPageTotal() != null && respArticle.getPageSize() != null) {
                                mIntPageTotal = respArticle.getPageTotal();
                                mIntPageSize = respArticle.getPageSize();

                            } else {
                                mBooleanIsNoMore = true;
                            }
                        }
                    }, e -> {
                    });
        }

    }


    /**
     * Receives the item count each time getItemCount runs.
     */
    interface OnCountChangeListener {
        void onCount(int count);
    }

    /**
     * Stays null until set, and getItemCount skips the callback while it is null.
     */
    OnCountChangeListener onCountChangeListener = null;

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    /**
     * Viewholders:
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_newsTitle)
        TextView mTextViewNewsTitle;
        @BindView(R.id.textView_newsTime)
        TextView mTextViewNewsTime;
        @BindView(R.id.imageView_newsPicture)
        ImageView mImageViewNewsPicture;

        public NormalViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife.bind fills the three annotated fields through
            // MMArticleListRecycleViewAdapter$NormalViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    class TaboolaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_taboola)
        LinearLayout mLlTaboola;

        public TaboolaViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife.bind fills mLlTaboola through
            // MMArticleListRecycleViewAdapter$TaboolaViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds an ad unit from the page URL, page type, placement name and mode held by properties.
     * The listener only logs success and failure, and the caller must still add the unit to a view
     * and call fetchContent.
     */
    private TBLClassicUnit getTaboolaUnit(Properties properties) {
        return Taboola.getClassicPage(properties.getPageUrl(), properties.getPageType()).
                build(mContext, properties.getPlacementName(), properties.getMode(),
                        0, new TBLClassicListener() {
                            @Override
                            public void onAdReceiveSuccess() {
                                super.onAdReceiveSuccess();
                                Log.d("Taboola", "Taboola | onAdReceiveSuccess");
                            }

                            @Override
                            public void onAdReceiveFail(String messageError) {
                                super.onAdReceiveFail(messageError);
                                Log.d("Taboola", "Taboola | onAdReceiveFail: $error");
                            }
                        });

    }

}

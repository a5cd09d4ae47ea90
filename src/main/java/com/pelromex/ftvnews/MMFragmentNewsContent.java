/*
 * Shows one news article as a header above a list, starting from the MDNews passed in the
 * arguments and then refreshing it from the network. onViewCreated first renders the argument
 * copy, then asks for the full article; its handler merges link, aphorism and advert HTML into
 * that same MDNews object before re-rendering. Once the content request ends, with success or
 * error, it starts a related-list request and an advert request, and the advert response in turn
 * triggers an author lookup. Video players are placed into a container inside mFrameLayout through
 * the activity's fragment manager. Their references are static, so all pages share them, and
 * onCreate and onPause remove any player still marked.
 */
package com.pelromex.ftvnews;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.pelromex.ad.CustomAdListener;
import com.pelromex.ad.SmallRectangleAd;
import com.pelromex.api.MMAPI;
import com.pelromex.api.dto.MDNews;
import com.pelromex.custom.MMNewsContentHeaderView;
import com.pelromex.even.MMEventLogger;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Call;
import retrofit2.Response;

public class MMFragmentNewsContent extends Fragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ARGS_PAGE = "args_page";
    public static final String ARGS_DATA = "args_data";
    public static final String ARGS_CATEGORY = "ARGS_CATEGORY";
    public static final String ARGS_CATEGORY_ID = "ARGS_CATEGORY_ID";
    protected boolean isVisibleToUser;
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;
    protected boolean is事件記錄了;


    /**
     * Passed to the MMNewsContentHeaderView constructor in onViewCreated, so setFrameTypeCate only
     * takes effect when called before the view is created.
     */
    int FRAME_TYPE_CATE = 0;

    public void setFrameTypeCate(int frameType) {
        FRAME_TYPE_CATE = frameType;
    }

    @BindView(R.id.adUiContainer)
    public FrameLayout mAdContainer;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.frameLayout_video)
    public FrameLayout mFrameLayout;

    @BindView(R.id.imageView_videoThumbnail)
    public ImageView mImageViewThumbnail;

    @BindView(R.id.btn_yes)
    MaterialButton mBtnYes;

    @BindView(R.id.btn_no)
    MaterialButton mBtnNo;

    @BindView(R.id.group_restrict)
    Group mGroupRestrict;

    private int mPage;
    /**
     * Starts as the argument copy, is replaced by the first ITEM of a successful content response,
     * and its preface and content strings are then extended in place by the later handlers.
     */
    private MDNews mJsonObjectNews;
    /**
     * A new instance is built on each onViewCreated; every response handler writes into whichever
     * instance is current.
     */
    public MMNewsContentHeaderView mmNewsContentHeaderView;
    /**
     * Kept across view recreation, so onCreateView inflates and binds the layout only once per
     * fragment instance.
     */
    View mViewContent;

    String mStringCategoryID;
    String mStringCategory;

    private SmallRectangleAd mSmallBannerAd;

    MMNewsListRecyclerViewAdapter mmNewsListRecyclerViewAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    /**
     * Set true only after a successful content response. logEvent reads it to choose between
     * logging at once and deferring through isNeedLog.
     */
    protected boolean is資料取得了 = false;



    /**
     * Static, so these fields are shared by every page. Each mX holds the current player of its
     * kind, and mMyX marks a player that still has to be removed on pause or on the next onCreate.
     */
    static PlayerFragment mPlayerFragment;
    static PlayerFragment mMyPlayerFragment;
    static YoutubeFragment mYTFragment;
    static YoutubeFragment mMyYTFragment;

    static DailyMotionFragment mDMFragment;
    static DailyMotionFragment mMyDMFragment;

    /**
     * Static player container created in insertVideoViewAndPlay; its id is the target of the
     * player transactions.
     */
    static RelativeLayout mRelativeLayout;

    // Set when the page view has to be logged once the news content has loaded
    protected boolean isNeedLog = false;

    /**
     * The MDNews travels as a Serializable, so the page gets the copy stored in the Bundle rather
     * than the caller's object.
     */
    public static MMFragmentNewsContent newInstance(int page, MDNews mdNews, String categoryID, String category) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        args.putSerializable(ARGS_DATA, mdNews);
        args.putCharSequence(ARGS_CATEGORY_ID, categoryID);
        args.putCharSequence(ARGS_CATEGORY, category);

        MMFragmentNewsContent fragment = new MMFragmentNewsContent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears leftover players from the activity's fragment manager before this page sets up,
        // and resets the marker so they are not removed twice.
        if(mMyYTFragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(mYTFragment).commit();
            mMyYTFragment = null;
        }

        if(mDMFragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(mDMFragment).commit();
            mMyDMFragment = null;
        }

        if(mMyPlayerFragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(mPlayerFragment).commit();
            mMyPlayerFragment = null;
        }


        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or these lines throw a NullPointerException.
        mPage = getArguments().getInt(ARGS_PAGE);
        mJsonObjectNews = (MDNews) getArguments().getSerializable(ARGS_DATA);
        mStringCategoryID = getArguments().getString(ARGS_CATEGORY_ID);
        mStringCategory = getArguments().getString(ARGS_CATEGORY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_news_content, container,  false);
            ButterKnife.bind(this,mViewContent);
        }


        // A reused view may still be attached to the container from an earlier view lifecycle. A
        // view can only have one parent, so adding it again would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }
        return mViewContent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is assigned in onViewCreated, which always runs before onResume, so it is
        // non-null here.
        mmNewsListRecyclerViewAdapter.updateTaboola();
        logEvent();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
    }


    /**
     * The short log call runs on every resume. The full log and the pvTotal count run only when
     * content has loaded; otherwise isNeedLog asks the content handler to run them later. The
     * callback methods are empty, so the pvTotal result is ignored.
     */
    public void logEvent() {
        MMEventLogger.getInstance().logNewsPage(mJsonObjectNews.getID(), mJsonObjectNews.getTitle());

        if (is資料取得了) {
            MMEventLogger.getInstance().logNewsPage(getActivity(), mJsonObjectNews.getID(), mJsonObjectNews.getTitle(), mJsonObjectNews.getTitleShort(), mJsonObjectNews.getCateTitle(), mJsonObjectNews.getAuthor(), mJsonObjectNews.getCreateDate());
            MMAPI.getInstance().pvTotal(mJsonObjectNews.getID(), new MMAPI.MMCustomCallBack() {
                @Override
                public void onResponse() {

                }

                @Override
                public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject jsonResponse) {

                }

                @Override
                public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject jsonResponse) {
                    return false;
                }

                @Override
                public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
                    return false;
                }

                @Override
                public void onFinish() {

                }
            });
        } else
            isNeedLog = true;


    }

    /**
     * doFinally is placed after observeOn and runs after the subscriber's handler, with success or
     * error. So the two follow-up requests always start, and after success they see the merged
     * article.
     */
    void prepareNewsContent() {
        MMAPI.getInstance().getNewsContent_(mJsonObjectNews.getID())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    prepare你可能想看();
                    prepareCustAdvert();
                })
                .subscribe(mdMDResponseArray -> {
                    Logger.d("done prepareNewsContent");
                    if (mdMDResponseArray.isSuccess()) {
                        // Assumes a successful response carries at least one ITEM; an empty list
                        // would throw inside the handler.
                        mJsonObjectNews = mdMDResponseArray.getITEM().get(0);

                        // ITEMB entry 0 is appended as a link paragraph to the preface and entry 1
                        // to the content. For example, with 3 entries and an aphorism, content
                        // becomes content + aphorism + link to entry 1; with 1 entry and no
                        // aphorism, only the preface changes.
                        if (mdMDResponseArray.getITEMB().size() > 0) {
                            String moreNews = "<p style=\"margin: 50px 0;\">更多新聞：<a href=\"https://www.news-portal.example/news/detail/" + mdMDResponseArray.getITEMB().get(0).getID() + "\" rel=\"noopener noreferrer\" target=\"_blank\">" + mdMDResponseArray.getITEMB().get(0).getTitle() + "</a></p>";
                            mJsonObjectNews.setPreface(mJsonObjectNews.getPreface() + moreNews);
                        }

                        if (!TextUtils.isEmpty(mJsonObjectNews.getAphorism())) {
                            String aphorism = "<p style=\"color:#e83b2a; font-weight: 700;\" >" + mJsonObjectNews.getAphorism() + "</p>";
                            if (mdMDResponseArray.getITEMB().size() > 1) {
                                String moreNews = "<p style=\"margin-top: 50px;\">更多新聞：<a href=\"https://www.news-portal.example/news/detail/" + mdMDResponseArray.getITEMB().get(1).getID() + "\" rel=\"noopener noreferrer\" target=\"_blank\">" + mdMDResponseArray.getITEMB().get(1).getTitle() + "</a></p>";
                                Logger.i(moreNews);
                                mJsonObjectNews.setContent(mJsonObjectNews.getContent() + aphorism + moreNews);
                            } else {
                                mJsonObjectNews.setContent(mJsonObjectNews.getContent() + aphorism);
                            }
                        }

                        // With an aphorism the second link was appended above already.
                        if (TextUtils.isEmpty(mJsonObjectNews.getAphorism()) && mdMDResponseArray.getITEMB().size() > 1) {
                            String moreNews = "<p style=\"margin-top: 50px;\">更多新聞：<a href=\"https://www.news-portal.example/news/detail/" + mdMDResponseArray.getITEMB().get(1).getID() + "\" rel=\"noopener noreferrer\" target=\"_blank\">" + mdMDResponseArray.getITEMB().get(1).getTitle() + "</a></p>";
                            Logger.i(moreNews);
                            mJsonObjectNews.setContent(mJsonObjectNews.getContent() + moreNews);
                        }


                        // Catches a logEvent that ran before any data arrived. This must come
                        // before is資料取得了 is set at the line further down, or the condition could
                        // never hold.
                        if (!is資料取得了 && isNeedLog) {
                            isNeedLog = false;
                            MMEventLogger.getInstance().logNewsPage(getActivity(), mJsonObjectNews.getID(), mJsonObjectNews.getTitle(), mJsonObjectNews.getTitleShort(), mJsonObjectNews.getCateTitle(), mJsonObjectNews.getAuthor(), mJsonObjectNews.getCreateDate());
                            MMAPI.getInstance().pvTotal(mJsonObjectNews.getID(), new MMAPI.MMCustomCallBack() {
                                @Override
                                public void onResponse() {

                                }

                                @Override
                                public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject jsonResponse) {

                                }

                                @Override
                                public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject jsonResponse) {
                                    return false;
                                }

                                @Override
                                public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
                                    return false;
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }


                        // Re-renders with the merged article, then marks data as loaded, so later
                        // resumes log directly.
                        invalidateData();
                        is資料取得了 = true;

                        mmNewsListRecyclerViewAdapter.setCustomData(mdMDResponseArray.getITEMB(), mJsonObjectNews);


                        // The more-article section of the header shows only above two ITEMB
                        // entries: 2 hides it and 3 shows it.
                        if(mdMDResponseArray.getITEMB().size() <= 2) {
                            mmNewsContentHeaderView.mLinearLayoutMoreArticle.setVisibility(View.GONE);
                        } else {
                            mmNewsContentHeaderView.mLinearLayoutMoreArticle.setVisibility(View.VISIBLE);
                        }


                        // The restriction overlay shows when getRestrict() equals the literal in
                        // the check; the yes and no buttons set up in onViewCreated dismiss it or
                        // leave the page.
                        if(TextUtils.equals(mJsonObjectNews.getRestrict(), "是")) {
                            mGroupRestrict.setVisibility(View.VISIBLE);
                        } else {
                            mGroupRestrict.setVisibility(View.GONE);
                        }

                        // Only an MMNewsContentActivity host gets the text and bot update; mPage
                        // tells it which page the text belongs to.
                        if(getActivity() instanceof MMNewsContentActivity) {
                            ((MMNewsContentActivity) getActivity()).updateAiTxt(mPage, mJsonObjectNews.getAiReadTxt());
                            ((MMNewsContentActivity) getActivity()).checkBotVisible();
                        }
                    } else {
                        // An unsuccessful response re-renders whatever mJsonObjectNews holds,
                        // which is the argument copy unless an earlier load replaced it.
                        invalidateData();
                    }
                }, throwable -> {
                    // Errors are only logged. doFinally still starts the related-list and advert
                    // requests.
                    Logger.e(throwable, "");
                });
    }

    /**
     * Uses only the first comma-separated keyword: "a,b" sends "a". getKeyWord() must be non-null.
     * An empty keyword gives one empty item, so the request still goes out. Only a string made of
     * commas alone, such as ",", yields zero items and reaches the warning.
     */
    void prepare你可能想看() {

        String keyword = mJsonObjectNews.getKeyWord();
        String[] listItems = keyword.split(",");
        if (listItems.length > 0) {
            keyword = listItems[0];
            Logger.d("keyword :" + keyword);
            MMAPI.getInstance().get你可能想看(keyword, mJsonObjectNews.getID()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        mmNewsListRecyclerViewAdapter.setFollowData(list);
                    }, throwable -> {
                        Logger.e(throwable, "");
                    });
        } else {
            Logger.w("no keywords????");
        }

    }

    /**
     * On success, appends the first advert item's HTML to the article, re-renders the header and
     * only then asks for authors. An unsuccessful advert response or an error leaves the author
     * info unrequested.
     */
    void prepareCustAdvert() {
        MMAPI.getInstance().getCustAdvert()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mdcustAdvertMDResponseArray -> {
                    if (mdcustAdvertMDResponseArray.isSuccess()) {
                        mJsonObjectNews.setContent(mJsonObjectNews.getContent() + mdcustAdvertMDResponseArray.getITEM().get(0).getContent());
                        mmNewsContentHeaderView.setNewsData(mJsonObjectNews);
                        prepareNewsAuthors();
                    }
                }, throwable -> {
                    Logger.e(throwable, "");
                });
    }

    /**
     * On a successful response the first author goes to the header. An empty list or unsuccessful
     * response passes null; errors leave the header as it was.
     */
    void prepareNewsAuthors() {
        MMAPI.getInstance().getNewsAuthors(mJsonObjectNews.getID(), "1", "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mdMDResponseArray -> {
                    if (mdMDResponseArray.isSuccess()) {
                        if (!mdMDResponseArray.getITEM().isEmpty()) {
                            mmNewsContentHeaderView.setAuthorInfo(mdMDResponseArray.getITEM().get(0));
                        } else {
                            mmNewsContentHeaderView.setAuthorInfo(null);
                        }
                    } else {
                        mmNewsContentHeaderView.setAuthorInfo(null);
                    }
                }, throwable -> {
                    Logger.e(throwable, "");
                });
    }


    /**
     * Runs once with the argument data in onViewCreated and again after each content response.
     * Each call replaces the thumbnail click listener, so playback follows the latest data.
     */
    void invalidateData() {
        mmNewsContentHeaderView.setNewsData(mJsonObjectNews);



        // A CDN id or a video value, either one, counts as video. The captured value decides
        // whether the thumbnail click starts playback.
        boolean hasVideo = !TextUtils.isEmpty(mJsonObjectNews.getFtvNewsCDNID()) || (!TextUtils.isEmpty(mJsonObjectNews.getVideo()));


        mFrameLayout.setVisibility(hasVideo? View.VISIBLE : View.GONE);

        mImageViewThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hasVideo)
                insertVideoViewAndPlay();
            }
        });

        // An empty image URL falls back to the default drawable, so the thumbnail never stays
        // blank.
        if (!TextUtils.isEmpty(mJsonObjectNews.getImage())) {
            Picasso.get()
                    .load(mJsonObjectNews.getImage())
                    .placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .fit().centerCrop()
                    .into(mImageViewThumbnail);
        } else {
            Picasso.get()
                    .load(R.drawable.img_default)
                    .placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .fit().centerCrop()
                    .into(mImageViewThumbnail);
        }

        // With video the header picture is hidden, since the thumbnail frame shows instead.
        // Without video it shows only when an image URL exists.
        mmNewsContentHeaderView.mImageViewNewsPicture.setVisibility(hasVideo?View.GONE:TextUtils.isEmpty(mJsonObjectNews.getImage())?  View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        Logger.d(mJsonObjectNews);


        // The response reaches the main thread through observeOn's queue, so its handler cannot
        // run before this method has created the header view and adapter it uses.
        prepareNewsContent();

        // One span in vertical orientation lays the items out as a single column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);


        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        mmNewsContentHeaderView = new MMNewsContentHeaderView(getContext(), FRAME_TYPE_CATE);
        // Renders the argument copy at once, so the page has content before the network answers.
        invalidateData();

        mmNewsListRecyclerViewAdapter = MMNewsListRecyclerViewAdapter.getListByInsertInstance(requireActivity(), mStringCategory);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mmNewsListRecyclerViewAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        // The header is attached through the wrapping adapter, so this call comes after
        // setAdapter.
        RecyclerViewUtils.setHeaderView(mRecyclerView, mmNewsContentHeaderView);

        if(getActivity() instanceof MMNewsContentActivity) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Positive dy hides the activity's views and negative dy shows them; a zero dy
                    // changes nothing.
                    if (dy > 0) ((MMNewsContentActivity) getActivity()).hideView();
                    else if (dy < 0) ((MMNewsContentActivity) getActivity()).showView();
                }
            });
        }




        // Loads a banner into mAdContainer; the listener ignores both load results.
        mSmallBannerAd = new SmallRectangleAd(getContext());
        mSmallBannerAd.load("/00000000/ANCHOR_AD_UNIT_ID", mAdContainer, new CustomAdListener() {
            @Override
            public void onAdLoaded(String adUnitId) {

            }

            @Override
            public void onAdFailLoad(String adUnitId, String error) {

            }
        });


        // Yes only hides the restriction overlay; no leaves the page as the back key would.
        mBtnYes.setOnClickListener(v -> {
            mGroupRestrict.setVisibility(View.GONE);
        });
        mBtnNo.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });

    }


    /**
     * The static container may still sit inside another page's frame, so it is detached first and
     * a new one with id player_container is added here. The transaction's replace needs that id in
     * the view hierarchy.
     */
    private void insertVideoViewAndPlay() {

        if(mRelativeLayout != null && mRelativeLayout.getParent() != null)
            ((ViewGroup)mRelativeLayout.getParent()).removeView(mRelativeLayout);

        mRelativeLayout = new RelativeLayout(getActivity());
        mRelativeLayout.setId(R.id.player_container);
        mRelativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRelativeLayout.setGravity(Gravity.CENTER);

        mFrameLayout.addView(mRelativeLayout);
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Picks the player: a non-empty CDN id gives PlayerFragment; otherwise a VPlatform of "DP"
        // or "D" gives DailyMotionFragment and any other value YoutubeFragment. A previous player
        // of the same kind is removed in its own transaction first.
        if (TextUtils.isEmpty(mJsonObjectNews.getFtvNewsCDNID())) {

            if (!TextUtils.isEmpty(mJsonObjectNews.getVideo()))
                if (mJsonObjectNews.getVPlatform() != null && (mJsonObjectNews.getVPlatform().equals("DP") || mJsonObjectNews.getVPlatform().equals("D"))) {
                    if (mDMFragment != null) {
                        fragmentManager.beginTransaction().remove(mDMFragment).commit();
                        mDMFragment = null;
                    }
                    mDMFragment = DailyMotionFragment.newInstance(mJsonObjectNews.getVideo());

                    // Marks the new player so onPause and the next onCreate remove it.
                    mMyDMFragment = mDMFragment;

                    ft.replace(R.id.player_container, mDMFragment);
                } else {
                    if (mYTFragment != null) {
                        fragmentManager.beginTransaction().remove(mYTFragment).commit();
                        mYTFragment = null;
                    }
                    mYTFragment = YoutubeFragment.newInstance(mJsonObjectNews.getVideo(), false);

                    mMyYTFragment = mYTFragment;

                    ft.replace(R.id.player_container, mYTFragment);
                }
        } else {
            if(mPlayerFragment != null) {
                fragmentManager.beginTransaction().remove(mPlayerFragment).commit();
                mPlayerFragment = null;
            }

            mPlayerFragment = PlayerFragment.newInstance(mJsonObjectNews.getID(), mJsonObjectNews.getTitle());

            mMyPlayerFragment = mPlayerFragment;

            ft.replace(R.id.player_container, mPlayerFragment);
        }
        // Commits the replace; the player only appears once this transaction runs.
        ft.commit();
    }

    /**
     * Removes every marked player and clears its marker, so playback stops when the page pauses
     * and no player is removed twice.
     */
    @Override
    public void onPause() {
        Log.d("MMFragmentNewsContent", "onPause");

        if(mMyYTFragment != null) {
            requireActivity().getSupportFragmentManager().beginTransaction().remove(mYTFragment).commit();
            mMyYTFragment = null;
        }

        if(mMyDMFragment != null) {
            requireActivity().getSupportFragmentManager().beginTransaction().remove(mDMFragment).commit();
            mMyDMFragment = null;
        }

        if(mMyPlayerFragment != null) {
            requireActivity().getSupportFragmentManager().beginTransaction().remove(mPlayerFragment).commit();
            mMyPlayerFragment = null;
        }




        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The shared player container goes with the page that holds it, so it keeps no activity.
        if (mRelativeLayout != null && mRelativeLayout.getParent() == mFrameLayout) mRelativeLayout = null;
        super.onDestroy();
    }

}

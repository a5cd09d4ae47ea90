/*
 * Gives the app one client for the news backend, created on the first getInstance and reused after
 * it. Callback methods enqueue a Retrofit Call, and MMCustomCallBack or MMCustomJsonArrayCallBack
 * sorts its answer into success and failure hooks. Rx methods return the Single of the private
 * Service interface, either whole or mapped to its ITEM list. A static progress dialog, opened by
 * callers, is closed by both callback classes before any hook runs. The marquee list is kept in
 * memory between calls and served again while it is less than five minutes old.
 */
package com.pelromex.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.pelromex.api.dto.MDAuthors;
import com.pelromex.api.dto.MDCustAdvert;
import com.pelromex.api.dto.MDCustomLink;
import com.pelromex.api.dto.MDLiveHot;
import com.pelromex.api.dto.MDLiveNews;
import com.pelromex.api.dto.MDLiveRealTime;
import com.pelromex.api.dto.MDLoadInfo;
import com.pelromex.api.dto.MDMarquee;
import com.pelromex.api.dto.MDNews;
import com.pelromex.api.dto.MDNewsCategory;
import com.pelromex.api.dto.MDPhoto;
import com.pelromex.api.dto.MDPhotoDetail;
import com.pelromex.api.dto.MDProjPlan;
import com.pelromex.api.dto.MDResponseArray;
import com.pelromex.ftvnews.MMApplication;
import com.pelromex.ftvnews.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The news backend. Its address is the string resource api_base_url, which the system property
 * mmapi.base.url overrides (tests and the local start point it at the stub server). Every answer
 * is the envelope Status, Desc, ITEM, ITEMB, PageSize, PageTotal; member calls send the token of
 * MMFavor's Account in the "Token" header.
 * <p>
 * Callback methods answer on the main thread through {@link MMCustomCallBack}. Rx methods do their
 * network work on the io scheduler; callers observe on the main thread.
 */
public class MMAPI {

    /**
     * The Status value that isSuccess compares against; any other Status is routed to
     * onSuccessFailure.
     */
    private static final String SUCCESS = MDResponseArray.SUCCESS;
    /**
     * 5 * 60 * 1000 = 300000 ms; a cached marquee younger than this is returned without a request.
     */
    private static final long MARQUEE_MAX_AGE_MS = 5 * 60 * 1000;

    private static MMAPI mmapi;
    /**
     * Static, so it outlives the Activity it was created with; cancelProgressDialog drops the
     * reference.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Serves two purposes: it is Retrofit's callback executor, and cancelProgressDialog reposts
     * itself through it when called off the main thread.
     */
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final String mBaseUrl;
    private final Service mService;

    /**
     * Both fields are volatile because doOnSuccess writes them on an io thread while
     * getMarqueeHotNewsIf5Minutes reads them on the caller's thread.
     */
    private volatile ArrayList<MDMarquee> mMarqueeCache;
    private volatile long mMarqueeTime;

    private MMAPI(Context context) {
        // The system property is checked first; only when it is null or empty is the string
        // resource used.
        String baseUrl = System.getProperty("mmapi.base.url");
        if (baseUrl == null || baseUrl.isEmpty())
            baseUrl = context.getString(R.string.api_base_url);
        // Retrofit rejects a base URL whose path does not end in "/", so one is added: a base of
        // ".../x" becomes ".../x/".
        mBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        // mMainHandler::post as callback executor delivers Callback methods on the main thread;
        // createWithScheduler(io) subscribes every Single on the io scheduler.
        mService = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .callbackExecutor(mMainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(Service.class);
    }

    public static MMAPI getInstance() {
        return getInstance(MMApplication.getAppContext());
    }

    /**
     * The first context passed wins; later calls return the same instance whatever context they
     * pass.
     */
    public static synchronized MMAPI getInstance(Context context) {
        if (mmapi == null) {
            mmapi = new MMAPI(context.getApplicationContext());
        }
        return mmapi;
    }

    /**
     * One shared, non-cancellable progress dialog; a second call replaces the first. context must
     * be an Activity.
     */
    public static void showProgressDialog(Context context) {
        // Closing the old dialog first keeps the single static reference pointing at the only
        // dialog on screen.
        cancelProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("請稍候…");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Closes the progress dialog, if one is showing. Callable from any thread.
     */
    public static void cancelProgressDialog() {
        // ProgressDialog must be dismissed on the main thread, so a call from another thread is
        // reposted to the main looper and returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(MMAPI::cancelProgressDialog);
            return;
        }
        if (mProgressDialog != null) {
            try {
                // dismiss on a dialog whose Activity has already been destroyed can throw
                // IllegalArgumentException; the exception is swallowed because the window is gone
                // anyway.
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window was already gone with its activity
            }
            // Cleared either way, so a second call does nothing.
            mProgressDialog = null;
        }
    }

    private static String token() {
        // Read on each call, so a token saved after login is sent by the next request.
        return MMFavor.getInstance().account.getToken();
    }

    /**
     * Answer of a JSON-object call, on the main thread. Hooks in order: the progress dialog is
     * closed, then onResponse(), onFinish(), and one of onSuccess (HTTP 2xx and Status "Success"),
     * onSuccessFailure (HTTP 2xx and another Status; the body carries Desc) or onFailureQQ
     * (network, HTTP or parse failure). The two failure hooks return whether they handled it;
     * otherwise it is logged.
     */
    public static class MMCustomCallBack implements Callback<JsonObject> {

        public void onResponse() {
        }

        public void onFinish() {
        }

        public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject responseJsonObject) {
        }

        public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject responseJsonObject) {
            return false;
        }

        public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
            return false;
        }

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // Order is fixed: the dialog closes first, then onResponse() and onFinish(), and only
            // then one of the outcome hooks.
            cancelProgressDialog();
            onResponse();
            onFinish();
            // Retrofit leaves body null for a non-2xx answer (the error is in errorBody), so an
            // HTTP error and an empty 2xx body both go to failure.
            JsonObject body = response.body();
            if (!response.isSuccessful() || body == null) {
                // Wrapping the response in HttpException gives onFailureQQ the status code through
                // the same Throwable parameter a network error uses.
                failure(call, new HttpException(response));
            } else if (isSuccess(body)) {
                onSuccess(call, response, body);
            } else if (!onSuccessFailure(call, response, body)) {
                Logger.w("%s: %s", call.request().url(), body);
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            cancelProgressDialog();
            onResponse();
            onFinish();
            // Reached on network errors and when Gson cannot parse the body into a JsonObject.
            failure(call, t);
        }

        private void failure(Call<JsonObject> call, Throwable t) {
            if (!onFailureQQ(call, t)) {
                Logger.e(t, "%s", call.request().url());
            }
        }

        private static boolean isSuccess(JsonObject body) {
            JsonElement status = body.get("Status");
            // Status must be a primitive; a missing, null, object or array Status counts as
            // failure. A number such as 1 is compared as the string "1".
            return status != null && status.isJsonPrimitive() && SUCCESS.equals(status.getAsString());
        }
    }

    /**
     * Answer of a call whose body is a bare JSON array (no Status), with the hooks of
     * {@link MMCustomCallBack}: HTTP 2xx with an array is onSuccess; anything else onFailureQQ.
     * onSuccessFailure has no Status to follow and is not called.
     */
    public static class MMCustomJsonArrayCallBack implements Callback<JsonArray> {

        public void onResponse() {
        }

        public void onFinish() {
        }

        public void onSuccess(Call<JsonArray> call, Response<JsonArray> response, JsonArray jsonArray) {
        }

        public boolean onSuccessFailure(Call<JsonArray> call, Response<JsonArray> response, JsonArray jsonArray) {
            return false;
        }

        public boolean onFailureQQ(Call<JsonArray> call, Throwable t) {
            return false;
        }

        @Override
        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
            cancelProgressDialog();
            onResponse();
            onFinish();
            JsonArray body = response.body();
            // Without a Status field, only HTTP success and a non-null body decide; the array may
            // be empty and still goes to onSuccess.
            if (response.isSuccessful() && body != null) {
                onSuccess(call, response, body);
            } else {
                failure(call, new HttpException(response));
            }
        }

        @Override
        public void onFailure(Call<JsonArray> call, Throwable t) {
            cancelProgressDialog();
            onResponse();
            onFinish();
            failure(call, t);
        }

        private void failure(Call<JsonArray> call, Throwable t) {
            if (!onFailureQQ(call, t)) {
                Logger.e(t, "%s", call.request().url());
            }
        }
    }

    /**
     * Returns the enqueued call so the caller can cancel it; a cancelled call is reported to
     * onFailure.
     */
    private static <T> Call<T> enqueue(Call<T> call, Callback<T> callBack) {
        call.enqueue(callBack);
        return call;
    }

    /**
     * A text/plain UTF-8 part, so multipart string fields reach the server without the quotes a
     * JSON converter would add.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value);
    }

    // ---- member ----------------------------------------------------------------------------

    /**
     * type: email / phone (id and password) or apple / google / line / fb (the provider's id,
     * with its image, email, name and the recommend code of a first sign-in). Answers guid (the
     * token), fsImage, fsName.
     */
    public Call<JsonObject> login(String type, String id, String password, String image, String email, String recommendCode, String name, MMCustomCallBack callBack) {
        // Sign-in needs no token; the guid in the answer is the token that token() sends in later
        // member calls.
        return enqueue(mService.login(type, id, password, image, email, recommendCode, name), callBack);
    }

    /**
     * Sends a registration code to the account (type phone or email).
     */
    public Call<JsonObject> userVerify(String type, String account, MMCustomCallBack callBack) {
        return enqueue(mService.userVerify(type, account), callBack);
    }

    public Call<JsonObject> register(String type, String account, String password, String recommendCode, String name, String verifyCode, MMCustomCallBack callBack) {
        return enqueue(mService.register(type, account, password, recommendCode, name, verifyCode), callBack);
    }

    /**
     * Sends a password-reset code to the account.
     */
    public Call<JsonObject> forgetPass1(String type, String account, MMCustomCallBack callBack) {
        return enqueue(mService.forgetPass1(type, account), callBack);
    }

    public Call<JsonObject> forgetPass2(String account, String verifyCode, MMCustomCallBack callBack) {
        return enqueue(mService.forgetPass2(account, verifyCode), callBack);
    }

    public Call<JsonObject> forgetPass3(String account, String newPassword, MMCustomCallBack callBack) {
        return enqueue(mService.forgetPass3(account, newPassword), callBack);
    }

    public Call<JsonObject> changePassword(String oldPassword, String newPassword, MMCustomCallBack callBack) {
        // Like every other member call below that sends token(), the token is read now, not when
        // the request is executed.
        return enqueue(mService.changePassword(token(), oldPassword, newPassword), callBack);
    }

    public Call<JsonObject> checkRecommendCode(String code, MMCustomCallBack callBack) {
        return enqueue(mService.checkRecommendCode(code), callBack);
    }

    /**
     * Answers fsRecommendCode (the member's own invite code) and fnCodeUse (how often it was used).
     */
    public Call<JsonObject> getInviteData(MMCustomCallBack callBack) {
        return enqueue(mService.getInviteData(token()), callBack);
    }

    /**
     * Answers fsAccountID ("email,phone") and fsVerType (the linked sign-ins, comma-separated).
     */
    public Call<JsonObject> getUserSetting(MMCustomCallBack callBack) {
        return enqueue(mService.getUserSetting(token()), callBack);
    }

    public Call<JsonObject> deleteAccount(MMCustomCallBack callBack) {
        return enqueue(mService.deleteAccount(token()), callBack);
    }

    public Call<JsonObject> getUserInfo(MMCustomCallBack callBack) {
        return enqueue(mService.getUserInfo(token()), callBack);
    }

    /**
     * Uploads the profile photo (JPEG); answers its URL as fsImage.
     */
    public Call<JsonObject> updateImage(File file, MMCustomCallBack callBack) {
        // The form field is named "file" and carries the local file name; the media type is fixed
        // to image/jpeg whatever the file holds.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        return enqueue(mService.updateImage(token(), part), callBack);
    }

    public Call<JsonObject> updateInfo(String name, String sex, String birthday, String email, String phone, String address, String recommendCode, MMCustomCallBack callBack) {
        return enqueue(mService.updateInfo(token(), name, sex, birthday, email, phone, address, recommendCode), callBack);
    }

    // ---- news (callbacks) ----------------------------------------------------------------------

    /**
     * ITEM[0].Content: the article's text to read aloud.
     */
    public Call<JsonObject> getArticleSpeakContent(String newsId, MMCustomCallBack callBack) {
        return enqueue(mService.getSpeakContent("article", newsId), callBack);
    }

    /**
     * ITEM[0].Content: the news text to read aloud.
     */
    public Call<JsonObject> getNewsSpeakContent(String newsId, MMCustomCallBack callBack) {
        return enqueue(mService.getSpeakContent("news", newsId), callBack);
    }

    /**
     * ITEM: the hot search terms, each {name}.
     */
    public Call<JsonObject> getSearchKeywords(MMCustomCallBack callBack) {
        return enqueue(mService.getSearchKeywords(), callBack);
    }

    public Call<JsonObject> getAuthorsList(int page, MMCustomCallBack callBack) {
        return enqueue(mService.getAuthorsList(page), callBack);
    }

    public Call<JsonObject> getAuthorsContent(int authorId, MMCustomCallBack callBack) {
        return enqueue(mService.getAuthorsContent(authorId), callBack);
    }

    /**
     * ITEM[0].VideoUrl: the news video's stream.
     */
    public Call<JsonObject> getNewsVideoUrl(String newsId, MMCustomCallBack callBack) {
        return enqueue(mService.getNewsVideoUrl(newsId), callBack);
    }

    /**
     * VideoURL of a live channel: its stream for type "1", a YouTube embed URL for type "2".
     */
    public Call<JsonObject> getChannelUrl(String channel, String type, MMCustomCallBack callBack) {
        return enqueue(mService.getChannelUrl(channel, type), callBack);
    }

    /**
     * The news-tip form; media may be null. hash signs the text fields (see MMFragmentIWantBroke).
     */
    public Call<JsonObject> broke(String name, String phone, String email, String content, String hash, File media, String mimeType, MMCustomCallBack callBack) {
        MultipartBody.Part part = null;
        // When media is null, the part stays null and Retrofit leaves it out of the form, so only
        // the five text parts are sent.
        if (media != null) {
            part = MultipartBody.Part.createFormData("file", media.getName(),
                    RequestBody.create(MediaType.parse(mimeType), media));
        }
        return enqueue(mService.broke(text(name), text(phone), text(email), text(content), text(hash), part), callBack);
    }

    /**
     * ITEM[0].Content: the remark note (HTML) shown above a form.
     */
    public Call<JsonObject> getRemarkNote(String id, MMCustomCallBack callBack) {
        return enqueue(mService.getRemarkNote(id), callBack);
    }

    /**
     * Counts one page view of the news.
     */
    public Call<JsonObject> pvTotal(String newsId, MMCustomCallBack callBack) {
        return enqueue(mService.pvTotal(newsId), callBack);
    }

    /**
     * A channel's program schedule, a JSON array of {cdate, cname, cstime}. The schedule files
     * are asked for by absolute URL; their path is fetched from the backend's base URL.
     */
    public Call<JsonArray> getProjPlanList(String url, MMCustomJsonArrayCallBack callBack) {
        // Keeps only the path and query of url and puts them on the base URL: a path
        // "/sched/1.json" with query "d=1" becomes mBaseUrl + "sched/1.json?d=1". The host of url
        // is dropped.
        HttpUrl httpUrl = HttpUrl.parse(url);
        String local = url;
        if (httpUrl != null) {
            // substring(1) drops the leading "/" of the encoded path, because mBaseUrl already
            // ends in one.
            local = mBaseUrl + httpUrl.encodedPath().substring(1)
                    + (httpUrl.encodedQuery() != null ? "?" + httpUrl.encodedQuery() : "");
        }
        // If HttpUrl.parse returns null, url is passed unchanged, and @Url resolves it against the
        // base URL.
        return enqueue(mService.getSchedule(local), callBack);
    }

    // ---- news (Rx) --------------------------------------------------------------------------

    /**
     * The breaking-news ticker; a successful answer is kept for five minutes.
     */
    public Single<ArrayList<MDMarquee>> getMarqueeHotNewsIf5Minutes() {
        // The volatile field is read once into a local, so the null check and the returned list
        // are the same object.
        ArrayList<MDMarquee> cache = mMarqueeCache;
        if (cache != null && System.currentTimeMillis() - mMarqueeTime < MARQUEE_MAX_AGE_MS) {
            return Single.just(cache);
        }
        return mService.getMarquee()
                .doOnSuccess(response -> {
                    // Only an answer with Status Success refreshes the cache; a failed status
                    // leaves the old list and time, yet its ITEM is still returned by the map
                    // below.
                    if (response.isSuccess()) {
                        // The time is written before the list, so a reader that sees the new list
                        // also sees a time at least that new.
                        mMarqueeTime = System.currentTimeMillis();
                        mMarqueeCache = response.getITEM();
                    }
                })
                .map(MDResponseArray::getITEM);
    }

    /**
     * ITEM: the article; ITEMB: related news.
     */
    public Single<MDResponseArray<MDNews>> getNewsContent_(String id) {
        return mService.getNewsContent(id);
    }

    /**
     * 你可能想看: news sharing the keyword, without the news itself.
     */
    public Single<ArrayList<MDNews>> get你可能想看(String keyword, String excludeNewsId) {
        // Only ITEM is returned; Status, Desc and paging fields are discarded.
        return mService.getRelatedNews(keyword, excludeNewsId).map(MDResponseArray::getITEM);
    }

    public Single<MDResponseArray<MDCustAdvert>> getCustAdvert() {
        return mService.getCustAdvert();
    }

    public Single<MDResponseArray<MDAuthors>> getNewsAuthors(String newsId, String page, String size) {
        return mService.getNewsAuthors(newsId, page, size);
    }

    /**
     * 焦點新聞 of a category ("-1": all).
     */
    public Single<MDResponseArray<MDNews>> getPointNews_(String catId) {
        return mService.getPointNews(catId);
    }

    public Single<MDResponseArray<MDNews>> getNews_(String catId, String page, String size) {
        return mService.getNews(catId, page, size);
    }

    /**
     * The most read news of a category (null or "-1": all).
     */
    public Single<MDResponseArray<MDNews>> getHotNews_(String catId) {
        return mService.getHotNews(catId);
    }

    public Single<MDResponseArray<MDNews>> getSearchNews_(String keyword, String page) {
        return mService.getSearchNews(keyword, page);
    }

    public Single<MDResponseArray<MDNews>> getEnglishNews_() {
        return mService.getEnglishNews();
    }

    public Single<MDResponseArray<MDNews>> getRealTimeNews(String page) {
        return mService.getRealTimeNews(page);
    }

    /**
     * The news of a topic (專題).
     */
    public Single<MDResponseArray<MDNews>> getProjPlanSubList(String projPlanSn, String page) {
        return mService.getTopicNews(projPlanSn, page);
    }

    public Single<MDResponseArray<MDNews>> getVideoList(String catId, String page) {
        return mService.getVideoList(catId, page);
    }

    /**
     * Photo albums of a category, one row each.
     */
    public Single<MDResponseArray<MDNews>> getPhotoList(String catId, String page) {
        return mService.getPhotoList(catId, page);
    }

    public Single<MDPhotoDetail> getPhotoDetail(String albumId) {
        return mService.getPhotoDetail(albumId);
    }

    public Single<MDResponseArray<MDNews>> getArticle_(String menuId, String cateId, int page) {
        // suppress is null here, and Retrofit omits a null @Query, so the request carries no
        // suppress parameter.
        return mService.getArticles("article", menuId, cateId, page, null);
    }

    public Single<MDResponseArray<MDNews>> getVideoArticle_(String menuId, String cateId, int page) {
        return mService.getArticles("video", menuId, cateId, page, null);
    }

    public Single<MDResponseArray<MDNews>> getAdvertisementArticle_(String menuId, String cateId, int page) {
        return mService.getArticles("advertisement", menuId, cateId, page, null);
    }

    /**
     * The most read articles, without suppressId.
     */
    public Single<MDResponseArray<MDNews>> getHotArticle_(String menuId, String cateId, int page, String suppressId) {
        // The five article methods differ only in kind and in whether suppressId is passed.
        return mService.getArticles("hot", menuId, cateId, page, suppressId);
    }

    public Single<MDResponseArray<MDNews>> getHotVideoArticle_(String menuId, String cateId, int page, String suppressId) {
        return mService.getArticles("hotvideo", menuId, cateId, page, suppressId);
    }

    public Single<MDResponseArray<MDNews>> getAuthorsArticleList_(int authorId, int page) {
        return mService.getAuthorNews(authorId, page);
    }

    /**
     * The splash image.
     */
    public Single<MDResponseArray<MDLoadInfo>> getLoadInfo() {
        return mService.getLoadInfo();
    }

    /**
     * The home carousel: Cate "1" opens the category, otherwise links.
     */
    public Single<MDResponseArray<MDNewsCategory>> getCarouselImage() {
        return mService.getCarousel();
    }

    public Single<MDResponseArray<MDCustomLink>> getCustomLink() {
        return mService.getCustomLink();
    }

    /**
     * The app's guide pages.
     */
    public Single<MDResponseArray<MDPhoto>> getGuide() {
        return mService.getGuide();
    }

    /**
     * The news categories (home tabs), as a list the caller may change.
     */
    public Single<List<MDNewsCategory>> getNewsCategory_() {
        // Reduced to ITEM, so the caller never sees Status; an answer without ITEM yields whatever
        // getITEM returns for it.
        return mService.getNewsCategory().map(response -> response.getITEM());
    }

    public Single<MDResponseArray<MDNewsCategory>> getSubMenu_(int menuId, int frameType) {
        return mService.getSubMenu(menuId, frameType);
    }

    public Single<MDResponseArray<MDNewsCategory>> getVideoMenu() {
        return mService.getMenu("video");
    }

    public Single<MDResponseArray<MDNewsCategory>> getPhotoMenu() {
        return mService.getMenu("photo");
    }

    public Single<MDResponseArray<MDLiveNews>> getChannelList_() {
        return mService.getChannelList();
    }

    public Single<MDResponseArray<MDLiveRealTime>> getHomeLive() {
        return mService.getHomeLive();
    }

    public Single<MDResponseArray<MDLiveHot>> getHotLive() {
        return mService.getHotLive();
    }

    /**
     * The topics (專題).
     */
    public Single<MDResponseArray<MDProjPlan>> getProjPlanList(String page) {
        return mService.getTopics(page);
    }

    /**
     * The backend's endpoints (the stub server in stubs/server answers the same).
     */
    private interface Service {
        @FormUrlEncoded
        @POST("api/member/login")
        Call<JsonObject> login(@Field("type") String type, @Field("id") String id, @Field("password") String password,
                               @Field("image") String image, @Field("email") String email,
                               @Field("recommendCode") String recommendCode, @Field("name") String name);

        @FormUrlEncoded
        @POST("api/member/verify")
        Call<JsonObject> userVerify(@Field("type") String type, @Field("account") String account);

        @FormUrlEncoded
        @POST("api/member/register")
        Call<JsonObject> register(@Field("type") String type, @Field("account") String account, @Field("password") String password,
                                  @Field("recommendCode") String recommendCode, @Field("name") String name,
                                  @Field("verifyCode") String verifyCode);

        @FormUrlEncoded
        @POST("api/member/forget1")
        Call<JsonObject> forgetPass1(@Field("type") String type, @Field("account") String account);

        @FormUrlEncoded
        @POST("api/member/forget2")
        Call<JsonObject> forgetPass2(@Field("account") String account, @Field("verifyCode") String verifyCode);

        @FormUrlEncoded
        @POST("api/member/forget3")
        Call<JsonObject> forgetPass3(@Field("account") String account, @Field("password") String password);

        /**
         * Member endpoints take the token in the "Token" header, not in the form body.
         */
        @FormUrlEncoded
        @POST("api/member/password")
        Call<JsonObject> changePassword(@Header("Token") String token, @Field("oldPassword") String oldPassword,
                                        @Field("newPassword") String newPassword);

        @FormUrlEncoded
        @POST("api/member/recommend")
        Call<JsonObject> checkRecommendCode(@Field("code") String code);

        @GET("api/member/invite")
        Call<JsonObject> getInviteData(@Header("Token") String token);

        @GET("api/member/setting")
        Call<JsonObject> getUserSetting(@Header("Token") String token);

        @POST("api/member/delete")
        Call<JsonObject> deleteAccount(@Header("Token") String token);

        @GET("api/member/info")
        Call<JsonObject> getUserInfo(@Header("Token") String token);

        /**
         * Multipart lets the file part travel as binary next to the header.
         */
        @Multipart
        @POST("api/member/image")
        Call<JsonObject> updateImage(@Header("Token") String token, @Part MultipartBody.Part file);

        @FormUrlEncoded
        @POST("api/member/info")
        Call<JsonObject> updateInfo(@Header("Token") String token, @Field("name") String name, @Field("sex") String sex,
                                    @Field("birthday") String birthday, @Field("email") String email,
                                    @Field("phone") String phone, @Field("address") String address,
                                    @Field("recommendCode") String recommendCode);

        @GET("api/speak")
        Call<JsonObject> getSpeakContent(@Query("type") String type, @Query("id") String id);

        @GET("api/search/keywords")
        Call<JsonObject> getSearchKeywords();

        @GET("api/author/list")
        Call<JsonObject> getAuthorsList(@Query("page") int page);

        @GET("api/author/content")
        Call<JsonObject> getAuthorsContent(@Query("id") int id);

        @GET("api/news/video")
        Call<JsonObject> getNewsVideoUrl(@Query("id") String id);

        @GET("api/live/url")
        Call<JsonObject> getChannelUrl(@Query("channel") String channel, @Query("type") String type);

        /**
         * A null file part is skipped, so the same endpoint serves tips with and without media.
         */
        @Multipart
        @POST("api/broke")
        Call<JsonObject> broke(@Part("name") RequestBody name, @Part("phone") RequestBody phone,
                               @Part("email") RequestBody email, @Part("content") RequestBody content,
                               @Part("hash") RequestBody hash, @Part MultipartBody.Part file);

        @GET("api/remark")
        Call<JsonObject> getRemarkNote(@Query("id") String id);

        @FormUrlEncoded
        @POST("api/news/pv")
        Call<JsonObject> pvTotal(@Field("id") String id);

        @GET
        Call<JsonArray> getSchedule(@Url String url);

        /**
         * Returned as a Single so getMarqueeHotNewsIf5Minutes can cache on success and map the
         * envelope to ITEM.
         */
        @GET("api/news/marquee")
        Single<MDResponseArray<MDMarquee>> getMarquee();

        @GET("api/news/content")
        Single<MDResponseArray<MDNews>> getNewsContent(@Query("id") String id);

        @GET("api/news/related")
        Single<MDResponseArray<MDNews>> getRelatedNews(@Query("keyword") String keyword, @Query("exclude") String exclude);

        @GET("api/custadvert")
        Single<MDResponseArray<MDCustAdvert>> getCustAdvert();

        @GET("api/news/authors")
        Single<MDResponseArray<MDAuthors>> getNewsAuthors(@Query("id") String id, @Query("page") String page, @Query("size") String size);

        @GET("api/news/point")
        Single<MDResponseArray<MDNews>> getPointNews(@Query("cate") String cate);

        @GET("api/news/list")
        Single<MDResponseArray<MDNews>> getNews(@Query("cate") String cate, @Query("page") String page, @Query("size") String size);

        @GET("api/news/hot")
        Single<MDResponseArray<MDNews>> getHotNews(@Query("cate") String cate);

        @GET("api/news/search")
        Single<MDResponseArray<MDNews>> getSearchNews(@Query("keyword") String keyword, @Query("page") String page);

        @GET("api/news/english")
        Single<MDResponseArray<MDNews>> getEnglishNews();

        @GET("api/news/realtime")
        Single<MDResponseArray<MDNews>> getRealTimeNews(@Query("page") String page);

        @GET("api/topic/news")
        Single<MDResponseArray<MDNews>> getTopicNews(@Query("sn") String sn, @Query("page") String page);

        @GET("api/video/list")
        Single<MDResponseArray<MDNews>> getVideoList(@Query("cate") String cate, @Query("page") String page);

        @GET("api/photo/list")
        Single<MDResponseArray<MDNews>> getPhotoList(@Query("cate") String cate, @Query("page") String page);

        /**
         * Unlike the other Rx endpoints, the answer is MDPhotoDetail itself rather than an
         * MDResponseArray envelope.
         */
        @GET("api/photo/detail")
        Single<MDPhotoDetail> getPhotoDetail(@Query("id") String id);

        /**
         * One endpoint for all article lists; kind selects article, video, advertisement, hot or
         * hotvideo.
         */
        @GET("api/article/list")
        Single<MDResponseArray<MDNews>> getArticles(@Query("kind") String kind, @Query("mid") String mid, @Query("cid") String cid,
                                                   @Query("page") int page, @Query("suppress") String suppress);

        @GET("api/author/news")
        Single<MDResponseArray<MDNews>> getAuthorNews(@Query("id") int id, @Query("page") int page);

        @GET("api/loadinfo")
        Single<MDResponseArray<MDLoadInfo>> getLoadInfo();

        @GET("api/carousel")
        Single<MDResponseArray<MDNewsCategory>> getCarousel();

        @GET("api/customlink")
        Single<MDResponseArray<MDCustomLink>> getCustomLink();

        @GET("api/guide")
        Single<MDResponseArray<MDPhoto>> getGuide();

        @GET("api/category")
        Single<MDResponseArray<MDNewsCategory>> getNewsCategory();

        @GET("api/category/sub")
        Single<MDResponseArray<MDNewsCategory>> getSubMenu(@Query("menu") int menu, @Query("type") int type);

        @GET("api/category/menu")
        Single<MDResponseArray<MDNewsCategory>> getMenu(@Query("kind") String kind);

        @GET("api/live/channels")
        Single<MDResponseArray<MDLiveNews>> getChannelList();

        @GET("api/live/home")
        Single<MDResponseArray<MDLiveRealTime>> getHomeLive();

        @GET("api/live/hot")
        Single<MDResponseArray<MDLiveHot>> getHotLive();

        @GET("api/topic/list")
        Single<MDResponseArray<MDProjPlan>> getTopics(@Query("page") String page);
    }
}

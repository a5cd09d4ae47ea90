/*
 * Shows one author's page: a single-column list of that author's articles, topped by a header with
 * the author's picture, name, job title and bio. The author arrives as a JSON string argument and
 * is parsed back in onCreate. onViewCreated builds the article adapter, wraps it so a header can
 * be added, and inflates the header. It then asks MMAPI for the author's detail, and the success
 * callback fills the header views. The inflated root is cached in mViewContent and reused when the
 * view is recreated.
 */
package com.pelromex.ftvnews;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.pelromex.api.MMAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Response;

public class MMFragmentAuthorContent extends Fragment {
    public static final String ARGS_DATA = "args_data";
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    RecyclerView.Adapter mmNewsListRecyclerViewAdapter;
    private JsonObject mJsonObjectAuthor;
    public View mmAuthorContentHeaderView;
    private RoundedImageView mRoundedImageViewAuthorPicture;
    private TextView mTextViewAuthorName, mTextViewAuthorJob, mTextViewAuthorContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    View mViewContent;

    public static MMFragmentAuthorContent newInstance(JsonObject jsonObject) {

        Bundle args = new Bundle();

        // A Bundle cannot hold a Gson JsonObject, so the author is stored as its JSON text and
        // parsed again in onCreate.
        args.putCharSequence(ARGS_DATA, jsonObject.toString());
        MMFragmentAuthorContent fragment = new MMFragmentAuthorContent();
        fragment.setArguments(args);
        return fragment;
    }

    public MMFragmentAuthorContent() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First removes a fragment tracked in MMFragmentNewsContent's static fields from the
        // activity, then resets the static marker to null. getActivity() is non-null here because
        // onCreate runs on an attached fragment.
        if (MMFragmentNewsContent.mMyYTFragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(MMFragmentNewsContent.mYTFragment).commit();
            MMFragmentNewsContent.mMyYTFragment = null;
        }

        JsonParser jsonParser = new JsonParser();
        // Needs the arguments set by newInstance: with no arguments this throws, and text that is
        // not a JSON object makes getAsJsonObject throw.
        mJsonObjectAuthor = jsonParser.parse(getArguments().getString(ARGS_DATA)).getAsJsonObject();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_author_content, container, false);
            ButterKnife.bind(this, mViewContent);
        }

        // On a recreated view the cached root may still sit in its old container. Detaching it
        // avoids the framework's "already has a parent" error when the root is added again.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }

        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.json(mJsonObjectAuthor.toString());
        final int KEEP_COLUMN_NUMBERS = 1;
        // With one span, the staggered grid behaves as a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(KEEP_COLUMN_NUMBERS, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        // "ID" must be a JSON number and "Title" must be present, or these getters throw. The
        // article adapter gets the author's ID and title and is then asked to load with a null
        // argument.
        mmNewsListRecyclerViewAdapter = new MMArticleListRecycleViewAdapter(getActivity(), "作者文章", mJsonObjectAuthor.get("ID").getAsInt(), mJsonObjectAuthor.get("Title").getAsString());
        ((MMArticleListRecycleViewAdapter) mmNewsListRecyclerViewAdapter).loadNews(null);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(this.mmNewsListRecyclerViewAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        // Inflated with a null parent, so layout_* attributes on the header's root are not
        // applied. The four views found below are written only later, by getAuthorContent's
        // success callback.
        mmAuthorContentHeaderView = getActivity().getLayoutInflater().inflate(R.layout.view_author_content_header, null);
        mRoundedImageViewAuthorPicture = mmAuthorContentHeaderView.findViewById(R.id.roundedImageView_authorPicture);
        mTextViewAuthorName = mmAuthorContentHeaderView.findViewById(R.id.textView_authorName);
        mTextViewAuthorJob = mmAuthorContentHeaderView.findViewById(R.id.textView_authorJob);
        mTextViewAuthorContent = mmAuthorContentHeaderView.findViewById(R.id.textView_authorContent);
        RecyclerViewUtils.setHeaderView(mRecyclerView, mmAuthorContentHeaderView);

        getAuthorContent();
    }

    private void getAuthorContent() {

        // Only onSuccess acts: onResponse and onFinish are empty, and both failure hooks return
        // false. A failed request therefore leaves the header's views as inflated.
        MMAPI.getInstance().getAuthorsContent(mJsonObjectAuthor.get("ID").getAsInt(), new MMAPI.MMCustomCallBack() {
            @Override
            public void onResponse() {

            }

            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject jsonResponse) {
                // Only the first element of "ITEM" is used, and an empty array makes get(0) throw.
                // Each field read below must be present and a JSON primitive, otherwise
                // getAsString or getAsInt throws.
                JsonObject jsonObject = jsonResponse.get("ITEM").getAsJsonArray().get(0).getAsJsonObject();

                int id = jsonObject.get("ID").getAsInt();
                String title = jsonObject.get("Title").getAsString();
                String jobTitle = jsonObject.get("JobTitle").getAsString();
                String content = jsonObject.get("Content").getAsString();
                String picture = jsonObject.get("Image").getAsString();

                // An empty image URL shows a transparent image instead of starting a Picasso load.
                // img_default is shown while loading and also when the URL fails to load. fit()
                // sizes the image to the view's measured bounds.
                if (!TextUtils.isEmpty(picture)) {
                    Picasso.get().load(picture).placeholder(R.drawable.img_default).error(R.drawable.img_default).fit().centerCrop().into(mRoundedImageViewAuthorPicture);
                } else {
                    mRoundedImageViewAuthorPicture.setImageResource(android.R.color.transparent);
                }

                mTextViewAuthorName.setText(title);
                mTextViewAuthorJob.setText(jobTitle);
                // Content is treated as HTML and rendered as styled text.
                mTextViewAuthorContent.setText(Html.fromHtml(content));
            }

            @Override
            public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
                return false;
            }

            @Override
            public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject jsonObject) {
                return false;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

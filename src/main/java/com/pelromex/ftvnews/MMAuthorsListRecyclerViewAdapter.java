/*
 * RecyclerView adapter for the author list. load() fetches page 1 and replaces all rows. Binding a
 * row near the end calls loadMore(), which appends the next page in place. Tapping a row opens
 * MMAuthorContentActivity with the whole list, the row index and the current paging state. Every
 * request is kept in calls so that cancelAllRequest() can stop them and reset the loading flag.
 */
package com.pelromex.ftvnews;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.api.MMAPI;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MMAuthorsListRecyclerViewAdapter extends RecyclerView.Adapter<MMAuthorsListRecyclerViewAdapter.NormalViewHolder> {

    private MMFragment1HotNewsList mmFragment1HotNewsList;

    /**
     * This same object is passed to MMAuthorContentActivity.start() and is grown in place by
     * loadMore().
     */
    private JsonArray mJsonArrayAuthors = new JsonArray();

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    /**
     * Holds each Call started by load() or loadMore(). Entries are only removed by
     * cancelAllRequest().
     */
    ArrayList<Call> calls = new ArrayList<>();

    /**
     * Distance from the end that triggers loading more: with 20 rows, binding position 15 gives 16
     * > 15, so loadMore() runs.
     */
    private int mIntMore = 5;

    private int mIntPageTotal;
    private int mIntPageSize = 10;

    /**
     * Keeps loadMore() to one request at a time. It is set when a request is made and cleared in
     * onFinish() or by cancelAllRequest().
     */
    private boolean mBooleanIsLoadingMore = false;
    private boolean mBooleanIsNoMore = false;


    public MMAuthorsListRecyclerViewAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.recycle_view_authors, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NormalViewHolder holder, final int position) {
        // Each author object must hold Title, JobTitle and Image as strings.
        JsonObject author = mJsonArrayAuthors.get(position).getAsJsonObject();

        holder.mTextViewAuthorName.setText(author.get("Title").getAsString());
        holder.mTextViewAuthorJob.setText(author.get("JobTitle").getAsString());

        String imgUrl = author.get("Image").getAsString();
        if(TextUtils.isEmpty(imgUrl)) {
            // A load still pending for the recycled row's earlier author would overwrite it.
            Picasso.get().cancelRequest(holder.mRoundedImageViewAuthorPicture);
            holder.mRoundedImageViewAuthorPicture.setImageResource(android.R.color.transparent);
        }
        else {
            // Shows the default image while loading and on error. fit() sizes the load to the
            // view, and centerCrop() fills it.
            Picasso.get().load(imgUrl).
                    placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default).fit().centerCrop().into(holder.mRoundedImageViewAuthorPicture);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's bind-time position and the live list reference.
                MMAuthorContentActivity.start(mContext, mJsonArrayAuthors, position, mIntPageTotal, mIntPageSize, mBooleanIsNoMore);
            }
        });

        if(position +1 > getItemCount() - mIntMore){
            loadMore();
        }

    }

    @Override
    public int getItemCount() {
        return  mJsonArrayAuthors.size();
    }

    /**
     * Replaces the reference rather than the contents, so an activity already started keeps the
     * previous array.
     */
    public void setData(JsonArray authors){
        mJsonArrayAuthors = authors;
        notifyDataSetChanged();
    }

    /**
     * Turns the refresh spinner on; onResponse() turns it off.
     */
    void load(final SwipeRefreshLayout swipeRefreshLayout){
        try {
            swipeRefreshLayout.setRefreshing(true);
        }
        catch (Exception e){e.printStackTrace();}
        MMAPI.MMCustomCallBack customCallBack = new MMAPI.MMCustomCallBack() {

            @Override
            public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
                return false;
            }

            @Override
            public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject jsonObjectResult) {
                return false;
            }

            @Override
            public void onResponse() {
                try {
                    swipeRefreshLayout.setRefreshing(false);
                }
                catch (Exception e){e.printStackTrace();}


            }

            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {


                // Page 1 replaces all rows.
                JsonArray ITEMArray = body.get("ITEM").getAsJsonArray();

                setData(ITEMArray);

                // More pages exist only when both fields are present and PageTotal is above 1. For
                // example, PageTotal 1 or a missing field ends paging.
                if(body.has("PageTotal") && body.has("PageSize")) {
                    mIntPageTotal = body.get("PageTotal").getAsInt();
                    mIntPageSize = body.get("PageSize").getAsInt();
                    if(mIntPageTotal<=1){
                        mBooleanIsNoMore = true;
                    }
                    else{
                        mBooleanIsNoMore = false;
                    }
                }
                else{
                    mBooleanIsNoMore = true;
                }
                // A next page still under way belongs to the old rows, so it is cancelled. Cleared
                // so paging can resume after a refresh that followed cancelled or pending loads.
                cancelAllRequest();
                mBooleanIsLoadingMore = false;
            }

            @Override
            public void onFinish() {

            }

        };

        Call call = MMAPI.getInstance().getAuthorsList(1, customCallBack);
        calls.add(call);

    }

    public void cancelAllRequest(){
        for(Call call:calls){
            call.cancel();
        }
        calls.clear();
        mBooleanIsLoadingMore = false;
    }
    /**
     * nowPage is the number of pages already held: 25 rows at page size 10 give ceil(2.5) = 3.
     * With a page total of 3 paging ends; otherwise page 4 is requested. A page size of 0 with a
     * non-empty list makes the quotient infinite, which casts to Integer.MAX_VALUE and ends
     * paging.
     */
    private void loadMore(){
        Logger.d(mBooleanIsLoadingMore);
        Logger.d(mBooleanIsNoMore);
        if(!mBooleanIsLoadingMore && !mBooleanIsNoMore){
            mBooleanIsLoadingMore = true;

            int nowPage = (int) Math.ceil((double)getItemCount()/(double) mIntPageSize);
            if(mIntPageTotal <= nowPage){
                mBooleanIsNoMore = true;
                return;
            }

            MMAPI.MMCustomCallBack customCallBack = new MMAPI.MMCustomCallBack() {

                @Override
                public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
                    return false;
                }

                @Override
                public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject jsonObjectResult) {
                    return false;
                }

                @Override
                public void onResponse() {

                }

                @Override
                public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
                    // Rows are appended only when Status is "Success".
                    if(body.get("Status").getAsString().equals("Success")) {

                        JsonArray ITEMArray = body.get("ITEM").getAsJsonArray();
                        mJsonArrayAuthors.addAll(ITEMArray);

                        notifyDataSetChanged();

                        // No page count is checked here. The next loadMore() compares the new
                        // total with the row count.
                        if(body.has("PageTotal") && body.has("PageSize")) {
                            mIntPageTotal = body.get("PageTotal").getAsInt();
                            mIntPageSize = body.get("PageSize").getAsInt();
                        }
                        else{
                             mBooleanIsNoMore = true;
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Runs after any outcome and lets the next bind near the end fetch again.
                    mBooleanIsLoadingMore = false;
                }

            };

            Call call = MMAPI.getInstance().getAuthorsList(nowPage + 1, customCallBack);
            calls.add(call);


        }

    }

    /**
     * Holds one author row; its views are bound from the item view in the constructor.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_authorName)
        TextView mTextViewAuthorName;

        @BindView(R.id.textView_authorJob)
        TextView mTextViewAuthorJob;

        @BindView(R.id.roundedImageView_authorPicture)
        RoundedImageView mRoundedImageViewAuthorPicture;

        NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

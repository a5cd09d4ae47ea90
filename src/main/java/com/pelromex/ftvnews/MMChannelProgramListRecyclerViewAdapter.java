/*
 * Shows a list of programs from a Gson JsonArray, one row per element. setData swaps in a new
 * array and redraws. onCreateViewHolder inflates a view_program row whose holder binds its two
 * TextViews through ButterKnife, and onBindViewHolder fills them from the element at the row's
 * position. The adapter keeps a reference to the caller's array, so each row shows what that array
 * holds when the row is bound.
 */
package com.pelromex.ftvnews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class MMChannelProgramListRecyclerViewAdapter extends RecyclerView.Adapter<MMChannelProgramListRecyclerViewAdapter.NormalViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setData is first called.
     */
    private JsonArray mJsonArrayPrograms = new JsonArray();
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    private MMFragment1HotNewsList mmFragment1HotNewsList;

    public MMChannelProgramListRecyclerViewAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public NormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.view_program, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final NormalViewHolder holder, int position) {
        // Each element must be a JSON object with string values under cname and cstime; a missing
        // key makes get return null, and the getAsString call then fails.
        JsonObject jsonObject = mJsonArrayPrograms.get(position).getAsJsonObject();
        holder.mTextViewProgramName.setText(jsonObject.get("cname").getAsString());
        holder.mTextViewProgramTime.setText(jsonObject.get("cstime").getAsString());
    }

    @Override
    public int getItemCount() {
        return mJsonArrayPrograms.size();
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_programName)
        TextView mTextViewProgramName;
        @BindView(R.id.textView_programTime)
        TextView mTextViewProgramTime;


        NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(JsonArray jsonArrayPrograms) {
        mJsonArrayPrograms = jsonArrayPrograms;
        notifyDataSetChanged();
    }

}

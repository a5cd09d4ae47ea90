/*
 * Shows the live-channel list of a given list type in a vertical RecyclerView with
 * pull-to-refresh. newInstance stores the type in the arguments, onCreate reads it, and
 * onViewCreated passes it to a new MMLiveListRecyclerViewAdapter. The adapter loads its own data
 * when given the SwipeRefreshLayout: once when the view is created and again on each refresh.
 */
package com.pelromex.ftvnews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MMFragment2LiveVideo extends Fragment {

    private static final String ARG_LIST_TYPE = "ARG_LIST_TYPE";
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    MMLiveListRecyclerViewAdapter mmLiveListRecyclerViewAdapter;
    View mViewContent;
    /**
     * Stays 0 when the fragment has no arguments, because onCreate reads it only when arguments
     * exist.
     */
    private int LIST_TYPE;


    public static MMFragment2LiveVideo newInstance(int listType) {
        Bundle args = new Bundle();
        args.putInt(ARG_LIST_TYPE, listType);
        MMFragment2LiveVideo fragment = new MMFragment2LiveVideo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            LIST_TYPE = getArguments().getInt(ARG_LIST_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated and bound only on the first call; later calls reuse the same view and bound
        // fields.
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_3_list, container, false);

            ButterKnife.bind(this, mViewContent);
        }
        // A reused view is detached from its former parent before it is returned, because a view
        // can have only one parent.
        ViewGroup viewGroup = (ViewGroup) mViewContent.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mViewContent);
        }
        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is created on every onViewCreated, so even a reused view gets fresh rows
        // from the getChannelList call below.
        mmLiveListRecyclerViewAdapter = new MMLiveListRecyclerViewAdapter(getActivity(), LIST_TYPE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mmLiveListRecyclerViewAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getChannelList();
            }
        });
        getChannelList();
    }

    void getChannelList() {
        mmLiveListRecyclerViewAdapter.loadNews(mSwipeRefreshLayout);
    }
}

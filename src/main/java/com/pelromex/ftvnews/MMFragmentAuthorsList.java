/*
 * Shows the author list as a three-column staggered grid with pull-to-refresh. Loading is left to
 * MMAuthorsListRecyclerViewAdapter, which receives the SwipeRefreshLayout. The fragment starts a
 * load when the view is created and on each pull, redraws on resume and cancels the adapter's
 * requests on pause. The inflated root is cached and reused across view recreations.
 */
package com.pelromex.ftvnews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MMFragmentAuthorsList extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mViewContent;
    MMAuthorsListRecyclerViewAdapter mmAuthorsListRecyclerViewAdapter;

    public static MMFragmentAuthorsList newInstance() {

        Bundle args = new Bundle();

        MMFragmentAuthorsList fragment = new MMFragmentAuthorsList();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_3_list, container, false);
            ButterKnife.bind(this, mViewContent);
        }

        // A reused root may still be attached to its old container, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }

        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is made each time the view is created, even when the cached root and its
        // RecyclerView are reused.
        mmAuthorsListRecyclerViewAdapter = new MMAuthorsListRecyclerViewAdapter(getActivity());

        final int KEEP_COLUMN_NUMBERS = 3;
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(KEEP_COLUMN_NUMBERS, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mmAuthorsListRecyclerViewAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getAuthorList();
            }
        });

        getAuthorList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only redraws the current data and does not reload. A load cancelled in onPause is not
        // restarted here.
        mmAuthorsListRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mmAuthorsListRecyclerViewAdapter.cancelAllRequest();
    }

    void getAuthorList() {
        // The adapter gets the SwipeRefreshLayout along with the load request.
        mmAuthorsListRecyclerViewAdapter.load(mSwipeRefreshLayout);

    }
}

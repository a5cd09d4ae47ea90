/*
 * Shows a vertical list backed by MMProjPlanListRecyclerViewAdapter, with pull-to-refresh that
 * reloads it. The content view is inflated and bound only once and then reused on later
 * onCreateView calls, while onViewCreated builds a fresh adapter each time, attaches it with a
 * linear layout manager and starts the first load. The first load and every swipe both go through
 * getProjPlanList, which passes the SwipeRefreshLayout to the adapter so the adapter can drive the
 * spinner.
 */
package com.pelromex.ftvnews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

public class MMFragment3ProjPlan extends Fragment {

    public static final String ARGS_PAGE = "args_page";
    public static final String ARGS_DATA = "args_data";
    MMProjPlanListRecyclerViewAdapter mmAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private int mPage;

    private JsonObject mJsonObjectCategory;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    View mViewContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only on the first call; later calls return the same view, so the bound
        // fields keep pointing at it.
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_3_list, container, false);
            ButterKnife.bind(this, mViewContent);
        }

        // A reused view may still sit in its old container, and Android refuses to add a view that
        // already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup)mViewContent.getParent();
        if(parent != null) {
            parent.removeView(mViewContent);
        }

        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mmAdapter = new MMProjPlanListRecyclerViewAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(this.mmAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProjPlanList();
            }
        });

        getProjPlanList();
    }

    void getProjPlanList() {
        mmAdapter.loadData(mSwipeRefreshLayout);
    }
}

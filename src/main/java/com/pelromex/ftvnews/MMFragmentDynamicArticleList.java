/*
 * onCreate reads the category, frame type and menu id from the arguments, and onCreateView finds
 * the list and the swipe layout. onViewCreated then builds MMArticleListRecycleViewAdapter from
 * those values and starts the first load. The same adapter serves the first load and every pull to
 * refresh, and it is handed the swipe layout on each call.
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

import com.pelromex.api.dto.MDNewsCategory;

/**
 * Article list of one sub menu of a custom menu (frame type 3): MMArticleListRecycleViewAdapter
 * loads the pages itself by menu id and category id.
 */
public class MMFragmentDynamicArticleList extends Fragment {

    private static final String ARGS_DATA = "ARGS_DATA";
    private static final String ARGS_FRAME_TYPE = "ARGS_FRAME_TYPE";
    private static final String ARGS_MENU_ID = "ARGS_MENU_ID";

    private MDNewsCategory mCategory;
    /**
     * Frame type and menu id as passed to newInstance. The menu id becomes a String only when it
     * is handed to the adapter.
     */
    private int FRAME_TYPE_CATE;
    private int MENU_ID;

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    MMArticleListRecycleViewAdapter mmArticleListRecycleViewAdapter;

    public MMFragmentDynamicArticleList() {
        // Required empty public constructor
    }

    /**
     * The category goes in as a Serializable, which MDNewsCategory must therefore be, and both
     * ints go in as plain ints.
     */
    public static Fragment newInstance(MDNewsCategory category, int frameType, int menuId) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_DATA, category);
        args.putInt(ARGS_FRAME_TYPE, frameType);
        args.putInt(ARGS_MENU_ID, menuId);
        MMFragmentDynamicArticleList fragment = new MMFragmentDynamicArticleList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both getInt calls fall back to 0 when a key is missing.
        mCategory = (MDNewsCategory) getArguments().getSerializable(ARGS_DATA);
        FRAME_TYPE_CATE = getArguments().getInt(ARGS_FRAME_TYPE);
        MENU_ID = getArguments().getInt(ARGS_MENU_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_3_list, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Title and ID come from the category, and the menu id goes in as text: for example, menu
        // 5 becomes "5".
        mmArticleListRecycleViewAdapter = new MMArticleListRecycleViewAdapter(getActivity(), mCategory.getTitle(),
                String.valueOf(MENU_ID), mCategory.getID(), FRAME_TYPE_CATE);
        mRecyclerView.setAdapter(mmArticleListRecycleViewAdapter);

        // Pulling down reloads the first page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mmArticleListRecycleViewAdapter.loadNews(mSwipeRefreshLayout));
        // The first page loads as soon as the view exists, with no pull needed.
        mmArticleListRecycleViewAdapter.loadNews(mSwipeRefreshLayout);
    }
}

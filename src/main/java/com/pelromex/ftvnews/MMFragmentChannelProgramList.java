/*
 * Carries one day's program array through the fragment arguments as JSON text and parses it back
 * once in onCreate. Once the view exists, it hands the array to
 * MMChannelProgramListRecyclerViewAdapter in a vertical list.
 */
package com.pelromex.ftvnews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/**
 * Programs of one day of a channel's schedule, one row per program ({cname, cstime}).
 */
public class MMFragmentChannelProgramList extends Fragment {
    private static final String ARGS_DATA = "args_data";

    /**
     * Parsed copy of the arguments' JSON text, set in onCreate before any view exists.
     */
    private JsonArray mJsonArrayPrograms;

    public MMFragmentChannelProgramList() {
        // Required empty public constructor
    }

    /**
     * The array is stored as JSON text so the page can be rebuilt from its arguments.
     */
    public static Fragment newInstance(JsonArray programs) {
        Bundle args = new Bundle();
        // For an array [{"cname":"News","cstime":"06:00"}], the argument is that exact text, and
        // onCreate parses it back into an equal array.
        args.putString(ARGS_DATA, programs.toString());
        MMFragmentChannelProgramList fragment = new MMFragmentChannelProgramList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance, because getArguments() is null for a fragment
        // created without them.
        mJsonArrayPrograms = new JsonParser().parse(getArguments().getString(ARGS_DATA)).getAsJsonArray();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_program_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        MMChannelProgramListRecyclerViewAdapter adapter = new MMChannelProgramListRecyclerViewAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setData(mJsonArrayPrograms);
    }
}

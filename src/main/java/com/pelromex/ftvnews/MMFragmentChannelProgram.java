/*
 * Hosts a tab strip over a ViewPager with one page per broadcast channel. The channel list is four
 * hard-coded name/url JSON objects, built only when the root is first inflated and handed to the
 * inner pager adapter. That adapter creates an MMFragmentChannelProgramDate per channel and uses
 * each name as its tab title. Pull-to-refresh is switched off here, and the root view is cached
 * and reused.
 */
package com.pelromex.ftvnews;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class MMFragmentChannelProgram extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mViewContent;
    private MMFragmentPagerAdapterChannelProgram mmFragmentPagerAdapterChannelProgram;

    public MMFragmentChannelProgram() {
        // Required empty public constructor
    }

    public static MMFragmentChannelProgram newInstance(String param1, String param2) {
        MMFragmentChannelProgram fragment = new MMFragmentChannelProgram();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_channel_program, container, false);
            ButterKnife.bind(this, mViewContent);
            // The pages are fragments nested in this one, so they go through the child fragment
            // manager. The adapter, channel data and tab wiring are built once, together with the
            // cached root.
            mmFragmentPagerAdapterChannelProgram = new MMFragmentPagerAdapterChannelProgram(getChildFragmentManager(), getActivity());


            mViewPager.setAdapter(mmFragmentPagerAdapterChannelProgram);

            // Keeps one page alive on each side of the visible one.
            mViewPager.setOffscreenPageLimit(1);

            // Tab titles come from the adapter's getPageTitle, so the tabs follow the "name"
            // fields. They are rebuilt when the adapter reports a data change.
            mTabLayout.setupWithViewPager(mViewPager);

            // Entries are added in tab order. Each needs string "name" and "url" members, since
            // getItem and getPageTitle read both with getAsString.
            JsonArray jsonArray = new JsonArray();


            JsonObject jsonObjectTaiwanRadio = new JsonObject();
            jsonObjectTaiwanRadio.addProperty("name", "民視無線台");
            jsonObjectTaiwanRadio.addProperty("url", "https://www.broadcaster.example/channelProgList/news/1.txt");
            jsonArray.add(jsonObjectTaiwanRadio);

            JsonObject jsonObjectTaiwanNewRadio = new JsonObject();
            jsonObjectTaiwanNewRadio.addProperty("name", "民視新聞台");
            jsonObjectTaiwanNewRadio.addProperty("url", "https://www.broadcaster.example/channelProgList/news/2.txt");
            jsonArray.add(jsonObjectTaiwanNewRadio);

            JsonObject jsonObjectTrafficNewRadio = new JsonObject();
            jsonObjectTrafficNewRadio.addProperty("name", "民視交通台");
            jsonObjectTrafficNewRadio.addProperty("url", "https://www.broadcaster.example/channelProgList/news/3.txt");
            jsonArray.add(jsonObjectTrafficNewRadio);
            JsonObject jsonObjectTaiwanRadio2 = new JsonObject();
            jsonObjectTaiwanRadio2.addProperty("name", "民視台灣台");
            jsonObjectTaiwanRadio2.addProperty("url", "https://www.broadcaster.example/channelProgList/news/4.txt");
            jsonArray.add(jsonObjectTaiwanRadio2);
            mmFragmentPagerAdapterChannelProgram.setData(jsonArray);
        }

        // A reused root may still be in its old container, so it is detached before being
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
        // Disabled, so a pull gesture never reaches the empty listener below.
        mSwipeRefreshLayout.setEnabled(false);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }



    /**
     * Pager adapter over the channel array, with one page per element in array order.
     */
    class MMFragmentPagerAdapterChannelProgram extends FragmentPagerAdapter {

        private Context context;
        /**
         * Starts empty, so getCount is zero until setData runs.
         */
        private JsonArray mJsonArrayCategory = new JsonArray();

        public MMFragmentPagerAdapterChannelProgram(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        /**
         * Redraws the tabs on each call. Because getItemPosition keeps its default, pages already
         * created are kept rather than rebuilt from the new array.
         */
        public void setData(JsonArray jsonArray) {
            mJsonArrayCategory = jsonArray;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position exists in the
            // child manager yet.
            JsonObject jsonObjectDetail = mJsonArrayCategory.get(position).getAsJsonObject();
            return MMFragmentChannelProgramDate.newInstance(jsonObjectDetail.get("name").getAsString(), jsonObjectDetail.get("url").getAsString());
        }

        @Override
        public int getCount() {
            return mJsonArrayCategory.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mJsonArrayCategory.get(position).getAsJsonObject().get("name").getAsString();
        }
    }
}

/*
 * Shows one channel's schedule as date tabs. onViewCreated enables pull-to-refresh and fetches the
 * schedule from the channel URL through MMAPI. On success, consecutive entries with the same
 * "cdate" are grouped into objects holding a "name" and a "programs" array. The inner adapter
 * makes one tab per group, titled by its date, with an MMFragmentChannelProgramList page for its
 * programs. A successful load turns the refresh gesture off.
 */
package com.pelromex.ftvnews;

import android.content.Context;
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

import com.pelromex.api.MMAPI;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MMFragmentChannelProgramDate#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MMFragmentChannelProgramDate extends Fragment {
    private static final String ARG_NAME = "param1";
    private static final String ARG_URL = "param2";

    private MMFragmentPagerAdapterDate mmFragmentPagerAdapterDate;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    View mViewContent;

    /**
     * Both stay null when the fragment has no arguments.
     */
    private String mStringChannelName, mStringChannelUrl;

    public MMFragmentChannelProgramDate() {
        // Required empty public constructor
    }

    /**
     * The channel name and its schedule source URL go under the keys "param1" and "param2".
     */
    public static MMFragmentChannelProgramDate newInstance(String channelName, String channelUrl) {
        MMFragmentChannelProgramDate fragment = new MMFragmentChannelProgramDate();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, channelName);
        args.putString(ARG_URL, channelUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStringChannelName = getArguments().getString(ARG_NAME);
            mStringChannelUrl = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_channel_program_date, container, false);
            ButterKnife.bind(this, mViewContent);

            // Built once with the cached root. The pages are nested fragments, so the child
            // fragment manager holds them.
            mmFragmentPagerAdapterDate = new MMFragmentPagerAdapterDate(getChildFragmentManager(), getActivity());


            mViewPager.setAdapter(mmFragmentPagerAdapterDate);

            mViewPager.setOffscreenPageLimit(1);

            mTabLayout.setupWithViewPager(mViewPager);


        }

        // A reused root may still be in its old container, so it is detached first.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }


        return mViewContent;
    }

    /**
     * Called from onViewCreated and from each pull. The spinner is shown before the request and
     * turned off only in onResponse; the failure hooks below do nothing and return false.
     */
    private void getChannelPrograms() {

        mSwipeRefreshLayout.setRefreshing(true);

        MMAPI.getInstance().getProjPlanList(mStringChannelUrl, new MMAPI.MMCustomJsonArrayCallBack() {
            @Override
            public void onResponse() {

                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Call<JsonArray> call, Response<JsonArray> response, JsonArray jsonArray) {

                // After one successful load the gesture is disabled, so pulling retries only until
                // a load succeeds. onViewCreated enables it again when the view is recreated.
                mSwipeRefreshLayout.setEnabled(false);

                // Group consecutive programs by their "cdate" into one page each
                JsonArray jsonArrayItems = new JsonArray();
                JsonObject jsonObjectCurrent = null;
                JsonArray jsonArrayProgram = null;

                // Grouping follows input order only. For example, cdate values D1, D1, D2, D1 give
                // three groups: D1 with two programs, D2 with one, then D1 again with one, so a
                // date that comes back later gets a second tab.
                for (JsonElement jsonElementProgram : jsonArray) {
                    JsonObject jsonObjectProgram = jsonElementProgram.getAsJsonObject();
                    // jsonObjectCurrent is null only for the first entry. Each later entry's
                    // "cdate" is compared with the current group's "name", which holds that
                    // group's cdate. Every entry needs a string "cdate", or getAsString throws.
                    if (jsonObjectCurrent == null ||
                            (!jsonObjectCurrent.get("name").getAsString().equals(jsonObjectProgram.get("cdate").getAsString()))) {
                        jsonObjectCurrent = new JsonObject();
                        jsonArrayProgram = new JsonArray();
                        jsonObjectCurrent.addProperty("name", jsonObjectProgram.get("cdate").getAsString());
                        jsonObjectCurrent.add("programs", jsonArrayProgram);
                        jsonArrayItems.add(jsonObjectCurrent);
                    }

                    // jsonArrayProgram is never null here because the first pass always enters the
                    // branch above.
                    jsonArrayProgram.add(jsonObjectProgram);
                }

                Logger.json(jsonArrayItems.toString());
                // An empty response gives an empty list and so no tabs.
                mmFragmentPagerAdapterDate.setData(jsonArrayItems);
            }

            @Override
            public boolean onFailureQQ(Call<JsonArray> call, Throwable t) {
                return false;
            }

            @Override
            public boolean onSuccessFailure(Call<JsonArray> call, Response<JsonArray> response, JsonArray jsonArray) {
                return false;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-enabled on each view creation because a successful load disables it.
        mSwipeRefreshLayout.setEnabled(true);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getChannelPrograms();
            }
        });

        getChannelPrograms();

    }

    /**
     * Each page is one date group whose "programs" array goes to MMFragmentChannelProgramList.
     * Pages are kept by their date: after a reload, a date shown before keeps its page and list.
     */
    class MMFragmentPagerAdapterDate extends FragmentPagerAdapter {

        private Context context;
        private JsonArray mJsonArrayCategory = new JsonArray();

        public MMFragmentPagerAdapterDate(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        public void setData(JsonArray jsonArray) {
            mJsonArrayCategory = jsonArray;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {

            // Runs only when no fragment with this position's item id is found in the child
            // manager.
            return MMFragmentChannelProgramList.newInstance(mJsonArrayCategory.get(position).getAsJsonObject().get("programs").getAsJsonArray());
        }

        @Override
        public int getCount() {
            return mJsonArrayCategory.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is the hash of the date string, and FragmentPagerAdapter tags each page's
            // fragment with it. That tag is what ties a page to its date rather than to its index.
            return mJsonArrayCategory.get(position).getAsJsonObject().get("name").getAsString().hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // every page is looked up again by its date after setData
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The "name" is parsed as yyyy-MM-dd and shown as month/day followed by the short
            // weekday name in the Taiwan locale.
            String gmtTime_in = mJsonArrayCategory.get(position).getAsJsonObject().get("name").getAsString();

            // The Calendar and both formats use the device's default time zone, so the day parsed
            // is the day shown.
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat sdf_in = new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.TAIWAN);    //You will get date object relative to server/client timezone wherever it is parsed


            SimpleDateFormat sdf_out = new SimpleDateFormat(
                    "MM/dd EEE", Locale.TAIWAN);

            try {
                calendar.setTime(sdf_in.parse(gmtTime_in));

                return sdf_out.format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();

                // A name that does not parse is shown unchanged as the tab title.
                return mJsonArrayCategory.get(position).getAsJsonObject().get("name").getAsString();
            }
        }
    }
}

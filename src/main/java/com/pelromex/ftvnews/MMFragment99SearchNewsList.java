/*
 * Lets the user search news and pick keywords from a list of past and popular searches. The screen
 * holds two pull-to-refresh lists: results from MMNewsListRecyclerViewAdapter and keywords from
 * the inner MMKeywordsRecyclerViewAdapter, whose panel shows only while the results count is zero.
 * Every search, typed and confirmed from the keyboard or started by tapping a keyword row, runs
 * through search(): it records the term in the stored history, hands it to the results adapter,
 * reloads the keyword list and hides the keyboard. Search history is kept in MMFavor settings as a
 * JSON array string of {name, type} objects.
 */
package com.pelromex.ftvnews;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Response;

public class MMFragment99SearchNewsList extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView_keywords)
    RecyclerView mRecyclerViewKeywords;

    @BindView(R.id.swipeRefreshLayout_keywords)
    SwipeRefreshLayout mSwipeRefreshLayoutKeywords;

    @BindView(R.id.editText_search)
    EditText mEditTextSearch;

    View mViewContent;

    private boolean mBooleanIsEnglish = false;

    MMNewsListRecyclerViewAdapter mmNewsListRecyclerViewAdapter;
    MMKeywordsRecyclerViewAdapter mmKeywordsRecyclerViewAdapter;

    public MMFragment99SearchNewsList() {
    }

    public static MMFragment99SearchNewsList newInstance() {

        Bundle args = new Bundle();

        MMFragment99SearchNewsList fragment = new MMFragment99SearchNewsList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound once and then reused, so the bound fields keep referring
        // to it.
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_99_search_news_list, container, false);
            ButterKnife.bind(this, mViewContent);
        }

        // Android throws when adding a view that already has a parent, so a reused view is
        // detached from its old container before being returned.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }

        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mmNewsListRecyclerViewAdapter = new MMNewsListRecyclerViewAdapter(getActivity(), "搜尋新聞", 4);

        // A staggered grid with a single span lays results out like a plain vertical list; the
        // keyword list below is set up the same way.
        StaggeredGridLayoutManager newsLayoutManager = new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(newsLayoutManager);
        mRecyclerView.setAdapter(this.mmNewsListRecyclerViewAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsList();
            }
        });

        // Starts the first results load as soon as the list is attached, before any keyword has
        // been entered.
        getNewsList();


        mmKeywordsRecyclerViewAdapter = new MMKeywordsRecyclerViewAdapter(getActivity());
        StaggeredGridLayoutManager keywordsLayoutManager = new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL);
        mRecyclerViewKeywords.setLayoutManager(keywordsLayoutManager);
        mRecyclerViewKeywords.setAdapter(this.mmKeywordsRecyclerViewAdapter);

        mSwipeRefreshLayoutKeywords.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mmKeywordsRecyclerViewAdapter.loadKeywords(mSwipeRefreshLayoutKeywords);
            }
        });

        // Fills the keyword panel right away with the stored history and, if the request succeeds,
        // the popular keywords as well.
        mmKeywordsRecyclerViewAdapter.loadKeywords(mSwipeRefreshLayoutKeywords);

        mEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // EditText's default handling of the action in place.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search();
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, whether the user deleted the text or search() blanked
                // whitespace-only input, clears the results list.
                if (s.length() == 0) {
                    mmNewsListRecyclerViewAdapter.cleanList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mmNewsListRecyclerViewAdapter.setOnCountChangeListener(new MMNewsListRecyclerViewAdapter.OnCountChangeListener() {
            @Override
            public void onCount(int count) {
                // A count of zero shows the keyword panel and any other count hides it, so
                // keywords and results are not shown at the same time.
                mSwipeRefreshLayoutKeywords.setVisibility(count==0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row of the results list each time the fragment returns to the foreground.
        mmNewsListRecyclerViewAdapter.notifyDataSetChanged();
    }

    void getNewsList() {
        mmNewsListRecyclerViewAdapter.loadNews(mSwipeRefreshLayout);
    }

    /**
     * Rebuilds the stored history with name first as a type-1 entry, followed by the older entries
     * in their old order minus any with the same name, capped at five. Example: history
     * [a,b,c,d,e] and name c gives [c,a,b,d,e]; name x gives [x,a,b,c,d], and e is dropped. Type 1
     * equals TYPE_KEYWORD, so history rows are clickable in the keyword list.
     */
    void updateMyKeyWord(String name) {

        JsonParser jsonParser = new JsonParser();
        JsonArray jsonArrayMyKeyWords = jsonParser.parse(MMFavor.getInstance().setting.getSearchHistory()).getAsJsonArray();

        JsonArray jsonArrayMyKeyWordsTemp = new JsonArray();

        JsonObject jsonObjectFirst = new JsonObject();
        jsonObjectFirst.addProperty("name", name);
        jsonObjectFirst.addProperty("type", 1);
        jsonArrayMyKeyWordsTemp.add(jsonObjectFirst);

        for (JsonElement jsonElement : jsonArrayMyKeyWords) {
            // The size check runs before each add, so the most the array can hold is the new entry
            // plus four older ones.
            if (jsonArrayMyKeyWordsTemp.size() >= 5)
                break;

            final JsonObject jsonObjectKeyWord = jsonElement.getAsJsonObject();
            String keyWord = jsonObjectKeyWord.get("name").getAsString();

            // The comparison is exact and case-sensitive, so entries that differ only in case are
            // both kept.
            if (!keyWord.equals(name)) {
                jsonArrayMyKeyWordsTemp.add(jsonObjectKeyWord);
            }
        }

        MMFavor.getInstance().setting.setSearchHistory(jsonArrayMyKeyWordsTemp.toString());
    }

    void search() {
        String keyword = mEditTextSearch.getText().toString();
        // Whitespace-only input is not searched; blanking the box instead makes the text watcher
        // clear the results.
        if (TextUtils.isEmpty(keyword.trim())) {
            mEditTextSearch.setText("");
        } else {
            // The history is saved before the keyword reload two lines below, so that reload
            // already shows the new term at the top.
            updateMyKeyWord(keyword);
            mmNewsListRecyclerViewAdapter.setKeyWord(keyword, mSwipeRefreshLayout);
            mmKeywordsRecyclerViewAdapter.loadKeywords(mSwipeRefreshLayoutKeywords);
            hideIme();
        }
    }

    private void hideIme() {
        // The keyboard is hidden through whichever view holds focus; when no view is focused,
        // nothing happens.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Backs the keyword panel with a flat JsonArray of {name, type} objects, where type 0 marks a
     * grey header that ignores taps and type 1 marks a blue keyword that searches when tapped.
     * Every row uses the same view_keyword layout, so only the colour and the click handling
     * differ.
     */
    public class MMKeywordsRecyclerViewAdapter extends RecyclerView.Adapter<MMFragment99SearchNewsList.MMKeywordsRecyclerViewAdapter.NormalViewHolder> {
        private JsonArray mJsonArrayKeyWords;
        private final LayoutInflater mLayoutInflater;
        private final Context mContext;
        private MMFragment1HotNewsList mmFragment1HotNewsList;

        private int TYPE_HEADER = 0;
        private int TYPE_KEYWORD = 1;

        public MMKeywordsRecyclerViewAdapter(Context context) {
            mJsonArrayKeyWords = new JsonArray();
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is read straight from each element's type field, so every element must
            // carry an integer type.
            return mJsonArrayKeyWords.get(position).getAsJsonObject().get("type").getAsInt();
        }

        @Override
        public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored because header and keyword rows share one layout.
            return new NormalViewHolder(mLayoutInflater.inflate(R.layout.view_keyword, parent, false));
        }

        @Override
        public void onBindViewHolder(NormalViewHolder holder, int position) {
            String keyWord = mJsonArrayKeyWords.get(position).getAsJsonObject().get("name").getAsString();
            holder.mTextViewKeyword.setText(keyWord);

            if (getItemViewType(position) == TYPE_HEADER) {
                holder.mTextViewKeyword.setTextColor(ContextCompat.getColor(getActivity(), R.color.mm_color_666666));
            } else {
                holder.mTextViewKeyword.setTextColor(ContextCompat.getColor(getActivity(),R.color.mm_color_blue_002e8a));
            }
        }

        @Override
        public int getItemCount() {
            return mJsonArrayKeyWords.size();
        }

        /**
         * Shows the spinner and then asks MMAPI for popular keywords. onFinish sets the list to a
         * header followed by the stored history; onSuccess sets it to that same history section,
         * then a second header and the returned ITEM array. Each callback replaces the array as a
         * whole, so the final content depends on which of them runs last. Exceptions from
         * setRefreshing are swallowed here and in onResponse.
         */
        void loadKeywords(SwipeRefreshLayout swipeRefreshLayout) {
            try {
                swipeRefreshLayout.setRefreshing(true);
            } catch (Exception e) {}

            MMAPI.getInstance().getSearchKeywords(new MMAPI.MMCustomCallBack() {
                @Override
                public void onFinish() {
                    mJsonArrayKeyWords = new JsonArray();
                    JsonObject jsonObjectHeader = new JsonObject();
                    jsonObjectHeader.addProperty("name", "搜尋紀錄");
                    jsonObjectHeader.addProperty("type", TYPE_HEADER);

                    JsonParser jsonParser = new JsonParser();
                    JsonArray jsonArrayMyKeyWords = jsonParser.parse(MMFavor.getInstance().setting.getSearchHistory()).getAsJsonArray();

                    mJsonArrayKeyWords.add(jsonObjectHeader);
                    mJsonArrayKeyWords.addAll(jsonArrayMyKeyWords);

                    Logger.json(mJsonArrayKeyWords.toString());

                    notifyDataSetChanged();
                }

                @Override
                public void onResponse() {
                    try {
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {}
                }

                @Override
                public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
                    return false;
                }

                @Override
                public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
                    return false;
                }

                @Override
                public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
                    mJsonArrayKeyWords = new JsonArray();

                    JsonObject jsonObjectHeader = new JsonObject();
                    jsonObjectHeader.addProperty("name", "熱門搜尋");
                    jsonObjectHeader.addProperty("type", TYPE_HEADER);

                    // Each returned item is tagged TYPE_KEYWORD in place before it is appended,
                    // which makes popular keywords clickable like history entries.
                    JsonArray jsonArrayItem = body.get("ITEM").getAsJsonArray();

                    for (JsonElement jsonElement : jsonArrayItem) {
                        JsonObject jsonObjectItem = jsonElement.getAsJsonObject();
                        jsonObjectItem.addProperty("type", TYPE_KEYWORD);
                    }

                    JsonObject jsonObjectMyHeader = new JsonObject();
                    jsonObjectMyHeader.addProperty("name", "搜尋紀錄");
                    jsonObjectMyHeader.addProperty("type", TYPE_HEADER);

                    JsonParser jsonParser = new JsonParser();
                    JsonArray jsonArrayMyKeyWords = jsonParser.parse(MMFavor.getInstance().setting.getSearchHistory()).getAsJsonArray();

                    mJsonArrayKeyWords.add(jsonObjectMyHeader);
                    mJsonArrayKeyWords.addAll(jsonArrayMyKeyWords);
                    mJsonArrayKeyWords.add(jsonObjectHeader);
                    mJsonArrayKeyWords.addAll(jsonArrayItem);

                    Logger.json(mJsonArrayKeyWords.toString());

                    notifyDataSetChanged();
                }
            });
        }

        class NormalViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_keyWord)
            TextView mTextViewKeyword;

            NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                mTextViewKeyword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only keyword rows react; taps on header rows do nothing. The position is
                        // read at click time rather than when the holder was created.
                        if (getItemViewType() == TYPE_KEYWORD) {
                            // The tapped name goes into the search box first because search()
                            // reads its keyword from there.
                            mEditTextSearch.setText(mJsonArrayKeyWords.get(getAdapterPosition()).getAsJsonObject().get("name").getAsString());

                            search();
                        }
                    }
                });
            }
        }
    }
}

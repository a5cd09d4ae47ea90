/*
 * Inflates a layout holding one web view and binds it with ButterKnife. It then fetches remark
 * note 2 from the API and loads the first item's Content as HTML. The fetch starts in
 * onViewCreated, after binding in onCreateView, so mWebView is set before the callback can use it.
 */
package com.pelromex.ftvnews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.api.MMAPI;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Prize-claim page (menu 111, 領獎管道): an HTML note from the news API shown in a web view, the
 * same way the news-tip page shows its note.
 */
public class MMFragmentActivity extends Fragment {

    /**
     * Remark note id of this page; the news-tip page reads note "1".
     */
    private static final String REMARK_NOTE_ID = "2";

    @BindView(R.id.webView)
    WebView mWebView;

    public MMFragmentActivity() {
        // Required empty public constructor
    }

    public static MMFragmentActivity newInstance() {
        MMFragmentActivity fragment = new MMFragmentActivity();
        // An empty arguments bundle, since the page takes no parameters.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll bars are drawn over the content, so they take no width from the note.
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        getNote();
    }

    private void getNote() {
        // On failure the page stays empty.
        MMAPI.getInstance().getRemarkNote(REMARK_NOTE_ID, new MMAPI.MMCustomCallBack() {
            @Override
            public void onResponse() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject data) {
                // Reads ITEM[0].Content. An empty ITEM array or a missing Content field throws
                // here, and nothing is shown.
                String note = data.get("ITEM").getAsJsonArray().get(0).getAsJsonObject().get("Content").getAsString();
                // With a null base URL and a null history URL, the note is loaded as HTML text
                // that has no page address of its own.
                mWebView.loadDataWithBaseURL(null, note, "text/html", "UTF-8", null);
            }

            @Override
            public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject data) {
                return false;
            }

            @Override
            public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
                return false;
            }
        });
    }
}

/*
 * Shows a tip form with name, phone, email and content fields plus an optional image or video, and
 * sends it through MMAPI.broke with a SHA-256 signature built from the four field values. A media
 * pick arrives as a content URI in on影片來了, which copies it on a background thread into a temp file
 * under the app's external "outputs" directory. mFileMedia, the file actually attached, is set
 * only once that copy finishes, is still the latest pick and did not fail. The submit handler, the
 * success reset and onDestroy all read or clear mFileMedia. Each onResume loads a remote HTML note
 * into the WebView.
 */
package com.pelromex.ftvnews;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.pelromex.api.MMAPI;
import com.pelromex.api.MMCustomMediaPickHelperFragment;
import com.pelromex.api.MMToast;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Response;

public class MMFragmentIWantBroke extends MMCustomMediaPickHelperFragment {

    @BindView(R.id.editText_name)
    EditText mEditTextName;
    @BindView(R.id.editText_phone)
    EditText mEditTextPhone;
    @BindView(R.id.editText_email)
    EditText mEditTextEmail;
    @BindView(R.id.editText_content)
    EditText mEditTextContent;
    @BindView(R.id.textView_media)
    TextView mTextViewMedia;
    @BindView(R.id.textView_brokeNote)
    TextView mTextViewBrokeNote;
    @BindView(R.id.view_broke)
    View mViewBroke;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Inflated once and reused across onCreateView calls; also used to post the copy result back
     * to the main thread.
     */
    View mViewContent;

    /**
     * The attachment passed to broke; null until a copy completes, and again after a successful
     * send or onDestroy.
     */
    File mFileMedia;
    /**
     * Temp file of the most recent pick, compared with a finished copy so that an older copy
     * finishing late is never attached.
     */
    File mFilePicked;
    /**
     * MIME type reported by the content resolver, for example "video/mp4"; it sets the label and
     * the temp-file suffix and is sent with the tip.
     */
    String mStringFileType = "";

    public MMFragmentIWantBroke() {
    }

    public static MMFragmentIWantBroke newInstance() {
        Bundle bundle = new Bundle();
        MMFragmentIWantBroke fragment = new MMFragmentIWantBroke();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding run only for the first call, so text typed into the form survives
        // the view being recreated.
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_i_want_broke, container, false);
            ButterKnife.bind(this, mViewContent);
        }
        // A view can have only one parent, so the cached tree is detached before the container
        // adds it again.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }

        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The picker returns a content URI, or null when closed without a choice; both images and
        // videos are routed to on影片來了.
        final ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
                registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                    // Callback is invoked after the user selects a media item or closes the
                    // photo picker.
                    if (uri != null) {
                        Log.d("PhotoPicker", "Selected URI: " + uri);
                        on影片來了(uri);
                    } else {
                        Log.d("PhotoPicker", "No media selected");
                    }
                });

        mTextViewMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launch the photo picker and let the user choose images or videos.
                pickMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE)
                        .build());
            }
        });

        mViewBroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order name, phone, email, content; the first empty one
                // gets focus and a toast, and nothing is sent.
                if (TextUtils.isEmpty(mEditTextName.getText())) {
                    mEditTextName.requestFocus();
                    MMToast.showTextToast("請輸入姓名");
                } else if (TextUtils.isEmpty(mEditTextPhone.getText())) {
                    mEditTextPhone.requestFocus();
                    MMToast.showTextToast("請輸入手機號碼");
                } else if (TextUtils.isEmpty(mEditTextEmail.getText())) {
                    mEditTextEmail.requestFocus();
                    MMToast.showTextToast("請輸入Email");
                } else if (TextUtils.isEmpty(mEditTextContent.getText())) {
                    mEditTextContent.requestFocus();
                    MMToast.showTextToast("請輸入內文");
                } else {
                    String name = mEditTextName.getText().toString();
                    String phone = mEditTextPhone.getText().toString();
                    String email = mEditTextEmail.getText().toString();
                    String content = mEditTextContent.getText().toString();
                    // The values go between the fixed key and IV in the parameter order Content,
                    // Email, Name, Phone, and the request's hash is computed over exactly this
                    // string.
                    String signedText = "HashKey=YOUR_HASH_KEY"
                            + "&Content=" + content
                            + "&Email=" + email
                            + "&Name=" + name
                            + "&Phone=" + phone
                            + "&HashIV=YOUR_HASH_IV";

                    try {
                        // The whole string is URL-encoded as UTF-8, lower-cased, hashed and hex
                        // upper-cased; for example "=" becomes "%3D" and then "%3d", and a space
                        // becomes "+", before hashing.
                        String hash = EncryptUtils.encryptSHA256ToString(URLEncoder.encode(signedText, "utf-8").toLowerCase()).toUpperCase();
                        Logger.e(hash);

                        // If nothing was picked, or the pick is still being copied, mFileMedia is
                        // null and the tip goes without media.
                        MMAPI.getInstance(getActivity()).broke(name, phone, email, content, hash, mFileMedia, mStringFileType, new MMAPI.MMCustomCallBack() {
                            @Override
                            public void onResponse() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject data) {
                                // After a successful send the form, label and attachment are reset
                                // so the next tip starts empty.
                                mEditTextName.setText("");
                                mEditTextPhone.setText("");
                                mEditTextEmail.setText("");
                                mEditTextContent.setText("");
                                mTextViewMedia.setText(R.string.upload_hint);
                                removeFileMedia();
                                MMToast.showTextToast("發送成功");
                            }

                            @Override
                            public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject data) {
                                // Shows the server's own Desc text when it rejects the tip.
                                MMToast.showTextToast(data.get("Desc").getAsString());
                                return false;
                            }

                            @Override
                            public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
                                MMToast.showTextToast("發送失敗，請稍候重試");
                                return false;
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        // Java guarantees UTF-8 support, so this branch is not reached in
                        // practice.
                        e.printStackTrace();
                    }

                }
            }
        });


    }

    @Override
    public void on圖片來了(Uri uri) {

    }

    @Override
    public void on影片來了(Uri uri) {
        mStringFileType = getActivity().getContentResolver().getType(uri);
        Logger.i(mStringFileType);

        // Types containing neither "image" nor "video" return here, leaving any earlier attachment
        // and label unchanged.
        if (mStringFileType.contains("image")) {
            mTextViewMedia.setText("已選擇圖片");
        } else if (mStringFileType.contains("video")) {
            mTextViewMedia.setText("已選擇影片");
        } else {
            return;
        }

        Logger.d(uri);

        // 使用uri
        File outputDirectory;

        // mkdir's result is ignored because the directory may already exist from an earlier pick.
        outputDirectory = new File(getActivity().getExternalFilesDir(null), "outputs");
        outputDirectory.mkdir();
        // The previous attachment is deleted and the directory emptied, so at most one upload file
        // is kept there.
        removeFileMedia();
        CleanUtils.cleanCustomDir(outputDirectory.getPath());

        // Create the output file for the picked media.
        try {
            // The suffix comes from the MIME subtype, for example "video/mp4" gives ".mp4" and
            // "image/jpeg" gives ".jpeg"; createTempFile adds random digits after the prefix.
            mFileMedia = File.createTempFile(
                    "ftv_upload",
                    mStringFileType.replace("video/", ".").replace("image/", "."),
                    outputDirectory);
        } catch (IOException e) {
            Logger.e(e, "Failed to create temporary file.");
            Toast.makeText(getActivity(), "Failed to create temporary file.", Toast.LENGTH_LONG).show();
            return;
        }

        // The copy runs off the main thread. The file is attached once it is whole, if it is still
        // the latest pick and the copy did not fail.
        final File file = mFileMedia;
        // Cleared so that a submit during the copy sends no partly written file; mFilePicked marks
        // this copy as the latest.
        mFileMedia = null;
        mFilePicked = file;
        new Thread(() -> {
            saveFile(uri, file);
            // The check runs on the main thread, where the submit handler reads mFileMedia;
            // exists() is false when saveFile deleted the file after an error, and the identity
            // test fails when a newer pick replaced mFilePicked.
            mViewContent.post(() -> {
                if (file == mFilePicked && file.exists()) mFileMedia = file;
            });
        }).start();
    }

    /**
     * Copies src to dst in 1 KB chunks. On an IOException the copy stops and dst is deleted.
     */
    void saveFile(Uri src, File dst) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(getActivity().getContentResolver().openInputStream(src));
            bos = new BufferedOutputStream(new FileOutputStream(dst));
            byte[] buf = new byte[1024];
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            dst.delete();
        } finally {
            // Closing the buffered output stream flushes its last partial buffer to dst.
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the note is fetched again each time the fragment returns to the
        // foreground.
        getBrokeNote();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Deletes the attached temp file so it does not outlive the fragment.
        removeFileMedia();
        super.onDestroy();
    }

    /**
     * Deletes the attached file and clears the field; does nothing when no attachment is set.
     */
    private void removeFileMedia() {
        if (mFileMedia != null) {
            try {
                mFileMedia.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFileMedia = null;
        }
    }

    private void getBrokeNote() {
        MMAPI.getInstance().getRemarkNote("1", new MMAPI.MMCustomCallBack() {
            @Override
            public void onResponse() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject data) {
                // Expects a response shaped like {"ITEM":[{"Content":"..."}]} and uses only the
                // first item's Content as HTML.
                String brokeNote = data.get("ITEM").getAsJsonArray().get(0).getAsJsonObject().get("Content").getAsString();
                // With a null base URL the HTML is rendered as given, declared as UTF-8.
                mWebView.loadDataWithBaseURL(null, brokeNote, "text/html", "UTF-8", null);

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

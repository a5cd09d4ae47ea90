/*
 * Gives a Fragment the media-picking behaviour of MMMediaPickHelper by delegation. onCreate builds
 * an anonymous helper bound to this fragment, and its two callbacks forward to this class's
 * abstract methods. Each start method is passed straight through, and onActivityResult hands every
 * result to the helper, which matches request codes. The helper must exist before any start call
 * or result, so it depends on onCreate having run first.
 */
package com.pelromex.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class MMCustomMediaPickHelperFragment
        extends Fragment
        implements MMMediaPickHelperInterface {

    private MMMediaPickHelper mmMediaPickHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Built with the fragment constructor, so pickers are launched through this fragment and
        // results return to it; the host activity is read from the fragment at this point.
        mmMediaPickHelper = new MMMediaPickHelper(this) {
            @Override
            public void on圖片來了(Uri uri) {
                MMCustomMediaPickHelperFragment.this.on圖片來了(uri);
            }

            @Override
            public void on影片來了(Uri uri) {
                MMCustomMediaPickHelperFragment.this.on影片來了(uri);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the helper; it acts only on its own request codes with RESULT_OK,
        // so other results pass by with no effect.
        mmMediaPickHelper.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void startIntentSelectVideo() {
        mmMediaPickHelper.startIntentSelectVideo();
    }

    @Override
    public void startIntentSelectVideo2() {
        mmMediaPickHelper.startIntentSelectVideo2();
    }

    @Override
    public void startIntentSelectImage() {
        mmMediaPickHelper.startIntentSelectImage();
    }

    @Override
    public void startIntentCamera() {
        mmMediaPickHelper.startIntentCamera();
    }

    @Override
    public void startIntentSelectMedia() {
        mmMediaPickHelper.startIntentSelectMedia();
    }

    @Override
    public boolean requestExternalStoragePermission() {
        return mmMediaPickHelper.requestExternalStoragePermission();
    }


    public abstract void on圖片來了(Uri uri);

    public abstract void on影片來了(Uri uri);

}

/*
 * Declares the picker operations shared by the helper and its fragment wrapper, plus the request
 * codes that link each launch to its branch in the helper's onActivityResult; codes 1321 to 1326
 * are all taken.
 */
package com.pelromex.api;

public interface MMMediaPickHelperInterface {
    int REQUEST_CODE_PICK_VIDEO = 1323;// startActivityForResult 要寫請用其他數字
    int REQUEST_CODE_PICK_VIDEO2 = 1324;// startActivityForResult 要寫請用其他數字
    int REQUEST_CODE_PICK_IMAGE = 1322;// startActivityForResult 要寫請用其他數字
    int REQUEST_CODE_PICK_CAMERA = 1325;// startActivityForResult 要寫請用其他數字
    int REQUEST_CODE_PICK_MEDIA = 1326;// startActivityForResult 要寫請用其他數字
    int REQUEST_CODE_REQUEST_READ_EXTERNAL_STORAGE = 1321;

    void startIntentSelectVideo();
    void startIntentSelectVideo2();
    void startIntentSelectImage();
    void startIntentCamera();
    void startIntentSelectMedia();

    boolean requestExternalStoragePermission();

}

/*
 * Launches system pickers and the camera for images and video, then turns their results into Uri
 * callbacks. The owner calls a start method and forwards onActivityResult. Each launch carries a
 * request code from MMMediaPickHelperInterface, and onActivityResult uses it to choose a branch,
 * check the item's size against 25 MB for images and media, and call on圖片來了 or on影片來了. Intents go
 * through the fragment when one was given, so its onActivityResult gets the result, otherwise
 * through the activity. Camera capture keeps the target path and Uri in fields between launch and
 * result.
 */
package com.pelromex.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.pelromex.ftvnews.MMApplication;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class MMMediaPickHelper
        implements MMMediaPickHelperInterface {

    /**
     * Private and false here, so for images, camera photos and media, isFileSizeOk alone decides
     * whether the item is delivered.
     */
    private boolean mBooleanIsNoSizeCheck = false ;
    /**
     * Used for permission checks, the content resolver and FileProvider; mFragment stays null when
     * the activity constructor is used.
     */
    Activity mActivity;
    Fragment mFragment;
    /**
     * Set by startIntentCamera and read back when the camera result arrives.
     */
    Uri mImageUri;
    String mImagePath;

    /**
     * Launches only if storage permission is already granted; otherwise the permission request
     * starts and nothing opens, so the caller has to call again after the grant.
     */
    @Override
    public void startIntentSelectVideo() {

        if (requestExternalStoragePermission()) {


            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

            if (mFragment != null){
                mFragment.startActivityForResult(Intent.createChooser(intent, "Select video"), MMMediaPickHelperInterface.REQUEST_CODE_PICK_VIDEO);
            }else{
                mActivity.startActivityForResult(Intent.createChooser(intent, "Select video"), MMMediaPickHelperInterface.REQUEST_CODE_PICK_VIDEO);
            }
        }
    }

    /**
     * Unlike the other pickers, this one checks no permission and is not wrapped in a chooser; its
     * result is filtered by the Uri text check in onActivityResult.
     */
    @Override
    public void startIntentSelectVideo2() {

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");

        if (mFragment != null){
            mFragment.startActivityForResult(intent, MMMediaPickHelperInterface.REQUEST_CODE_PICK_VIDEO2);
        }else{
            mActivity.startActivityForResult(intent, MMMediaPickHelperInterface.REQUEST_CODE_PICK_VIDEO2);
        }
    }

    @Override
    public void startIntentSelectImage() {
        if (requestExternalStoragePermission()) {


            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

            if (mFragment != null){
                mFragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), MMMediaPickHelperInterface.REQUEST_CODE_PICK_IMAGE);
            }else{
                mActivity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), MMMediaPickHelperInterface.REQUEST_CODE_PICK_IMAGE);
            }
        }
    }

    @Override
    public void startIntentSelectMedia() {

        if (requestExternalStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*","video/*"});


            if (mFragment != null) {
                mFragment.startActivityForResult(Intent.createChooser(intent, "Select Media"), MMMediaPickHelperInterface.REQUEST_CODE_PICK_MEDIA);
            } else {
                mActivity.startActivityForResult(Intent.createChooser(intent, "Select Media"), MMMediaPickHelperInterface.REQUEST_CODE_PICK_MEDIA);
            }
        }else{
            Logger.e("沒有權限");
        }
    }



    @Override
    public void startIntentCamera() {
        if (requestExternalStoragePermission()) {
            // 啟動相機的Intent
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {

                File pictureFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

                // File(parent, child) still places this under DCIM, as DCIM/boom.
                File wallpaperDirectory = new File(pictureFileDir, "/boom");
                // have the object build the directory structure, if needed.
                if (!wallpaperDirectory.exists() && !wallpaperDirectory.mkdirs()) {
                    Logger.e("Can't create directory to save image.");
                    return;
                }



                String currentTimeStamp = new SimpleDateFormat("yyyymmddhhmmss").format(new Date());

                String filename = "Picture_" + currentTimeStamp + ".jpg";
                String pictureFilePath = wallpaperDirectory.getPath() + File.separator + filename;



                // Stored before the launch so onActivityResult can find the photo once the camera
                // returns. The camera gets the file as a content Uri of the app's FileProvider.
                mImagePath = pictureFilePath;
                // The authority must match a FileProvider declared as the package name plus
                // ".fileprovider"; getUriForFile throws otherwise, and the catch below logs and
                // abandons the launch.
                mImageUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", new File(pictureFilePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                if (mFragment != null){
                    mFragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), MMMediaPickHelperInterface.REQUEST_CODE_PICK_CAMERA);
                }else{
                    mActivity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), MMMediaPickHelperInterface.REQUEST_CODE_PICK_CAMERA);
                }


            }catch (Exception e){
                Logger.e("Can't create file to take picture!");
                return;
            }
        }
    }

    public MMMediaPickHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Reads getActivity() at construction, so the fragment must already be attached.
     */
    public MMMediaPickHelper(Fragment fragment) {
        mFragment = fragment;
        mActivity = fragment.getActivity();
    }

    /**
     * Returns true only when both write and read storage permissions are already granted.
     * Otherwise it starts an asynchronous request through the activity, even when a fragment owns
     * this helper, and returns false at once; the grant later reaches the activity's permission
     * callback with REQUEST_CODE_REQUEST_READ_EXTERNAL_STORAGE.
     */
    @Override
    public boolean requestExternalStoragePermission() {
        // Each logs true while that permission is not yet granted.
        Logger.d(PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        Logger.d(PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE));
        if (    PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)

        ){
            return true;
        }else{
            ActivityCompat.requestPermissions(mActivity, new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.MANAGE_DOCUMENTS,
                            Manifest.permission.READ_EXTERNAL_STORAGE

                    },
                    MMMediaPickHelperInterface.REQUEST_CODE_REQUEST_READ_EXTERNAL_STORAGE);

            return false;
        }
    }

    /**
     * A cancelled result or an unknown request code matches no branch and does nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data){



        //選影片回來了
        if (requestCode == MMMediaPickHelperInterface.REQUEST_CODE_PICK_VIDEO2 && resultCode == Activity.RESULT_OK){

            if (data != null && data.getData() != null) {
                Logger.d("影片來了");

                Uri uri = data.getData();
                String path = uri.toString();
                if (path.contains("video")) {




                    String realPath = getRealPathFromURI(MMApplication.getAppContext(), uri);
                    File file = new File(realPath != null ? realPath : uri.getPath());
                    file.getPath();



                    on影片來了(uri);

                }
            }

            return;
        }



        // Document-picker videos are delivered with no size check.
        if (requestCode == MMMediaPickHelperInterface.REQUEST_CODE_PICK_VIDEO && resultCode == Activity.RESULT_OK){

            if (data != null && data.getData() != null) {
                Logger.d("影片來了");
                on影片來了(data.getData());
            }

            return;
        }



        if (requestCode == MMMediaPickHelperInterface.REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK){

            if (data != null && data.getData() != null) {
                Logger.d("圖片來了");

                Uri uri = data.getData();

                if (isFileSizeOk(uri) || mBooleanIsNoSizeCheck) {

                    on圖片來了(uri);
                }else{
                    MMToast.showTextToast("超過25MB");
                }

            }

            return;
        }



        // The intent data is not read: EXTRA_OUTPUT made the camera write to mImageUri.
        if (requestCode == MMMediaPickHelperInterface.REQUEST_CODE_PICK_CAMERA && resultCode == Activity.RESULT_OK){

            Logger.d("照片來了");

            // mImageUri is lost if the helper was recreated while the camera was open
            if (mImageUri == null){
                return;
            }



            // Indexes the new file so gallery apps list it; this runs before the size check, so an
            // oversized photo is still indexed.
            MediaScannerConnection.scanFile(mActivity, new String[]{mImagePath}, new String[]{"image/jpeg"}, null);



            if (isFileSizeOk(mImageUri) || mBooleanIsNoSizeCheck) {

                on圖片來了(mImageUri);
            }else{
                MMToast.showTextToast("超過25MB");
            }

            return;
        }


        // An item that passes the size check goes to both callbacks in turn, image first and then
        // video, whatever its real type; an oversized one reaches neither.
        if (requestCode == MMMediaPickHelperInterface.REQUEST_CODE_PICK_MEDIA && resultCode == Activity.RESULT_OK){

            if (data != null && data.getData() != null) {
                Logger.d("圖片來了");

                Uri uri = data.getData();

                if (isFileSizeOk(uri) || mBooleanIsNoSizeCheck) {

                    on圖片來了(uri);
                }else{
                    MMToast.showTextToast("超過25MB");
                    return;//如果25則不選video
                }
                on影片來了(uri);
            }

            return;
        }

    }


    /**
     * Reads OpenableColumns.SIZE from the provider. Integer division floors to whole MiB, so
     * 26,214,399 bytes gives 24 and passes, while 26,214,400 bytes, exactly 25 MiB, gives 25 and
     * is refused.
     */
    private boolean isFileSizeOk(Uri uri){
        Cursor cursor = mActivity.getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        long size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
        cursor.close();


        Logger.d(size);
        Logger.d(size);
        Logger.d(size);
        Logger.d(size);
        Logger.d(size);

        if (size / (1024*1024) < 25){
            return true;

        }else{
            return false;

        }
    }


    /**
     * Reads the media DATA column from the first row; getColumnIndexOrThrow throws if the provider
     * has no such column, and an empty cursor falls back to the Uri's own path.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor =
                context.getContentResolver().query(contentUri, null, null, null, null);
        String path;
        if(cursor.moveToFirst())
            path =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        else
            path = contentUri.getPath();
        cursor.close();

        return path;
    }

    /**
     * Implemented by the owner; receives the picked or captured content Uri.
     */
    public abstract void on圖片來了(Uri uri);

    public abstract void on影片來了(Uri uri);


}

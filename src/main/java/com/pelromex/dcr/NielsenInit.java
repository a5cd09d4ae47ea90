/*
 * Builds an AppSdk from a JSON config that holds only an appid, passing the caller's notifier
 * through, and returns it.
 */
package com.pelromex.dcr;

import android.content.Context;
import android.util.Log;

import com.nielsen.app.sdk.AppSdk;
import com.nielsen.app.sdk.IAppNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public  class NielsenInit {
    private AppSdk mAppSdk = null;
    public AppSdk initAppSdk(Context context, IAppNotifier notifier) {
        JSONObject appSdkConfig = null;
        try {
            appSdkConfig = new JSONObject()
                    .put("appid", "PXXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX");
            // If the config cannot be built, the error is logged and the field's current value is
            // returned, which is null unless an earlier call succeeded.
            mAppSdk = new AppSdk(context, appSdkConfig, notifier);
        } catch (JSONException e) {
            Log.e("Nielsen", "Couldn\u2019t prepare JSONObject for appSdkConfig", e);
        }
        return mAppSdk;}
}

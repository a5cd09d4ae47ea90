// Stand-in for the LINE SDK's login screen (the LINE SDK is not served here; not a member of its
// API): the target of LineLoginApi.getLoginIntent, so that launching it finds an activity. It
// closes at once as cancelled, and the caller then reads a failed result. Declared in
// src/main/AndroidManifest.xml, as the SDK's own manifest would have declared its screen.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.os.Bundle;

public class LineLoginStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

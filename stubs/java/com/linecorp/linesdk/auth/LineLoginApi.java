// Stand-in for the LINE SDK's LineLoginApi (the LINE SDK is not served here): the login intent
// opens LineLoginStandInActivity, which closes at once, and every result is a failure.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

public final class LineLoginApi {

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineLoginStandInActivity.class);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR,
                new LineApiError("No LINE SDK in this build: LINE login is not available"));
    }
}

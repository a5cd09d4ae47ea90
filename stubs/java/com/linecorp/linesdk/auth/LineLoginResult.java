// Stand-in for the LINE SDK's LineLoginResult (the LINE SDK is not served here): only failed
// results exist here, without token or profile.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineApiError errorData;

    private LineLoginResult(LineApiResponseCode responseCode, LineApiError errorData) {
        this.responseCode = responseCode;
        this.errorData = errorData;
    }

    static LineLoginResult error(LineApiResponseCode responseCode, LineApiError errorData) {
        return new LineLoginResult(responseCode, errorData);
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineIdToken getLineIdToken() {
        return null;
    }

    public LineProfile getLineProfile() {
        return null;
    }

    public LineApiError getErrorData() {
        return errorData;
    }
}

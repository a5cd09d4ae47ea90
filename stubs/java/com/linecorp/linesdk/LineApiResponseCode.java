// Stand-in for the LINE SDK's LineApiResponseCode (the LINE SDK is not served here). No login
// completes here, so results carry INTERNAL_ERROR, never SUCCESS.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    INTERNAL_ERROR
}

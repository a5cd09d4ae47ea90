// Stand-in for the LINE SDK's LineIdToken (the LINE SDK is not served here). No login completes
// here, so no token is ever handed out.
package com.linecorp.linesdk;

public class LineIdToken {
    private final String email;

    public LineIdToken(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}

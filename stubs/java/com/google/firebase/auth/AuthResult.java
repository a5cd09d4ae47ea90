// Stand-in for Firebase Auth's AuthResult (firebase-auth is not served here). No sign-in completes
// here, so no result is ever handed out.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}

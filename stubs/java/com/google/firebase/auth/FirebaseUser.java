// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served here). No sign-in
// completes here, so no user is ever handed out.
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser {
    public abstract List<? extends UserInfo> getProviderData();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract String getUid();
}

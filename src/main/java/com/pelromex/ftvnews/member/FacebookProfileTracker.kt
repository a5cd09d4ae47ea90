/*
 * Turns off the fragment's profile tracker on the first Facebook profile change and, if a profile
 * is present, passes its id, 300x300 picture URI, name and the given email to signIn as "fb".
 */
package com.pelromex.ftvnews.member

import com.facebook.Profile
import com.facebook.ProfileTracker

class FacebookProfileTracker(private val fragment: LoginFragment, private val email: String) : ProfileTracker() {
    override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
        fragment.profileTracker.stopTracking()
        if (currentProfile != null) {
            // A missing id becomes an empty string and a missing name a fixed default, so sign-in
            // still proceeds.
            val userId = currentProfile.id ?: ""
            val userName = currentProfile.name ?: "晨光資訊會員"
            val userImage = currentProfile.getProfilePictureUri(300, 300).toString()
            fragment.signIn("fb", userId, userImage, email, userName)
        }
    }
}

/*
 * Builds a profile details fragment from a user id or a username, or none.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment
import com.galvoto.mobile.profile.ProfileDetailsFragment

object MessagesFragmentBuilder : (String?, Int?) -> Fragment? {
    override fun invoke(username: String?, userId: Int?): Fragment? {
        // userId takes precedence, so ("bob", 5) opens "MR5"; both null gives null.
        return when {
            userId != null -> ProfileDetailsFragment.newInstance("MR" + userId)
            username != null -> ProfileDetailsFragment.newInstance(username)
            else -> null
        }
    }
}

/*
 * Builds a ProfileDetailsFragment from a permalink rather than an id, exposed as a
 * String-to-Fragment function.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment
import com.galvoto.mobile.profile.ProfileDetailsFragment

object ProfileByPermalinkFactory : (String) -> Fragment {
    override fun invoke(permalink: String): Fragment {
        return ProfileDetailsFragment.newInstanceByPermalink(permalink)
    }
}

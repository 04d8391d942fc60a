/*
 * Opens profile details for a User, keyed by "MR" plus the id, so id 42 gives "MR42".
 */
package com.galvoto.mobile

import com.galvoto.fragments.SuperFragment
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.models.auth.User

object ProfileFragmentBuilder : (User) -> SuperFragment {
    override fun invoke(user: User): SuperFragment {
        return ProfileDetailsFragment.newInstance("MR" + user.id)
    }
}

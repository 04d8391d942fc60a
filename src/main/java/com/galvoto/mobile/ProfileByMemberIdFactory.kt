/*
 * Opens profile details from a numeric member id and passes the sponsored flag along.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.mobile.profile.ProfileDetailsFragment

object ProfileByMemberIdFactory : (Int, Boolean) -> Fragment {
    override fun invoke(memberId: Int, isSponsored: Boolean): Fragment {
        // The id is prefixed, so member 42 becomes "MR42".
        return ProfileDetailsFragment.newInstance("MR$memberId", isSponsored)
    }
}

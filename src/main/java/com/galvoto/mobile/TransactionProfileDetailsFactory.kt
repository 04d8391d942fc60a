package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.mobile.profile.ProfileDetailsFragment

object TransactionProfileDetailsFactory : (String) -> Fragment {
    override fun invoke(profileId: String): Fragment {
        // Takes a String profile id as is; ProfileByMemberIdFactory builds one from a numeric member
        // id.
        return ProfileDetailsFragment.newInstance(profileId)
    }
}

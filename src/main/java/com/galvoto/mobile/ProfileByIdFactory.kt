/*
 * Builds a ProfileDetailsFragment from a profile id, exposed as a String-to-Fragment function.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment
import com.galvoto.mobile.profile.ProfileDetailsFragment

object ProfileByIdFactory : (String) -> Fragment {
    override fun invoke(id: String): Fragment {
        return ProfileDetailsFragment.newInstance(id)
    }
}

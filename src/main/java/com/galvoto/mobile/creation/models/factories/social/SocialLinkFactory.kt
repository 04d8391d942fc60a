/*
 * Turns a social-link fragment into a SocialLink, returning null when the fragment is missing or
 * its network cannot be mapped.
 */
package com.galvoto.mobile.creation.models.factories.social

import android.util.Log
import com.galvoto.api.app.enums.SocialMediaNetwork
import com.galvoto.fragment.SocialLinkFragment
import com.galvoto.models.social.SocialLink

class SocialLinkFactory {

    companion object {

        private const val TAG = "SOCIAL_LINK"

        fun initWith(socialLinkFragment: SocialLinkFragment?): SocialLink? {
            return socialLinkFragment?.let {
                // A null result from SocialMediaNetwork.initWith makes the whole call return null,
                // so links with an unknown network are dropped instead of failing.
                SocialMediaNetwork.initWith(it.network?.name)?.let { socialNetwork ->
                    Log.d(TAG, "Link: ${it.link}")
                    Log.d(TAG, "profileName: ${it.profileName}")
                    Log.d(TAG, "socialNetwork: ${socialNetwork.value}")
                    SocialLink(
                        link = it.link,
                        profileName = it.profileName,
                        mediaNetwork = socialNetwork
                    )
                }
            }
        }

    }

}

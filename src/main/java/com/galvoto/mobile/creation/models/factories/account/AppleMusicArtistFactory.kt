/*
 * Maps a nullable AppleMusicArtistFragment to an AppleMusicArtist model, built only from its id
 * and attributes name.
 */
package com.galvoto.mobile.creation.models.factories.account

import com.galvoto.fragment.AppleMusicArtistFragment
import com.galvoto.models.auth.AppleMusicArtist

class AppleMusicArtistFactory {
    companion object {

        fun initWith(appleMusicArtist: AppleMusicArtistFragment?): AppleMusicArtist? {
            if (appleMusicArtist == null) return null

            // A missing id, attributes or name yields null instead of a partial artist.
            val id = appleMusicArtist.id ?: return null
            val name = appleMusicArtist.attributes?.name ?: return null

            return AppleMusicArtist(
                id,
                name
            )
        }
    }
}

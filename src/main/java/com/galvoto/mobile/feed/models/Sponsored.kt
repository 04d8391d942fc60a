/*
 * Wraps a sponsored API entry whose media is converted into a Track or Album marked as sponsored.
 */
package com.galvoto.mobile.feed.models

import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.promo.SponsoredAPI

class Sponsored(val id: Int, val date: String, val type : String, var media : Media) {

    companion object {
        fun initWith(sponsored: SponsoredAPI<*>): Sponsored? {
            val media = sponsored.media

            // Only TrackAPI and AlbumAPI media are supported; anything else, or a failed
            // conversion, yields null and the whole entry is discarded.
            val mediaM : Media? = if(media is TrackAPI) Track.initWith(media)?.apply {this.isSponsored = true} else if (media is AlbumAPI) Album.initWith(media)?.apply {this.isSponsored = true} else null
            if(mediaM == null) return null
            return Sponsored(sponsored.id, sponsored.date, sponsored.type, mediaM)
        }
    }
}

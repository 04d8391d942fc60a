package com.galvoto.models

import com.galvoto.mobile.R
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.musician.Profile
import com.galvoto.models.player.Playable
import com.galvoto.models.tracks.MediaType

/**
 * The header of a media details screen: its artwork, title and author, and the media itself
 * ([sponsoredObject]), which plays from the header when it is playable.
 */
class DetailsMediaHeaderData(
    val profile: Profile,
    val title: String,
    val userName: String,
    val avatar: Avatar?,
    val sponsoredObject: SocialInteractionInterface?,
    val mediaType: MediaType
) {
    val playable: Playable?
        get() = sponsoredObject as? Playable

    val placeholderRes: Int
        get() = when (mediaType) {
            MediaType.TRACK -> R.drawable.ic_placeholder_track_88
            MediaType.SERVICE -> R.drawable.ic_placeholder_service_88
            MediaType.SOUNDKITS -> R.drawable.ic_placeholder_soundkit_88
            MediaType.PLAYLIST -> R.drawable.ic_placeholder_playlist_88
            MediaType.PHOTO -> R.drawable.ic_placeholder_photo_88
            MediaType.ALBUM -> R.drawable.ic_placeholder_album_88
        }
}

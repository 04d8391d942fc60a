package com.galvoto.models

import androidx.annotation.DrawableRes
import com.galvoto.models.images.Avatar
import com.galvoto.models.musician.Profile
import com.galvoto.models.player.Playable
import com.galvoto.models.tracks.MediaType

/**
 * The header of a media details screen: artwork, title, the musician (profile, shown by
 * userName), the kind of media and, when the media plays, the item itself (sponsoredObject).
 */
data class DetailsMediaHeaderData(
    val profile: Profile,
    val title: String,
    val userName: String,
    val avatar: Avatar?,
    val sponsoredObject: Any?,
    val mediaType: MediaType
) {
    /** The item to play from the header, when it is playable. */
    val playable: Playable?
        get() = sponsoredObject as? Playable

    /** The artwork placeholder of the media's kind. */
    @get:DrawableRes
    val placeholderRes: Int
        get() = when (mediaType) {
            MediaType.ALBUM -> R.drawable.ic_placeholder_album_88
            MediaType.PLAYLIST -> R.drawable.ic_placeholder_playlist_88
            MediaType.SOUNDKITS -> R.drawable.ic_placeholder_soundkit_88
            MediaType.PHOTO -> R.drawable.ic_placeholder_photo_88
            MediaType.SERVICE -> R.drawable.ic_placeholder_service_88
            MediaType.TRACK -> R.drawable.ic_placeholder_track_square_88
        }
}

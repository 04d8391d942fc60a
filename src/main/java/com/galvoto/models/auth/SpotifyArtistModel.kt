package com.galvoto.models.auth

import android.os.Parcelable
import com.galvoto.global.interfaces.Identifiable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A Spotify artist found by name: id, name, picture and followers. SpotifyArtistModel() is "no
 * artist chosen".
 */
@Parcelize
data class SpotifyArtistModel(
    override val id: String? = null,
    override val name: String? = null,
    override val imageUrl: String? = null,
    val followers: Int? = null,
    val uri: String? = null
) : Parcelable, Identifiable, DistributionArtist {
    @IgnoredOnParcel
    override val identifier: Int
        get() = (id ?: name ?: "").hashCode()
}

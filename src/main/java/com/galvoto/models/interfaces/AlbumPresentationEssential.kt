package com.galvoto.models.interfaces

import android.content.Context
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.musician.Profile

/**
 * What an album row needs: artwork (with its placeholder), title, the musician, number of
 * tracks, price, both ids and whether it is sponsored.
 */
interface AlbumPresentationEssential : AvatarPresentation, Identifiable, SimpleMusicianLabelPresentation {
    val id: String
    val objectId: String
    val price: Double
    override val profile: Profile
    val numberOfTracks: Int?
    val isSponsored: Boolean

    fun getTitle(context: Context?): String?
}

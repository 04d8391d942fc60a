package com.galvoto.mobile.creation.models.factories.impact

import com.galvoto.fragment.ArtworkFileFragment
import com.galvoto.models.images.Avatar
import com.galvoto.models.impact.ImpactAvatar

/**
 * The image a story template draws: the thumb of an avatar or the small rendition of an artwork.
 */
class ImpactAvatarFactory {
    companion object {
        fun initWith(avatar: Avatar): ImpactAvatar = ImpactAvatar(avatar.thumb)

        fun initWith(artwork: ArtworkFileFragment?): ImpactAvatar = ImpactAvatar(artwork?.small)
    }
}

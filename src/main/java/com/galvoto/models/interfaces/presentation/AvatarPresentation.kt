package com.galvoto.models.interfaces.presentation

import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat

/**
 * Default display settings for an avatar. Implementers must supply only avatar and the
 * placeholder.
 */
interface AvatarPresentation {

    val avatar: Avatar?

    @DrawableRes
    fun getPlaceholderRes() : Int?

    fun getAspectRatio(): String{
        return "1:1"
    }

    fun getFormat(): ImageFormat {
        // Defaults to SQUARE, while DrawablePresentation defaults to CIRCLE.
        return ImageFormat.SQUARE
    }

    /**
     * Null by default, meaning no size resource is given.
     */
    @Dimension(unit = Dimension.PX)
    @DimenRes
    fun getDimenRes(): Int? = null;

    fun isAvatarVisible(): Boolean{
        return true
    }

}

package com.galvoto.models.interfaces.presentation

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat

/**
 * Something shown with a picture: the avatar, the placeholder drawn while it loads (or when there
 * is none), the crop ratio and shape, an optional size and whether the picture shows at all.
 */
interface AvatarPresentation {

    val avatar: Avatar?

    @get:DrawableRes
    val placeholderRes: Int?

    val aspectRatio: String
        get() = "1:1"

    /** SQUARE by default (DrawablePresentation's default is CIRCLE). */
    val format: ImageFormat
        get() = ImageFormat.SQUARE

    @get:DimenRes
    val dimenRes: Int?
        get() = null

    val isAvatarVisible: Boolean
        get() = true
}

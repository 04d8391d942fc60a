/*
 * Bundles an optional avatar, an optional placeholder, the side size, the image format and a
 * radius dimension resource that defaults to the app radius.
 */
package com.galvoto.views.models

import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R

class AvatarDataView(
    val avatar: Avatar?,
    val placeholder: Int?,
    val sideSize: Int,
    val imageFormat: ImageFormat,
    val radiusSquareSize: Int = R.dimen.appDefaultRadius
)

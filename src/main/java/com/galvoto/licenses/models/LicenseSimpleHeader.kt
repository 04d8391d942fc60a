package com.galvoto.licenses.models

import androidx.annotation.DrawableRes
import com.galvoto.models.images.Avatar

/**
 * The media a licence list is shown for: its name, its artwork and the placeholder drawn while
 * the artwork loads or when it has none.
 */
data class LicenseSimpleHeader(
    val mediaName: String,
    val mediaAvatar: Avatar?,
    @DrawableRes val mediaAvatarPlaceHolder: Int?,
)

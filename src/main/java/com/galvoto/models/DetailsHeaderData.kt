package com.galvoto.models

import androidx.annotation.DrawableRes
import com.galvoto.models.enums.BadgeState
import com.galvoto.models.images.Avatar

/**
 * The header of an item's details (e.g. a contract or an uploaded item): picture, title,
 * subtitle, a status badge (details text, its state and icon), the errors found in it, if any,
 * and a link to open.
 */
data class DetailsHeaderData(
    val avatar: Avatar? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val details: String? = null,
    val state: BadgeState = BadgeState.NEUTRAL,
    @DrawableRes val drawableBadgeIcon: Int? = null,
    val isToShowAvatar: Boolean = true,
    val errorMessage: List<String>? = null,
    val link: String? = null
)

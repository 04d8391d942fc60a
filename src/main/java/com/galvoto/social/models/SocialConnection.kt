package com.galvoto.social.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvoto.api.app.enums.SocialProvider

/**
 * One social network in the connections list: its icon, name, provider and whether the member's
 * account is connected to it.
 */
class SocialConnection(
    @DrawableRes val icon: Int,
    @StringRes val name: Int,
    val socialProvider: SocialProvider?,
    var isConnected: Boolean
)

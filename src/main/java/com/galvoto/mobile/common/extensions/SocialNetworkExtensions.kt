/*
 * Maps a social media network to its 24dp brand icon drawable; any network without a branch gets
 * the Facebook icon.
 */
package com.galvoto.mobile.common.extensions

import androidx.annotation.DrawableRes
import com.galvoto.api.app.enums.SocialMediaNetwork
import com.galvoto.mobile.R

/**
 * The annotation lets lint check that callers use the result as a drawable id.
 */
@DrawableRes
fun SocialMediaNetwork.getDrawableRes() = when (this) {
    SocialMediaNetwork.INSTAGRAM -> R.drawable.ic_brand_instagram_24
    SocialMediaNetwork.SOUNDCLOUD -> R.drawable.ic_brand_soundcloud_24
    SocialMediaNetwork.TIKTOK -> R.drawable.ic_brand_tiktok_24
    SocialMediaNetwork.TWITCH -> R.drawable.ic_brand_twitch_24
    SocialMediaNetwork.TWITTER -> R.drawable.ic_brand_twitter_24
    SocialMediaNetwork.YOUTUBE -> R.drawable.ic_brand_youtube_24
    else -> R.drawable.ic_facebook_24
}

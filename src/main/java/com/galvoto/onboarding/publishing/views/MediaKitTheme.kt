/*
 * Describes the four looks of a media kit image as enum constants, each fixing whether it is
 * compact and its background and name text colors. Every size and margin getter picks between a
 * compact and a long dimension resource by isCompact alone. It returns the resource id, which the
 * view must resolve to a size. getDarkMode moves between light and dark while keeping the compact
 * choice.
 */
package com.galvoto.onboarding.publishing.views

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.galvoto.onboarding.R
import kotlinx.parcelize.Parcelize

/**
 * How a media kit image looks: light or dark, compact (square) or long, with the sizes and
 * margins (dimension resources) of its avatar and texts.
 */
@Parcelize
enum class MediaKitTheme(
    val isCompact: Boolean,
    @ColorRes val backgroundColorRes: Int,
    @ColorRes val professionalNameTextColor: Int
) : Parcelable {
    /**
     * The dark constants swap the two colors of their light counterparts, giving a black
     * background with white name text.
     */
    LIGHT(false, R.color.white, R.color.black),
    DARK(false, R.color.black, R.color.white),
    COMPACT_LIGHT(true, R.color.white, R.color.black),
    COMPACT_DARK(true, R.color.black, R.color.white);

    /**
     * Every theme uses the same placeholder drawable.
     */
    val placeholderRes: Int
        get() = R.drawable.ic_placeholder_media_kit

    /**
     * Compact images allow two title lines and long ones allow three.
     */
    val titleMaxLines: Int
        get() = if (isCompact) 2 else 3

    /**
     * From here on each getter returns an R.dimen id, taking the Compact-named one when isCompact
     * is true.
     */
    val imageHeight: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactImageHeight else R.dimen.publishingMediaKitImageHeight

    val avatarSide: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactAvatarSide else R.dimen.publishingMediaKitAvatarSide

    val avatarTopMargin: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactAvatarTopMargin else R.dimen.publishingMediaKitAvatarTopMargin

    val titleTopMargin: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactTitleTopMargin else R.dimen.publishingMediaKitTitleTopMargin

    val titleTextSize: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactTitleTextSize else R.dimen.publishingMediaKitTitleTextSize

    val authorTextSize: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactAuthorTextSize else R.dimen.publishingMediaKitAuthorTextSize

    val authorMinTextSize: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactAuthorMinTextSize else R.dimen.publishingMediaKitAuthorMinTextSize

    val authorTopMargin: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactAuthorTopMargin else R.dimen.publishingMediaKitAuthorTopMargin

    val authorMediaTagBottomMargin: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactAuthorMediaTagBottomMargin else R.dimen.publishingMediaKitAuthorMediaTagBottomMargin

    val textsContainerStartMargin: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactTextsContainerStartMargin else R.dimen.publishingMediaKitTextsContainerStartMargin

    val placeholderTextSize: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactPlaceholderTextSize else R.dimen.publishingMediaKitPlaceholderTextSize

    val placeholderMinTextSize: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactPlaceholderMinTextSize else R.dimen.publishingMediaKitPlaceholderMinTextSize

    val placeholderTextTopMargin: Int
        get() = if (isCompact) R.dimen.publishingMediaKitCompactPlaceholderTextTopMargin else R.dimen.publishingMediaKitPlaceholderTextTopMargin

    /**
     * The theme of the same kind (compact or long) in dark or in light mode.
     */
    fun getDarkMode(isDarkMode: Boolean): MediaKitTheme = when {
        // Only isCompact and the argument matter: COMPACT_LIGHT.getDarkMode(true) gives
        // COMPACT_DARK, and DARK.getDarkMode(false) gives LIGHT.
        isCompact -> if (isDarkMode) COMPACT_DARK else COMPACT_LIGHT
        else -> if (isDarkMode) DARK else LIGHT
    }
}

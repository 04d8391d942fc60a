/*
 * Reads ArtworkFragment and ImageFragment into an Avatar with the same fallback chain, where a
 * missing rendition becomes an empty string. The initWithSafe overloads wrap these in
 * AnalyticsManager.runSafelyAndLog.
 */
package com.galvoto.mobile.creation.models.factories.images

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.ArtworkFragment
import com.galvoto.fragment.ImageFragment
import com.galvoto.models.images.Avatar

/**
 * Builds the Avatar model from the image fragments: the small rendition is the thumb, the large one
 * the default image and the extra large one the original. An item without an image has no avatar.
 */
class AvatarFactory {
    companion object {

        fun initWith(fragment: ArtworkFragment?): Avatar? {
            fragment ?: return null
            // default takes large, then medium, then empty; original takes extraLarge, then
            // keepAspectRatio, then empty. So an artwork with only medium gets a blank thumb and
            // original.
            return Avatar(
                thumb = fragment.small ?: "",
                default = fragment.large ?: fragment.medium ?: "",
                original = fragment.extraLarge ?: fragment.keepAspectRatio ?: "",
                name = fragment.name,
                size = fragment.size?.toLong(),
                assetId = fragment.assetId,
                contentType = fragment.contentType,
                width = fragment.width?.toLong(),
                height = fragment.height?.toLong()
            )
        }

        fun initWith(fragment: ImageFragment?): Avatar? {
            fragment ?: return null
            // Same chain as the artwork, with url as one more fallback for original. Size is used
            // as it arrives, while the artwork's is converted to Long.
            return Avatar(
                thumb = fragment.small ?: "",
                default = fragment.large ?: fragment.medium ?: "",
                original = fragment.extraLarge ?: fragment.keepAspectRatio ?: fragment.url ?: "",
                name = fragment.name,
                size = fragment.size,
                assetId = fragment.assetId,
                contentType = fragment.contentType,
                width = fragment.width?.toLong(),
                height = fragment.height?.toLong()
            )
        }

        fun initWithSafe(fragment: ArtworkFragment?): Avatar? =
            AnalyticsManager.runSafelyAndLog { initWith(fragment) }

        fun initWithSafe(fragment: ImageFragment?): Avatar? =
            AnalyticsManager.runSafelyAndLog { initWith(fragment) }
    }
}

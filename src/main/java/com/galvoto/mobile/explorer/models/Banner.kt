/*
 * Builds a display banner from its API form, copying the API fields as they are and converting the
 * nested track.
 */
package com.galvoto.mobile.explorer.models

import com.galvoto.api.discover.models.BannerAPI
import com.galvoto.mobile.feed.models.Track

class Banner(
    val img: String,
    val mobile: String,
    val templateId: Int,
    val title: String,
    val subtitle: String,
    val track: Track
) {

    companion object {
        fun initWith(bannerAPI: BannerAPI): Banner? {
            // A banner without a convertible track is dropped: initWith returns null whenever
            // Track.initWith does.
            val track = Track.initWith(bannerAPI.track) ?: return null

            return Banner(bannerAPI.img, bannerAPI.mobile, bannerAPI.templateId, bannerAPI.title, bannerAPI.subtitle, track)
        }
    }
}

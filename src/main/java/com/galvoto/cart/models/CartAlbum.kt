/*
 * Parcelable cart entry for an album, with a fixed type label, placeholder and analytics type, and
 * with license editing allowed. Its subtitle is a track-count phrase built from singular and
 * plural strings.
 */
package com.galvoto.cart.models

import android.content.Context
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.cart.R
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.models.images.Avatar
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class CartAlbum(
    override val memberId: String,
    override val title: String,
    override val subtitle: String,
    override val artwork: Avatar?,
    private val numberOfItems: Int?
) : CartContentInterface {

    /**
     * Constant, so it is left out of the parcel and set again on construction.
     */
    @IgnoredOnParcel
    override val typeRes = R.string.lb_album

    @IgnoredOnParcel
    override val placeholderRes = R.drawable.ic_placeholder_album_88

    override fun getCartSubtitle(context: Context): String {
        // When numberOfItems is null, the album type label is shown instead of a count.
        return numberOfItems?.let {
            it.quantityFormatter(
                context,
                R.string.lb_album_with_x_track,
                R.string.lb_album_with_x_tracks
            )
        } ?: typeRes.idToString(context)
    }

    override val analyticsType: String?
        get() = AnalyticsManager.CartItemType.ALBUM.value


    override fun isAbleToEditLicense(): Boolean = true
}

package com.galvoto.models.images

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a picture must be: at least minimumWidth x minimumHeight pixels, cropped to
 * aspectRatioX:aspectRatioY (square when mustBeSquare) and, when set, scaled down to
 * preferredWidth x preferredHeight and no larger than maxSizeInMB. minimumNumber is how many
 * pictures a field that takes several needs.
 */
@Parcelize
data class ImageSettings(
    val minimumWidth: Int,
    val minimumHeight: Int,
    val preferredWidth: Int? = null,
    val preferredHeight: Int? = null,
    val aspectRatioX: Double = 1.0,
    val aspectRatioY: Double = 1.0,
    val mustBeSquare: Boolean = false,
    val minimumNumber: Int = 1,
    val maxSizeInMB: Long? = null,
    val useCropper: Boolean = false
) : Parcelable {

    /** True when no preferred size is set (the picture keeps its own size). */
    val isPreferredNull: Boolean
        get() = preferredWidth == null || preferredHeight == null

    fun hasMaxSize(): Boolean = maxSizeInMB != null && maxSizeInMB > 0
}

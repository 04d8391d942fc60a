package com.galvoto.support.report.models

import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.models.images.Avatar
import kotlinx.parcelize.Parcelize

/**
 * The item being reported: the title of the report screen, the item's id and how it is shown.
 */
@Parcelize
class ReportHeader(
    @StringRes val titleResId: Int,
    val mediaId: String,
    val artwork: Avatar?,
    val label: String
) : Parcelable {
    val titleTypeRes: Int get() = titleResId
    val itemID: String get() = mediaId
}

package com.galvoto.models.licenses

import android.os.Parcelable
import com.galvoto.api.licenses.response.LicenseAPI
import kotlinx.parcelize.Parcelize

/**
 * One of the producer's license templates as onboarding edits it: title, default price, whether
 * it is offered and which files it delivers.
 */
@Parcelize
data class License(
    val id: Int,
    val title: String,
    var defaultAmount: Double?,
    var isEnabled: Boolean,
    val hasMP3: Boolean = false,
    val hasWav: Boolean = false,
    val hasTrackStems: Boolean = false
) : Parcelable {
    companion object {
        fun initWith(api: LicenseAPI): License = License(
            id = api.id,
            title = api.title,
            defaultAmount = api.defaultAmount,
            isEnabled = api.enabled,
            hasMP3 = api.hasMP3,
            hasWav = api.hasWav,
            hasTrackStems = api.hasTrackStems
        )
    }
}

package com.galvoto.api.licenses.response

import com.squareup.moshi.Json

/**
 * The producer's licenses with their default prices (the answer to a price update, and the
 * entries sent with one).
 */
data class AmountLicenseResponse(
    @Json(name = "licenses") val licenses: List<Licenses> = emptyList()
) {
    data class Licenses(
        @Json(name = "id") val id: Int,
        @Json(name = "default_amount") val defaultAmount: Double?
    )
}

/**
 * A license template of the producer: its title, default price, whether it is offered and the
 * files it delivers.
 */
data class LicenseAPI(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "default_amount") val defaultAmount: Double? = null,
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "has_mp3") val hasMP3: Boolean = false,
    @Json(name = "has_wav") val hasWav: Boolean = false,
    @Json(name = "has_track_stems") val hasTrackStems: Boolean = false
)

/** The producer's license templates, non-exclusive and exclusive. */
data class LicensesListResponse(
    @Json(name = "non_exclusive") val nonExclusive: List<LicenseAPI> = emptyList(),
    @Json(name = "exclusive") val exclusive: List<LicenseAPI> = emptyList()
)

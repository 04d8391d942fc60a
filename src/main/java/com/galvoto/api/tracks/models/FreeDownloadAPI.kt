package com.galvoto.api.tracks.models

import com.squareup.moshi.Json

/**
 * How a free download is given: straight from the app, or after capturing the user's email.
 */
class FreeDownloadAPI(
    @Json(name = "force_galvoto_download") val forceGalvoToDownload: Boolean? = null,
    @Json(name = "email_capture") val emailCapture: Boolean? = null
)

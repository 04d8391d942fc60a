package com.galvoto.api.subscriptions.models

import com.squareup.moshi.Json

/**
 * A session of the subscription management web page.
 */
class PortalSessionAPI(
    @Json(name = "accessUrl") val accessUrl: String
)

package com.galvoto.api.models

import com.squareup.moshi.Json

/**
 * A token that signs the user in to Voloco once.
 */
class OneTimeTokenAPI(
    @Json(name = "token") val token: String
)

package com.galvoto.api.common.models

import com.squareup.moshi.Json

class DataMessageV2(
    @Json(name = "message") val message: String?
)

/*
 * Carries an optional numeric code and a message text from a reply.
 */
package com.galvoto.api.common.models

import com.squareup.moshi.Json

class DataMessageV2(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "message") val message: String = ""
)

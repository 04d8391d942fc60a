/*
 * Response holding an optional message string under the message key.
 */
package com.galvoto.api.models

import com.squareup.moshi.Json

class DisconnectVolocoResponseAPI(
    @Json(name = "message") val message: String? = null
)

/*
 * Moshi model that reads the JSON field "url" into the data property.
 */
package com.galvoto.api.notifications.models

import com.squareup.moshi.Json

class NotificationData(
    @Json(name = "url") val data: String
)

/*
 * Wraps a JSON object whose "list" field holds items of type T.
 */
package com.galvoto.api.common.models

import com.squareup.moshi.Json

class DataListV2<T>(
    @Json(name = "list") val list: List<T>
)

/*
 * Holds the discover banners found in a response's "list" array.
 */
package com.galvoto.api.discover.models

import com.squareup.moshi.Json

class BannersResponseAPI(@Json(name = "list") val list: List<BannerAPI> = emptyList())

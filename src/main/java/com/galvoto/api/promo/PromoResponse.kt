package com.galvoto.api.promo

import com.galvoto.api.APIWrapper
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.models.TrackAPI
import com.squareup.moshi.Json

/**
 * The promoted items of a feed section. Each entry of "list" names its kind in "type" ("track"
 * or "album") and holds the item in "media".
 */
class PromoResponse(@Json(name = "list") val list: List<Map<String, Any?>> = emptyList()) {

    /**
     * The entries read as their media models; entries of another kind are left out.
     */
    val sponsored: List<SponsoredAPI<*>>
        get() {
            val moshi = APIWrapper.API.moshi
            return list.mapNotNull { item ->
                val type = item["type"] as? String ?: return@mapNotNull null
                val media: Any = when (type) {
                    "track" -> moshi.adapter(TrackAPI::class.java).fromJsonValue(item["media"])
                    "album" -> moshi.adapter(AlbumAPI::class.java).fromJsonValue(item["media"])
                    else -> null
                } ?: return@mapNotNull null
                SponsoredAPI((item["id"] as? Number)?.toInt() ?: -1, item["date"] as? String ?: "", type, media)
            }
        }
}

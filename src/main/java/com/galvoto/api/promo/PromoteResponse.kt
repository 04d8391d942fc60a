/*
 * Decodes a promo response whose list mixes tracks, albums and member profiles into one untyped
 * list. Each entry's model is chosen by which id key the entry holds, and the entry is converted
 * through the shared Moshi adapters.
 */
package com.galvoto.api.promo

import com.galvoto.api.APIWrapper
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.api.models.SuperAdapter
import com.galvoto.api.models.TrackAPI
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class PromoteResponse(
    val code: Int,
    val message: String,
    val sponsored: List<*>
) {
    class Adapter : SuperAdapter<PromoteResponse>() {
        @ToJson
        fun toJson(promo: PromoteResponse): String {
            return defaultToJsonParsing()
        }

        @FromJson
        fun fromJson(json: JsonReader): PromoteResponse {
            val map = json.readJsonValue() as? Map<String, Any?>
                ?: return defaultFromJsonParsing()
            // A missing or non-numeric code becomes 0, and a missing message becomes "".
            val code = (map["code"] as? Number)?.toInt() ?: 0
            val message = map["message"] as? String ?: ""
            val list = map["list"] as? List<Map<String, Any>>
            val listPromo = list?.mapNotNull {
                when {
                    // Keys are checked in the order track_id, album_id, user_id. The return is
                    // non-local, so one entry failing to convert replaces the whole response with
                    // defaultFromJsonParsing. Entries with none of these keys are dropped.
                    it.containsKey("track_id") -> APIWrapper.api.moshi.adapter(TrackAPI::class.java).fromJsonValue(it) as? TrackAPI
                        ?: return defaultFromJsonParsing()
                    it.containsKey("album_id") -> APIWrapper.api.moshi.adapter(AlbumAPI::class.java).fromJsonValue(it) as? AlbumAPI
                        ?: return defaultFromJsonParsing()
                    // A member's profile is read from the entry's nested details object.
                    it.containsKey("user_id") -> APIWrapper.api.moshi.adapter(ProfileAPI::class.java).fromJsonValue(it["details"] as? Map<String, Any?>) as? ProfileAPI
                        ?: return defaultFromJsonParsing()
                    else -> null
                }
            } ?: emptyList()
            return PromoteResponse(code, message, listPromo)
        }
    }
}

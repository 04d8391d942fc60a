/*
 * Holds a musician's profile, display name and numeric id, with a Moshi adapter that builds one
 * from loosely shaped JSON. The adapter reads the raw value, looks for a profile under several
 * keys or in the object itself, then takes name and id from that profile or from top-level keys.
 */
package com.galvoto.api.stats.models

import com.galvoto.api.APIWrapper
import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class MusicianDataAPI(
    val profileAPI: ProfileAPI?,
    val displayName: String,
    val id: Int,
) {
    class Adapter : SuperAdapter<MusicianDataAPI>() {
        @ToJson
        fun toJson(musicianData: MusicianDataAPI): String? {
            return defaultToJsonParsing()
        }

        @FromJson
        fun fromJson(json: JsonReader): MusicianDataAPI? {
            val any = json.readJsonValue()
            if (any is Map<*, *>) {
                val profileAPIAdapter = APIWrapper.API.moshi.adapter(ProfileAPI::class.java)

                // Try to parse profileAPI
                var profileAPIPayload: ProfileAPI? = null
                // The first of profile, details or profile_summary that is present and parses to
                // non-null wins; failing all three, the whole map is parsed as a profile.
                profileAPIPayload = any["profile"]?.let { profileAPIAdapter.fromJsonValue(it) }
                    ?: any["details"]?.let { profileAPIAdapter.fromJsonValue(it) }
                    ?: any["profile_summary"]?.let { profileAPIAdapter.fromJsonValue(it) }
                    ?: profileAPIAdapter.fromJsonValue(any)

                // Try to parse displayName
                var displayName = profileAPIPayload?.displayName
                // An empty or null profile name falls back to a top-level displayName string, else
                // "".
                displayName = if (!displayName.isNullOrEmpty()) {
                    displayName
                } else {
                    val displayNamePayload = any["displayName"]
                    (displayNamePayload as? String) ?: ""
                }

                // Try to parse id
                var id = 0
                // A profile id of -1 counts as absent. Moshi reads JSON numbers as Double, so a
                // top-level 42.0 gives 42, and a missing or non-numeric id gives 0.
                id = if (profileAPIPayload?.id != null && profileAPIPayload.id != -1) {
                    profileAPIPayload.id
                } else {
                    val idPayload = any["id"]
                    (idPayload as? Double)?.toInt() ?: 0
                }
                return MusicianDataAPI(profileAPIPayload, displayName, id)
            } else {
                // Anything that is not a JSON object goes to the inherited default path.
                return defaultFromJsonParsing()
            }
        }
    }
}

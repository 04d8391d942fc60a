package com.galvoto.models

import com.galvoto.api.APIWrapper
import com.galvoto.api.models.TrackAPI
import com.galvoto.models.musician.Profile
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * A musician credited on an item sent by the REST services.
 */
class Collaborator(val idV2: Int, val profile: Profile) {

    /**
     * A collaborator in the REST JSON, as a TrackAPI.Collaborator.
     */
    class Adapter {
        @ToJson
        fun toJson(collaborator: Collaborator): Map<String, Any?> = mapOf("id" to collaborator.idV2)

        @FromJson
        fun fromJson(json: JsonReader): Collaborator? {
            val api = APIWrapper.API.moshi.adapter(TrackAPI.Collaborator::class.java).fromJsonValue(json.readJsonValue())
            return Profile.initWith(api)?.let { Collaborator(it.idV2, it) }
        }
    }
}

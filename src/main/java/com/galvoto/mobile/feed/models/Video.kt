/*
 * Video is a feed Media item holding VideoDetails and Stats, with an integer id and a VO-prefixed
 * text id. It is built from VideoAPI through initWith, from raw JSON through the Moshi Adapter, or
 * from a Parcel. update copies a fresher Video's stats and social interaction into the observables
 * inherited from Media so observers see the change, then replaces the stored details and stats.
 */
package com.galvoto.mobile.feed.models

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.models.SuperAdapter
import com.galvoto.api.models.VideoAPI
import com.galvoto.global.exceptions.NetworkException
import com.galvoto.mobile.api.API
import com.galvoto.models.Stats
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.musician.Profile
import com.galvoto.models.videos.VideoDetails
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.io.IOException

class Video(val idV2: Int, val id: String, var details: VideoDetails, var stats: Stats) : Media(stats, details.socialInteraction), Parcelable, MediumPresentation, SimpleMusicianLabelPresentation {

    /**
     * Computed once at construction; update does not recompute it when details change.
     */
    override val profile: Profile? = musician()?.profile

    /**
     * Observables are updated before the fields are swapped. A null socialInteraction in the
     * incoming video leaves the previous observable value in place.
     */
    fun update(video: Video) {
        statsObs.value = video.stats
        statsObs.update()

        video.details.socialInteraction?.let {
            this.socialInteractionObs.value = it
            this.socialInteractionObs.update()
        }

        this.details = video.details
        this.stats = video.stats
    }

    override val objectId: String
        get() = id

    override val objectIdV2: Int
        get() = idV2

    /**
     * Write order (int, string, details, stats) must match the reads in CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idV2)
        parcel.writeString(id)
        parcel.writeParcelable(details, flags)
        parcel.writeParcelable(stats, flags)
    }

    class Adapter: SuperAdapter<Video>() {

        @ToJson
        @Throws(NetworkException::class)
        fun toJson(video: Video): String {
            return defaultToJsonParsing()
        }

        @FromJson
        @Throws(NetworkException::class, IOException::class)
        fun fromJson(json: JsonReader): Video? {
            // A JSON value that is not an object casts to null and skips straight to default
            // parsing.
            val jsonObject = json.readJsonValue() as? Map<String, Any>

            jsonObject?.let {
                val details = API.instance.moshi.adapter(VideoDetails::class.java).fromJsonValue(it["details"])

                // A string "ID" such as "17" is parsed to 17, and a non-numeric string throws
                // NumberFormatException. A non-string ID falls back to details.id, and with no
                // details the id is -1, giving "VO-1".
                val id: Int = when {
                    it["ID"] is String -> Integer.parseInt(it["ID"] as String)
                    details != null -> details.id
                    else -> -1
                }

                val videoId = "VO${id}"

                val stats = API.instance.moshi.adapter(Stats::class.java).fromJsonValue(it["stats"])

                // Without both details and stats, fall back to the default parsing
                val video = if(details != null && stats != null) Video(id, videoId, details, stats) else defaultFromJsonParsing()

                // Returns early on success; if both custom and default parsing return null,
                // default parsing is tried again below.
                if (video != null) return video
            }

            return defaultFromJsonParsing()
        }
    }



    companion object {

        /**
         * Returns null when the input is null or its details cannot be built; the id falls back to
         * details.id when videoAPI.id is null.
         */
        fun initWith(videoAPI: VideoAPI?): Video? {
            if (videoAPI != null) {
                val details = VideoDetails.initWith(videoAPI.details) ?: return null
                return Video(videoAPI.id
                        ?: details.id, "VO${videoAPI.id
                        ?: details.id}", details, Stats.initWith(videoAPI.stats))
            } else {
                return null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            override fun createFromParcel(source: Parcel): Video = Video(
                    source.readInt(),
                    source.readString()!!,
                    source.readParcelable<VideoDetails>(Video::class.java.classLoader)!!,
                    source.readParcelable<Stats>(Video::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }

}

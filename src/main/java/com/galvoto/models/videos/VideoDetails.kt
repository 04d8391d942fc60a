/*
 * Builds a video model from the REST answer and moves it through parcels and Moshi. initWith turns
 * a VideoAPI.Details into a VideoDetails and fills missing texts with empty strings. The Adapter
 * reads any JSON value through the VideoAPI.Details adapter and then initWith, while it writes
 * only the id and video_id.
 */
package com.galvoto.models.videos

import android.os.Parcelable
import com.galvoto.api.APIWrapper
import com.galvoto.api.models.VideoAPI
import com.galvoto.models.Musician
import com.galvoto.models.social.SocialInteraction
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A YouTube video a musician posted: its YouTube id, thumbnails, texts and owner.
 */
@Parcelize
class VideoDetails(
    val id: Int,
    val videoId: String,
    val title: String = "",
    val description: String = "",
    val thumb: String = "",
    val thumbSmall: String = "",
    val shareURL: String? = null,
    private val timeStamp: Long = 0,
    val musician: Musician = Musician(),
    val socialInteraction: SocialInteraction = SocialInteraction()
) : Parcelable {

    /**
     * Adds this device's zone offset at that instant to the stored time. For example, a zone two
     * hours ahead of UTC adds 7,200,000 ms.
     */
    @IgnoredOnParcel
    val localTimestamp: Long
        get() = timeStamp + java.util.TimeZone.getDefault().getOffset(timeStamp)

    /**
     * Video details in the REST JSON, as a VideoAPI.Details.
     */
    class Adapter {
        // Only id and video_id are written. Reading such JSON back through fromJson gives null,
        // because initWith needs a musician.
        @ToJson
        fun toJson(details: VideoDetails): Map<String, Any?> = mapOf("id" to details.id, "video_id" to details.videoId)

        // Reads the whole value as a tree first, then converts it with the shared Moshi adapter
        // for VideoAPI.Details.
        @FromJson
        fun fromJson(json: JsonReader): VideoDetails? =
            initWith(APIWrapper.API.moshi.adapter(VideoAPI.Details::class.java).fromJsonValue(json.readJsonValue()))
    }

    companion object {
        /**
         * Null without details, a video id or a musician.
         */
        fun initWith(details: VideoAPI.Details?): VideoDetails? {
            details ?: return null
            val videoId = details.videoId ?: return null
            val musician = Musician.initWith(details.musician) ?: return null
            // A missing small thumbnail falls back to the large one, and a missing timestamp falls
            // back to 0.
            return VideoDetails(
                details.id,
                videoId,
                details.title.orEmpty(),
                details.description.orEmpty(),
                details.thumb.orEmpty(),
                details.thumbSmall ?: details.thumb.orEmpty(),
                details.shareUri,
                details.timeStamp ?: 0,
                musician,
                SocialInteraction.initWith(details.socialInteraction)
            )
        }
    }
}

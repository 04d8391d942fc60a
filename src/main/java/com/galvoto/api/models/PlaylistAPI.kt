/*
 * Playlist model that implements MediaAPI. Its id lives only in details, and every top-level
 * field, including the list of full TrackAPI entries in tracks, may be null.
 */
package com.galvoto.api.models

import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.galvoto.models.Stats
import com.galvoto.api.feeds.models.FeedCreatorAPI
import com.galvoto.api.feeds.models.MediaAPI
import com.squareup.moshi.Json

/**
 * A playlist as the V2 REST services send it.
 */
class PlaylistAPI(
    @Json(name = "details") val details: Details? = null,
    @Json(name = "stats") val stats: Stats? = null,
    @Json(name = "tracks") val tracks: List<TrackAPI>? = null,
    @Json(name = "feed_creator") override val feedCreator: FeedCreatorAPI? = null
) : MediaAPI {
    /**
     * Playlist details: id is required. title and share_uri default to empty, num_of_items to 0
     * and is_private to false, while artwork, musician and stats may be null.
     */
    class Details(
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String = "",
        @Json(name = "created_timestamp") val createdTimeStamp: Long? = null,
        @Json(name = "num_of_items") val numOfItems: Int = 0,
        @Json(name = "artwork") val artwork: AvatarAPI? = null,
        @Json(name = "musician") val musician: MusicianAPI? = null,
        @Json(name = "share_uri") val shareUri: String = "",
        @Json(name = "is_private") val isPrivate: Boolean = false,
        @Json(name = "social_interaction") val socialInteraction: SocialInteractionAPI? = null,
        @Json(name = "stats") val stats: Stats? = null
    )
}

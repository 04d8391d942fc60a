/*
 * Track model that implements MediaAPI, with a nullable id, details, stats, licenses, purchase
 * data and feed creator. The nested classes hold the parts of a track's details, such as
 * availability, tags, genres and collaborators, plus the purchase record. type and key_note decode
 * into the TrackType and KeyNoteOld enums, whose constructor defaults are TrackType.ALL and
 * KeyNoteOld.NONE.
 */
package com.galvoto.api.models

import com.galvoto.api.app.enums.KeyNoteOld
import com.galvoto.api.app.enums.TrackType
import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.galvoto.models.Stats
import com.galvoto.api.feeds.models.FeedCreatorAPI
import com.galvoto.api.feeds.models.MediaAPI
import com.squareup.moshi.Json

/**
 * A track as the V2 REST services send it.
 */
class TrackAPI(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "details") val details: Details? = null,
    @Json(name = "stats") val stats: Stats? = null,
    @Json(name = "licenses") val licenses: LicensesAPI? = null,
    @Json(name = "purchase_data") val purchaseData: PurchaseData? = null,
    @Json(name = "feed_creator") override val feedCreator: FeedCreatorAPI? = null
) : MediaAPI {

    /**
     * Track details: id is required. bpm is a Double that defaults to 0.0, and duration and
     * release_date are kept as text. is_featured and featured are read into two separate nullable
     * flags.
     */
    class Details(
        @Json(name = "id") val id: Int,
        @Json(name = "type") val type: TrackType = TrackType.ALL,
        @Json(name = "title") val title: String = "",
        @Json(name = "description") val description: String? = null,
        @Json(name = "timestamp") val timeStamp: Long = 0,
        @Json(name = "share_uri") val shareUri: String? = null,
        @Json(name = "artwork") val artwork: AvatarAPI? = null,
        @Json(name = "musician") val musician: MusicianAPI? = null,
        @Json(name = "bpm") val bpm: Double = 0.0,
        @Json(name = "key_note") val keyNote: KeyNoteOld = KeyNoteOld.NONE,
        @Json(name = "duration") val duration: String = "",
        @Json(name = "stream_hls_url") val streamHLSURL: String? = null,
        @Json(name = "release_date") val releaseDate: String? = null,
        @Json(name = "is_featured") val isFeatured: Boolean? = null,
        @Json(name = "featured") val featured: Boolean? = null,
        @Json(name = "availability") val availability: Availability? = null,
        @Json(name = "social_interaction") val socialInteraction: SocialInteractionAPI? = null,
        @Json(name = "collaborators") val collaborators: List<Collaborator>? = null,
        @Json(name = "tags") val tags: Tags? = null,
        @Json(name = "genres") val genres: List<Genre>? = null
    )

    /**
     * Holds is_free, which is nested one level inside availability and may be null.
     */
    class Availability(
        @Json(name = "is_free") val isFree: Boolean? = null
    )

    /**
     * The JSON nests the list inside a tags object, so callers read details.tags?.tags.
     */
    class Tags(
        @Json(name = "tags") val tags: List<Tag>? = null
    )

    /**
     * One tag, read from its tag_clean key.
     */
    class Tag(
        @Json(name = "tag_clean") val tagClean: String? = null
    )

    /**
     * Genre entry: id is required, name defaults to empty and permalink may be null.
     */
    class Genre(
        @Json(name = "id") val id: Int,
        @Json(name = "name") val name: String = "",
        @Json(name = "permalink") val permalink: String? = null
    )

    /**
     * Carries the same fields as MusicianAPI plus propage_uri; only id is required.
     */
    class Collaborator(
        @Json(name = "id") val id: Int,
        @Json(name = "display_name") val displayName: String? = null,
        @Json(name = "location") val location: String? = null,
        @Json(name = "avatar") val avatarAPI: AvatarAPI? = null,
        @Json(name = "permalink") val permalink: String? = null,
        @Json(name = "propage_uri") val propageUri: String? = null,
        @Json(name = "is_verified") val isVerified: Boolean? = null,
        @Json(name = "social_interaction") val socialInteractionAPI: SocialInteractionAPI? = null
    )

    /**
     * Purchase record: invoice_number defaults to empty and timestamp to 0. download_links stays
     * untyped, one map per JSON object, where Moshi reads the numbers inside as Double.
     */
    class PurchaseData(
        @Json(name = "invoice_number") val invoiceNumber: String = "",
        @Json(name = "timestamp") val timeStamp: Long = 0,
        @Json(name = "download_links") val downloadLinks: List<Map<String, Any?>> = emptyList()
    )
}

/*
 * Genre read from JSON; sub_genres holds GenreAPI entries again, so the tree nests as deep as the
 * JSON goes, and it is null when absent.
 */
package com.galvoto.api.misc.models

import com.squareup.moshi.Json

/**
 * A genre of the catalogue, with its sub-genres.
 */
class GenreAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "details") val details: Details,
    @Json(name = "sub_genres") val subGenres: List<GenreAPI>? = null
) {
    /**
     * title defaults to empty; uri and parent_id may be null.
     */
    class Details(
        @Json(name = "title") val title: String = "",
        @Json(name = "uri") val uri: String? = null,
        @Json(name = "parent_id") val parentID: Int? = null
    )
}

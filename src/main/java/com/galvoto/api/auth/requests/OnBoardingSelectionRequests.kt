package com.galvoto.api.auth.requests

import com.squareup.moshi.Json

/** The genres picked during onboarding. */
data class GenresRequest(@Json(name = "genre_ids") val genreIds: List<Int>)

/** The musicians followed during onboarding. */
data class MusiciansRequest(@Json(name = "musician_ids") val musicianIds: List<Int>)

/** The tags picked during onboarding. */
data class TagsRequest(@Json(name = "tag_ids") val tagIds: List<Int>)

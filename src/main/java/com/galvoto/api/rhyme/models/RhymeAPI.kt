package com.galvoto.api.rhyme.models

import com.squareup.moshi.Json

/**
 * A word that rhymes with the searched one, its score and its syllable count.
 */
class RhymeAPI(
    @Json(name = "word") val word: String,
    @Json(name = "score") val score: Int? = null,
    @Json(name = "numSyllables") val numSyllables: Int = 0
)

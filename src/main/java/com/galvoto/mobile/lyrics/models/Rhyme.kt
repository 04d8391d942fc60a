/*
 * Plain holder for one rhyme word; initWith copies the three RhymeAPI fields one-to-one, leaving
 * score nullable.
 */
package com.galvoto.mobile.lyrics.models

import com.galvoto.api.rhyme.models.RhymeAPI

class Rhyme(
    val word: String,
    val score: Int?,
    val numSyllables: Int
) {
    companion object {
        fun initWith(rhymeAPI: RhymeAPI): Rhyme {
            return Rhyme(
                word = rhymeAPI.word,
                score = rhymeAPI.score,
                numSyllables = rhymeAPI.numSyllables
            )
        }
    }
}

/*
 * Pairs each genre with a fixed string value and a display-name string resource; for example,
 * HIPHOP carries "HIP_HOP".
 */
package com.galvoto.search.models

import com.galvoto.search.R

enum class GenreType(val value: String) {
    HIPHOP("HIP_HOP"),
    TRAP("TRAP"),
    ELECTRONIC("ELECTRONIC"),
    RNB("RNB"),
    POP("POP"),
    POP_RAP("POP_RAP"),
    CHILL("CHILL"),
    ROCK("ROCK");

    fun getGenreNameRes(): Int {
        // The when covers every constant with no else, so a new constant needs its own branch
        // before the code compiles.
        return when (this) {
            HIPHOP -> R.string.al_hip_hop
            TRAP -> R.string.al_trap
            ELECTRONIC -> R.string.al_electronic
            RNB -> R.string.al_r_b
            POP -> R.string.al_pop
            POP_RAP -> R.string.al_pop_rap
            CHILL -> R.string.al_chill
            ROCK -> R.string.al_rock
        }
    }

}

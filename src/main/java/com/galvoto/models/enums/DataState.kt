/*
 * The data states come in pairs that share a key, and getStatesForKey looks up the pair for a key.
 */
package com.galvoto.models.enums

enum class DataState(val key: String) {
    ENABLED("IS_ENABLE"),
    DISABLED("IS_ENABLE"),
    CHECKED("IS_CHECKED"),
    UNCHECKED("IS_CHECKED"),
    UNKNOWN("IS_CHECKED");

    companion object {
        /**
         * UNKNOWN is left out of this list, so "IS_CHECKED" still matches only CHECKED and
         * UNCHECKED.
         */
        val allStates = listOf(ENABLED, DISABLED, CHECKED, UNCHECKED)

        fun getStatesForKey(key: String): Pair<DataState, DataState> {
            val states = allStates.filter { it.key == key }
            // A key must match exactly two states: "IS_ENABLE" gives (ENABLED, DISABLED) in
            // declaration order, and any other count gives (UNKNOWN, UNKNOWN).
            return if (states.size == 2) Pair(states.first(), states.last()) else Pair(UNKNOWN, UNKNOWN)
        }
    }
}

/*
 * Groups suggested and other musicians, combining them for counts and one list.
 */
package com.galvoto.onboarding.listener.models

class SuggestedMusiciansGroup(val suggestions: List<SuggestedMusician>, val others: List<SuggestedMusician>) {
    /**
     * True from four combined entries up; exactly three fails.
     */
    fun hasMinimumCreatorsAmount(): Boolean {
        return getGroupSize() > 3
    }

    fun getGroupSize(): Int {
        return suggestions.size + others.size
    }

    fun getCompleteList(): List<SuggestedMusician> {
        return suggestions + others
    }
}

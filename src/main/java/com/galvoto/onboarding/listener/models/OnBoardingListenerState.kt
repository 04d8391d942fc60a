/*
 * Names the listener onboarding steps, each carrying a string value that initWith maps back to a
 * step.
 */
package com.galvoto.onboarding.listener.models

enum class OnBoardingListenerState(val value: String) {
    GENRES_OVERVIEW("GENRES_OVERVIEW"),
    MUSICIANS_OVERVIEW("MUSICIANS_OVERVIEW"),
    TAGS_OVERVIEW("TAGS_OVERVIEW"),
    PROFILE_PERSONAL_DETAILS_OVERVIEW("PROFILE_PERSONAL_DETAILS_OVERVIEW"),
    PROFILE_SOCIAL_DETAILS_OVERVIEW("PROFILE_SOCIAL_DETAILS_OVERVIEW"),
    PROFILE_OVERVIEW("PROFILE_OVERVIEW");


    companion object {
        /**
         * Maps a stored string to a step; the PROFILE_OVERVIEW string yields
         * PROFILE_PERSONAL_DETAILS_OVERVIEW, so PROFILE_OVERVIEW itself is never returned, and
         * null or unknown strings give null.
         */
        fun initWith(value: String?): OnBoardingListenerState? {
            return when {
                value == GENRES_OVERVIEW.value -> GENRES_OVERVIEW
                value == MUSICIANS_OVERVIEW.value -> MUSICIANS_OVERVIEW
                value == TAGS_OVERVIEW.value -> TAGS_OVERVIEW
                value == OnBoardingListenerState.PROFILE_OVERVIEW.value || value == OnBoardingListenerState.PROFILE_PERSONAL_DETAILS_OVERVIEW.value -> PROFILE_PERSONAL_DETAILS_OVERVIEW
                value == PROFILE_SOCIAL_DETAILS_OVERVIEW.value -> PROFILE_SOCIAL_DETAILS_OVERVIEW
                else -> null
            }
        }
    }
}

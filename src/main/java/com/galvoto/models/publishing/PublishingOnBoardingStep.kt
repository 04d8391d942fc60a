/*
 * Onboarding progress states, from NOT_STARTED through STEP_1 to STEP_6 and then COMPLETE.
 */
package com.galvoto.models.publishing

/**
 * COMPLETE is declared first, so ordinal order is not the order of progress.
 */
enum class PublishingOnBoardingStep(val value: String) {

    COMPLETE("COMPLETE"),
    NOT_STARTED("NOT_STARTED"),
    STEP_1("STEP_1"),
    STEP_2("STEP_2"),
    STEP_3("STEP_3"),
    STEP_4("STEP_4"),
    STEP_5("STEP_5"),
    STEP_6("STEP_6");

    companion object {
        /**
         * Matching is exact: "STEP_4" gives STEP_4, while "step_4", null or an unlisted string
         * gives null.
         */
        fun initWith(value: String?): PublishingOnBoardingStep? {
            return when (value) {
                COMPLETE.value -> COMPLETE
                NOT_STARTED.value -> NOT_STARTED
                STEP_1.value -> STEP_1
                STEP_2.value -> STEP_2
                STEP_3.value -> STEP_3
                STEP_4.value -> STEP_4
                STEP_5.value -> STEP_5
                STEP_6.value -> STEP_6
                else -> null
            }
        }
    }
}

/*
 * Parses a raw activity-status string into one of six constants and turns each constant into a
 * badge, which pairs a string-resource label with a BadgeState.
 */
package com.galvoto.wallet.activity.models

import com.galvoto.models.enums.BadgeState
import com.galvoto.models.forms.LabelData
import com.galvoto.models.views.BadgeTextViewData
import com.galvoto.wallet.R

enum class WalletActivityStatus(var value: String) {
    IN_PROGRESS("IN_PROGRESS"),
    SUCCESS("SUCCESS"),
    VOIDED("VOIDED"),
    FAILURE("FAILURE"),
    TIMEOUT("TIMEOUT"),
    NEEDS_ATTENTION("NEEDS_ATTENTION");

    companion object {
        /**
         * The match is exact and case-sensitive, so null, "in_progress" and any unknown string all
         * fall through to SUCCESS; "SUCCESS" itself also arrives there only through else.
         */
        fun initWith(value: String?): WalletActivityStatus {
            return when {
                value == IN_PROGRESS.value -> IN_PROGRESS
                value == VOIDED.value -> VOIDED
                value == FAILURE.value -> FAILURE
                value == TIMEOUT.value -> TIMEOUT
                value == NEEDS_ATTENTION.value -> NEEDS_ATTENTION
                else -> SUCCESS
            }
        }
    }

    /**
     * The badge is built fresh on each read. TIMEOUT and VOIDED share NEUTRAL, so only their
     * labels tell them apart.
     */
    val badgeData: BadgeTextViewData
        get() {
            return when(this) {
                IN_PROGRESS -> BadgeTextViewData(LabelData(R.string.lb_in_progress), BadgeState.ACTIVE)
                FAILURE -> BadgeTextViewData(LabelData(R.string.lb_failure), BadgeState.NEGATIVE)
                TIMEOUT -> BadgeTextViewData(LabelData(R.string.lb_time_out), BadgeState.NEUTRAL)
                NEEDS_ATTENTION -> BadgeTextViewData(LabelData(R.string.lb_needs_attention), BadgeState.WARNING)
                VOIDED -> BadgeTextViewData(LabelData(R.string.lb_voided), BadgeState.NEUTRAL)
                else -> BadgeTextViewData(LabelData(R.string.lb_success), BadgeState.POSITIVE)
            }
        }
}

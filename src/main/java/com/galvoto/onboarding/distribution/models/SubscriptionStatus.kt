/*
 * Lists the subscription states the backend can report, with UNKNOWN as the fallback.
 */
package com.galvoto.onboarding.distribution.models

import com.galvoto.type.MobileSubscriptionStatus

/**
 * The state the backend records for a store subscription.
 */
enum class SubscriptionStatus {
    CANCELLATION_FAILED_DUE_CHARGEBEE_INCONSISTENT_STATUS,
    CANCELLATION_FAILED_DUE_INCONSISTENT_USER,
    CANCELLED,
    CANCELLED_WITH_BALANCE,
    EXPIRED,
    EXPIRED_AND_IN_GRACE_PERIOD,
    NEW,
    SUBSCRIBED,
    SUBSCRIBED_IN_TRIAL_PERIOD,
    UNKNOWN;

    companion object {
        /**
         * Compares the raw value with constant names exactly and case-sensitively; a null status
         * or an unmatched value gives UNKNOWN.
         */
        fun initWith(status: MobileSubscriptionStatus?): SubscriptionStatus =
            entries.firstOrNull { it.name == status?.rawValue } ?: UNKNOWN
    }
}

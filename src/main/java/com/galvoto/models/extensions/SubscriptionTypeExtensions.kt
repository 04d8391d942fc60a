/*
 * Maps subscription types to a plan label, a badge style and whether the studio app is shown.
 */
package com.galvoto.models.extensions

import androidx.annotation.StringRes
import com.galvoto.api.app.enums.SubscriptionType
import com.galvoto.models.R
import com.galvoto.models.enums.BadgeState

@get:StringRes
val SubscriptionType.subscriptionLabelRes: Int
    get() = when (this) {
        // UNLIMITED is labelled professional and PRO is labelled starter. Every other type, FREE
        // included, gets the free plan label.
        SubscriptionType.UNLIMITED -> R.string.lb_professional
        SubscriptionType.PRO -> R.string.lb_starter
        else -> R.string.lb_free_plan
    }

val SubscriptionType.badgeState: BadgeState
    get() = when (this) {
        SubscriptionType.PRO -> BadgeState.ACTIVE
        SubscriptionType.FREE -> BadgeState.NEUTRAL
        else -> BadgeState.WARNING
    }

val SubscriptionType.studioAppVisibility: Boolean
    get() = when (this) {
        SubscriptionType.UNLIMITED -> true
        SubscriptionType.PRO -> true
        SubscriptionType.FREE -> true
        else -> false
    }

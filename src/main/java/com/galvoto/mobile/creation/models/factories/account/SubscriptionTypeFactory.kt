/*
 * Translates the API SubscriptionPlan into the app's SubscriptionType, referring to the plan type
 * by its full package name throughout.
 */
package com.galvoto.mobile.creation.models.factories.account

import com.galvoto.api.app.enums.SubscriptionType

class SubscriptionTypeFactory {
    companion object {

        fun initWith(subscriptionPlan: com.galvoto.type.SubscriptionPlan?):
            com.galvoto.api.app.enums.SubscriptionType {
            // Null or unlisted plans map to SubscriptionType.NONE, so this conversion never
            // throws. For example, a null plan gives NONE rather than FREE.
            return when (subscriptionPlan) {
                com.galvoto.type.SubscriptionPlan.UNLIMITED -> SubscriptionType.UNLIMITED
                com.galvoto.type.SubscriptionPlan.PRO -> SubscriptionType.PRO
                com.galvoto.type.SubscriptionPlan.FREE -> SubscriptionType.FREE
                else -> SubscriptionType.NONE
            }
        }
    }
}

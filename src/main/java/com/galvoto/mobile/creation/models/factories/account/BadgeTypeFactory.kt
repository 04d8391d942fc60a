/*
 * Maps the API badge enum, imported as Badge so it does not clash with the model BadgeType, onto
 * the model BadgeType for four known values.
 */
package com.galvoto.mobile.creation.models.factories.account

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.auth.BadgeType
import com.galvoto.type.BadgeType as Badge

class BadgeTypeFactory {
    companion object {

        /**
         * Uses runSafely rather than the runSafelyAndLog call in AchievementFactory, and declares
         * a nullable BadgeType.
         */
        fun initWithSafe(badge: Badge?): BadgeType? {
            return AnalyticsManager.runSafely { initWith(badge) }
        }

        @Throws(ParsingException::class)
        fun initWith(badge: Badge?): BadgeType {
            // Null and unlisted badges throw decodingExceptionWithNoLog. For example, a newly
            // added Badge constant throws until it gets a branch here.
            return when (badge) {
                Badge.PREMIUM -> BadgeType.PREMIUM
                Badge.REPORTED -> BadgeType.REPORTED
                Badge.VERIFIED -> BadgeType.VERIFIED
                Badge.BUSINESS -> BadgeType.BUSINESS
                else -> throw ParsingException.decodingExceptionWithNoLog(
                    badge.toString(),
                    "Badge is Null or not coded"
                )
            }
        }
    }
}

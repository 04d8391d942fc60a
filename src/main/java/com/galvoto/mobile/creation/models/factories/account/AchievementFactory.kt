/*
 * Converts the API AchievementType enum into the app's Achievement enum, one to one for five known
 * values. initWith throws ParsingException for null or unmapped input. initWithSafe routes the
 * same call through AnalyticsManager.runSafelyAndLog and returns a nullable Achievement.
 */
package com.galvoto.mobile.creation.models.factories.account

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.auth.Achievement
import com.galvoto.type.AchievementType

class AchievementFactory {
    companion object {

        /**
         * Unlike initWith, the declared return type is nullable.
         */
        fun initWithSafe(achievement: AchievementType?): Achievement? {
            return AnalyticsManager.runSafelyAndLog { initWith(achievement) }
        }

        @Throws(ParsingException::class)
        fun initWith(achievement: AchievementType?): Achievement {
            // Null falls into the else branch too, so a missing value produces a message built
            // from the text "null". Any API constant not listed here throws until it is mapped.
            return when (achievement) {
                AchievementType.PUBLISHING -> return Achievement.PUBLISHING
                AchievementType.AWARD_NOMINEE -> return Achievement.AWARD_NOMINEE
                AchievementType.AWARD_WINNER -> return Achievement.AWARD_WINNER
                AchievementType.SUPPORTER -> return Achievement.SUPPORTER
                AchievementType.MILLION_STREAMS -> return Achievement.MILLION_STREAMS
                else -> throw ParsingException.decodingException(
                    achievement.toString(),
                    "AchievementType is Null or not coded"
                )
            }
        }
    }
}

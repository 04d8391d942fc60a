/*
 * Builds a Stats model mainly from an activities fragment, with the two profile fragments each
 * adding a single count. initWith throws when the activities fragment is null, and initWithSafe
 * runs the same build inside AnalyticsManager.runSafelyAndLog and returns a nullable Stats.
 */
package com.galvoto.mobile.creation.models.factories.social

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.ActivitiesFragment
import com.galvoto.fragment.ProfileInventoryStatsFragment
import com.galvoto.fragment.ProfileSocialStatsFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.Stats

class StatsFactory {

    companion object {

        @Throws(ParsingException::class)
        fun initWith(
            activitiesFragment: ActivitiesFragment?,
            profileSocialStats: ProfileSocialStatsFragment? = null,
            profileInventoryStatsFragment: ProfileInventoryStatsFragment? = null
        ): Stats {
            // Likes, reposts, comments, plays and followers all come from the activities fragment,
            // while tracks and following fall back to 0 when their fragment is absent. For
            // example, like=5 with no inventory fragment gives likes 5 and tracks 0.
            return activitiesFragment?.let {
                Stats(
                    likes = it.like.toInt(),
                    reposts = it.rePost.toInt(),
                    comments = it.comment.toInt(),
                    tracks = profileInventoryStatsFragment?.tracks?.toInt() ?: 0,
                    plays = it.play.toInt(),
                    followers = it.follow.toInt(),
                    following = profileSocialStats?.following?.toInt() ?: 0
                )
            } ?: throw ParsingException.decodingException("$activitiesFragment", "activitiesFragment is Null")
        }

        /**
         * Takes the same arguments as initWith, with the same defaults, so callers can switch
         * between the two without other changes.
         */
        fun initWithSafe(
            activities: ActivitiesFragment?,
            profileSocialStats: ProfileSocialStatsFragment? = null,
            profileInventoryStatsFragment: ProfileInventoryStatsFragment? = null
        ): Stats? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(activities, profileSocialStats, profileInventoryStatsFragment)
            }
        }

    }

}

/*
 * Turns several kinds of profile fragment objects into the app's Profile model, with one initWith
 * overload per fragment type. The initWith overloads check the fields they require and throw
 * ParsingException.decodingException when one is missing. They fill optional fields with defaults
 * and build badges, stats, links and avatar through the account, social and image factories. Each
 * initWithSafe overload runs the matching initWith inside AnalyticsManager.runSafelyAndLog and
 * returns that call's nullable Profile. The collaborator and notification overloads need only a
 * non-null input and pass the remaining fields through as they are.
 */
package com.galvoto.mobile.creation.models.factories.musician

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.CollaboratorProfileFragment
import com.galvoto.fragment.NotificationFragment
import com.galvoto.fragment.OnBoardingProfileFragment
import com.galvoto.fragment.ProfileDetailsFragment
import com.galvoto.fragment.ProfileFragment
import com.galvoto.fragment.SimpleProfileFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.account.AchievementFactory
import com.galvoto.mobile.creation.models.factories.account.BadgeTypeFactory
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.mobile.creation.models.factories.social.SocialLinkFactory
import com.galvoto.mobile.creation.models.factories.social.StatsFactory
import com.galvoto.models.Stats
import com.galvoto.models.auth.Achievement
import com.galvoto.models.auth.BadgeType
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction
import com.galvoto.type.Action

/**
 * Holds only companion functions and no instance state, so callers use ProfileFactory.initWith or
 * ProfileFactory.initWithSafe without creating an instance.
 */
class ProfileFactory {
    companion object {
        // Profile Fragment
        fun initWithSafe(profileFragment: ProfileFragment?): Profile? {
            // Kotlin picks the overload from the argument's static type, so a null must be typed
            // for the call to compile. The result is whatever runSafelyAndLog returns for the
            // wrapped initWith call.
            return AnalyticsManager.runSafelyAndLog { initWith(profileFragment) }
        }

        fun initWithSafe(profileFragment: ProfileDetailsFragment?): Profile? {
            return AnalyticsManager.runSafelyAndLog { initWith(profileFragment) }
        }

        fun initWithSafe(profileFragment: SimpleProfileFragment?): Profile? {
            return AnalyticsManager.runSafelyAndLog { initWith(profileFragment) }
        }

        fun initWithSafe(profileFragment: OnBoardingProfileFragment?): Profile? {
            return AnalyticsManager.runSafelyAndLog { initWith(profileFragment) }
        }

        fun initWithSafe(collaboratorProfileFragment: CollaboratorProfileFragment?): Profile? {
            return AnalyticsManager.runSafelyAndLog { initWith(collaboratorProfileFragment) }
        }

        /**
         * Builds the smallest profile. It requires memberId, v2Id, displayName and username, and
         * sets no stats, social links or social interaction.
         */
        fun initWith(profileFragment: SimpleProfileFragment?): Profile {
            // When the fragment itself is null, the message is built from the null reference,
            // whose toString is "null".
            val profileFragmentNotNull = profileFragment
                ?: throw ParsingException.decodingException(
                    profileFragment.toString(),
                    "profileFragment is Null"
                )

            // memberId becomes Profile.id as is. v2Id, read next, becomes idV2.
            val id = profileFragmentNotNull.memberId
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "memberId is Null"
                )
            // toInt() is applied through a safe call, so the elvis check fires only when v2Id is
            // null.
            val v2Id = profileFragmentNotNull.v2Id?.toInt()
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "v2Id is Null"
                )

            val name = profileFragmentNotNull.displayName
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "displayName is Null"
                )

            // username is stored twice: as permalink here, and again as userName from the original
            // parameter, which is the same value once this check passes.
            val url = profileFragmentNotNull.username
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "username is Null"
                )

            // A missing location becomes an empty string, so this overload never passes a null
            // location.
            val city = profileFragmentNotNull.location ?: ""

            // mapNotNull drops entries BadgeTypeFactory cannot map, and a missing list gives an
            // empty one. For example, [verified, unknown] gives [VERIFIED].
            val badges = profileFragmentNotNull.badges?.mapNotNull {
                BadgeTypeFactory.initWithSafe(it)
            } ?: listOf()
            // Verification is derived from the parsed badges, so an unmappable verified badge
            // would read as unverified.
            val isVerified = badges.any { it == BadgeType.VERIFIED }


            // bio may be null and is passed to Profile unchanged.
            val bio = profileFragmentNotNull.bio

            // The avatar comes from the nested artworkFragment and may be null if avatar or its
            // fragment is missing.
            val avatar = AvatarFactory.initWithSafe(profileFragmentNotNull.avatar?.artworkFragment)

            return Profile(
                id = id,
                idV2 = v2Id,
                displayName = name,
                permalink = url,
                location = city,
                isVerified = isVerified,
                biography = bio,
                badges = badges,
                avatar = avatar,
                userName = profileFragment?.username,
                tags = listOf(),
            )
        }

        /**
         * Uses the same required-field checks as the simple variant and adds a Stats holding only
         * the play count. A missing activities block or play value gives plays = 0.
         */
        fun initWith(profileFragment: OnBoardingProfileFragment?): Profile {
            val profileFragmentNotNull = profileFragment
                ?: throw ParsingException.decodingException(
                    profileFragment.toString(),
                    "profileFragment is Null"
                )

            val id = profileFragmentNotNull.memberId
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "memberId is Null"
                )
            val v2Id = profileFragmentNotNull.v2Id?.toInt()
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "v2Id is Null"
                )

            val name = profileFragmentNotNull.displayName
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "displayName is Null"
                )

            val url = profileFragmentNotNull.username
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "username is Null"
                )

            val city = profileFragmentNotNull.location ?: ""

            val badges = profileFragmentNotNull.badges?.mapNotNull {
                BadgeTypeFactory.initWithSafe(it)
            } ?: listOf()
            val isVerified = badges.any { it == BadgeType.VERIFIED }


            val bio = profileFragmentNotNull.bio

            // Only the play count is known during onboarding
            val activities =
                Stats(plays = profileFragmentNotNull.activities?.play?.toInt() ?: 0)

            // The avatar is built after stats here, but every step is independent, so the order
            // only matters for which missing field throws first.
            val avatar = AvatarFactory.initWithSafe(profileFragmentNotNull.avatar?.artworkFragment)

            return Profile(
                id = id,
                idV2 = v2Id,
                displayName = name,
                permalink = url,
                location = city,
                isVerified = isVerified,
                biography = bio,
                badges = badges,
                avatar = avatar,
                userName = profileFragment?.username,
                tags = listOf(),
                stats = activities,
            )
        }

        /**
         * Does the full parse: required fields, social interaction flags, social links and stats
         * from activities plus social stats.
         */
        fun initWith(profileFragment: ProfileFragment?): Profile {
            val profileFragmentNotNull = profileFragment
                ?: throw ParsingException.decodingException(
                    profileFragment.toString(),
                    "profileFragment is Null"
                )

            val id = profileFragmentNotNull.memberId
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "memberId is Null"
                )
            val v2Id = profileFragmentNotNull.v2Id?.toInt()
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "v2Id is Null"
                )

            val name = profileFragmentNotNull.displayName
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "displayName is Null"
                )

            val url = profileFragmentNotNull.username
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "username is Null"
                )

            val city = profileFragmentNotNull.location ?: ""

            // as? checks only that the value is a Map, because generic types are erased. A null or
            // non-Map value throws before badges and stats are built.
            val socialInteractions: Map<String?, Any?> =
                profileFragmentNotNull.socialInteractions as? Map<String?, Any?>
                    ?: throw ParsingException.decodingException(
                        profileFragmentNotNull.socialInteractions.toString(),
                        "profileFragmentNotNull?.socialInteractions is Null"
                    )

            val badges = profileFragmentNotNull.badges?.mapNotNull {
                BadgeTypeFactory.initWithSafe(it)
            } ?: listOf()
            val isVerified = badges.any { it == BadgeType.VERIFIED }


            val bio = profileFragmentNotNull.bio

            // SocialLinkFactory.initWith gets each entry's nested fragment, which may be null, and
            // any link it cannot build is dropped.
            val links = profileFragmentNotNull.socialLinks?.mapNotNull {
                SocialLinkFactory.initWith(it?.socialLinkFragment)
            } ?: listOf()

            // Both the activities fragment and the social stats fragment may be null;
            // StatsFactory.initWithSafe receives them as they are.
            val activities =
                profileFragmentNotNull.activities?.activitiesFragment
            val socialStats =
                profileFragmentNotNull.profileSocialStats?.profileSocialStatsFragment

            // This two-argument call leaves out inventory stats, which only the details variant
            // supplies.
            val stats = StatsFactory.initWithSafe(activities, socialStats)

            val avatar = AvatarFactory.initWithSafe(profileFragmentNotNull.avatar?.artworkFragment)

            // Each interaction flag is looked up by the Action enum name and defaults to false
            // when absent. For example, {"LIKE": true} gives isLiked true, isReposted false and
            // isFollowing false.
            return Profile(
                id = id,
                idV2 = v2Id,
                displayName = name,
                permalink = url,
                location = city,
                isVerified = isVerified,
                biography = bio,
                badges = badges,
                avatar = avatar,
                userName = profileFragment?.username,
                tags = listOf(),
                stats = stats,
                socialLinks = links,
                socialInteraction = SocialInteraction(
                    isLiked = socialInteractions.getOrDefault(Action.LIKE.name, false) as Boolean,
                    isReposted = socialInteractions.getOrDefault(Action.REPOST.name, false) as Boolean,
                    isFollowing = socialInteractions.getOrDefault(Action.FOLLOW.name, false) as Boolean,
                ),
            )
        }

        // Profile Details Fragment
        fun initWith(profileFragment: ProfileDetailsFragment?): Profile {
            // The details variant does everything the ProfileFragment variant does and adds
            // achievements, inventory stats and the pro page URL.
            val profileFragmentNotNull = profileFragment
                ?: throw ParsingException.decodingException(
                    profileFragment.toString(),
                    "profileFragment is Null"
                )

            val id = profileFragmentNotNull.memberId
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "memberId is Null"
                )
            val v2Id = profileFragmentNotNull.v2Id?.toInt()
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "v2Id is Null"
                )

            val name = profileFragmentNotNull.displayName
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "displayName is Null"
                )

            val url = profileFragmentNotNull.username
                ?: throw ParsingException.decodingException(
                    profileFragmentNotNull.toString(),
                    "username is Null"
                )

            val city = profileFragmentNotNull.location ?: ""

            val badges = profileFragmentNotNull.badges?.mapNotNull {
                BadgeTypeFactory.initWithSafe(it)
            } ?: listOf()
            val isVerified = badges.any { it == BadgeType.VERIFIED }


            val bio = profileFragmentNotNull.bio

            // Any link SocialLinkFactory cannot build is dropped, the same as in the
            // ProfileFragment variant.
            val links = profileFragmentNotNull.socialLinks?.mapNotNull {
                SocialLinkFactory.initWith(it?.socialLinkFragment)
            } ?: listOf()

            // Achievements that AchievementFactory.initWithSafe cannot build are dropped, and a
            // missing list gives an empty one.
            val achievements =
                profileFragmentNotNull.achievements?.mapNotNull { AchievementFactory.initWithSafe(it) }
                    ?: listOf()

            // The interactions map is checked before the stats inputs are read, so a missing map
            // throws before any stats work.
            val socialInteractions =
                profileFragmentNotNull.socialInteractions as? Map<String?, Any?>
                    ?: throw ParsingException.decodingException(
                        profileFragmentNotNull.socialInteractions.toString(),
                        "profileFragmentNotNull?.socialInteractions is Null"
                    )

            val activities =
                profileFragmentNotNull.activities?.activitiesFragment
            val socialStats =
                profileFragmentNotNull.profileSocialStats?.profileSocialStatsFragment
            // Inventory stats are the third StatsFactory input and appear only in this variant.
            val inventoryStats =
                profileFragmentNotNull.profileInventoryStats?.profileInventoryStatsFragment

            // All three stats fragments are nullable, and StatsFactory decides how absent parts
            // are handled.
            val stats = StatsFactory.initWithSafe(
                activities,
                socialStats,
                inventoryStats
            )

            val avatar = AvatarFactory.initWithSafe(profileFragmentNotNull.avatar?.artworkFragment)

            val honestBadges: List<Achievement> = listOf()

            // propageURI is null whenever urls or its memberUrlsFragment is missing. It is the
            // only field this variant adds to the Profile call beyond achievements.
            return Profile(
                id = id,
                idV2 = v2Id,
                displayName = name,
                permalink = url,
                propageURI = profileFragmentNotNull.urls?.memberUrlsFragment?.proPageUrl,
                location = city,
                isVerified = isVerified,
                biography = bio,
                badges = badges,
                avatar = avatar,
                userName = profileFragment?.username,
                tags = listOf(),
                achievements = achievements,
                stats = stats,
                socialLinks = links,
                socialInteraction = SocialInteraction(
                    isLiked = socialInteractions.getOrDefault(Action.LIKE.name, false) as Boolean,
                    isReposted = socialInteractions.getOrDefault(Action.REPOST.name, false) as Boolean,
                    isFollowing = socialInteractions.getOrDefault(Action.FOLLOW.name, false) as Boolean,
                ),
            )
        }

        // Collaborator Profile Fragment
        fun initWith(collaboratorProfileFragment: CollaboratorProfileFragment?): Profile {
            // Only the fragment itself is required here. Name, username, location and badges pass
            // through even when null.
            val profileFragmentNotNull = collaboratorProfileFragment
                ?: throw ParsingException.decodingException(
                    collaboratorProfileFragment.toString(),
                    "collaboratorProfileFragment is Null"
                )

            // The id is "MR" followed by v2Id as text. v2Id 42 gives id "MR42" and idV2 42. A null
            // v2Id gives "MRnull" and idV2 -1, because toString on a null Int? yields "null".
            return Profile(
                id = "MR${profileFragmentNotNull.v2Id?.toInt().toString()}",
                idV2 = profileFragmentNotNull.v2Id?.toInt() ?: -1,
                displayName = profileFragmentNotNull.displayName,
                permalink = profileFragmentNotNull.username,
                location = profileFragmentNotNull.location,
                avatar = AvatarFactory.initWithSafe(profileFragmentNotNull.avatar?.imageFragment),
                isVerified = profileFragmentNotNull.badges?.mapNotNull {
                    // Badges are parsed from their rawValue through BadgeType.initWithSafe, not
                    // BadgeTypeFactory. When the badge list is missing, the safe calls leave
                    // isVerified null rather than false.
                    BadgeType.initWithSafe(it.rawValue)
                }?.any { it == BadgeType.VERIFIED }
            )
        }

        // Notification Fragment
        fun initWith(notificationSender: NotificationFragment.Sender?): Profile? {
            // Unlike the other overloads, a null sender returns null instead of throwing. Only
            // displayName, location and avatar are set.
            return notificationSender?.let { data ->
                Profile(
                    displayName = data.displayName,
                    location = data.location,
                    avatar = AvatarFactory.initWithSafe(data.avatar?.artworkFragment),
                )
            }
        }
    }
}

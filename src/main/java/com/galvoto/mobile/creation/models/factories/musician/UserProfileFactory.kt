/*
 * Builds a User.Profile from query fragments through three overloads that differ in how much data
 * they receive. Every overload reads avatar, location and badges from the nested profile of the
 * UserFragment, and names come only from a details fragment. The overload taking
 * FullUserDetailsFragment also fills the IPI number and pro society. The overloads that need two
 * inputs return null unless both are present.
 */
package com.galvoto.mobile.creation.models.factories.musician

import com.galvoto.fragment.FullUserDetailsFragment
import com.galvoto.fragment.UserDetailsFragment
import com.galvoto.fragment.UserFragment
import com.galvoto.mobile.creation.models.factories.account.BadgeTypeFactory
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.models.auth.User

class UserProfileFactory {

	companion object {

        fun initWith(userFragment: UserFragment?, userDetails: FullUserDetailsFragment?): User.Profile? {
            return if (userFragment != null && userDetails != null) {
                val avatarFragment = userFragment.profile?.avatar?.artworkFragment

                val firstName = userDetails.firstName ?: ""
                val lastName = userDetails.lastName ?: ""
                // Badges that BadgeTypeFactory.initWithSafe cannot map are dropped. With no
                // profile or no badges the list is empty rather than null.
                val badges = userFragment.profile?.badges?.mapNotNull { BadgeTypeFactory.initWithSafe(it) }.orEmpty()
                val location = userFragment.profile?.location
                val avatar = AvatarFactory.initWithSafe(avatarFragment)
                val ipiNumber = userFragment.profile?.ipiNumber
                // An absent society still produces a ProSociety, built from empty strings.
                val proSociety = ProSociety(userFragment.profile?.proSociety?.rawValue ?: "", userFragment.profile?.proSociety?.rawValue ?: "")

                return User.Profile(firstName, lastName, location, avatar, badges, ipiNumber, proSociety)
            } else {
                null
            }
        }

        fun initWith(userFragment: UserFragment?, userDetails: UserDetailsFragment?): User.Profile? {
            return if (userFragment != null && userDetails != null) {
                val avatarFragment = userFragment.profile?.avatar?.artworkFragment

                val firstName = userDetails.firstName ?: ""
                val lastName = userDetails.lastName ?: ""
                val badges = userFragment.profile?.badges?.mapNotNull { BadgeTypeFactory.initWithSafe(it) }.orEmpty()

                // Only five values are passed here, and the IPI number and pro society are not
                // read from the fragments.
                return User.Profile(firstName, lastName, userFragment.profile?.location, AvatarFactory.initWithSafe(avatarFragment), badges)
            } else {
                null
            }
        }

        fun initWith(userFragment: UserFragment?): User.Profile? {
            // The lambda parameter named profile is the UserFragment itself, so profile.profile is
            // its nested profile. Names stay empty because no details fragment is given.
            return userFragment?.let { profile ->
                val avatarFragment = profile.profile?.avatar?.artworkFragment

                val badges = userFragment.profile?.badges?.mapNotNull { BadgeTypeFactory.initWithSafe(it) }.orEmpty()

                return User.Profile("", "", profile.profile?.location, AvatarFactory.initWithSafe(avatarFragment), badges)
            }
        }
	}
}

/*
 * Combines the profile badges and bio from the user fragment with the subscription plan from the
 * account fragment into a User.Producer.
 */
package com.galvoto.mobile.creation.models.factories.musician

import com.galvoto.fragment.AccountFragment
import com.galvoto.fragment.UserFragment
import com.galvoto.mobile.creation.models.factories.account.SubscriptionTypeFactory
import com.galvoto.models.auth.User
import com.galvoto.type.BadgeType

class UserProducerFactory {

    companion object {

        fun initWith(userFragment: UserFragment?, accountFragment: AccountFragment?): User.Producer? {
            val userFragmentNotNull = userFragment ?: return null
            // Either fragment missing gives null rather than a partial producer.
            val accountFragmentNotNull = accountFragment ?: return null

            // A missing profile or badge list counts as not verified, and bio may stay null.
            val isVerified = userFragmentNotNull.profile?.badges?.any { it == BadgeType.VERIFIED } ?: false
            val bio = userFragmentNotNull.profile?.bio
            val subscriptionType = SubscriptionTypeFactory.initWith(accountFragmentNotNull.subscriptionPlan)
            return User.Producer(isVerified, bio, subscriptionType)
        }
    }
}

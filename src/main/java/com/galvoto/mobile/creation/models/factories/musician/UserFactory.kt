/*
 * Builds User models from four fragment shapes: a full user, an account user, a subscription
 * account user and a bare user fragment. Every overload throws ParsingException for a null
 * fragment, and each one needs a numeric v2Id and a profile username, checked by decodeUserIDv2
 * and decodeUsername. The three account-based overloads split the fragment into user, account,
 * details and config parts and pass each part to its own factory. Only the full-user path also
 * fills accountPreferences and uses the full details fragment with addresses. The bare user
 * overload sets only identity, profile and permalink fields.
 */
package com.galvoto.mobile.creation.models.factories.musician

import com.galvoto.fragment.AccountUserFragment
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.SubscriptionAccountUserFragment
import com.galvoto.fragment.UserFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.account.AccountFactory
import com.galvoto.mobile.creation.models.factories.account.AccountPreferencesFactory
import com.galvoto.mobile.creation.models.factories.account.ConfigFactory
import com.galvoto.models.auth.User

class UserFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(fullUserFragment: FullUserFragment?): User {
            val fullUserFragmentNotNull = fullUserFragment
                ?: throw ParsingException.decodingException("$fullUserFragment", "fullUserFragment is Null")

            val userFragment = fullUserFragmentNotNull.userFragment
            // Account, details and config wrappers may be missing. Each missing one becomes null
            // and is handed to its factory as null.
            val accountFragment = fullUserFragmentNotNull.account?.accountFragment
            val userDetailsFragment = fullUserFragmentNotNull.details?.fullUserDetailsFragment
            val userConfigFragment = fullUserFragmentNotNull.config?.userConfigFragment

            // The raw id later becomes memberId, or an empty string when it is absent.
            val id = userFragment.id
            val details = UserDetailsFactory.initWith(userDetailsFragment)
            val account = AccountFactory.initWith(accountFragment)
            val config = ConfigFactory.initWith(userConfigFragment)
            val accountPreferences = AccountPreferencesFactory.initWith(accountFragment?.preferences?.accountPreferencesFragment)

            // Arguments run left to right, so a missing v2Id throws before decodeUsername and the
            // profile and producer factories run.
            return User(decodeUserIDv2(userFragment),
                userFragment.profile?.displayName,
                decodeUsername(userFragment.profile),
                accountFragment?.email,
                UserProfileFactory.initWith(userFragment, userDetailsFragment),
                UserProducerFactory.initWith(userFragment, accountFragment),
                username = accountFragment?.username,
                memberId = id.orEmpty(),
                details = details,
                account = account,
                config = config,
                accountPreferences = accountPreferences,
                permalink = userFragment.profile?.username)
        }

        @Throws(ParsingException::class)
        fun initWith(accountUserFragment: AccountUserFragment?): User {
            val accountUserFragmentNotNull = accountUserFragment
                ?: throw ParsingException.decodingException("$accountUserFragment", "accountUserFragment is Null")

            val userFragment = accountUserFragmentNotNull.userFragment
            val accountFragment = accountUserFragmentNotNull.account?.accountFragment
            // This overload reads the short details fragment, so User.Details gets names but no
            // addresses, and accountPreferences is not passed.
            val userDetailsFragment = accountUserFragmentNotNull.details?.userDetailsFragment
            val userConfigFragment = accountUserFragmentNotNull.config?.userConfigFragment

            return User(decodeUserIDv2(userFragment),
                userFragment.profile?.displayName,
                decodeUsername(userFragment.profile),
                accountFragment?.email,
                UserProfileFactory.initWith(userFragment, userDetailsFragment),
                UserProducerFactory.initWith(userFragment, accountFragment),
                username = accountFragment?.username,
                memberId = userFragment.id.orEmpty(),
                details = UserDetailsFactory.initWith(userDetailsFragment),
                account = AccountFactory.initWith(accountFragment),
                config = ConfigFactory.initWith(userConfigFragment),
                permalink = userFragment.profile?.username)
        }

        @Throws(ParsingException::class)
        fun initWith(accountUserFragment: SubscriptionAccountUserFragment?): User {
            val accountUserFragmentNotNull = accountUserFragment
                ?: throw ParsingException.decodingException("$accountUserFragment", "accountUserFragment is Null")

            val userFragment = accountUserFragmentNotNull.userFragment
            val accountFragment = accountUserFragmentNotNull.account?.accountFragment
            // Same shape as the account-user overload; only the input type differs.
            val userDetailsFragment = accountUserFragmentNotNull.details?.userDetailsFragment
            val userConfigFragment = accountUserFragmentNotNull.config?.userConfigFragment

            return User(decodeUserIDv2(userFragment),
                userFragment.profile?.displayName,
                decodeUsername(userFragment.profile),
                accountFragment?.email,
                UserProfileFactory.initWith(userFragment, userDetailsFragment),
                UserProducerFactory.initWith(userFragment, accountFragment),
                username = accountFragment?.username,
                memberId = userFragment.id.orEmpty(),
                details = UserDetailsFactory.initWith(userDetailsFragment),
                account = AccountFactory.initWith(accountFragment),
                config = ConfigFactory.initWith(userConfigFragment),
                permalink = userFragment.profile?.username)
        }

        @Throws(ParsingException::class)
        private fun decodeUsername(profile: UserFragment.Profile?): String {
            // A null profile and a profile without a username both throw here.
            return profile?.username
                ?: throw ParsingException.decodingException("$profile", "profile is Null")
        }

        @Throws(ParsingException::class)
        private fun decodeUserIDv2(userFragment: UserFragment): Int {
            // The id is converted through text, e.g. 7 to "7" to 7. A missing v2Id throws
            // ParsingException, and non-numeric text makes toInt throw NumberFormatException.
            return userFragment.v2Id?.toString()?.toInt() ?: throw ParsingException.decodingException("$userFragment", "v2ID is Null")
        }

        @Throws(ParsingException::class)
        fun initWith(userFragment: UserFragment?): User {
            val userFragmentNotNull = userFragment
                ?: throw ParsingException.decodingException("$userFragment", "userFragmentNotNull is Null")

            val profile = userFragmentNotNull.profile

            // No email, account, config, details or producer is passed here, so this path leaves
            // those User fields unset.
            return User(decodeUserIDv2(userFragmentNotNull),
                profile?.displayName,
                decodeUsername(userFragment?.profile),
                memberId = userFragmentNotNull.id.orEmpty(),
                profile = UserProfileFactory.initWith(userFragmentNotNull),
                permalink = profile?.username
            )
        }
    }
}

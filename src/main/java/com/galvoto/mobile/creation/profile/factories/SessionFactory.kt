/*
 * Builds the Session model from a user session fragment. initWith requires the fragment and its
 * sessionId, then hands the access part to AccessFactory. Any null along that chain surfaces as a
 * ParsingException.
 */
package com.galvoto.mobile.creation.profile.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.UserSessionFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.profile.account.models.Session

class SessionFactory {
    companion object {
        /**
         * Wraps initWith in AnalyticsManager.runSafelyAndLog and returns its nullable result,
         * giving callers a Session? instead of a call declared to throw.
         */
        fun initWithSafe(userSessionFragment: UserSessionFragment?): Session? = AnalyticsManager.runSafelyAndLog { initWith(userSessionFragment) }

        @Throws(ParsingException::class)
        fun initWith(userSessionFragment: UserSessionFragment?): Session {
            userSessionFragment ?: throw ParsingException.decodingException(userSessionFragment.toString(), "userSessionFragment is Null")
            return Session(
                userSessionFragment.sessionId ?: throw ParsingException.decodingException(userSessionFragment.toString(), "userSessionFragment.ID is Null"),
                AccessFactory.initWith(userSessionFragment.access)
            )
        }
    }
}

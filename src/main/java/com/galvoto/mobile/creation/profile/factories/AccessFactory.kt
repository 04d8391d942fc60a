/*
 * Turns a session's access fragment into the Session.Access model. It requires the fragment and
 * its date, and hands location and device parsing to their own factories. Each of those factories
 * throws ParsingException when its fragment is null.
 */
package com.galvoto.mobile.creation.profile.factories

import com.galvoto.fragment.UserSessionFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.profile.account.models.Session

class AccessFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(accessFragment: UserSessionFragment.Access?): Session.Access {
            // Kotlin's toString on a null receiver yields the text null, so that text is what the
            // exception carries here.
            accessFragment ?: throw ParsingException.decodingException(accessFragment.toString(), "accessFragment is Null")
            val date = accessFragment.date ?: throw ParsingException.decodingException(accessFragment.toString(), "accessFragment.date is Null")
            // Location is parsed before device, so when both fragments are null, the location
            // error is the one thrown.
            val location = LocationFactory.initWith(accessFragment.location)
            return Session.Access(
                    date,
                    DeviceFactory.initWith(accessFragment.device),
                    location)
        }
    }
}

/*
 * Maps a location fragment onto Session.Location, throwing ParsingException only when the fragment
 * itself is null. A missing city, country or ip becomes an empty string rather than failing, so
 * partial location data still yields a location.
 */
package com.galvoto.mobile.creation.profile.factories

import com.galvoto.fragment.UserSessionFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.profile.account.models.Session

class LocationFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(locationFragment: UserSessionFragment.Location?): Session.Location {
            locationFragment ?: throw ParsingException.decodingException(locationFragment.toString(), "locationFragment is Null")
            return Session.Location(
                    locationFragment.city ?: "",
                    locationFragment.country ?: "",
                    locationFragment.ip ?: ""
            )
        }
    }
}

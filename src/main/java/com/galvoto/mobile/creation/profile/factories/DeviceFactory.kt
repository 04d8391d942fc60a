/*
 * Maps a device fragment onto Session.Device. A null fragment throws ParsingException, while each
 * missing text field becomes an empty string. Callers therefore never get null for language,
 * platform, browser or version.
 */
package com.galvoto.mobile.creation.profile.factories

import com.galvoto.api.app.enums.App
import com.galvoto.fragment.UserSessionFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.profile.account.models.Session

class DeviceFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(deviceFragment: UserSessionFragment.Device?): Session.Device {
            deviceFragment ?: throw ParsingException.decodingException(deviceFragment.toString(), "deviceFragment is Null")
            // App and device type conversion is left to App.initWith and Session.Type.initWith,
            // which receive the fragment's values unchanged.
            return Session.Device(
                    App.initWith(deviceFragment.app),
                    Session.Type.initWith(deviceFragment.deviceType),
                    deviceFragment.language ?: "",
                    deviceFragment.platform ?: "",
                    deviceFragment.browser ?: "",
                    deviceFragment.version ?: ""
            )
        }
    }
}

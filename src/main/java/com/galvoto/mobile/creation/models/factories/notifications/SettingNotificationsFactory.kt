/*
 * Converts one SettingFragment into a SettingsNotification carrying its channel, enabled flag and
 * label, and never returns without a value.
 */
package com.galvoto.mobile.creation.models.factories.notifications

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.SettingFragment
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.R
import com.galvoto.models.notifications.SettingsNotification

class SettingNotificationsFactory {

	companion object {
		@Throws(ParsingException::class)
        fun initWith(settings: SettingFragment?): SettingsNotification {

			return if (settings != null) {
				// An unknown or missing channel yields null from ChannelTypeFactory and is treated
				// as a parsing failure rather than skipped.
				val channelType = ChannelTypeFactory.initWith(settings.channel)

				if (channelType != null) {
                    return SettingsNotification(channelType, settings.enabled, settings.label)
                } else {
                    val exception = ParsingException(-2000, R.string.txt_decoding_error, settings.toString(), "SettingNotification is null")
                    AnalyticsManager.logNonFatalException(exception)
                    throw exception
                }
			} else {
				// Both failure paths log the exception as non-fatal before throwing, so callers
				// such as NotificationSettingsFactory lose the whole group.
				val exception = ParsingException(-2000, R.string.txt_decoding_error, settings.toString(), GalvoToException.ERROR_OBJECT_NULL)
				AnalyticsManager.logNonFatalException(exception)
				throw exception
			}
		}

	}

}

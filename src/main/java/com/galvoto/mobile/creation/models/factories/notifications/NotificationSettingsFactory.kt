/*
 * Collapses a list of setting fragments that describe one notification group into a single
 * NotificationSettings. Each channel setting is delegated to SettingNotificationsFactory and the
 * group to NotificationSettingsTypeFactory.
 */
package com.galvoto.mobile.creation.models.factories.notifications

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.NotificationSettingFragment
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.R
import com.galvoto.models.notifications.NotificationSettings

class NotificationSettingsFactory {

	companion object {
		@Throws(ParsingException::class)
		fun initWith(notificationSettings: List<NotificationSettingFragment>): NotificationSettings {

			// The first entry alone supplies the group, description and label, while settings from
			// every entry are merged into one flat list.
			val firstNotificationSetting = notificationSettings.firstOrNull()

			if(firstNotificationSetting != null) {

				// Each channel of each entry maps to one setting. A null setting fragment or an unknown channel
				// throws ParsingException, which aborts the whole group.
				val settings = notificationSettings.flatMap { it.setting.orEmpty() }.map { SettingNotificationsFactory.initWith(it?.settingFragment) }
				// An unrecognised group is not an error here: the type stays null and is passed
				// through.
				val notificationSettingsType = NotificationSettingsTypeFactory.initWith(firstNotificationSetting.notificationSettingsGroup)

				val description = firstNotificationSetting.description
				val label = firstNotificationSetting.label
				return NotificationSettings(description, label, notificationSettingsType, settings)
			} else {
				// An empty list has no group to describe, so it is logged as a non-fatal error and
				// thrown as ParsingException.
				val exception = ParsingException(-2000, R.string.txt_decoding_error, notificationSettings.toString(), GalvoToException.ERROR_OBJECT_NULL)
				AnalyticsManager.logNonFatalException(exception)
				throw exception
			}

		}

	}

}

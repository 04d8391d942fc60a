package com.galvoto.mobile.creation.models.extensions.notifications

import com.apollographql.apollo3.api.Optional
import com.galvoto.models.notifications.NotificationSettings
import com.galvoto.models.notifications.SettingsNotification
import com.galvoto.type.Channel
import com.galvoto.type.MemberNotificationSettingInput
import com.galvoto.type.NotificationSettingsGroup

/**
 * One channel of this setting group as the update mutation takes it, by the same wire values the
 * factories read.
 */
fun NotificationSettings.getMemberNotificationSettingInput(settingsNotification: SettingsNotification) =
    MemberNotificationSettingInput(
        channel = Optional.presentIfNotNull(Channel.safeValueOf(settingsNotification.channel.type)),
        enabled = settingsNotification.enabled,
        notificationSettingsGroup = Optional.presentIfNotNull(
            notificationSettingsType?.let { NotificationSettingsGroup.safeValueOf(it.type) }
        )
    )

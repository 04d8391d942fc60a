package com.galvoto.type

import com.apollographql.apollo3.api.Optional

/**
 * Only enabled is required; the other fields default to Absent, so they are left out of the input.
 */
data class MemberNotificationSettingInput(
  val channel: Optional<Channel?> = Optional.Absent,
  val enabled: Boolean,
  val notificationSettingsGroup: Optional<NotificationSettingsGroup?> = Optional.Absent
)

/*
 * Carries one notification-setting input: enabled must be given, while channel and
 * notificationSettingsGroup default to Optional.Absent, so callers can leave them out.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import com.galvoto.type.adapter.MemberNotificationSettingInput_InputAdapter

data class MemberNotificationSettingInput(
  val channel: Optional<Channel?> = Optional.Absent,
  val enabled: Boolean,
  val notificationSettingsGroup: Optional<NotificationSettingsGroup?> = Optional.Absent
) {
  /**
   * Passes this input and its generated adapter to InputV2 to build the marshaller.
   */
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, MemberNotificationSettingInput_InputAdapter)
}

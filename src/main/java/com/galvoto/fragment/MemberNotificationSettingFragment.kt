/*
 * Holds a member's notification setting for one channel and settings group, and exposes it through
 * the ResponseReader, ResponseFieldMapper and ResponseFieldMarshaller interfaces from
 * apollo.api.internal. The marshaller and the companion's reader path both pass the same response
 * adapter and root selections to FragmentV2, so reading and writing share one field mapping.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.MemberNotificationSettingFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Channel
import com.galvoto.type.NotificationSettingsGroup
import java.util.Date

data class MemberNotificationSettingFragment(
  val channel: Channel?,
  val created: Date?,
  val enabled: Boolean,
  val id: String?,
  val notificationSettingsGroup: NotificationSettingsGroup?,
  val v2Id: Long?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, MemberNotificationSettingFragmentImpl_ResponseAdapter.MemberNotificationSettingFragment, MemberNotificationSettingFragmentSelections.__root)

  companion object {
    // The operator invoke lets callers write MemberNotificationSettingFragment(reader) as if
    // calling a constructor.
    operator fun invoke(reader: ResponseReader): MemberNotificationSettingFragment =
        FragmentV2.read(reader, MemberNotificationSettingFragmentImpl_ResponseAdapter.MemberNotificationSettingFragment, MemberNotificationSettingFragmentSelections.__root)

    // Wraps invoke in a ResponseFieldMapper so the fragment can be passed wherever a mapper is
    // expected.
    fun Mapper(): ResponseFieldMapper<MemberNotificationSettingFragment> = ResponseFieldMapper { invoke(it) }
  }
}

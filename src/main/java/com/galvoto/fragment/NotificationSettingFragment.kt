/*
 * Holds a description, a label, a settings group and a nullable list of Setting wrappers, each
 * wrapping a SettingFragment with its __typename. Reading and writing are both passed to
 * FragmentV2 with NotificationSettingFragmentImpl_ResponseAdapter and the root selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.NotificationSettingFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.SettingFragment
import com.galvoto.type.NotificationSettingsGroup

data class NotificationSettingFragment(
  val description: String?,
  val label: String?,
  val notificationSettingsGroup: NotificationSettingsGroup?,
  val setting: List<Setting?>?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, NotificationSettingFragmentImpl_ResponseAdapter.NotificationSettingFragment, NotificationSettingFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): NotificationSettingFragment =
        FragmentV2.read(reader, NotificationSettingFragmentImpl_ResponseAdapter.NotificationSettingFragment, NotificationSettingFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<NotificationSettingFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * In this list element __typename may be null, but settingFragment is required, so the adapter
   * must always produce one.
   */
  data class Setting(
    val __typename: String?,
    val settingFragment: SettingFragment,
  )
}

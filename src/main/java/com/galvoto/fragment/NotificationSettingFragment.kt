package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.SettingFragment
import com.galvoto.type.NotificationSettingsGroup

data class NotificationSettingFragment(
  val description: String?,
  val label: String?,
  val notificationSettingsGroup: NotificationSettingsGroup?,
  val setting: List<Setting?>?,
) : Fragment.Data {
  data class Setting(
    val __typename: String?,
    val settingFragment: SettingFragment,
  )
}

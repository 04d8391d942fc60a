/*
 * Models a profile's follow-notification settings as a required hasEnabled flag and an optional
 * list of notification types, where each entry may itself be null. As with the other fragments,
 * the marshaller and the companion's invoke pass the generated response adapter and the selection
 * root to FragmentV2, and Mapper wraps invoke as a ResponseFieldMapper.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.ProfileFollowingNotificationsSettingsFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.ExposedProfileFollowNotificationType

data class ProfileFollowingNotificationsSettingsFragment(
  val hasEnabled: Boolean,
  val types: List<ExposedProfileFollowNotificationType?>?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter.ProfileFollowingNotificationsSettingsFragment, ProfileFollowingNotificationsSettingsFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): ProfileFollowingNotificationsSettingsFragment =
        FragmentV2.read(reader, ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter.ProfileFollowingNotificationsSettingsFragment, ProfileFollowingNotificationsSettingsFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<ProfileFollowingNotificationsSettingsFragment> = ResponseFieldMapper { invoke(it) }
  }
}

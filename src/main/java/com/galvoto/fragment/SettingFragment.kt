/*
 * Holds one setting entry, made of an optional channel, a required enabled flag and an optional
 * label. The marshaller and the companion's invoke hand
 * SettingFragmentImpl_ResponseAdapter.SettingFragment and SettingFragmentSelections.__root to
 * FragmentV2, and Mapper adapts invoke into a ResponseFieldMapper.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.SettingFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Channel

data class SettingFragment(
  val channel: Channel?,
  val enabled: Boolean,
  val label: String?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, SettingFragmentImpl_ResponseAdapter.SettingFragment, SettingFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): SettingFragment =
        FragmentV2.read(reader, SettingFragmentImpl_ResponseAdapter.SettingFragment, SettingFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<SettingFragment> = ResponseFieldMapper { invoke(it) }
  }
}

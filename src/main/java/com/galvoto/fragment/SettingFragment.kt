package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Channel

/**
 * Only enabled is required, while channel and label may be null.
 */
data class SettingFragment(
  val channel: Channel?,
  val enabled: Boolean,
  val label: String?
) : Fragment.Data

package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class MFAFragment(
  val mfaUrl: MfaUrl?,
) : Fragment.Data {
  data class MfaUrl(
    val code: List<String?>?,
    val url: String?,
  )
}

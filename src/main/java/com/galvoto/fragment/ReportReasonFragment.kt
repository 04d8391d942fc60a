package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.StringPairFragment

data class ReportReasonFragment(
  val code: Code?,
  val message: String?,
) : Fragment.Data {
  data class Code(
    val __typename: String,
    val stringPairFragment: StringPairFragment,
  )
}

/*
 * Holds a report reason's optional code and message. It connects to the older Apollo reader and
 * marshaller API by passing the apollo3 adapter and the root selections to FragmentV2.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.ReportReasonFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.StringPairFragment

data class ReportReasonFragment(
  val code: Code?,
  val message: String?,
) : Fragment.Data {
  /**
   * marshaller and invoke are given the same adapter and selection set.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, ReportReasonFragmentImpl_ResponseAdapter.ReportReasonFragment, ReportReasonFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): ReportReasonFragment =
        FragmentV2.read(reader, ReportReasonFragmentImpl_ResponseAdapter.ReportReasonFragment, ReportReasonFragmentSelections.__root)

    // Wraps invoke so the type can be read wherever a ResponseFieldMapper is expected.
    fun Mapper(): ResponseFieldMapper<ReportReasonFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Keeps the code object's __typename next to the StringPairFragment parsed from the same JSON
   * object.
   */
  data class Code(
    val __typename: String,
    val stringPairFragment: StringPairFragment,
  )
}

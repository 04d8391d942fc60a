/*
 * Fetches the list of report reasons, each with a code pair and a message, and takes no input.
 * Because there are no variables, serializeVariables writes nothing and every instance describes
 * the same request, so equals and hashCode depend on the class alone. The adapter from adapter()
 * decodes the data object into Data, and rootField() describes its selections for Apollo's
 * normalized cache.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetReportReasonsQuery_ResponseAdapter
import com.galvoto.fragment.ReportReasonFragment
import com.galvoto.selections.GetReportReasonsQuerySelections

class GetReportReasonsQuery : Query<GetReportReasonsQuery.Data> {
  /**
   * With no state to compare, two instances are equal exactly when both are of this same class;
   * null or any other type gives false.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Matches equals: every instance hashes to the class's hash, so all instances fall into the same
   * bucket.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares no variables, so nothing is written here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetReportReasonsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetReportReasonsQuerySelections.__root)
    .build()

  /**
   * Both the list and each entry are nullable, so a reply such as [null, {...}] keeps its null
   * entry and callers must skip it.
   */
  data class Data(
    val reportReasons: List<ReportReason?>?,
  ) : Query.Data

  /**
   * __typename and the ReportReasonFragment fields are read from the same JSON object in each list
   * entry.
   */
  data class ReportReason(
    val __typename: String,
    val reportReasonFragment: ReportReasonFragment,
  )

  companion object {
    const val OPERATION_ID: String = "6724bc23a3e60ae04658154d96058013425e1b77baf9f55ddfa2b88f64a2a8ac"

    val OPERATION_DOCUMENT: String
      get() = "query GetReportReasons { reportReasons { __typename ...ReportReasonFragment } }  fragment ReportReasonFragment on ReportReason { code { __typename ...StringPairFragment } message }  fragment StringPairFragment on Pair { key value }"

    const val OPERATION_NAME: String = "GetReportReasons"
  }
}

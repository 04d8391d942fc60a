/*
 * Describes a GraphQL query that asks the server whether an IPI number string is valid. The object
 * carries the single ipiNumber variable, serializeVariables hands it to the variables adapter, and
 * adapter() reads the response into Data, whose one field may be null.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.IsIPINumberValidQuery_ResponseAdapter
import com.galvoto.adapter.IsIPINumberValidQuery_VariablesAdapter
import com.galvoto.selections.IsIPINumberValidQuerySelections

data class IsIPINumberValidQuery(
  val ipiNumber: String,
) : Query<IsIPINumberValidQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = IsIPINumberValidQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = IsIPINumberValidQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(IsIPINumberValidQuerySelections.__root)
    .build()

  data class Data(
    val validIpiNumber: Boolean?
  ) : Query.Data

  companion object {
    /**
     * Returned by id(). Apollo can send this hash in place of the full document when persisted
     * queries are used.
     */
    const val OPERATION_ID: String =
        "1f61e5b00eef396e044635c0746ef4307760d4340f9a04167a693eae7d255fc2"

    val OPERATION_DOCUMENT: String
      get() =
        "query isIPINumberValid(${'$'}ipiNumber: String!) { validIpiNumber(ipiNumber: ${'$'}ipiNumber) }"

    const val OPERATION_NAME: String = "isIPINumberValid"
  }
}

/*
 * Describes one GraphQL query with no variables that fetches a list of organisations, each with an
 * id and a name. There is no input, so nothing is written as variables. adapter() parses the reply
 * into Data, and rootField() gives the selection under the Query root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetProListQuery_ResponseAdapter
import com.galvoto.selections.GetProListQuerySelections

/**
 * Stateless, so equality and hashCode depend only on the class.
 */
class GetProListQuery : Query<GetProListQuery.Data> {
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetProListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetProListQuerySelections.__root)
    .build()

  /**
   * Both the list and each element are nullable, so callers must handle a null list as well as
   * null entries.
   */
  data class Data(
    val proList: List<ProList?>?,
  ) : Query.Data

  /**
   * id and name are read directly, with no fragment, so there is no __typename.
   */
  data class ProList(
    val id: String,
    val name: String,
  )

  companion object {
    const val OPERATION_ID: String = "e7c5c162ce4f572488a53870f1a7fc85b5a42f795287c13d1400b282a728cff5"

    /**
     * performanceRightOrganisations is aliased to proList, which is the key Data reads.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetProList { proList: performanceRightOrganisations { id name } }"

    const val OPERATION_NAME: String = "GetProList"
  }
}

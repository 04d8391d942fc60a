/*
 * Describes one GraphQL query to the Apollo runtime. The data class holds the single required
 * variable, and the companion supplies the operation text, name and id. The variables adapter
 * turns this instance into request JSON, and the response adapter reads the answer into Data. Data
 * holds a nullable Member, which has a nullable id.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.DummyQuery_ResponseAdapter
import com.galvoto.adapter.DummyQuery_VariablesAdapter
import com.galvoto.selections.DummyQuerySelections
import com.galvoto.type.PlaylistActionDto

data class DummyQuery(
  val action: PlaylistActionDto,
) : Query<DummyQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter receives the whole instance and takes the action property from it.
    DummyQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter, so the wrapper reads one whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = DummyQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField  =
    CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Query.type
    ).selections(DummyQuerySelections.__root)
    .build()

  public data class Data(
    public val member: Member?,
  ) : Query.Data

  public data class Member(
    public val id: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "a7f12a23df1fa9446692b3998a662fc1e4630e8bb928ea7cac78e544b9314be1"

    public val OPERATION_DOCUMENT: String
      get() = "query dummy(\$action: PlaylistActionDto!) { member(id: \"\") { id } }"

    public const val OPERATION_NAME: String = "dummy"
  }
}

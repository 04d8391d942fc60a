/*
 * Declares a GraphQL query that fetches a track's title by id. Unlike the parameterless queries,
 * it is a data class, so equality and hashing follow the id value. Its variables are written by
 * GetTestQuery_VariablesAdapter, and the response is read into Data through
 * GetTestQuery_ResponseAdapter.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetTestQuery_ResponseAdapter
import com.galvoto.adapter.GetTestQuery_VariablesAdapter
import com.galvoto.selections.GetTestQuerySelections

/**
 * Get a track by id
 */
data class GetTestQuery(
  val id: String
) : Query<GetTestQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the variables adapter, which writes this query's fields as the variables JSON.
    // The id supplies $id, which the document declares as a non-null String.
    GetTestQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTestQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
  .selections(selections = GetTestQuerySelections.__root)
  .build()

  companion object {
    /**
     * The unique identifier for this operation.
     */
    const val OPERATION_ID: String =
        "99c9c59655ae683fe523ba6158a9554a72dc8e3510be468b38f2a54bdd736a53"

    const val OPERATION_NAME: String = "GetTest"

    // The dollar signs are escaped so that Kotlin keeps $id literally instead of treating it as
    // string interpolation.
    val OPERATION_DOCUMENT: String
      get() =
        "query GetTest(\$id: String!) { track(id: \$id) { title } }"
  }

  /**
   * track is nullable, so an id with no matching track gives Data(null) rather than an error.
   */
  data class Data(
    val track: Track?
  ) : Query.Data

  /**
   * @param title The track title
   */
  data class Track(
    val title: String?
  )
}

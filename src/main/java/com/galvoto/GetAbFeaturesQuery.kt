/*
 * Requests the abFeatures list and takes no variables. The class has no properties, so equality
 * depends on the class alone and serializeVariables writes nothing. The response adapter reads the
 * single abFeatures field into Data.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetAbFeaturesQuery_ResponseAdapter
import com.galvoto.selections.GetAbFeaturesQuerySelections
import com.galvoto.type.AbFeature

class GetAbFeaturesQuery : Query<GetAbFeaturesQuery.Data> {
  /**
   * Any two instances compare equal, so GetAbFeaturesQuery() == GetAbFeaturesQuery() is true.
   * hashCode below returns the class hash, which keeps equal instances hashing alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation doesn't have any variable
  }

  override fun adapter(): Adapter<Data> = GetAbFeaturesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField  =
    CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Query.type
    ).selections(GetAbFeaturesQuerySelections.__root)
    .build()

  /**
   * The document selects abFeatures without a sub-selection, so in GraphQL each entry is a leaf
   * value. Each entry is read directly into AbFeature, and both the list and its entries can be
   * null.
   */
  public data class Data(
    public val abFeatures: List<AbFeature?>?,
  ) : Query.Data

  public companion object {
    public const val OPERATION_ID: String =
        "d1d6d4db32435f81fe5ea5486364c02606656f2adfbb850b6e81446594bca260"

    public val OPERATION_DOCUMENT: String
      get() = "query GetAbFeatures { abFeatures }"

    public const val OPERATION_NAME: String = "GetAbFeatures"
  }
}

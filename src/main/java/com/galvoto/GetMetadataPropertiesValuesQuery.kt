/*
 * Defines a GraphQL query with no variables that fetches the metadata property lists as key/value
 * pairs. These lists are genres, energies, instruments, key notes, mood valences, moods, vocal
 * genders and vocal presences. Apollo sends the text from document(), finds no variables to write,
 * and parses the response through adapter() into Data, which holds MetadataProperties.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetMetadataPropertiesValuesQuery_ResponseAdapter
import com.galvoto.fragment.MetadataPropertiesFragment
import com.galvoto.selections.GetMetadataPropertiesValuesQuerySelections

class GetMetadataPropertiesValuesQuery : Query<GetMetadataPropertiesValuesQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * The method is still required by Query, but it leaves the writer untouched because the query
   * declares no variables.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // This operation has no variables.
  }

  public override fun adapter(): Adapter<Data> =
      GetMetadataPropertiesValuesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galvoto.type.Query.type
  ) 
      .selections(GetMetadataPropertiesValuesQuerySelections.__root)
      .build()

  /**
   * The class has no fields, so any two instances are interchangeable. equals compares only the
   * runtime class, and hashCode uses the class's hash so that equal instances also hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    public val metadataProperties: MetadataProperties?,
  ) : Query.Data

  /**
   * __typename is kept alongside the fragment data because the query requests both for
   * metadataProperties.
   */
  data class MetadataProperties(
    public val __typename: String,
    public val metadataPropertiesFragment: MetadataPropertiesFragment,
  )

  companion object {
    public const val OPERATION_ID: String =
        "370aad316843bd6eee1287c81d403368e533d4648c7c7364d8a57b782ca0e882"

    /**
     * The fragment definitions have to travel in the same document, so both are included here.
     * MetadataPropertiesFragment needs StringPairFragment because it spreads it into each list.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        """query GetMetadataPropertiesValues { metadataProperties { __typename ...MetadataPropertiesFragment } }  fragment StringPairFragment on Pair { key value }  fragment MetadataPropertiesFragment on MetadataProperties { genres { __typename ...StringPairFragment } energies { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } keyNotes { __typename ...StringPairFragment } moodValences { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGenders { __typename ...StringPairFragment } vocalPresences { __typename ...StringPairFragment } }"""

    public const val OPERATION_NAME: String = "GetMetadataPropertiesValues"
  }
}

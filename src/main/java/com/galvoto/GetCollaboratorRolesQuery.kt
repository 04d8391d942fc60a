/*
 * Describes a GraphQL query with no arguments that fetches the list of collaboration roles, in the
 * form the Apollo Query interface expects. document() supplies the query text, adapter() reads the
 * response JSON into Data, and rootField() gives the selection tree rooted at "data". Each role
 * arrives as a CollaborationRole that carries its __typename and the key and value fields of
 * StringPairFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCollaboratorRolesQuery_ResponseAdapter
import com.galvoto.fragment.StringPairFragment
import com.galvoto.selections.GetCollaboratorRolesQuerySelections

class GetCollaboratorRolesQuery() : Query<GetCollaboratorRolesQuery.Data> {
  companion object {
    const val OPERATION_ID: String =
        "5fa5471aead20dc60d6e5b8d74342deafbaca9f5ca99444afe16320d3fd76c46"

    val OPERATION_DOCUMENT: String = "query GetCollaboratorRoles { collaborationRoles { __typename ...StringPairFragment } }  fragment StringPairFragment on Pair { key value }"

    const val OPERATION_NAME: String = "GetCollaboratorRoles"
  }

  /**
   * The query has no variables, so every instance requests the same thing. Equality and the hash
   * therefore depend only on the class, and two separately built instances compare equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = GetCollaboratorRolesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", type = com.galvoto.type.Query.type)
      .selections(GetCollaboratorRolesQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares no variables, so nothing is written to the JsonWriter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class Data(
    val collaborationRoles: List<CollaborationRole>?
  ) : Query.Data

  data class CollaborationRole(
    val __typename: String,
    val stringPairFragment: StringPairFragment
  )
}

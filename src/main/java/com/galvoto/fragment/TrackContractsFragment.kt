/*
 * Models the Track GraphQL fragment for the Apollo client as a type name plus an optional id.
 * invoke, or Mapper which wraps it, reads both fields by position from a ResponseReader, and
 * marshaller writes them back in the same order.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TrackContractsFragment(
  val __typename: String = "Track",
  val id: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
  }

  companion object {
    /**
     * The true argument lets id be null, unlike __typename; indices 0 and 1 are shared by reading
     * and writing.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment TrackContractsFragment on Track {
        |  __typename
        |  id
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): TrackContractsFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // There is no !! here, so a missing or null id gives id = null; only a missing __typename
      // throws.
      val id = reader.readString(RESPONSE_FIELDS[1])
      return TrackContractsFragment(__typename, id)
    }

    fun Mapper(): ResponseFieldMapper<TrackContractsFragment> = ResponseFieldMapper { invoke(it) }
  }
}

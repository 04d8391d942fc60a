/*
 * Models the ThirdPartyLoopsAndSample GraphQL fragment for the Apollo client as an immutable value
 * of three strings. invoke, or Mapper which wraps it, reads each field from a ResponseReader.
 * marshaller writes the fields back in the same order, and FRAGMENT_DEFINITION holds the matching
 * query text.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ThirdPartyLoopAndSampleFragment(
  val __typename: String = "ThirdPartyLoopsAndSample",
  val title: String,
  val source: String
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], title)
    writer.writeString(RESPONSE_FIELDS[2], source)
  }

  companion object {
    /**
     * invoke and marshaller both address fields by index 0 to 2, so reordering these entries
     * changes which value each field carries; the false argument marks every field as
     * non-nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forString("source", "source", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment ThirdPartyLoopAndSampleFragment on ThirdPartyLoopsAndSample {
        |  __typename
        |  title
        |  source
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ThirdPartyLoopAndSampleFragment {
      // Each !! throws NullPointerException when the response lacks that field, so a partly filled
      // fragment is never built.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val title = reader.readString(RESPONSE_FIELDS[1])!!
      val source = reader.readString(RESPONSE_FIELDS[2])!!
      return ThirdPartyLoopAndSampleFragment(__typename, title, source)
    }

    fun Mapper(): ResponseFieldMapper<ThirdPartyLoopAndSampleFragment> = ResponseFieldMapper { invoke(it) }
  }
}

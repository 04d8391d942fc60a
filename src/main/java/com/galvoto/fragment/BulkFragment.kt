/*
 * Maps the Apollo GraphQL fragment on the Bulk type to and from a Kotlin data class.
 * RESPONSE_FIELDS fixes the field order. The marshaller writes the properties in that order, and
 * invoke reads them back in the same order through a ResponseReader. Mapper wraps invoke so Apollo
 * can build the fragment from a response.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

data class BulkFragment(
  val __typename: String = "Bulk",
  val freeCount: Long?,
  val paidCount: Long?,
  val id: String?
) : GraphqlFragment {
  /**
   * Each property is written against the field at the same index, so reordering RESPONSE_FIELDS
   * pairs values with the wrong response keys.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The counts are declared with forCustomType, so this cast is needed to write them through the
    // custom scalar adapter for CustomType.LONG.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, freeCount)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, paidCount)
    writer.writeString(RESPONSE_FIELDS[3], id)
  }

  companion object {
    /**
     * Only __typename is declared non-optional (false), which is why invoke asserts it non-null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("freeCount", "freeCount", null, true, CustomType.LONG, null),
      ResponseField.forCustomType("paidCount", "paidCount", null, true, CustomType.LONG, null),
      ResponseField.forString("id", "id", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment BulkFragment on Bulk {
        |  __typename
        |  freeCount
        |  paidCount
        |  id
        |}
    """.trimMargin()

    /**
     * A response without __typename throws a NullPointerException here, while the other three
     * fields may come back null.
     */
    operator fun invoke(reader: ResponseReader): BulkFragment = reader.run {
      BulkFragment(
        readString(RESPONSE_FIELDS[0])!!,
        readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
        readString(RESPONSE_FIELDS[3])
      )
    }

    fun Mapper(): ResponseFieldMapper<BulkFragment> = ResponseFieldMapper.invoke { it ->
      invoke(it)
    }
  }
}

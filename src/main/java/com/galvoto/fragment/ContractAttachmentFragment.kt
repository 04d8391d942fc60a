/*
 * Maps the Apollo GraphQL fragment on ContractAttachmentDto to a Kotlin data class holding a
 * contract id, an item id, an enabled flag and a price. RESPONSE_FIELDS fixes the field order. The
 * marshaller serialises the properties in that order, and invoke deserialises them in the same
 * order. Every field except __typename is nullable.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ContractAttachmentFragment(
  val __typename: String = "ContractAttachmentDto",
  val contractId: String?,
  val itemId: String?,
  val isEnabled: Boolean?,
  val price: Double?
) : GraphqlFragment {
  /**
   * Writes go by array index, so each property must stay at the same index as its ResponseField,
   * or values land under the wrong key.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], contractId)
    writer.writeString(RESPONSE_FIELDS[2], itemId)
    writer.writeBoolean(RESPONSE_FIELDS[3], isEnabled)
    // The price is written and read as a plain Double with no custom scalar adapter, unlike the
    // Long counts in BulkFragment.
    writer.writeDouble(RESPONSE_FIELDS[4], price)
  }

  companion object {
    /**
     * Scalar kinds here (string, boolean, double) must match the reader and writer calls in invoke
     * and marshaller.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("contractId", "contractId", null, true, null),
      ResponseField.forString("itemId", "itemId", null, true, null),
      ResponseField.forBoolean("isEnabled", "isEnabled", null, true, null),
      ResponseField.forDouble("price", "price", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment ContractAttachmentFragment on ContractAttachmentDto {
        |  __typename
        |  contractId
        |  itemId
        |  isEnabled
        |  price
        |}
    """.trimMargin()

    /**
     * The non-null assertion on __typename fails with a NullPointerException if the response omits
     * it.
     */
    operator fun invoke(reader: ResponseReader): ContractAttachmentFragment = reader.run {
      ContractAttachmentFragment(
        readString(RESPONSE_FIELDS[0])!!,
        readString(RESPONSE_FIELDS[1]),
        readString(RESPONSE_FIELDS[2]),
        readBoolean(RESPONSE_FIELDS[3]),
        readDouble(RESPONSE_FIELDS[4])
      )
    }

    fun Mapper(): ResponseFieldMapper<ContractAttachmentFragment> = ResponseFieldMapper.invoke { it ->
      invoke(it)
    }
  }
}

/*
 * Holds a Contract fragment's ten fields as an immutable value and converts it to and from an
 * Apollo response. The companion's invoke reads each field by its index in RESPONSE_FIELDS, and
 * Mapper wraps invoke for Apollo's reader API. The marshaller writes the fields back using the
 * same indexes, so the array order ties both directions together. Enum-typed fields travel as
 * strings: they are read as strings and mapped through each enum's safeValueOf, then written back
 * as rawValue.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.ContractCategory
import com.galvoto.type.ContractDeliverable
import com.galvoto.type.ContractStatus
import com.galvoto.type.ContractType

/**
 *
 * Generated from:
 *
fragment InventoryContractReviewFragment on Contract {
  __typename
  id
  title
  isFeatured
  enabled
  category
  type
  status
  price
  deliverables
}
 */
data class InventoryContractReviewFragment(
  val __typename: String = "Contract",
  val id: String?,
  val title: String?,
  val isFeatured: Boolean?,
  val enabled: Boolean?,
  val category: ContractCategory?,
  val type: ContractType?,
  val status: ContractStatus?,
  val price: Double?,
  val deliverables: List<ContractDeliverable?>?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeBoolean(RESPONSE_FIELDS[3], isFeatured)
      writer.writeBoolean(RESPONSE_FIELDS[4], enabled)
      // Enums are written by their rawValue string. A null enum writes null rather than failing,
      // through the safe call.
      writer.writeString(RESPONSE_FIELDS[5], category?.rawValue)
      writer.writeString(RESPONSE_FIELDS[6], type?.rawValue)
      writer.writeString(RESPONSE_FIELDS[7], status?.rawValue)
      writer.writeDouble(RESPONSE_FIELDS[8], price)
      // The list itself may be null, and so may each entry. Every entry is written as its rawValue
      // string, or as null when the entry is null, so the item count is kept.
      writer.writeList(RESPONSE_FIELDS[9], deliverables) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it?.rawValue) }
      }
    }
  }
  companion object {
    /**
     * This text lists the same fields, in the same order, as RESPONSE_FIELDS. Any change to the
     * selection has to be made in both places and in the constructor.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment InventoryContractReviewFragment on Contract {\n" +
        "  __typename\n" +
        "  id\n" +
        "  title\n" +
        "  isFeatured\n" +
        "  enabled\n" +
        "  category\n" +
        "  type\n" +
        "  status\n" +
        "  price\n" +
        "  deliverables\n" +
        "}"

    /**
     * Only __typename is non-optional. The enum fields are declared with forEnum but are still
     * read and written as strings below.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forBoolean("isFeatured", "isFeatured", null, true, null),
      ResponseField.forBoolean("enabled", "enabled", null, true, null),
      ResponseField.forEnum("category", "category", null, true, null),
      ResponseField.forEnum("type", "type", null, true, null),
      ResponseField.forEnum("status", "status", null, true, null),
      ResponseField.forDouble("price", "price", null, true, null),
      ResponseField.forList("deliverables", "deliverables", null, true, null)
    )

    /**
     * Only __typename is forced with !!, and every other field may come back null. For the three
     * enum fields, a null string skips the safeValueOf call through let. Each deliverables item is
     * read as a string and passed straight to ContractDeliverable.safeValueOf.
     */
    operator fun invoke(reader: ResponseReader): InventoryContractReviewFragment =
        InventoryContractReviewFragment(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readString(RESPONSE_FIELDS[1]),
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readBoolean(RESPONSE_FIELDS[3]),
      reader.readBoolean(RESPONSE_FIELDS[4]),
      reader.readString(RESPONSE_FIELDS[5])?.let { ContractCategory.safeValueOf(it) },
      reader.readString(RESPONSE_FIELDS[6])?.let { ContractType.safeValueOf(it) },
      reader.readString(RESPONSE_FIELDS[7])?.let { ContractStatus.safeValueOf(it) },
      reader.readDouble(RESPONSE_FIELDS[8]),
      reader.readList<ContractDeliverable>(RESPONSE_FIELDS[9]) { listItemReader ->
        ContractDeliverable.safeValueOf(listItemReader.readString())
      }
    )

    /**
     * A fresh mapper is returned on every call, and it delegates to invoke, so both entry points
     * always parse the same way.
     */
    fun Mapper(): ResponseFieldMapper<InventoryContractReviewFragment> = object:
        ResponseFieldMapper<InventoryContractReviewFragment> {
      override fun map(responseReader: ResponseReader):
          InventoryContractReviewFragment = invoke(responseReader)
    }
  }
}

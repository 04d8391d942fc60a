/*
 * Holds the Contract fields chosen by one GraphQL fragment and converts them to and from Apollo's
 * response format. The companion's RESPONSE_FIELDS array is the shared index: the marshaller
 * writes each property at a fixed position and invoke reads the same position back. Both must stay
 * in step with each other and with the field order in FRAGMENT_DEFINITION. Enum and list values go
 * out as raw strings and come back through safeValueOf, and Mapper wraps invoke so Apollo can
 * build the fragment from a ResponseReader.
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
import com.galvoto.type.CustomType
import java.util.Date

/**
 * Every property except __typename is nullable, matching the response fields declared optional;
 * __typename defaults to "Contract".
 */
data class ContractFragment(
  val __typename: String = "Contract",
  val id: String?,
  val v2Id: Long?,
  val created: Date?,
  val title: String?,
  val agreement: String?,
  val defaultPrice: Double?,
  val description: String?,
  val enabled: Boolean?,
  val isFeatured: Boolean?,
  val deliverables: List<ContractDeliverable?>?,
  val price: Double?,
  val minOfferPrice: Double?,
  val status: ContractStatus?,
  val type: ContractType?,
  val category: ContractCategory?,
  val offerOnly: Boolean?
) : GraphqlFragment {
  /**
   * Writes the properties in the same index order that invoke reads them, so moving one entry in
   * RESPONSE_FIELDS means changing both places.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    // v2Id and created are custom scalars (LONG and DATE), so their entries are cast to
    // CustomTypeField; the cast throws if the entry at that index becomes a different field kind.
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, v2Id)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, created)
    writer.writeString(RESPONSE_FIELDS[4], title)
    writer.writeString(RESPONSE_FIELDS[5], agreement)
    writer.writeDouble(RESPONSE_FIELDS[6], defaultPrice)
    writer.writeString(RESPONSE_FIELDS[7], description)
    writer.writeBoolean(RESPONSE_FIELDS[8], enabled)
    writer.writeBoolean(RESPONSE_FIELDS[9], isFeatured)
    // A null deliverables list skips the item loop entirely, while a null item inside the list is
    // written as a null string rather than dropped.
    writer.writeList(RESPONSE_FIELDS[10], deliverables) { value, listItemWriter -> if(value != null) { for (item in value) { listItemWriter.writeString(item?.rawValue) } } }
    writer.writeDouble(RESPONSE_FIELDS[11], price)
    writer.writeDouble(RESPONSE_FIELDS[12], minOfferPrice)
    // Enums travel as their rawValue, so a null status, type or category writes a null string.
    writer.writeString(RESPONSE_FIELDS[13], status?.rawValue)
    writer.writeString(RESPONSE_FIELDS[14], type?.rawValue)
    writer.writeString(RESPONSE_FIELDS[15], category?.rawValue)
    writer.writeBoolean(RESPONSE_FIELDS[16], offerOnly)
  }

  companion object {
    /**
     * Query text for this fragment; its field list matches the order and names in RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = "fragment ContractFragment on Contract {\n  __typename\n  id\n  v2Id\n  created\n  title\n  agreement\n  defaultPrice\n  description\n  enabled\n  isFeatured\n  deliverables\n  price\n  minOfferPrice\n  status\n  type\n  category\n  offerOnly\n}"

    /**
     * Only __typename is built with the optional flag set to false; every other field is declared
     * optional.
     */
    private val RESPONSE_FIELDS = arrayOf<ResponseField>(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forCustomType("v2Id", "v2Id", null, true, CustomType.LONG, null),
      ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("agreement", "agreement", null, true, null),
      ResponseField.forDouble("defaultPrice", "defaultPrice", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forBoolean("enabled", "enabled", null, true, null),
      ResponseField.forBoolean("isFeatured", "isFeatured", null, true, null),
      ResponseField.forList("deliverables", "deliverables", null, true, null),
      ResponseField.forDouble("price", "price", null, true, null),
      ResponseField.forDouble("minOfferPrice", "minOfferPrice", null, true, null),
      ResponseField.forEnum("status", "status", null, true, null),
      ResponseField.forEnum("type", "type", null, true, null),
      ResponseField.forEnum("category", "category", null, true, null),
      ResponseField.forBoolean("offerOnly", "offerOnly", null, true, null)
    )

    /**
     * __typename is read with !!, so a null there throws NullPointerException, while every other
     * read passes nulls through.
     */
    operator fun invoke(reader: ResponseReader): com.galvoto.fragment.ContractFragment = reader.run {
      // status, type and category call safeValueOf only on a non-null string, but each
      // deliverables item string goes to safeValueOf without that check.
      ContractFragment(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        id = readString(RESPONSE_FIELDS[1]),
        v2Id = readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
        created = readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
        title = readString(RESPONSE_FIELDS[4]),
        agreement = readString(RESPONSE_FIELDS[5]),
        defaultPrice = readDouble(RESPONSE_FIELDS[6]),
        description = readString(RESPONSE_FIELDS[7]),
        enabled = readBoolean(RESPONSE_FIELDS[8]),
        isFeatured = readBoolean(RESPONSE_FIELDS[9]),
        deliverables = readList<ContractDeliverable>(RESPONSE_FIELDS[10]) { reader -> ContractDeliverable.safeValueOf(reader.readString()) },
        price = readDouble(RESPONSE_FIELDS[11]),
        minOfferPrice = readDouble(RESPONSE_FIELDS[12]),
        status = readString(RESPONSE_FIELDS[13])?.let { ContractStatus.safeValueOf(it) },
        type = readString(RESPONSE_FIELDS[14])?.let { ContractType.safeValueOf(it) },
        category = readString(RESPONSE_FIELDS[15])?.let { ContractCategory.safeValueOf(it) },
        offerOnly = readBoolean(RESPONSE_FIELDS[16])
      )
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for Apollo code that expects a mapper object instead
     * of a direct call.
     */
    fun Mapper(): ResponseFieldMapper<com.galvoto.fragment.ContractFragment> = ResponseFieldMapper { invoke(it) }
  }
}

/*
 * Fetches the current member's billing address and shipping address in one request, with no input.
 * With no variables, serializeVariables writes nothing, and equals and hashCode depend only on the
 * class. The adapter from adapter() decodes the reply into Data, whose Me holds two separately
 * nullable addresses, each wrapping an AddressFragment read from its own JSON object. rootField()
 * gives the selection tree under data for Apollo's normalized cache.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetUserAddressQuery_ResponseAdapter
import com.galvoto.fragment.AddressFragment
import com.galvoto.selections.GetUserAddressQuerySelections

class GetUserAddressQuery : Query<GetUserAddressQuery.Data> {
  /**
   * No fields exist, so any two instances of this class are equal and null or other types are not.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The document has no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetUserAddressQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetUserAddressQuerySelections.__root)
    .build()

  /**
   * me is the alias the document gives to member, so the reply key and this property are both me;
   * it is null when member comes back null.
   */
  data class Data(
    val me: Me?,
  ) : Query.Data

  /**
   * BillingAddress and ShippingAddress have the same shape but are distinct classes because each
   * alias is a separate response field.
   */
  data class BillingAddress(
    val __typename: String,
    val addressFragment: AddressFragment,
  )

  data class ShippingAddress(
    val __typename: String,
    val addressFragment: AddressFragment,
  )

  /**
   * Either address can be null on its own, for example when only a billing address comes back.
   */
  data class Me(
    val billingAddress: BillingAddress?,
    val shippingAddress: ShippingAddress?,
  )

  companion object {
    const val OPERATION_ID: String = "6bdfe07f439ca03217249a1dc5796580ffc8b824c0c4c0907e5da6a4603afa2b"

    /**
     * addresses is requested twice, with type BILLING and with type SHIPPING; the aliases
     * billingAddress and shippingAddress keep the two answers apart, since one response name
     * cannot carry two argument sets.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetUserAddress { me: member { billingAddress: addresses(type: BILLING) { __typename ...AddressFragment } shippingAddress: addresses(type: SHIPPING) { __typename ...AddressFragment } } }  fragment AddressFragment on Address { firstName lastName phone companyName street1 street2 region city country postalCode vatNumber buyerType }  fragment AddressFragment on Address { firstName lastName phone companyName street1 street2 region city country postalCode vatNumber buyerType }"

    const val OPERATION_NAME: String = "GetUserAddress"
  }
}

/*
 * Describes one GraphQL mutation that puts a negotiation deal item, identified by a Long id, into
 * the cart and gets the whole cart back, for an Apollo Kotlin client. The client builds the
 * request from document(), id() and name(), writes the single variable through serializeVariables,
 * and parses the reply with adapter() into Data. In Data, AddLegacyNegotiationDealItem holds the
 * cart read through CartFragment. rootField() describes the selection tree under the response
 * root, and the operation's text and identifiers are fixed values in the companion object.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.AddNegotiationItemMutation_ResponseAdapter
import com.galvoto.adapter.AddNegotiationItemMutation_VariablesAdapter
import com.galvoto.fragment.CartFragment
import com.galvoto.selections.AddNegotiationItemMutationSelections
import org.intellij.lang.annotations.Language

/**
 * itemId is non-null and matches $itemId: Long! in the document. Because the variable is required,
 * it has no Optional wrapper or default, and every instance must supply it.
 */
data class AddNegotiationItemMutation(
  val itemId: Long,
) : Mutation<AddNegotiationItemMutation.Data> {
  /**
   * Returns text that also carries every fragment reached from CartFragment, because the server
   * needs each fragment the operation spreads.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Gives back the constant OPERATION_ID rather than computing it from the document.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to the variables adapter, which writes itemId to the writer;
   * customScalarAdapters goes along for scalars that need a mapping.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddNegotiationItemMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the Data adapter read a JSON object; this adapter is how the reply's data becomes
   * a Data value.
   */
  override fun adapter(): Adapter<Data> = AddNegotiationItemMutation_ResponseAdapter.Data.obj()

  /**
   * The field is named data and typed as the schema's Mutation type. Its selections come from
   * AddNegotiationItemMutationSelections.__root and have to match what the document asks for.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.galvoto.type.Mutation.type).selections(AddNegotiationItemMutationSelections.__root).build()

  /**
   * addLegacyNegotiationDealItem can be null, so code that reads the cart must handle a reply that
   * has no object here.
   */
  data class Data(
    val addLegacyNegotiationDealItem: AddLegacyNegotiationDealItem?,
  ) : Mutation.Data

  /**
   * Wraps the returned object. __typename names its concrete type, and cartFragment reads the same
   * fields through CartFragment, which together with __typename is all the document selects on it.
   */
  data class AddLegacyNegotiationDealItem(
    val __typename: String,
    val cartFragment: CartFragment,
  )

  companion object {
    const val OPERATION_ID: String = "f5d818a1b5df570ab3ddb8ad6a42f7f316dae040b425a763f6cac5fe62d7c82e"

    @Language("GraphQL")
    val OPERATION_DOCUMENT: String = "mutation addNegotiationItem(\$itemId: Long!) { addLegacyNegotiationDealItem(itemId: \$itemId) { __typename ...CartFragment } }  fragment MoneyFragment on Money { amount currency }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment CartItemInterfaceFragment on CartItemInterface { memberId title subTitle artwork { __typename ...ArtworkFragment } }  fragment CartItemTrackFragment on CartItemTrack { hls { url } bundle { hls { duration } } id }  fragment CartItemAlbumFragment on CartItemAlbum { metadata { itemCount } subItems { __typename ...CartItemTrackFragment } }  fragment CartItemNegotiationFragment on CartItemNegotiation { subItems { __typename ...CartItemInterfaceFragment ...CartItemTrackFragment } }  fragment CartItemSoundKitFragment on CartItemSoundKit { title }  fragment CartItemServiceInvoicePaymentFragment on CartItemServiceInvoicePayment { title }  fragment CartItemMerchandiseFragment on CartItemMerchandise { title }  fragment CartItemServiceFragment on CartItemService { title }  fragment CartItemBulkDiscountFragment on CartItemBulkDiscount { freeCount paidCount title }  fragment CartItemCouponFragment on CartItemCoupon { value code }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment CartItemDetailsFragment on CartItem { itemId quantity excludeFromBulkDiscounts salePrice { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } price { __typename ...MoneyFragment } details { __typename ...CartItemInterfaceFragment ...CartItemAlbumFragment ...CartItemNegotiationFragment ...CartItemSoundKitFragment ...CartItemTrackFragment ...CartItemServiceInvoicePaymentFragment ...CartItemMerchandiseFragment ...CartItemServiceFragment } bulkDiscount { __typename ...CartItemBulkDiscountFragment } coupon { __typename ...CartItemCouponFragment } seller { __typename ...SimpleProfileFragment } systemDiscounts }  fragment CartGroupPaymentSettingsFragment on CartGroupPaymentSettings { message serviceFeeSetting }  fragment CartGroupFragment on CartGroup { net { __typename ...MoneyFragment } items { __typename ...CartItemDetailsFragment } seller { __typename ...SimpleProfileFragment } quantity coupon { __typename ...CartItemCouponFragment } paymentSettings { __typename ...CartGroupPaymentSettingsFragment } }  fragment CartAddressFragment on CartAddress { companyName firstName lastName phone city country postalCode line1 line2 state email vatNumber buyerType }  fragment CartFragment on Cart { subscriptionId groups { __typename ...CartGroupFragment } quantity gross { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } shipping { __typename ...MoneyFragment } serviceFee { __typename ...MoneyFragment } tax { __typename ...MoneyFragment } net { __typename ...MoneyFragment } sessionId address { billing { __typename ...CartAddressFragment } } }"

    /**
     * Must agree with the name addNegotiationItem in the document text, and name() reports it.
     */
    const val OPERATION_NAME: String = "addNegotiationItem"
  }
}

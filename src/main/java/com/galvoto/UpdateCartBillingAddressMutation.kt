/*
 * Describes the GraphQL mutation that sets a cart's billing address and reads back the whole cart.
 * The Apollo client sends the one required CartAddressInput through the variables adapter. The
 * response adapter then fills Data, whose single nullable field wraps the returned cart as a
 * CartFragment. The same document carries every fragment that CartFragment pulls in, so the server
 * can resolve each spread.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.UpdateCartBillingAddressMutation_ResponseAdapter
import com.galvoto.adapter.UpdateCartBillingAddressMutation_VariablesAdapter
import com.galvoto.fragment.CartFragment
import com.galvoto.selections.UpdateCartBillingAddressMutationSelections
import com.galvoto.type.CartAddressInput

/**
 * address maps to the non-null CartAddressInput! variable, the only variable the document
 * declares, so it cannot be left out.
 */
data class UpdateCartBillingAddressMutation(
  val address: CartAddressInput,
) : Mutation<UpdateCartBillingAddressMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateCartBillingAddressMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      UpdateCartBillingAddressMutation_ResponseAdapter.Data.obj()

  /**
   * Root field named data of the schema Mutation type, whose selection tree follows the same
   * updateBillingAddress field and fragments as the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(UpdateCartBillingAddressMutationSelections.__root).build()

  /**
   * The field is nullable, so callers must handle a reply without a cart. The deprecation note
   * points to cartUpdateBillingAddress, which this document does not request.
   */
  data class Data(
    @Deprecated(message = "To be deprecated in favour of `cartUpdateBillingAddress`")
    val updateBillingAddress: UpdateBillingAddress?,
  ) : Mutation.Data

  /**
   * Keeps the concrete GraphQL type name beside the cart data, because the document asks for
   * __typename next to the ...CartFragment spread.
   */
  data class UpdateBillingAddress(
    val __typename: String,
    val cartFragment: CartFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "73b2c9e106d77416616ae4564176e1c311047cc0a15838832a91ea5e873cb2da"

    /**
     * Fragments follow the operation because GraphQL requires every spread to be defined in the
     * same document. For example, CartFragment spreads CartGroupFragment, which spreads
     * CartItemDetailsFragment, which in turn needs the item detail, money, artwork and profile
     * fragments. ArtworkFragment asks for the same image at five aliased sizes, from 240 by 240 up
     * to 1200 by 1200, plus a width-only 1200 keepAspectRatio.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateCartBillingAddress(\$address: CartAddressInput!) { updateBillingAddress(address: \$address) { __typename ...CartFragment } }  fragment MoneyFragment on Money { amount currency }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment CartItemInterfaceFragment on CartItemInterface { memberId title subTitle artwork { __typename ...ArtworkFragment } }  fragment CartItemTrackFragment on CartItemTrack { hls { url } bundle { hls { duration } } id }  fragment CartItemAlbumFragment on CartItemAlbum { metadata { itemCount } subItems { __typename ...CartItemTrackFragment } }  fragment CartItemNegotiationFragment on CartItemNegotiation { subItems { __typename ...CartItemInterfaceFragment ...CartItemTrackFragment } }  fragment CartItemSoundKitFragment on CartItemSoundKit { title }  fragment CartItemServiceInvoicePaymentFragment on CartItemServiceInvoicePayment { title }  fragment CartItemMerchandiseFragment on CartItemMerchandise { title }  fragment CartItemServiceFragment on CartItemService { title }  fragment CartItemBulkDiscountFragment on CartItemBulkDiscount { freeCount paidCount title }  fragment CartItemCouponFragment on CartItemCoupon { value code }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment CartItemDetailsFragment on CartItem { itemId quantity excludeFromBulkDiscounts salePrice { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } price { __typename ...MoneyFragment } details { __typename ...CartItemInterfaceFragment ...CartItemAlbumFragment ...CartItemNegotiationFragment ...CartItemSoundKitFragment ...CartItemTrackFragment ...CartItemServiceInvoicePaymentFragment ...CartItemMerchandiseFragment ...CartItemServiceFragment } bulkDiscount { __typename ...CartItemBulkDiscountFragment } coupon { __typename ...CartItemCouponFragment } seller { __typename ...SimpleProfileFragment } systemDiscounts }  fragment CartGroupPaymentSettingsFragment on CartGroupPaymentSettings { message serviceFeeSetting }  fragment CartGroupFragment on CartGroup { net { __typename ...MoneyFragment } items { __typename ...CartItemDetailsFragment } seller { __typename ...SimpleProfileFragment } quantity coupon { __typename ...CartItemCouponFragment } paymentSettings { __typename ...CartGroupPaymentSettingsFragment } }  fragment CartAddressFragment on CartAddress { companyName firstName lastName phone city country postalCode line1 line2 state email vatNumber buyerType }  fragment CartFragment on Cart { subscriptionId groups { __typename ...CartGroupFragment } quantity gross { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } shipping { __typename ...MoneyFragment } serviceFee { __typename ...MoneyFragment } tax { __typename ...MoneyFragment } net { __typename ...MoneyFragment } sessionId address { billing { __typename ...CartAddressFragment } } }"

    /**
     * Matches the operation name written in the document, which starts lowercase unlike the class
     * name.
     */
    const val OPERATION_NAME: String = "updateCartBillingAddress"
  }
}

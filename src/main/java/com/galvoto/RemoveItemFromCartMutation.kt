/*
 * Describes a GraphQL mutation for Apollo Kotlin that removes one cart item by itemId and reads
 * back the whole resulting cart. The variables adapter writes the item id as the document's only
 * variable. The response adapter turns the reply into Data, whose removeItem wraps a CartFragment.
 * Because the document spreads CartFragment, it must also carry every fragment that fragment
 * reaches, so OPERATION_DOCUMENT bundles the full chain of cart, group, item, money, address,
 * profile and artwork fragments.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.RemoveItemFromCartMutation_ResponseAdapter
import com.galvoto.adapter.RemoveItemFromCartMutation_VariablesAdapter
import com.galvoto.fragment.CartFragment
import com.galvoto.selections.RemoveItemFromCartMutationSelections

/**
 * Removes a cart item from user cart.
 */
data class RemoveItemFromCartMutation(
  val itemId: String,
) : Mutation<RemoveItemFromCartMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RemoveItemFromCartMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes the surrounding JSON object; Data and its
   * nested RemoveItem are filled from the reply through it.
   */
  override fun adapter(): Adapter<Data> = RemoveItemFromCartMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
  .selections(RemoveItemFromCartMutationSelections.__root)
  .build()

  /**
   * removeItem is null when the server returns null for the field; otherwise it holds the updated
   * cart.
   */
  data class Data(
    val removeItem: RemoveItem?,
  ) : Mutation.Data

  /**
   * Every spread in the document is preceded by __typename, which is kept here beside
   * cartFragment, the cart fields selected by CartFragment.
   */
  data class RemoveItem(
    val __typename: String,
    val cartFragment: CartFragment,
  )

  companion object {
    /**
     * id() returns this constant unchanged; it is fixed and does not depend on the itemId passed
     * in.
     */
    const val OPERATION_ID: String =
        "46d510c9570b7199bfb83a8a8fcb0e8477adbad4117b66abeb283d2ccf3141bd"

    /**
     * The fragment bodies follow the operation in one string. Item details select __typename
     * together with several type-specific spreads, so only a spread whose type matches the
     * returned object adds fields. ArtworkFragment requests fitInUrl under aliases: small at
     * 240x240, medium at 400x400, large at 800x800, extraLarge at 1200x1200, and keepAspectRatio
     * with only width 1200, leaving the height unset.
     */
    val OPERATION_DOCUMENT: String = "mutation removeItemFromCart(\$itemId: String!) { removeItem(itemId: \$itemId) { __typename ...CartFragment } }  fragment MoneyFragment on Money { amount currency }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment CartItemInterfaceFragment on CartItemInterface { memberId title subTitle artwork { __typename ...ArtworkFragment } }  fragment CartItemTrackFragment on CartItemTrack { hls { url } bundle { hls { duration } } id }  fragment CartItemAlbumFragment on CartItemAlbum { metadata { itemCount } subItems { __typename ...CartItemTrackFragment } }  fragment CartItemNegotiationFragment on CartItemNegotiation { subItems { __typename ...CartItemInterfaceFragment ...CartItemTrackFragment } }  fragment CartItemSoundKitFragment on CartItemSoundKit { title }  fragment CartItemServiceInvoicePaymentFragment on CartItemServiceInvoicePayment { title }  fragment CartItemMerchandiseFragment on CartItemMerchandise { title }  fragment CartItemServiceFragment on CartItemService { title }  fragment CartItemBulkDiscountFragment on CartItemBulkDiscount { freeCount paidCount title }  fragment CartItemCouponFragment on CartItemCoupon { value code }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment CartItemDetailsFragment on CartItem { itemId quantity excludeFromBulkDiscounts salePrice { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } price { __typename ...MoneyFragment } details { __typename ...CartItemInterfaceFragment ...CartItemAlbumFragment ...CartItemNegotiationFragment ...CartItemSoundKitFragment ...CartItemTrackFragment ...CartItemServiceInvoicePaymentFragment ...CartItemMerchandiseFragment ...CartItemServiceFragment } bulkDiscount { __typename ...CartItemBulkDiscountFragment } coupon { __typename ...CartItemCouponFragment } seller { __typename ...SimpleProfileFragment } systemDiscounts }  fragment CartGroupPaymentSettingsFragment on CartGroupPaymentSettings { message serviceFeeSetting }  fragment CartGroupFragment on CartGroup { net { __typename ...MoneyFragment } items { __typename ...CartItemDetailsFragment } seller { __typename ...SimpleProfileFragment } quantity coupon { __typename ...CartItemCouponFragment } paymentSettings { __typename ...CartGroupPaymentSettingsFragment } }  fragment CartAddressFragment on CartAddress { companyName firstName lastName phone city country postalCode line1 line2 state email vatNumber buyerType }  fragment CartFragment on Cart { subscriptionId groups { __typename ...CartGroupFragment } quantity gross { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } shipping { __typename ...MoneyFragment } serviceFee { __typename ...MoneyFragment } tax { __typename ...MoneyFragment } net { __typename ...MoneyFragment } sessionId address { billing { __typename ...CartAddressFragment } } }"

    const val OPERATION_NAME: String = "removeItemFromCart"
  }
}

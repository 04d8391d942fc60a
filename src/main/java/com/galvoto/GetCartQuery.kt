/*
 * Describes the getCart GraphQL query, which takes no variables and reads the cart object with
 * every field CartFragment selects. Apollo builds the request from document(), id() and name(). It
 * decodes the reply through adapter() into Data, with the cart's fields in Cart.cartFragment, and
 * rootField() supplies the selection tree used by the normalized cache. Apart from selecting cart
 * rather than checkout, the text and fragments are the same as in getCartCheckout above.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCartQuery_ResponseAdapter
import com.galvoto.fragment.CartFragment
import com.galvoto.selections.GetCartQuerySelections

class GetCartQuery : Query<GetCartQuery.Data> {
  /**
   * Instances carry no variables, so they are told apart only by class: all getCart queries are
   * equal and hash alike.
   */
  override fun equals(other: Any?) = other != null && other::class == this::class

  override fun hashCode() = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The object adapter reads the JSON reply into Data, and its response adapter fills cartFragment
   * from the fields of the spread.
   */
  override fun adapter(): Adapter<Data> = GetCartQuery_ResponseAdapter.Data.obj()

  /**
   * The tree is rooted at a field named data of the schema's Query type, and the cache uses its
   * selections to store the cart and read it back.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Query.type
      ).
      selections(GetCartQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing, since the getCart operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * cart is nullable, so a reply where the server returns no cart gives null here, and callers
   * must check for it.
   */
  data class Data(
    val cart: Cart?
  ) : Query.Data

  /**
   * __typename comes from the selection placed beside the CartFragment spread, and cartFragment
   * gathers all the fields that fragment and its nested fragments request.
   */
  data class Cart(
    val __typename: String,
    val cartFragment: CartFragment
  )

  companion object {
    /**
     * Fixed identifier returned by id(), distinct from the document text that document() returns.
     */
    const val OPERATION_ID: String = "2a58a21a3df3255bfc815706a9f4c6428968f78a38b81257f5a1c5caa07b638c"

    const val OPERATION_NAME: String = "getCart"

    /**
     * Starts with the query and then defines every fragment reachable from CartFragment, since a
     * GraphQL document must define each fragment it spreads. CartItemDetailsFragment's details
     * field spreads eight item-type fragments, so only the fields of the matching type come back.
     * MoneyFragment gives amount and currency for each total, such as gross, tax and net.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getCart { cart { __typename ...CartFragment } }  fragment MoneyFragment on Money { amount currency }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment CartItemInterfaceFragment on CartItemInterface { memberId title subTitle artwork { __typename ...ArtworkFragment } }  fragment CartItemTrackFragment on CartItemTrack { hls { url } bundle { hls { duration } } id }  fragment CartItemAlbumFragment on CartItemAlbum { metadata { itemCount } subItems { __typename ...CartItemTrackFragment } }  fragment CartItemNegotiationFragment on CartItemNegotiation { subItems { __typename ...CartItemInterfaceFragment ...CartItemTrackFragment } }  fragment CartItemSoundKitFragment on CartItemSoundKit { title }  fragment CartItemServiceInvoicePaymentFragment on CartItemServiceInvoicePayment { title }  fragment CartItemMerchandiseFragment on CartItemMerchandise { title }  fragment CartItemServiceFragment on CartItemService { title }  fragment CartItemBulkDiscountFragment on CartItemBulkDiscount { freeCount paidCount title }  fragment CartItemCouponFragment on CartItemCoupon { value code }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment CartItemDetailsFragment on CartItem { itemId quantity excludeFromBulkDiscounts salePrice { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } price { __typename ...MoneyFragment } details { __typename ...CartItemInterfaceFragment ...CartItemAlbumFragment ...CartItemNegotiationFragment ...CartItemSoundKitFragment ...CartItemTrackFragment ...CartItemServiceInvoicePaymentFragment ...CartItemMerchandiseFragment ...CartItemServiceFragment } bulkDiscount { __typename ...CartItemBulkDiscountFragment } coupon { __typename ...CartItemCouponFragment } seller { __typename ...SimpleProfileFragment } systemDiscounts }  fragment CartGroupPaymentSettingsFragment on CartGroupPaymentSettings { message serviceFeeSetting }  fragment CartGroupFragment on CartGroup { net { __typename ...MoneyFragment } items { __typename ...CartItemDetailsFragment } seller { __typename ...SimpleProfileFragment } quantity coupon { __typename ...CartItemCouponFragment } paymentSettings { __typename ...CartGroupPaymentSettingsFragment } }  fragment CartAddressFragment on CartAddress { companyName firstName lastName phone city country postalCode line1 line2 state email vatNumber buyerType }  fragment CartFragment on Cart { subscriptionId groups { __typename ...CartGroupFragment } quantity gross { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } shipping { __typename ...MoneyFragment } serviceFee { __typename ...MoneyFragment } tax { __typename ...MoneyFragment } net { __typename ...MoneyFragment } sessionId address { billing { __typename ...CartAddressFragment } } }"
  }
}

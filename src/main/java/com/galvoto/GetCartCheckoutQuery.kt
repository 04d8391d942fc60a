/*
 * Describes the getCartCheckout GraphQL query, which takes no variables and fetches the checkout
 * object with the full set of cart fields from CartFragment. Apollo sends it using document(),
 * id() and name(). It parses the reply through adapter(), which fills Data and puts the fragment's
 * fields in Checkout.cartFragment. rootField() gives the selection tree the normalized cache walks
 * to store and read the result. Its text and fragment set match the getCart query later in this
 * document, except that the root field is checkout instead of cart.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCartCheckoutQuery_ResponseAdapter
import com.galvoto.fragment.CartFragment
import com.galvoto.selections.GetCartCheckoutQuerySelections

class GetCartCheckoutQuery : Query<GetCartCheckoutQuery.Data> {
  /**
   * Only the class is compared because there are no variables to tell instances apart, so all
   * instances are equal and share one hash code.
   */
  override fun equals(other: Any?) = other != null && other::class == this::class

  override fun hashCode() = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the Data response adapter so it reads the reply as a JSON object; that adapter is
   * what maps the spread fields into CartFragment.
   */
  override fun adapter(): Adapter<Data> = GetCartCheckoutQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query type; the cache follows the
   * selections attached here when it normalizes or reads back the checkout.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Query.type
      ).
      selections(GetCartCheckoutQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Empty because getCartCheckout declares no variables, so the request carries none.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * checkout is nullable, so callers must handle a reply where the server returns no checkout and
   * nothing else is available.
   */
  data class Data(
    val checkout: Checkout?
  ) : Query.Data

  /**
   * The document selects __typename next to the CartFragment spread, so the reply's type name
   * lands here, and cartFragment holds every field that CartFragment selects.
   */
  data class Checkout(
    val __typename: String,
    val cartFragment: CartFragment
  )

  companion object {
    /**
     * Fixed identifier returned by id(), kept separately from the document text.
     */
    const val OPERATION_ID: String = "187d65e7cd14428872c0a1f0ca9974df9aa49b6ab3070566c4a216ba408edc44"

    const val OPERATION_NAME: String = "getCartCheckout"

    /**
     * Holds the query followed by every fragment it reaches directly or through nesting, because
     * GraphQL needs each spread fragment defined in the same document. CartFragment pulls in
     * group, item, profile, address and money fragments. ArtworkFragment asks for fitInUrl five
     * times under aliases: for example, small is 240 by 240, and keepAspectRatio gives only a
     * width of 1200 with no height.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getCartCheckout { checkout { __typename ...CartFragment } }  fragment MoneyFragment on Money { amount currency }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment CartItemInterfaceFragment on CartItemInterface { memberId title subTitle artwork { __typename ...ArtworkFragment } }  fragment CartItemTrackFragment on CartItemTrack { hls { url } bundle { hls { duration } } id }  fragment CartItemAlbumFragment on CartItemAlbum { metadata { itemCount } subItems { __typename ...CartItemTrackFragment } }  fragment CartItemNegotiationFragment on CartItemNegotiation { subItems { __typename ...CartItemInterfaceFragment ...CartItemTrackFragment } }  fragment CartItemSoundKitFragment on CartItemSoundKit { title }  fragment CartItemServiceInvoicePaymentFragment on CartItemServiceInvoicePayment { title }  fragment CartItemMerchandiseFragment on CartItemMerchandise { title }  fragment CartItemServiceFragment on CartItemService { title }  fragment CartItemBulkDiscountFragment on CartItemBulkDiscount { freeCount paidCount title }  fragment CartItemCouponFragment on CartItemCoupon { value code }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment CartItemDetailsFragment on CartItem { itemId quantity excludeFromBulkDiscounts salePrice { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } price { __typename ...MoneyFragment } details { __typename ...CartItemInterfaceFragment ...CartItemAlbumFragment ...CartItemNegotiationFragment ...CartItemSoundKitFragment ...CartItemTrackFragment ...CartItemServiceInvoicePaymentFragment ...CartItemMerchandiseFragment ...CartItemServiceFragment } bulkDiscount { __typename ...CartItemBulkDiscountFragment } coupon { __typename ...CartItemCouponFragment } seller { __typename ...SimpleProfileFragment } systemDiscounts }  fragment CartGroupPaymentSettingsFragment on CartGroupPaymentSettings { message serviceFeeSetting }  fragment CartGroupFragment on CartGroup { net { __typename ...MoneyFragment } items { __typename ...CartItemDetailsFragment } seller { __typename ...SimpleProfileFragment } quantity coupon { __typename ...CartItemCouponFragment } paymentSettings { __typename ...CartGroupPaymentSettingsFragment } }  fragment CartAddressFragment on CartAddress { companyName firstName lastName phone city country postalCode line1 line2 state email vatNumber buyerType }  fragment CartFragment on Cart { subscriptionId groups { __typename ...CartGroupFragment } quantity gross { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } shipping { __typename ...MoneyFragment } serviceFee { __typename ...MoneyFragment } tax { __typename ...MoneyFragment } net { __typename ...MoneyFragment } sessionId address { billing { __typename ...CartAddressFragment } } }"
  }
}

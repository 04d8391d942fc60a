/*
 * Sends the applyCouponCartBySeller GraphQL mutation, which passes a coupon code and a seller id
 * to the server's applyCouponBySellerId field and receives the whole cart back through
 * CartFragment. Apollo writes code and sellerId through serializeVariables and sends the document
 * or its id. It then parses the reply with adapter() into Data, whose payload keeps __typename
 * beside a CartFragment. rootField gives the matching selection tree, starting from the schema's
 * Mutation root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.ApplyCouponCartBySellerMutation_ResponseAdapter
import com.galvoto.adapter.ApplyCouponCartBySellerMutation_VariablesAdapter
import com.galvoto.fragment.CartFragment
import com.galvoto.selections.ApplyCouponCartBySellerMutationSelections

/**
 * code and sellerId bind to $code and $sellerId by name, so it does not matter that the document
 * lists sellerId before code in the field arguments.
 */
data class ApplyCouponCartBySellerMutation(
  val code: String,
  val sellerId: String,
) : Mutation<ApplyCouponCartBySellerMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  companion object {
    /**
     * id() returns this fixed value, which the client may send in place of the full document text.
     */
    const val OPERATION_ID: String =
        "cb6821927268e9b888f4568162df08a911d424f54b9b6476abaaf3f32b226f16"

    /**
     * Besides the operation, the text defines every fragment that CartFragment reaches through
     * nested spreads, from CartGroupFragment down to MoneyFragment and ArtworkFragment, because
     * GraphQL rejects a spread whose fragment is not defined in the same document; ArtworkFragment
     * aliases fitInUrl five times to request 240, 400, 800 and 1200 squares plus a width-only 1200
     * image.
     */
    val OPERATION_DOCUMENT: String = "mutation applyCouponCartBySeller(\$code: String!, \$sellerId: String!) { applyCouponBySellerId(sellerId: \$sellerId, code: \$code) { __typename ...CartFragment } }  fragment MoneyFragment on Money { amount currency }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment CartItemInterfaceFragment on CartItemInterface { memberId title subTitle artwork { __typename ...ArtworkFragment } }  fragment CartItemTrackFragment on CartItemTrack { hls { url } bundle { hls { duration } } id }  fragment CartItemAlbumFragment on CartItemAlbum { metadata { itemCount } subItems { __typename ...CartItemTrackFragment } }  fragment CartItemNegotiationFragment on CartItemNegotiation { subItems { __typename ...CartItemInterfaceFragment ...CartItemTrackFragment } }  fragment CartItemSoundKitFragment on CartItemSoundKit { title }  fragment CartItemServiceInvoicePaymentFragment on CartItemServiceInvoicePayment { title }  fragment CartItemMerchandiseFragment on CartItemMerchandise { title }  fragment CartItemServiceFragment on CartItemService { title }  fragment CartItemBulkDiscountFragment on CartItemBulkDiscount { freeCount paidCount title }  fragment CartItemCouponFragment on CartItemCoupon { value code }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment CartItemDetailsFragment on CartItem { itemId quantity excludeFromBulkDiscounts salePrice { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } price { __typename ...MoneyFragment } details { __typename ...CartItemInterfaceFragment ...CartItemAlbumFragment ...CartItemNegotiationFragment ...CartItemSoundKitFragment ...CartItemTrackFragment ...CartItemServiceInvoicePaymentFragment ...CartItemMerchandiseFragment ...CartItemServiceFragment } bulkDiscount { __typename ...CartItemBulkDiscountFragment } coupon { __typename ...CartItemCouponFragment } seller { __typename ...SimpleProfileFragment } systemDiscounts }  fragment CartGroupPaymentSettingsFragment on CartGroupPaymentSettings { message serviceFeeSetting }  fragment CartGroupFragment on CartGroup { net { __typename ...MoneyFragment } items { __typename ...CartItemDetailsFragment } seller { __typename ...SimpleProfileFragment } quantity coupon { __typename ...CartItemCouponFragment } paymentSettings { __typename ...CartGroupPaymentSettingsFragment } }  fragment CartAddressFragment on CartAddress { companyName firstName lastName phone city country postalCode line1 line2 state email vatNumber buyerType }  fragment CartFragment on Cart { subscriptionId groups { __typename ...CartGroupFragment } quantity gross { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } shipping { __typename ...MoneyFragment } serviceFee { __typename ...MoneyFragment } tax { __typename ...MoneyFragment } net { __typename ...MoneyFragment } sessionId address { billing { __typename ...CartAddressFragment } } }"

    const val OPERATION_NAME: String = "applyCouponCartBySeller"
  }

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      ApplyCouponCartBySellerMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so it reads a JSON object, and every reply goes through it to
   * build Data.
   */
  override fun adapter(): Adapter<Data> =
      ApplyCouponCartBySellerMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Mutation type, and its selections
   * mirror the document, so this tree must change together with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type)
    .selections(ApplyCouponCartBySellerMutationSelections.__root)
    .build()
  }

  /**
   * Fields selected through the CartFragment spread are held together in cartFragment rather than
   * copied onto this class, while __typename, which the document selects explicitly, is kept
   * alongside.
   */
  data class ApplyCouponBySellerId(
    val __typename: String,
    val cartFragment: CartFragment,
  )

  /**
   * applyCouponBySellerId is nullable, so a reply that carries no cart yields Data with null here.
   */
  data class Data(
    val applyCouponBySellerId: ApplyCouponBySellerId?,
  ) : Mutation.Data
}

/*
 * Describes one GraphQL mutation that adds an item to the cart and gets the whole cart back, for
 * an Apollo Kotlin client. The client reads document(), id() and name() to build the request,
 * calls serializeVariables to write contractId and itemId, and decodes the reply with adapter()
 * into Data, whose AddItem holds the cart read through CartFragment. rootField() gives the
 * selection tree under the response root, so the reply can be walked field by field. Every piece
 * of operation text and every identifier is a fixed value in the companion object.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.AddItemToCartMutation_ResponseAdapter
import com.galvoto.adapter.AddItemToCartMutation_VariablesAdapter
import com.galvoto.fragment.CartFragment
import com.galvoto.selections.AddItemToCartMutationSelections
import org.intellij.lang.annotations.Language

/**
 * Both values become the $contractId and $itemId variables. contractId defaults to
 * Optional.Absent, which Apollo keeps apart from Optional.Present(null): absent means no value was
 * given, and present null means an explicit null for the nullable String variable. itemId has no
 * default, matching String! in the document.
 */
data class AddItemToCartMutation(
  val contractId: Optional<String?> = Optional.Absent,
  val itemId: String,
) : Mutation<AddItemToCartMutation.Data> {
  /**
   * Returns the full text, including every fragment that CartFragment pulls in, so all the
   * definitions it refers to travel in one string.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Returns the fixed OPERATION_ID from the companion object instead of deriving one from the
   * document at run time.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Hands the work to the variables adapter, which writes this instance's fields to the writer;
   * customScalarAdapters is passed on for any scalar that needs a custom mapping.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddItemToCartMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads a JSON object; the client uses the result to
   * turn the reply's data into Data.
   */
  override fun adapter(): Adapter<Data> = AddItemToCartMutation_ResponseAdapter.Data.obj()

  /**
   * Builds a field named data, typed as the schema's Mutation type, with the selections from
   * AddItemToCartMutationSelections.__root; it must describe the same shape the document selects.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.galvoto.type.Mutation.type).selections(
      AddItemToCartMutationSelections.__root).build()

  /**
   * addItem is nullable, so callers have to check it for null before they read the cart.
   */
  data class Data(
    val addItem: AddItem?,
  ) : Mutation.Data

  /**
   * Holds the object that addItem returns. __typename is its concrete GraphQL type, and
   * cartFragment is the same object read through CartFragment, because the document selects only
   * __typename and ...CartFragment on it.
   */
  data class AddItem(
    val __typename: String,
    val cartFragment: CartFragment,
  )

  companion object {
    const val OPERATION_ID: String = "a0ef3e569bc527127a63b9f133da43c50d12f6580ac475737cb8342edc20c528"

    @Language("GraphQL")
    val OPERATION_DOCUMENT: String = "mutation addItemToCart(\$contractId: String, \$itemId: String!) { addItem(contractId: \$contractId, itemId: \$itemId) { __typename ...CartFragment } }  fragment MoneyFragment on Money { amount currency }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment CartItemInterfaceFragment on CartItemInterface { memberId title subTitle artwork { __typename ...ArtworkFragment } }  fragment CartItemTrackFragment on CartItemTrack { hls { url } bundle { hls { duration } } id }  fragment CartItemAlbumFragment on CartItemAlbum { metadata { itemCount } subItems { __typename ...CartItemTrackFragment } }  fragment CartItemNegotiationFragment on CartItemNegotiation { subItems { __typename ...CartItemInterfaceFragment ...CartItemTrackFragment } }  fragment CartItemSoundKitFragment on CartItemSoundKit { title }  fragment CartItemServiceInvoicePaymentFragment on CartItemServiceInvoicePayment { title }  fragment CartItemMerchandiseFragment on CartItemMerchandise { title }  fragment CartItemServiceFragment on CartItemService { title }  fragment CartItemBulkDiscountFragment on CartItemBulkDiscount { freeCount paidCount title }  fragment CartItemCouponFragment on CartItemCoupon { value code }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment CartItemDetailsFragment on CartItem { itemId quantity excludeFromBulkDiscounts salePrice { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } price { __typename ...MoneyFragment } details { __typename ...CartItemInterfaceFragment ...CartItemAlbumFragment ...CartItemNegotiationFragment ...CartItemSoundKitFragment ...CartItemTrackFragment ...CartItemServiceInvoicePaymentFragment ...CartItemMerchandiseFragment ...CartItemServiceFragment } bulkDiscount { __typename ...CartItemBulkDiscountFragment } coupon { __typename ...CartItemCouponFragment } seller { __typename ...SimpleProfileFragment } systemDiscounts }  fragment CartGroupPaymentSettingsFragment on CartGroupPaymentSettings { message serviceFeeSetting }  fragment CartGroupFragment on CartGroup { net { __typename ...MoneyFragment } items { __typename ...CartItemDetailsFragment } seller { __typename ...SimpleProfileFragment } quantity coupon { __typename ...CartItemCouponFragment } paymentSettings { __typename ...CartGroupPaymentSettingsFragment } }  fragment CartAddressFragment on CartAddress { companyName firstName lastName phone city country postalCode line1 line2 state email vatNumber buyerType }  fragment CartFragment on Cart { subscriptionId groups { __typename ...CartGroupFragment } quantity gross { __typename ...MoneyFragment } discount { __typename ...MoneyFragment } shipping { __typename ...MoneyFragment } serviceFee { __typename ...MoneyFragment } tax { __typename ...MoneyFragment } net { __typename ...MoneyFragment } sessionId address { billing { __typename ...CartAddressFragment } } }"

    /**
     * Equals the operation name addItemToCart in the document text, and name() returns it.
     */
    const val OPERATION_NAME: String = "addItemToCart"
  }
}

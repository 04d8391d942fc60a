/*
 * Describes a GraphQL subscription to one marketplace cart, chosen by id, for the Apollo Kotlin
 * runtime. The runtime writes the variables through the variables adapter and sends the operation
 * text. It parses each payload with the response adapter into the nested Data classes. rootField
 * ties the selection tree to the schema's Subscription type. The nested classes and the operation
 * text must keep the same shape.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.CartSubscription_ResponseAdapter
import com.galvoto.adapter.CartSubscription_VariablesAdapter
import com.galvoto.fragment.CartEventFragment
import com.galvoto.fragment.MoneyFragment
import com.galvoto.selections.CartSubscriptionSelections

data class CartSubscription(
  val id: String
) : Subscription<CartSubscription.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The non-null id matches the String! type that $id has in the operation text.
    CartSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CartSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Subscription.type).
    selections(CartSubscriptionSelections.__root).
    build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val subscribeMarketplaceCart: SubscribeMarketplaceCart?
  ) : Subscription.Data

  /**
   * All three fields are nullable, so callers must handle an absent net, event or sessionId.
   */
  data class SubscribeMarketplaceCart(
    val net: Net?,
    val event: Event?,
    val sessionId: String?
  )

  /**
   * Net and Event each keep __typename beside a fragment object because the query selects
   * __typename before spreading MoneyFragment or CartEventFragment.
   */
  data class Net(
    val __typename: String,
    val moneyFragment: MoneyFragment
  )

  data class Event(
    val __typename: String,
    val cartEventFragment: CartEventFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "aa0b6bbedaff40612ef850f55974bfb83df65430c7a618d07ca4c6483c33c8cd"

    /**
     * This getter returns the same literal on every call; change it together with the nested
     * classes and the selections object.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription CartSubscription(\$id: String!) { subscribeMarketplaceCart(id: \$id) { net { __typename ...MoneyFragment } event { __typename ...CartEventFragment } sessionId } }  fragment MoneyFragment on Money { amount currency }  fragment CartEventFragment on CartEvent { isInternalEvent type message }"

    const val OPERATION_NAME: String = "CartSubscription"
  }
}

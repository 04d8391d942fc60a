/*
 * Describes one GraphQL subscription that takes an access token and receives asyncFnState events.
 * The variables adapter writes accessToken once when the subscription starts. After that,
 * adapter() parses each incoming payload into its own Data instance. rootField() gives the
 * selection tree under the schema's Subscription type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.AsyncFnStateSubscription_ResponseAdapter
import com.galvoto.adapter.AsyncFnStateSubscription_VariablesAdapter
import com.galvoto.fragment.AsyncFnStateFragment
import com.galvoto.selections.AsyncFnStateSubscriptionSelections

/**
 * accessToken is sent as the token argument of subscribeAsyncFn; it is non-null, matching String!
 * in the document.
 */
data class AsyncFnStateSubscription(
  val accessToken: String,
) : Subscription<AsyncFnStateSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AsyncFnStateSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AsyncFnStateSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Subscription.type
  )
    .selections(AsyncFnStateSubscriptionSelections.__root)
    .build()

  /**
   * asyncFnState is nullable, so any single event may carry no state object.
   */
  data class Data(
    val asyncFnState: AsyncFnState?,
  ) : Subscription.Data

  data class AsyncFnState(
    val __typename: String,
    val asyncFnStateFragment: AsyncFnStateFragment,
  )

  companion object {
    const val OPERATION_ID: String = "e8762d39820a7775de195142a2fd0b1f098025491e14538e936007d4a75d8f93"

    /**
     * The field is aliased to asyncFnState, so the reply key, and therefore Data's property, uses
     * the alias rather than subscribeAsyncFn.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription AsyncFnState(${'$'}accessToken: String!) { asyncFnState: subscribeAsyncFn(token: ${'$'}accessToken) { __typename ...AsyncFnStateFragment } }  fragment AsyncFnStateFragment on AsyncFnState { callbackId dateTime id memberId status }"

    const val OPERATION_NAME: String = "AsyncFnState"
  }
}

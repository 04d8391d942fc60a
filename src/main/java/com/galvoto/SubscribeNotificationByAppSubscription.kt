/*
 * Describes a GraphQL subscription for the Apollo Kotlin runtime. serializeVariables writes app
 * and token through the variables adapter, and the response adapter decodes each event the server
 * pushes into a fresh Data. The field subscribeNotificationByApp is aliased as notificationByApp,
 * so that name is both the JSON key and the Data property. Each notification's fields come through
 * NotificationFragment. rootField roots the selections at the Subscription type instead of
 * Mutation.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.SubscribeNotificationByAppSubscription_ResponseAdapter
import com.galvoto.adapter.SubscribeNotificationByAppSubscription_VariablesAdapter
import com.galvoto.fragment.NotificationFragment
import com.galvoto.selections.SubscribeNotificationByAppSubscriptionSelections
import com.galvoto.type.App

/**
 * app maps to the schema enum App! and token to String!, so neither may be null.
 */
data class SubscribeNotificationByAppSubscription(
  val app: App,
  val token: String,
) : Subscription<SubscribeNotificationByAppSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SubscribeNotificationByAppSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SubscribeNotificationByAppSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Subscription.type
  )
    .selections(SubscribeNotificationByAppSubscriptionSelections.__root)
    .build()

  data class Data(
    val notificationByApp: NotificationByApp?,
  ) : Subscription.Data

  data class NotificationByApp(
    val __typename: String,
    val notificationFragment: NotificationFragment,
  )

  companion object {
    const val OPERATION_ID: String = "d48a6dd2dbdd02b261eb1a67d04e8b78d94f9b9b79e6a85f0393268eba2d70da"

    /**
     * NotificationFragment reads the sender's profile inline and the sender's avatar through
     * ArtworkFragment, which is why that fragment's text follows.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription subscribeNotificationByApp(${'$'}app: App!, ${'$'}token: String!) { notificationByApp: subscribeNotificationByApp(app: ${'$'}app, token: ${'$'}token) { __typename ...NotificationFragment } }  fragment NotificationFragment on Notification { action consumed created id itemId message notificationGroup sender { v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges } v2Id }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }"

    /**
     * Unlike the Kotlin class name, the operation name keeps the lowercase spelling used in the
     * document header.
     */
    const val OPERATION_NAME: String = "subscribeNotificationByApp"
  }
}

/*
 * Selections for the subscribeNotificationByApp subscription field, stored in the response under
 * the alias notificationByApp. It passes the app and token variables as arguments of the same
 * names. Each Notification is read as its __typename plus the fields of
 * NotificationFragmentSelections.__root.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.NotificationFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Notification

object SubscribeNotificationByAppSubscriptionSelections {
  private val __notificationByApp: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Notification",
      possibleTypes = listOf("Notification")
    ).selections(NotificationFragmentSelections.__root).build()
  )

  /**
   * The result is a single nullable Notification, not a list, so each response holds at most one
   * Notification object.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribeNotificationByApp",
      type = Notification.type
    ).alias("notificationByApp").arguments(listOf(
      CompiledArgument.Builder("app", CompiledVariable("app")).build(),
      CompiledArgument.Builder("token", CompiledVariable("token")).build()
    )).selections(__notificationByApp).build()
  )
}

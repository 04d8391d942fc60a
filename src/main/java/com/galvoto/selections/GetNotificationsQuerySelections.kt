/*
 * Describes the paged notification query. The path runs from member, under the response key me, to
 * notificationCenter, then to notifications, which is filtered by the unread, page and size
 * variables, and finally into the notification-page fragment. Each list embeds the one declared
 * above it, so the declaration order must stay bottom-up for object initialization to succeed.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageNotificationFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.NotificationCenter
import com.galvoto.type.Page_Notification

object GetNotificationsQuerySelections {
  /**
   * The fragment's fields are applied only when the page object's __typename is Page_Notification.
   */
  private val __notifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Notification",
      possibleTypes = listOf("Page_Notification")
    ).selections(PageNotificationFragmentSelections.__root).build()
  )

  /**
   * All three arguments are bound to operation variables. Changing any one of them, for example
   * unread true versus false on the same page and size, yields a separate field entry.
   */
  private val __notificationCenter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notifications",
      type = Page_Notification.type
    ).arguments(listOf(
      CompiledArgument.Builder("unread", CompiledVariable("unread")).build(),
      CompiledArgument.Builder("page", CompiledVariable("page")).build(),
      CompiledArgument.Builder("size", CompiledVariable("size")).build()
    )).selections(__notifications).build()
  )

  /**
   * notificationCenter takes no arguments and only passes through to the paged notifications
   * field.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notificationCenter",
      type = NotificationCenter.type
    ).selections(__notificationCenter).build()
  )

  /**
   * The response key is me, while the field requested from the server remains member.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).alias("me").selections(__me).build()
  )
}

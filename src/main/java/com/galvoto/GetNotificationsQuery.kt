/*
 * Models the getNotifications GraphQL operation as an Apollo Query. The three constructor values
 * become the operation's variables through the variables adapter and are sent with the document
 * text. The response adapter then parses the reply into the nested Data, Me, NotificationCenter
 * and Notifications classes. That nesting mirrors the selection in the document, and the page
 * contents are kept in PageNotificationFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetNotificationsQuery_ResponseAdapter
import com.galvoto.adapter.GetNotificationsQuery_VariablesAdapter
import com.galvoto.fragment.PageNotificationFragment
import com.galvoto.selections.GetNotificationsQuerySelections

/**
 * The document declares unread, page and size as non-null variables, so they are non-null Kotlin
 * types here. Because this is a data class, two queries built with the same three values are
 * equal.
 */
data class GetNotificationsQuery(
    val unread: Boolean,
    val page: Int,
    val size: Int,
) : Query<GetNotificationsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter reads the three properties from this instance and writes them as the
   * operation's variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetNotificationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetNotificationsQuery_ResponseAdapter.Data.obj()

  /**
   * The tree is rooted at a field named "data" of the schema's Query type, and its selections come
   * from GetNotificationsQuerySelections.__root, which has to match the fields in the document.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galvoto.type.Query.Companion.type)
          .selections(GetNotificationsQuerySelections.__root).build()

  data class Data(
    val me: Me?,
  ) : Query.Data

  data class Me(
    val notificationCenter: NotificationCenter?,
  )

  data class NotificationCenter(
    val notifications: Notifications?,
  )

  /**
   * The document asks for __typename next to the fragment spread. The fragment's fields stay
   * grouped in pageNotificationFragment and are not copied onto this class.
   */
  data class Notifications(
    val __typename: String,
    val pageNotificationFragment: PageNotificationFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "801b7366eeda99a857f616b54c2b1d38f4b111c9fb72926e4eb49d1ae08076da"

    /**
     * The getter rebuilds the string on every access. All three fragment definitions are appended
     * because the operation reaches ArtworkFragment and NotificationFragment only through nested
     * spreads. The alias "me" on member is why Data's property is named me.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getNotifications(\$unread: Boolean!, \$page: Int!, \$size: Int!)" +
        " { me: member { notificationCenter { notifications(unread: \$unread, page: \$page, size: \$size)" +
        " { __typename ...PageNotificationFragment } } } }  fragment ArtworkFragment on Image" +
        " { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment NotificationFragment on Notification { action consumed created id itemId message notificationGroup sender { v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges } v2Id }  fragment PageNotificationFragment on Page_Notification { content { __typename ...NotificationFragment } first last number numberOfElements size totalElements totalPages }"

    const val OPERATION_NAME: String = "getNotifications"
  }
}

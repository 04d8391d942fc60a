/*
 * Maps a notification-center fragment between the older Apollo
 * ResponseReader/ResponseFieldMarshaller API and Kotlin data classes. Each level keeps a private
 * RESPONSE_FIELDS array, and both its invoke reader and its marshaller index that array by
 * position, so their indices must match the array order. LastNotificationReceived reads __typename
 * and then hands the same reader to Fragments, which reads a NotificationFragment from it. Writing
 * follows the same path.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.NotificationGroup

data class NotificationCenterFragment(
  val __typename: String = "NotificationCenter",
  val lastNotificationReceived: LastNotificationReceived?,
  val notificationGroup: NotificationGroup?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], lastNotificationReceived?.marshaller())
    // The enum is written as its raw string, the same form that invoke later reads back through
    // NotificationGroup.safeValueOf.
    writer.writeString(RESPONSE_FIELDS[2], notificationGroup?.rawValue)
  }

  data class LastNotificationReceived(
    val __typename: String = "Notification",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written with the same writer after __typename, not under a field
      // name of their own.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val notificationFragment: NotificationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(notificationFragment.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          val notificationFragment = reader.readFragment<NotificationFragment>(RESPONSE_FIELDS[0]) { reader ->
            NotificationFragment(reader)
          }!!
          return Fragments(notificationFragment)
        }

        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): LastNotificationReceived {
        // __typename is required; a missing value throws here at the non-null assertion.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return LastNotificationReceived(__typename, fragments)
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  companion object {
    operator fun invoke(reader: ResponseReader): NotificationCenterFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val lastNotificationReceived = reader.readObject<LastNotificationReceived>(RESPONSE_FIELDS[1]) { reader ->
        LastNotificationReceived(reader)
      }
      // A null string stays null without calling safeValueOf; only a present value is converted.
      val notificationGroup = reader.readString(RESPONSE_FIELDS[2])?.let { NotificationGroup.safeValueOf(it) }
      return NotificationCenterFragment(__typename, lastNotificationReceived, notificationGroup)
    }

    fun Mapper(): ResponseFieldMapper<NotificationCenterFragment> = ResponseFieldMapper.invoke { reader ->
      NotificationCenterFragment(reader)
    }

    private val RESPONSE_FIELDS = arrayOf<ResponseField>(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("lastNotificationReceived", "lastNotificationReceived", null, true, null),
      ResponseField.forEnum("notificationGroup", "notificationGroup", null, true, null)
    )
  }
}

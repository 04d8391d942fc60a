/*
 * Models a notification with an optional sender and the sender's avatar. Every field is nullable
 * except consumed and the avatar's two fields. Both reading and writing go through FragmentV2,
 * using the NotificationFragment response adapter and the root selections. This exposes the
 * fragment through the ResponseReader, ResponseFieldMapper and ResponseFieldMarshaller interfaces.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.NotificationFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Action
import com.galvoto.type.BadgeType
import com.galvoto.type.NotificationGroup
import java.util.Date

data class NotificationFragment(
  val action: Action?,
  val consumed: Boolean,
  val created: Date?,
  val id: String?,
  val itemId: String?,
  val message: String?,
  val notificationGroup: NotificationGroup?,
  val sender: Sender?,
  val v2Id: Long?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, NotificationFragmentImpl_ResponseAdapter.NotificationFragment, NotificationFragmentSelections.__root)

  companion object {
    // Lets callers write NotificationFragment(reader). It uses the same adapter and selections as
    // marshaller, so parsing and writing stay symmetric.
    operator fun invoke(reader: ResponseReader): NotificationFragment =
        FragmentV2.read(reader, NotificationFragmentImpl_ResponseAdapter.NotificationFragment, NotificationFragmentSelections.__root)

    // Wraps invoke, so each mapping call parses a fresh instance from the given reader.
    fun Mapper(): ResponseFieldMapper<NotificationFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Sender(
    val v2Id: Long?,
    val avatar: Avatar?,
    val displayName: String?,
    val username: String?,
    val location: String?,
    val bio: String?,
    val badges: List<BadgeType?>?
  )

  /**
   * Keeps __typename beside the embedded ArtworkFragment, so the avatar's concrete type stays
   * available.
   */
  data class Avatar(
    val __typename: String,
    val artworkFragment: ArtworkFragment
  )
}

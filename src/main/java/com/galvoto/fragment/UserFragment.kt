/*
 * Holds the user data this fragment selects: a nullable string id, a numeric v2Id and a Profile,
 * whose Avatar carries an ArtworkFragment. JSON conversion is handed to
 * UserFragmentImpl_ResponseAdapter together with the root selection set. The results are exposed
 * through the older ResponseFieldMarshaller and ResponseFieldMapper types, so callers written
 * against that interface can still read and write the fragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.UserFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.ArtworkFragment
import com.galvoto.type.BadgeType
import com.galvoto.type.PerformanceSociety

data class UserFragment(
  val id: String?,
  val v2Id: Long?,
  val profile: Profile?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, UserFragmentImpl_ResponseAdapter.UserFragment, UserFragmentSelections.__root)

  companion object {
    // The operator invoke lets callers write UserFragment(reader). Kotlin tells it apart from the
    // data class constructor because it takes a single ResponseReader parameter.
    operator fun invoke(reader: ResponseReader): UserFragment =
        FragmentV2.read(reader, UserFragmentImpl_ResponseAdapter.UserFragment, UserFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<UserFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Avatar(
    val __typename: String?,
    val artworkFragment: ArtworkFragment,
  )

  data class Profile(
    val v2Id: Long?,
    val avatar: Avatar?,
    val displayName: String?,
    val username: String?,
    val location: String?,
    val bio: String?,
    val badges: List<BadgeType>?,
    val ipiNumber: String?,
    val proSociety: PerformanceSociety?,
  )
}

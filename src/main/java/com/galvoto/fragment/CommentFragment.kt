/*
 * Models one comment as fragment data, where only itemId and text are non-null and activities and
 * profile each pair a __typename with a nested fragment. Reading and writing both go through
 * FragmentV2 with this class's adapter and the CommentFragmentSelections root, so fields, adapter
 * and selections must stay in step.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.CommentFragmentSelections
import com.apollographql.apollo3.api.Fragment
import java.util.Date

data class CommentFragment(
  val activities: Activities?,
  val created: Date?,
  val edited: Boolean?,
  val id: String?,
  val socialInteractions: Any?,
  val itemId: String,
  val memberId: String?,
  val modified: Date?,
  val profile: Profile?,
  val text: String,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, CommentFragmentImpl_ResponseAdapter.CommentFragment, CommentFragmentSelections.__root)

  companion object {
    // Lets CommentFragment(reader) build an instance from a ResponseReader, and Mapper wraps that
    // same call.
    operator fun invoke(reader: ResponseReader): CommentFragment =
        FragmentV2.read(reader, CommentFragmentImpl_ResponseAdapter.CommentFragment, CommentFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<CommentFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Activities(
    val __typename: String,
    val activitiesFragment: ActivitiesFragment,
  )

  data class Profile(
    val __typename: String,
    val profileFragment: ProfileFragment,
  )
}

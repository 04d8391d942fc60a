/*
 * Holds a user's first, last and full name, each nullable, and links them to the older
 * ResponseReader and ResponseFieldMarshaller interfaces by passing FragmentV2 the Impl adapter and
 * the root selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.UserDetailsFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class UserDetailsFragment(
  val firstName: String?,
  val lastName: String?,
  val fullName: String?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, UserDetailsFragmentImpl_ResponseAdapter.UserDetailsFragment, UserDetailsFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): UserDetailsFragment =
        FragmentV2.read(reader, UserDetailsFragmentImpl_ResponseAdapter.UserDetailsFragment, UserDetailsFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<UserDetailsFragment> = ResponseFieldMapper { invoke(it) }
  }
}

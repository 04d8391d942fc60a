/*
 * Models a user as fragment data that combines the fields of UserFragment with optional details,
 * account and config blocks. Each block wraps another fragment next to its __typename. marshaller
 * and invoke convert between this class and the older ResponseReader and ResponseFieldMarshaller
 * API. They do so by passing FullUserFragmentImpl_ResponseAdapter's root adapter and the root
 * selections to FragmentV2.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.FullUserFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.AccountFragment
import com.galvoto.fragment.FullUserDetailsFragment
import com.galvoto.fragment.UserConfigFragment
import com.galvoto.fragment.UserFragment

/**
 * userFragment is non-null because it is read from the same object as this fragment. Each of the
 * three blocks comes from its own JSON field, which may be absent or null.
 */
data class FullUserFragment(
  val __typename: String?,
  val userFragment: UserFragment,
  val details: Details?,
  val account: Account?,
  val config: Config?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, FullUserFragmentImpl_ResponseAdapter.FullUserFragment, FullUserFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): FullUserFragment =
        FragmentV2.read(reader, FullUserFragmentImpl_ResponseAdapter.FullUserFragment, FullUserFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<FullUserFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Details(
    val __typename: String?,
    val fullUserDetailsFragment: FullUserDetailsFragment,
  )

  data class Account(
    val __typename: String?,
    val accountFragment: AccountFragment,
  )

  data class Config(
    val __typename: String?,
    val userConfigFragment: UserConfigFragment,
  )
}

/*
 * Models the account-user fragment: a non-null type name and user fragment, plus optional details,
 * account and config objects. Each of those three pairs its own type name with one nested
 * fragment. The marshaller and reader hooks pass this type's JSON adapter and root selections to
 * FragmentV2.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AccountUserFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class AccountUserFragment(
  val __typename: String,
  val details: Details?,
  val account: Account?,
  val config: Config?,
  val userFragment: UserFragment
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AccountUserFragmentImpl_ResponseAdapter.AccountUserFragment, AccountUserFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AccountUserFragment =
        FragmentV2.read(reader, AccountUserFragmentImpl_ResponseAdapter.AccountUserFragment, AccountUserFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<AccountUserFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Each nested class keeps its object's type name beside the fragment read from that same object.
   */
  data class Details(
    val __typename: String,
    val userDetailsFragment: UserDetailsFragment,
  )

  data class Account(
    val __typename: String,
    val accountFragment: AccountFragment,
  )

  data class Config(
    val __typename: String,
    val userConfigFragment: UserConfigFragment,
  )
}

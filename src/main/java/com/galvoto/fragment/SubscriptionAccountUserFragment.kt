/*
 * Models a user result that is also read as a UserFragment, with optional details, account and
 * config objects that each wrap one other fragment. The companion and marshaller pass the Impl
 * adapter and the root selections to FragmentV2, so the older ResponseReader and
 * ResponseFieldMarshaller interfaces can read and write it.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.SubscriptionAccountUserFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.AccountFragment
import com.galvoto.fragment.UserConfigFragment
import com.galvoto.fragment.UserDetailsFragment
import com.galvoto.fragment.UserFragment

data class SubscriptionAccountUserFragment(
  val __typename: String?,
  val userFragment: UserFragment,
  val details: Details?,
  val account: Account?,
  val config: Config?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, SubscriptionAccountUserFragmentImpl_ResponseAdapter.SubscriptionAccountUserFragment, SubscriptionAccountUserFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): SubscriptionAccountUserFragment =
        FragmentV2.read(reader, SubscriptionAccountUserFragmentImpl_ResponseAdapter.SubscriptionAccountUserFragment, SubscriptionAccountUserFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<SubscriptionAccountUserFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Each nested class pairs the typename with a fragment read from that same nested object.
   */
  data class Details(
    val __typename: String?,
    val userDetailsFragment: UserDetailsFragment,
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

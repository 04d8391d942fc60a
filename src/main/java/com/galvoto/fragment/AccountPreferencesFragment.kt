/*
 * Holds an account's optional currency and language as fragment data. It links this class to the
 * older ResponseReader and ResponseFieldMarshaller interfaces by passing this class's JSON adapter
 * and root selections to FragmentV2.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AccountPreferencesFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.AccountLanguage
import com.galvoto.type.CurrencyCode

data class AccountPreferencesFragment(
  val currency: CurrencyCode?,
  val language: AccountLanguage?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AccountPreferencesFragmentImpl_ResponseAdapter.AccountPreferencesFragment, AccountPreferencesFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AccountPreferencesFragment =
        FragmentV2.read(reader, AccountPreferencesFragmentImpl_ResponseAdapter.AccountPreferencesFragment, AccountPreferencesFragmentSelections.__root)

    // Each mapping call hands its reader to invoke.
    fun Mapper(): ResponseFieldMapper<AccountPreferencesFragment> = ResponseFieldMapper { invoke(it) }
  }
}

/*
 * Holds an account's fields as fragment data and converts it to and from the older reader and
 * marshaller interfaces. Both directions pass FragmentV2 the same adapter and root selection set,
 * so reading and writing follow one field layout.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AccountFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.AccountRole
import com.galvoto.type.AccountStatus
import com.galvoto.type.MfaType
import com.galvoto.type.SubscriptionPlan

data class AccountFragment(
  val username: String?,
  val mfaType: MfaType?,
  val email: String?,
  val phoneNumber: PhoneNumber?,
  val verified: Boolean?,
  val role: AccountRole?,
  val status: AccountStatus?,
  val subscriptionPlan: SubscriptionPlan?,
  val subscriptions: List<String?>?,
  val canAddCollab: Boolean?,
  val paymentAccount: PaymentAccount?,
  val preferences: Preferences?,
  val voloco: Voloco?
) : Fragment.Data {
  /**
   * Shares its adapter and selections with invoke, so a layout change applies to both directions.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AccountFragmentImpl_ResponseAdapter.AccountFragment, AccountFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AccountFragment =
        FragmentV2.read(reader, AccountFragmentImpl_ResponseAdapter.AccountFragment, AccountFragmentSelections.__root)

    // Wraps invoke for callers that expect a ResponseFieldMapper; each call parses a new instance.
    fun Mapper(): ResponseFieldMapper<AccountFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * The __typename and nested PhoneFragment are non-null here, though the outer phoneNumber field
   * may be null.
   */
  data class PhoneNumber(
    val __typename: String,
    val phoneFragment: PhoneFragment
  )

  data class Voloco(
    val id: String?
  )

  data class Preferences(
    val __typename: String,
    val accountPreferencesFragment: AccountPreferencesFragment
  )

  data class PaymentAccount(
    val paypal: Paypal?,
    val stripe: Stripe?
  )

  data class Paypal(
    val connected: Boolean?
  )

  data class Stripe(
    val connected: Boolean?
  )
}

/*
 * Describes the selection set of an account fragment as Apollo Kotlin CompiledSelection trees.
 * __root lists the top-level fields, and each object-typed field points to one of the private
 * lists declared above it. Those lists either pick leaf fields directly or pair a non-null
 * __typename with a CompiledFragment. The fragment's type condition merges in the fields of
 * another fragment's __root, such as PhoneFragmentSelections or
 * AccountPreferencesFragmentSelections, when the returned type matches. The private lists are
 * declared before __root because object properties are initialized top to bottom.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AccountPreferencesFragmentSelections
import com.galvoto.fragment.selections.PhoneFragmentSelections
import com.galvoto.type.AccountPreferences
import com.galvoto.type.AccountRole
import com.galvoto.type.AccountStatus
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString
import com.galvoto.type.MfaType
import com.galvoto.type.PaymentAccount
import com.galvoto.type.Paypal
import com.galvoto.type.PhoneNumber
import com.galvoto.type.Stripe
import com.galvoto.type.SubscriptionPlan
import com.galvoto.type.Voloco

object AccountFragmentSelections {
  /**
   * Selects __typename next to the fragment so the returned type name can be checked against
   * possibleTypes, which here is only "PhoneNumber".
   */
  private val __phoneNumber: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PhoneNumber",
      possibleTypes = listOf("PhoneNumber")
    ).selections(PhoneFragmentSelections.__root).build()
  )

  /**
   * Has the same single nullable connected field as __stripe; the two are kept as separate lists,
   * one per parent field.
   */
  private val __paypal: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "connected",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __stripe: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "connected",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Selects both payment providers as nullable objects, each with its own sub-selection.
   */
  private val __paymentAccount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "paypal",
      type = Paypal.type
    ).selections(__paypal).build(),
    CompiledField.Builder(
      name = "stripe",
      type = Stripe.type
    ).selections(__stripe).build()
  )

  private val __preferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AccountPreferences",
      possibleTypes = listOf("AccountPreferences")
    ).selections(AccountPreferencesFragmentSelections.__root).build()
  )

  /**
   * Selects only the id of the linked voloco object.
   */
  private val __voloco: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Thirteen fields, all nullable at this level. subscriptions is a nullable list whose items are
   * non-null strings, so a null item would not fit the declared type. phoneNumber, paymentAccount,
   * preferences and voloco carry sub-selections; the rest are leaf fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "username",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mfaType",
      type = MfaType.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneNumber",
      type = PhoneNumber.type
    ).selections(__phoneNumber).build(),
    CompiledField.Builder(
      name = "verified",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "role",
      type = AccountRole.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = AccountStatus.type
    ).build(),
    CompiledField.Builder(
      name = "subscriptionPlan",
      type = SubscriptionPlan.type
    ).build(),
    CompiledField.Builder(
      name = "subscriptions",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "canAddCollab",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "paymentAccount",
      type = PaymentAccount.type
    ).selections(__paymentAccount).build(),
    CompiledField.Builder(
      name = "preferences",
      type = AccountPreferences.type
    ).selections(__preferences).build(),
    CompiledField.Builder(
      name = "voloco",
      type = Voloco.type
    ).selections(__voloco).build()
  )
}

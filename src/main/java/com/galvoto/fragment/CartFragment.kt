/*
 * Holds a cart's GraphQL fragment data as immutable Kotlin values for Apollo. Groups, each money
 * amount and the billing address each pair the returned __typename with a nested fragment that
 * holds their fields.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Every field is nullable, and so is each entry in groups, so callers must handle any missing
 * value.
 */
data class CartFragment(
    val subscriptionId: kotlin.String?,
    val groups: kotlin.collections.List<Group?>?,
    val quantity: kotlin.Int?,
    val gross: Gross?,
    val discount: Discount?,
    val shipping: Shipping?,
    val serviceFee: ServiceFee?,
    val tax: Tax?,
    val net: Net?,
    val sessionId: kotlin.String?,
    val address: Address?
) : Fragment.Data {
    data class Group(
        val __typename: kotlin.String,
        val cartGroupFragment: com.galvoto.fragment.CartGroupFragment
    )

    data class Gross(
        val __typename: kotlin.String,
        val moneyFragment: com.galvoto.fragment.MoneyFragment
    )

    data class Discount(
        val __typename: kotlin.String,
        val moneyFragment: com.galvoto.fragment.MoneyFragment
    )

    data class Shipping(
        val __typename: kotlin.String,
        val moneyFragment: com.galvoto.fragment.MoneyFragment
    )

    data class ServiceFee(
        val __typename: kotlin.String,
        val moneyFragment: com.galvoto.fragment.MoneyFragment
    )

    data class Tax(
        val __typename: kotlin.String,
        val moneyFragment: com.galvoto.fragment.MoneyFragment
    )

    data class Net(
        val __typename: kotlin.String,
        val moneyFragment: com.galvoto.fragment.MoneyFragment
    )

    /**
     * Address carries no __typename, so billing fields are reached as
     * address?.billing?.cartAddressFragment.
     */
    data class Address(
        val billing: Billing?
    )

    data class Billing(
        val __typename: kotlin.String,
        val cartAddressFragment: com.galvoto.fragment.CartAddressFragment
    )
}

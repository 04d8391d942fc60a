package com.galvoto.models.location

import android.os.Parcelable
import com.galvoto.models.auth.AccountType
import kotlinx.parcelize.Parcelize

/**
 * A postal address of the user, with the business data that goes on invoices.
 */
@Parcelize
class Address(
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val companyName: String = "",
    val street1: String = "",
    val street2: String = "",
    val region: String = "",
    val city: String = "",
    val countryCode: String? = null,
    val postalCode: String = "",
    val vatNumber: String = "",
    val type: AccountType? = null
) : Parcelable

/*
 * Parcelable account linked to a customer, holding its id, account type and optional profile.
 */
package com.galvoto.transactions.models

import android.os.Parcelable
import com.galvoto.models.musician.Profile
import kotlinx.parcelize.Parcelize

@Parcelize
class CustomerAccount(
    var id: Int,
    var type: AccountType,
    var profile: Profile?
) : Parcelable

/*
 * Filters negotiations by state; each constant carries its wire string in value and can travel in
 * a Parcel.
 */
package com.galvoto.api.negotiations.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class NegotiationFilterStatus(val value: String) : Parcelable {
    ACTIVE("active"),
    INACTIVE("inactive")
}

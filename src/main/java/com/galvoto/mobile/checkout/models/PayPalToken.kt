/*
 * Parcelable PayPal token whose three string fields use Moshi JSON keys identical to their names.
 */
package com.galvoto.mobile.checkout.models

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
class PayPalToken(

    @Json(name = "invoiceNumber")
    val invoiceNumber: String,
    @Json(name = "tokenId")
    val tokenId: String,
    @Json(name = "payerId")
    val payerId: String

    ): Parcelable

/*
 * Parcelable record holding a title, three counts and a seller id.
 */
package com.galvoto.cart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CartBulkRecommendation(
    val title: String,
    val addMore: Long,
    val freeTrack: Long,
    val minimumTrackPurchase: Long,
    val sellerId: String
) : Parcelable

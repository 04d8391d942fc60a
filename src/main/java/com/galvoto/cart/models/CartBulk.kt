/*
 * Parcelable free and paid counts with a title.
 */
package com.galvoto.cart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CartBulk(
    val freeCount: Long,
    val paidCount: Long,
    val title: String
) : Parcelable

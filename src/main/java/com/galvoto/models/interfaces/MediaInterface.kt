/*
 * Contract for a priced media item shown in lists, combining presentation, social interaction and
 * Parcelable so it can be passed between screens.
 */
package com.galvoto.models.interfaces

import android.content.Context
import android.os.Parcelable

interface MediaInterface : MediumPresentation, SocialInteractionInterface, Parcelable {
    val minPrice: Double?
    val reportId: String
    val mediaId: Int
    val musicianId: Int?
    val isFreeDownload: Boolean get() = false
    val sponsored: Boolean

    fun verifyIfIsOfferOnly(): Boolean {
        return false
    }

    fun getCartLabel(context: Context): String
}

package com.galvoto.models.interfaces.presentation

import android.content.Context

/**
 * The badges shown over an item: free download, price, and a coloured text of its own (none
 * unless the item gives one).
 */
interface GroupBadgePresentation {
    val isFreeDownload: Boolean
    val itemPrice: Double?
    val genericColorRes: Int?
        get() = null

    fun getGenericText(context: Context): String? = null
}

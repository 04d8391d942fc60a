package com.galvoto.models.transactions.interfaces

import android.content.Context
import android.net.Uri

/**
 * A person in a transaction's list (buyer, seller): id, picture at a size, name and a subtitle.
 */
interface PeopleListItemInterface {
    val ID: Int?
    val title: String?

    fun getImage(dimenResId: Int, context: Context?): Uri?

    fun getSubtitle(context: Context?): String?
}

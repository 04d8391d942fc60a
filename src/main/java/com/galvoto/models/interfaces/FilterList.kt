package com.galvoto.models.interfaces

import android.content.Context

/**
 * An option of a filter list (a transaction status, a product type...), shown by its title.
 */
interface FilterList {
    fun getTitle(context: Context?): String
}

package com.galvoto.support.maintenance

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What the maintenance screen shows: a title and a message, given as text or as string resources.
 */
@Parcelize
class MaintenanceMessage(
    private val title: String? = null,
    private val message: String? = null,
    @StringRes private val titleRes: Int? = null,
    @StringRes private val messageRes: Int? = null
) : Parcelable {
    fun getTitle(context: Context): String? = title ?: titleRes?.let { context.getString(it) }
    fun getMessage(context: Context): String? = message ?: messageRes?.let { context.getString(it) }
}

/*
 * A Parcelable pair of string resource ids, so it can travel in a Bundle; the getters resolve each
 * id to text with the given context.
 */
package com.galvoto.sheets.model

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.global.extensions.idToString
import kotlinx.parcelize.Parcelize

/**
 * The title and text of an information sheet.
 */
@Parcelize
data class DataInformationSheet(
    @StringRes val titleInformation: Int,
    @StringRes val bodyMessage: Int
) : Parcelable {
    fun getTitle(context: Context?): String = titleInformation.idToString(context)
    fun getDescription(context: Context?): String = bodyMessage.idToString(context)
}

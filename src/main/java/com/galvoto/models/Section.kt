/*
 * Holds the data for a section header, whose shown title comes from a string resource or a plain
 * string.
 */
package com.galvoto.models

import android.content.Context
import androidx.annotation.StringRes
import com.galvoto.global.extensions.idToString

class Section (@StringRes val titleRes: Int? = null,
               var title: String? = null,
               val isTextAllCaps: Boolean = true,
               @StringRes val actionTitleRes: Int? = null,
               val id: Int? = null) {

    fun title(context: Context): String {
        // A set resource takes priority over the plain title, and with neither set the result is
        // an empty string.
        return titleRes?.idToString(context) ?: title ?: ""
    }
}

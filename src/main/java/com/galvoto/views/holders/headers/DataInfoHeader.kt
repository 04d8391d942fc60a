package com.galvoto.views.holders.headers

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvoto.global.extensions.idToString

/**
 * A header's title, and the icon shown at its end.
 */
class DataInfoHeader(@StringRes string: Int, @DrawableRes val drawableRes: Int? = null) {

    @StringRes
    val titleRes: Int = string

    fun getTitle(context: Context?): String = titleRes.idToString(context)
}

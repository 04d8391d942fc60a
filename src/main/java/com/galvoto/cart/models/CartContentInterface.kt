/*
 * Parcelable contract for anything placed in the cart. Its defaults return the stored title and
 * subtitle, give no analytics type and forbid license editing.
 */
package com.galvoto.cart.models

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvoto.models.images.Avatar

interface CartContentInterface : Parcelable {
    val memberId: String
    val title: String
    val subtitle: String
    val artwork: Avatar?

    @get:StringRes
    val typeRes: Int

    @get:DrawableRes
    val placeholderRes: Int

    fun getCartTitle(context: Context): String {
        return title
    }

    fun getCartSubtitle(context: Context): String {
        return subtitle
    }

    /**
     * Title followed by the subtitle in parentheses, e.g. "Song (Artist)". An empty subtitle
     * leaves "Song " with a trailing space.
     */
    fun getCartLabelAdded(context: Context) =
        String.format("%s %s", title, "($subtitle)".takeIf { subtitle.isNotEmpty() }
            ?: subtitle)

    val analyticsType:String?
        get() = null

    fun isAbleToEditLicense(): Boolean = false
}

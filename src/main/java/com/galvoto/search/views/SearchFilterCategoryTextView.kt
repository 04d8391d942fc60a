/*
 * Renders a two-part search label: a localized prefix in the tertiary color and regular font, then
 * the category name in the primary color and medium font, both at one text size.
 */
package com.galvoto.search.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.views.components.basic.GalvoToTextView
import me.gujun.android.span.span
import me.gujun.android.span.style

class SearchFilterCategoryTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GalvoToTextView(context, attrs) {

    /**
     * Rebuilds both styles from the view's context and replaces the whole text on every call, so
     * calling it again swaps the category.
     */
    fun textFormatted(type: String) {

        val default = style {
            textSize = R.dimen.searchCategoryTextSize.idToDimen(context)
            textColor = R.color.appTertiaryColor.idToColor(context)
            typeface = R.font.poppins_regular.idToFont(context)
        }

        val category = style {
            textSize = R.dimen.searchCategoryTextSize.idToDimen(context)
            textColor = R.color.appPrimaryColor.idToColor(context)
            typeface = R.font.poppins_medium.idToFont(context)
        }

        val label = me.gujun.android.span.span {
            span {
                // The trailing space keeps the prefix apart from the category, because the two
                // spans are joined with no separator.
                text = "${R.string.lb_searching_in.idToString(context)} "
                style = default
            }
            span {
                text = "$type"
                style = category
            }
        }

        text = label

    }
}

/*
 * Models one menu row: start and end icons, a title and subtitle each given as a string resource
 * or a literal, colors, selection state, list position, trailing text and the action to run. The
 * text getters try the resource first, then the literal, then an empty string. Both icon getters
 * tint with tintColorRes when it is set.
 */
package com.galvoto.models.menus

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.models.R
import com.galvoto.models.forms.LabelData

class Option(val startIconRes: Int? = null,
             @ColorRes
             private val tintColorRes : Int? = null,

             @StringRes
             private val titleRes: Int? = null,
             private val titleStr : String? = null,
             @ColorRes
             private val titleColorRes: Int? = null,

             @StringRes
             private val subtitleRes: Int? = null,
             private val subtitleStr: String? = null,
             val endIconRes: Int? = null,
             val isSelected : Boolean = false,
             @ColorRes
             val tintTextColorRes: Int = R.color.appPrimaryColor,
             val position: ListPosition =ListPosition.MIDDLE,
             val textEnd : LabelData = LabelData(),
             val action: () -> Unit
) {

    /**
     * Picks the row background by place in a list: card drawables for top, bottom and single rows,
     * and a plain color for middle rows.
     */
    enum class ListPosition{
        TOP, MIDDLE, BOTTOM, SINGLE;

        val backgroundRes : Int
            get() = when(this){
                TOP -> R.drawable.bg_top_card
                MIDDLE -> R.color.appFill01BackgroundColor
                BOTTOM -> R.drawable.bg_bottom_card
                SINGLE -> R.drawable.bg_card
            }
    }

    fun title(context: Context?): String {
        // When both titleRes and titleStr are set, the resource wins; when neither is set, the
        // title is empty.
        return titleRes?.idToString(context)
            ?: titleStr ?: ""
    }

    /**
     * Unlike title, this needs a non-null Context.
     */
    fun subtitle(context: Context): String {
        return subtitleRes?.idToString(context)
            ?: subtitleStr ?: ""
    }

    fun getStartDrawable(context: Context?): Drawable? {
        // If the tinted chain yields null, the icon is loaded again without a tint.
        return if (tintColorRes != null){
            startIconRes
                ?.idToDrawable(context)
                ?.tintColor(tintColorRes.idToColor(context))
                ?: startIconRes?.idToDrawable(context)
        }else{
            startIconRes?.idToDrawable(context)
        }
    }


    fun getEndDrawable(context: Context?): Drawable? {
        // Uses the same tintColorRes as the start icon.
        return if (tintColorRes != null){
            endIconRes
                ?.idToDrawable(context)
                ?.tintColor(tintColorRes.idToColor(context))
                ?: endIconRes?.idToDrawable(context)
        }else{
            endIconRes?.idToDrawable(context)
        }
    }

    /**
     * Returns a color resource id rather than a resolved color, and defaults to appPrimaryColor.
     */
    fun getTextColor(): Int{
        return titleColorRes?:R.color.appPrimaryColor
    }
}

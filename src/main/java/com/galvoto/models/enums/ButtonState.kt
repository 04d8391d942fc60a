/*
 * Each button state holds an optional icon resource, which getDrawableButton turns into a tinted
 * drawable for display.
 */
package com.galvoto.models.enums

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.models.R

enum class ButtonState(
    @DrawableRes val buttonDrawable: Int?
) {
    DEFAULT(R.drawable.ic_more_vertical_solid_24),
    CONTINUE(R.drawable.ic_direction_right_24),
    /**
     * A null resource makes getDrawableButton return null for this state.
     */
    GONE(null);


    /**
     * The icon resource and the colour are both resolved through context, and the colour is
     * applied as a tint. The result is null when the state has no icon or when idToDrawable yields
     * nothing.
     */
    fun getDrawableButton(context: Context?, @ColorRes buttonColor: Int): Drawable? =
        buttonDrawable?.let { drawable ->
            drawable.idToDrawable(context)?.tintColor(buttonColor.idToColor(context))
        }
}

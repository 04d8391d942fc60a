package com.galvoto.views.components.figma.list.button

import androidx.annotation.DrawableRes
import com.galvoto.views.R

/**
 * The background of an icon button of a list row.
 */
enum class ButtonState(@DrawableRes val backgroundColor: Int) {
    CUSTOM(R.drawable.bt_background_additional_neutral)
}

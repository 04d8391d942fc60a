package com.galvoto.views.components.figma.list.button

import androidx.annotation.DrawableRes
import com.galvoto.views.components.figma.list.SizeType

/**
 * A square icon button: its background, side, icon and the icon's tint.
 */
class ButtonIconType(
    val state: ButtonState,
    val size: SizeType,
    @DrawableRes val drawableIcon: Int,
    val drawableButtonColor: DrawableButtonColor = DrawableButtonColor.PRIMARY
)

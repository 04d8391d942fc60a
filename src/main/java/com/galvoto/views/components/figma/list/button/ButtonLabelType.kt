package com.galvoto.views.components.figma.list.button

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import com.galvoto.models.forms.LabelData
import com.galvoto.views.R

/**
 * A text button: its label (with an optional start icon), colours, background and paddings.
 */
class ButtonLabelType(
    val labelData: LabelData,
    @ColorRes val textColor: Int,
    @DrawableRes val drawableButtonBackground: Int,
    val drawableButtonColor: DrawableButtonColor,
    val buttonPaddings: ButtonPadding? = null,
    @DimenRes val dimenIconRes: Int? = null,
    val textSize: Float = 14f,
    @FontRes val fontRes: Int = R.font.poppins_medium
)

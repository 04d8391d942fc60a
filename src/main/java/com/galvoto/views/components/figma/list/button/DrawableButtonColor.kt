/*
 * Maps each named button tint to the color resource used to tint button icons.
 */
package com.galvoto.views.components.figma.list.button

import com.galvoto.views.R

enum class DrawableButtonColor(val colorRes: Int) {

    INTERACTIVE(R.color.appInteractiveColor),
    PRIMARY(R.color.appPrimaryColor),
    SECONDARY(R.color.appSecondaryColor),
    WARNING(R.color.appWarningColor)
}

package com.galvoto.views.components.figma.list.button

/**
 * What the button of a list row shows: an icon (wins when both are given) or a label.
 */
class ButtonData(
    val buttonIconType: ButtonIconType? = null,
    val buttonLabelType: ButtonLabelType? = null
)

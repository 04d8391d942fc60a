package com.galvoto.views.components.figma.list.button

import androidx.annotation.DimenRes

/**
 * The paddings of a text button, as dimension resources; a missing side is 0.
 */
class ButtonPadding(
    @DimenRes val startPadding: Int? = null,
    @DimenRes val topPadding: Int? = null,
    @DimenRes val endPadding: Int? = null,
    @DimenRes val bottomPadding: Int? = null
)

package com.galvoto.models.floatingmessages

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The button of a floating message: its text (or text resource), an optional icon after the text
 * and what a tap does.
 */
class ToastMessageActionData(
    val text: String? = null,
    @StringRes val textResId: Int? = null,
    @DrawableRes val btnActionDrawable: Int? = null,
    val actionListener: (() -> Unit)? = null
)

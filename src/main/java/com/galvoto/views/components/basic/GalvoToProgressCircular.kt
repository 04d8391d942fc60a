package com.galvoto.views.components.basic

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.ContentLoadingProgressBar

/**
 * The app's circular loader; show() and hide() keep it from flashing on quick loads.
 */
class GalvoToProgressCircular @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ContentLoadingProgressBar(context, attrs)

package com.galvoto.views.components.basic

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The app's check box.
 */
open class GalvoToCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCheckBox(context, attrs)

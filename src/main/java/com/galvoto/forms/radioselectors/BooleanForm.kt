package com.galvoto.forms.radioselectors

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The answer a yes/no radio option stands for.
 */
@Parcelize
enum class BooleanForm(val value: Boolean) : Parcelable {
    YES(true),
    NO(false)
}

package com.galvoto.licenses.models

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.galvoto.licenses.R
import kotlinx.parcelize.Parcelize

/**
 * One usage term of a licence as the contract lists it: its text and the icon drawn beside it.
 */
@Parcelize
data class Feature(
    val icon: Icon,
    val text: String,
) : Parcelable {

    /**
     * The icon name the backend sends with a feature; a name not listed here draws no icon.
     */
    enum class Icon(val value: String) {
        CHECK("check"),
        UNKNOWN("unknown");

        @DrawableRes
        fun iconRes(): Int? = when (this) {
            CHECK -> R.drawable.ic_check_line_24
            UNKNOWN -> null
        }

        companion object {
            fun initWith(value: String?): Icon =
                values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}

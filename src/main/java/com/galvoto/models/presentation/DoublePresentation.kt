package com.galvoto.models.presentation

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import kotlinx.parcelize.Parcelize
import java.text.NumberFormat

/**
 * An amount offered as a filter preset: its label is the amount with grouping and up to two
 * decimals, its input value the plain number.
 */
@Parcelize
data class DoublePresentation(val value: Double) : Parcelable, LabelPresentation, NumberFormatPresentation {
    override fun getLabel(context: Context?): String =
        NumberFormat.getNumberInstance().apply { maximumFractionDigits = 2 }.format(value)

    override fun getNumberValue(context: Context?): String =
        if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
}

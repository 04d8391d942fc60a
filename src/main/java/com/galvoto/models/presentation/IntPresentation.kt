package com.galvoto.models.presentation

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import kotlinx.parcelize.Parcelize
import java.text.NumberFormat

/**
 * A whole number offered as a filter preset: its label is the number with grouping
 * ("200,000"), its input value the plain digits.
 */
@Parcelize
data class IntPresentation(val value: Int) : Parcelable, LabelPresentation, NumberFormatPresentation {
    override fun getLabel(context: Context?): String = NumberFormat.getIntegerInstance().format(value)

    override fun getNumberValue(context: Context?): String = value.toString()
}

/*
 * Custom LinearLayout that shows a transaction entry date as a styled multi-line label. bindDate
 * parses the timestamp string and splits it into day, month and year through a Calendar. It builds
 * a span of the day number over the upper-cased abbreviated month name, adding the year only for
 * past years. Styles come from dimension, color and font resources resolved against the view's
 * context.
 */
package com.galvoto.transactions.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toSimpleDate
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.ViewEntryDateBinding
import me.gujun.android.span.span
import me.gujun.android.span.style
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EntryDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object{
        private const val TAG = "ENTRY_DATE_VIEW"
    }

    /**
     * Inflated and attached to this view at construction, so labelTextView exists before bindDate
     * is called.
     */
    private val binding: ViewEntryDateBinding =
        ViewEntryDateBinding.inflate(context.layoutInflater, this, true)

    /**
     * Example: a timestamp for 5 March of an earlier year renders "5", the locale's short month
     * such as "MAR", and the year on three lines; the same day in the current year renders only
     * the first two lines.
     */
    fun bindDate(timestamp: String) {
        val currentDate = timestamp.toSimpleDate()
        // Month text follows the "MMM" pattern of the default locale and is upper-cased with it,
        // so the label changes with the device language.
        val monthString = getMonthString(currentDate).uppercase(Locale.getDefault())
        val date = getDateSplitted(currentDate)
        span {
            span {
                text = date.first.toString()
                style = getDayStyle()
            }
            span("\n")
            span {
                text = monthString
                style = getMonthStyle()
            }
            // The year is only shown for dates before the current year
            if (date.third < Calendar.getInstance().get(Calendar.YEAR)) {
                // Dates in a later year fail the check too, so they show no year either.
                span("\n")
                span {
                    text = date.third.toString()
                    style = getMonthStyle()
                }
            }
        }.also { binding.labelTextView.text = it }
    }

    /**
     * Returns day of month, zero-based month (January is 0) and year in the default time zone;
     * bindDate reads only the first and third values.
     */
    private fun getDateSplitted(date: Date): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return Triple(
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.YEAR)
        )
    }

    private fun getMonthString(date: Date): String = SimpleDateFormat("MMM", Locale.getDefault()).format(date)

    /**
     * Day and month styles share the font and zero line spacing and differ only in their size and
     * color resources.
     */
    private fun getDayStyle() = style {
        textSize = R.dimen.dayFontSize.idToDimen(context)
        textColor = R.color.appPrimaryColor.idToColor(context)
        typeface = R.font.poppins_medium.idToFont(context)
        lineSpacing = 0
    }

    private fun getMonthStyle() = style {
        textSize = R.dimen.monthFontSize.idToDimen(context)
        textColor = R.color.appInteractiveColor.idToColor(context)
        typeface = R.font.poppins_medium.idToFont(context)
        lineSpacing = 0
    }
}

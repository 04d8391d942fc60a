/*
 * Runs a Material date picker and time picker in sequence to fill the currentDate of a
 * DataDateSelectorForm. The picked day is kept in timeStamp between the two dialogs. In BOTH mode,
 * confirming the date dialog opens the time dialog, and cancelling the time dialog returns to the
 * date dialog. On confirmation the value is stored unchanged for UTC forms or shifted to the
 * device zone otherwise, and then positiveCallback is called.
 */
package com.galvoto.forms.dateselectors.models

import androidx.fragment.app.FragmentManager
import com.galvoto.forms.R
import com.galvoto.global.extensions.toDate
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DatePickerHandler(val dataDatePickerForm: DataDateSelectorForm, val positiveCallback: () -> Unit, val negativeCallback: () -> Unit) {
    /**
     * Holds the last day chosen in the date picker, as the picker's selection in milliseconds. The
     * time picker adds its hour and minute to it, and the date picker reuses it as its
     * preselection.
     */
    var timeStamp: Long? = null

    fun showTimePicker(fragmentManager: FragmentManager) {
        val currentDate = dataDatePickerForm.currentDate

        var hour = 0
        var minute = 0
        if (currentDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = currentDate
            // The preset hour and minute are read in UTC for UTC forms, else in the device zone.
            calendar.timeZone = if (dataDatePickerForm.isUTC()) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
            hour = calendar[Calendar.HOUR_OF_DAY]
            minute = calendar[Calendar.MINUTE]
        }

        val picker =
            MaterialTimePicker.Builder()
                .setTheme(R.style.ThemeMaterialTimePicker)
                .setHour(hour)
                .setMinute(minute)
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .build()

        picker.addOnPositiveButtonClickListener {
            if (dataDatePickerForm.isUTC()) {
                // Adds the chosen time in milliseconds to the picked day, so 14:30 gives (14*3600
                // + 30*60)*1000 = 52,200,000. If no date was picked first, the base is 0.
                dataDatePickerForm.currentDate = Date((this.timeStamp ?: 0L) + (picker.hour * 60 * 60 + picker.minute * 60) * 1000)
                positiveCallback.invoke()
            } else {
                // Uses the same sum, then moves it so its UTC wall-clock reading becomes the same
                // reading in the device zone.
                this.dataDatePickerForm.currentDate = getDataWithTimeZone((this.timeStamp ?: 0L) + (picker.hour * 60 * 60 + picker.minute * 60) * 1000)
                positiveCallback.invoke()
            }

        }

        picker.addOnNegativeButtonClickListener {
            // Cancelling returns to the date dialog only in BOTH mode. Otherwise nothing happens,
            // and timeStamp keeps the earlier pick.
            if (dataDatePickerForm.dateTypePresentation == DateTypePresentation.BOTH) {
                showDatePicker(fragmentManager)
            }
        }
        picker.show(fragmentManager, "TIME_PICKER")
    }

    fun showDatePicker(fragmentManager: FragmentManager) {
        val constraintsBuilder = CalendarConstraints.Builder()
        val dateValidations: MutableList<DateValidator> = mutableListOf()

        if (dataDatePickerForm.minDate?.time != null) {
            // Shifted back by one day in milliseconds so the minimum date itself stays selectable
            dateValidations.add(DateValidatorPointForward.from((dataDatePickerForm.minDate?.time ?: 0) - 86400000))
        }

        if (dataDatePickerForm.maxDate?.time != null) {
            // With no bounds the list stays empty, and allOf then rejects no date.
            dateValidations.add(DateValidatorPointBackward.before(dataDatePickerForm.maxDate?.time ?: 0))
        }

        constraintsBuilder.setValidator(CompositeDateValidator.allOf(dateValidations))

        val picker = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.ThemeMaterialCalendar)
            .setSelection(timeStamp ?: dataDatePickerForm.currentDate?.time?.let { if (dataDatePickerForm.isUTC()) it else it + TimeZone.getDefault().getOffset(it) } ?: Date().time)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        picker.addOnPositiveButtonClickListener { selectedDate ->
            this.timeStamp = selectedDate
            when (dataDatePickerForm.dateTypePresentation) {
                DateTypePresentation.BOTH -> showTimePicker(fragmentManager)
                else -> {
                    // The if is used as an expression whose value is Unit, and both branches store
                    // the date and then call positiveCallback.
                    return@addOnPositiveButtonClickListener if (!dataDatePickerForm.isUTC()) {
                        dataDatePickerForm.currentDate = getDataWithTimeZone(selectedDate)
                        positiveCallback.invoke()
                    } else {
                        dataDatePickerForm.currentDate = selectedDate.toDate()
                        positiveCallback.invoke()
                    }
                }
            }
        }

        picker.show(fragmentManager, "DATE_PICKER")
    }

    /**
     * Formats the instant as UTC wall-clock text and parses that text back in the device zone, so
     * the same digits now describe a local time. For example, epoch 0 reads 00:00:00 in UTC, and
     * on a device at UTC+2 parsing it gives -7,200,000 ms. Any failure falls back to
     * time.toDate().
     */
    private fun getDataWithTimeZone(time: Long): Date {
        return try {
            val currentDate = Date(time)
            val formatter =
                SimpleDateFormat("yyy/MM/dd HH:mm:ss", Locale.getDefault())

            formatter.timeZone = TimeZone.getTimeZone("UTC")
            SimpleDateFormat("yyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(formatter.format(currentDate))!!
        } catch (e: Exception) {
            time.toDate()
        }
    }
}

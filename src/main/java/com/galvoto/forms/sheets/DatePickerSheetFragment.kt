/*
 * Shows a bottom sheet that lets the user pick a date, and also a time when the form asks for the
 * TIME presentation, then broadcasts the result. The form data arrives as a parcelable argument,
 * which is read in onCreate. onViewCreated binds the views and seeds the pickers from that data.
 * Pressing OK turns the picker values into milliseconds in the form's timezone, pushes the form id
 * and that value through the companion subject, and dismisses the sheet. The view references are
 * cleared in onDestroyView, so every method that touches them goes through null checks.
 */
package com.galvoto.forms.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TimePicker
import com.galvoto.forms.R
import com.galvoto.forms.dateselectors.models.DataDatePickerForm
import com.galvoto.forms.dateselectors.models.DateTypePresentation
import com.galvoto.global.extensions.convertToYearMonthDay
import com.galvoto.global.extensions.convertToHoursMinutes
import com.galvoto.global.extensions.getTimeInMillis
import com.galvoto.global.extensions.idToLayout
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DatePickerSheetFragment : SuperBottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        const val TAG = "DATE_PICKER_SHEET_FRAG"
        private const val NAME = "DatePickerSheet"

        private const val KEY_DATA_DATE = "DATA_DATE_KEY"

        // Emits the form id together with the picked time in milliseconds
        val onDatePicked: PublishSubject<Pair<Int, Long>> = PublishSubject.create()

        fun newInstance(bundle: Bundle? = null): DatePickerSheetFragment {
            return DatePickerSheetFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Wraps the form in a bundle under KEY_DATA_DATE, so the form comes back from the fragment
         * arguments when the fragment is re-created.
         */
        fun newInstance(dataDatePickerForm: DataDatePickerForm): DatePickerSheetFragment {
            return newInstance(getBundle(dataDatePickerForm))
        }

        fun getBundle(dataDatePickerForm: DataDatePickerForm): Bundle {
            return Bundle().apply {
                putParcelable(KEY_DATA_DATE, dataDatePickerForm)
            }
        }
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    var dataDatePickerForm: DataDatePickerForm? = null

    var dateSheetOkButton: Button? = null
    var dateSheetTitleTextView: TextView? = null
    var dateSheetTimePicker: TimePicker? = null
    var dateSheetDatePicker: DatePicker? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return R.layout.fragment_sheet_date_picker_view.idToLayout(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The container is looked up only once the dialog is shown, when the sheet view exists.
        // skipCollapsed together with STATE_EXPANDED opens the sheet at full height, so it never
        // rests at the collapsed peek height.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
                ?: return@setOnShowListener

            val behavior = BottomSheetBehavior.from(bottomSheet)

            behavior.apply {
                skipCollapsed = true
                state = (BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        return dialog
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the no-argument newInstance was used, arguments are null and the form stays null.
        // In that case initPickers and onClick both return without doing anything.
        dataDatePickerForm = arguments?.getParcelable(KEY_DATA_DATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dateSheetOkButton = view.findViewById(R.id.dateSheetOkButton)
        dateSheetTitleTextView = view.findViewById(R.id.dateSheetTitleTextView)
        dateSheetTimePicker = view.findViewById(R.id.dateSheetTimePicker)
        dateSheetDatePicker = view.findViewById(R.id.dateSheetDatePicker)

        initPickers()

        dateSheetOkButton?.setOnClickListener(this)
    }

    override fun onDestroyView() {
        dateSheetOkButton = null
        dateSheetTitleTextView = null
        dateSheetTimePicker = null
        dateSheetDatePicker = null
        super.onDestroyView()
    }

    private fun initPickers() {
        // Without form data the pickers keep their layout defaults.
        val dataDatePickerForm = dataDatePickerForm ?: return
        val isUTC = dataDatePickerForm.dataDateSelectorForm.isUTC()

        // When there is no currentDate, the pickers start at the present moment.
        val currentTime =
            (dataDatePickerForm.dataDateSelectorForm.currentDate ?: Date()).time
        val minDate = dataDatePickerForm.dataDateSelectorForm.minDate?.time
        val maxDate = dataDatePickerForm.dataDateSelectorForm.maxDate?.time

        val yearMonthDay = currentTime.convertToYearMonthDay(isUTC)

        // Only the TIME presentation shows the time picker. For any other presentation it is gone,
        // and onClick reads the date picker alone.
        if (dataDatePickerForm.dataDateSelectorForm.dateTypePresentation == DateTypePresentation.TIME) {
            setTimePicker(currentTime.convertToHoursMinutes(isUTC))
            dateSheetTimePicker?.visibility = View.VISIBLE
        } else {
            dateSheetTimePicker?.visibility = View.GONE
        }

        dateSheetTitleTextView?.text = dataDatePickerForm.title.getLabelBasic(context)

        dateSheetDatePicker?.updateDate(
            yearMonthDay.first,
            yearMonthDay.second,
            yearMonthDay.third
        )

        // Each bound is applied only when the form defines it. A missing bound leaves the picker's
        // own limit in place.
        minDate?.let { min ->
            dateSheetDatePicker?.minDate = min
        }

        maxDate?.let { max ->
            dateSheetDatePicker?.maxDate = max
        }
    }


    private fun setTimePicker(pair: Pair<Int, Int>) {
        dateSheetTimePicker?.apply {
            // The 24-hour view keeps the hour in the 0–23 range that Calendar's HOUR_OF_DAY field
            // expects in getTimeInMilliseconds.
            this.setIs24HourView(true)
            this.hour = pair.first
            this.minute = pair.second
        }
    }

    // Returns -1 when the pickers are not available
    private fun getTimeInMilliseconds(): Long {
        // The -1 result tells onClick to skip the emission, although the sheet still closes.
        val datePicker = dateSheetDatePicker ?: return -1L
        val timePicker = dateSheetTimePicker ?: return -1L

        val cal = Calendar.getInstance()
        val timezone =
            dataDatePickerForm?.dataDateSelectorForm?.timezone ?: TimeZone.getDefault()
        // The timezone must be set before the fields are written, because they are read in that
        // zone. For example, 10:30 picked with a UTC zone gives a different instant than 10:30 in
        // the device zone.
        cal.timeZone = timezone

        cal.set(
            datePicker.year,
            datePicker.month,
            datePicker.dayOfMonth,
            timePicker.hour,
            timePicker.minute
        )
        // Calendar.getInstance starts at the current moment, and the five-argument set leaves
        // seconds and milliseconds untouched. Clearing them here makes the same picked minute
        // always give the same value.
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    override fun onClick(v: View?) {
        // Without form data or a date picker, the click is ignored and the sheet stays open.
        val dataDatePickerForm = dataDatePickerForm ?: return
        val datePicker = dateSheetDatePicker ?: return

        when (v?.id) {
            R.id.dateSheetOkButton -> {
                val time: Long =
                    if (dataDatePickerForm.dataDateSelectorForm.dateTypePresentation == DateTypePresentation.TIME) {
                        getTimeInMilliseconds()
                    } else {
                        // The date-only value comes from the DatePicker extension, which is given
                        // the form's timezone.
                        datePicker.getTimeInMillis(dataDatePickerForm.dataDateSelectorForm.timezone)
                    }

                // -1 marks missing pickers, so no value is emitted in that case.
                if (time != -1L) {
                    onDatePicked.onNext(
                        Pair(
                            dataDatePickerForm.id,
                            time
                        )
                    )
                }

                // The sheet closes after every OK press, whether or not a value was emitted.
                dismiss()
            }
        }
    }

}

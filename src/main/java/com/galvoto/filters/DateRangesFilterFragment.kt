/*
 * Shows a form for picking a from/to date or time range and publishes the edited filter through a
 * shared subject. The filter arrives as a parcelable argument, and initForm turns it into an
 * optional range segment plus From and To selectors whose kind follows the filter's DateType.
 * Changing the segment calls updateForms to reset titles and clear the unused side, then hides and
 * re-shows fields. Date changes and the Clear action both emit the same mutable filter instance.
 */
package com.galvoto.filters

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.filters.models.DataDateRangesFilter
import com.galvoto.filters.models.DateRangeType
import com.galvoto.filters.models.DateType
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.asFrameLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.toDateTimeMediumFormat
import com.galvoto.global.extensions.updateHeightToMatchParent
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date

class DateRangesFilterFragment : FormFragment() {

    companion object {

        private const val NAME = "SelectDateRangesFilterPopup"
        const val TAG = "DATE_RGS_FILTER_FRAG"

        private const val KEY_DATA = "DATA_KEY"

        /**
         * Lives in the companion, so every instance shares it, and as a PublishSubject it only
         * delivers events emitted after a subscriber attaches. It sends the filter object itself,
         * so subscribers see later mutations.
         */
        val onDateRangeSelected = PublishSubject.create<DataDateRangesFilter>()

        fun newInstance(bundle: Bundle? = null) = DateRangesFilterFragment().apply {
            arguments = bundle
        }

        fun newInstance(dataDateRangesFilter: DataDateRangesFilter) = newInstance(Bundle().apply {
            putParcelable(KEY_DATA, dataDateRangesFilter)
        })

    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val formType: FormType = FormType.TOP_ACTION_NAME

    override val isPrivate: Boolean = false

    override var topActionLabelToolbar: Int = R.string.lb_clear

    private var dataDateRangesFilter: DataDateRangesFilter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the filter is already set for any work the base class
        // does during creation; with no argument it stays null and every handler returns early.
        dataDateRangesFilter = arguments?.getParcelable(KEY_DATA)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationCallbacks?.setToolbarTitle(dataDateRangesFilter?.getTitle(context))
        fragmentRecyclerView?.apply {

            val extraPadding = R.dimen.appDefaultMargins.idToDimen(context)

            setPadding(
                    0,
                    extraPadding,
                    0,
                    extraPadding
            )

            // If the params convert to frame layout params, the height is set to match the parent;
            // otherwise the existing params are kept.
            layoutParams = layoutParams?.asFrameLayoutParams()
                    ?.updateHeightToMatchParent()
                    ?: layoutParams

            clipToPadding = false

        }
    }


    override fun initForm() {

        val dataDateRangesFilter = this.dataDateRangesFilter ?: return

        val fieldsMap = fieldsMap

        // A segment with one option or none offers no choice, so no range field is added.
        if (dataDateRangesFilter.dataControlSegmentForm.options.size > 1) {
            fieldsMap[R.string.lb_range] = FormField.ControlSegmentField(
                    data = dataDateRangesFilter.dataControlSegmentForm,
                    onControlSegmentCheckedFunction = ::onControlSegmentCheckedChanged
            )
        }

        val dateRangeSelected = dataDateRangesFilter.dateRangeSelected

        // FROM is disabled only for LESS_THAN, and TO only for MORE_THAN and EXACT_TIME; for
        // example, RANGE enables both, while MORE_THAN enables only FROM.
        val shouldFromDateBeEnabled = dateRangeSelected != DateRangeType.LESS_THAN

        val shouldToDateBeEnabled = dateRangeSelected != DateRangeType.MORE_THAN
                && dateRangeSelected != DateRangeType.EXACT_TIME

        // Both branches register the same keys, so the later hide and show calls work for either
        // kind; any other DateType gets no selectors, only a warning log.
        when (dataDateRangesFilter.type) {

            DateType.TIME -> {

                fieldsMap[R.string.lb_from] = FormField.TimeSelectorField(
                        data = dataDateRangesFilter.fromDataDateSelectorForm,
                        onDateChangeListener = ::onDateChanged,
                        enabled = shouldFromDateBeEnabled
                )

                fieldsMap[R.string.lb_to] = FormField.TimeSelectorField(
                        data = dataDateRangesFilter.toDataDateSelectorForm,
                        onDateChangeListener = ::onDateChanged,
                        enabled = shouldToDateBeEnabled
                )

            }

            DateType.DATE -> {

                fieldsMap[R.string.lb_from] = FormField.DateSelectorField(
                        data = dataDateRangesFilter.fromDataDateSelectorForm,
                        onDateChangeListener = ::onDateChanged,
                        enabled = shouldFromDateBeEnabled
                )

                fieldsMap[R.string.lb_to] = FormField.DateSelectorField(
                        data = dataDateRangesFilter.toDataDateSelectorForm,
                        onDateChangeListener = ::onDateChanged,
                        enabled = shouldToDateBeEnabled
                )

            }

            else -> Log.w(TAG, "View Not Implemented")
        }

        updateForms()
    }

    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        val dataDateRangesFilter = this.dataDateRangesFilter ?: return false

        // Clear both selected dates
        dataDateRangesFilter.fromDataDateSelectorForm.currentDate = null
        dataDateRangesFilter.toDataDateSelectorForm.currentDate = null

        // Emits with both dates already cleared, so subscribers can drop the range before the
        // screen closes.
        onDateRangeSelected.onNext(dataDateRangesFilter)

        onTopActionAsyncButtonView?.hideLoading()

        navigationCallbacks?.popFragment()

        // True marks the action as handled; false is returned only when no filter was loaded.
        return true

    }

    /**
     * The position argument is unused and the new mode is read from dateRangeSelected, so the
     * filter must already reflect the tapped segment when this runs.
     */
    private fun onControlSegmentCheckedChanged(position : Int) {
        val dataDateRangesFilter = this.dataDateRangesFilter ?: return

        // Runs first so the cleared date and titles are in place before the fields are shown
        // again.
        updateForms()

        val range = dataDateRangesFilter.dateRangeSelected

        when(range) {

            DateRangeType.LESS_THAN -> {
                // Empty all "FROM"
                hideFormField(R.string.lb_from)
                showFormField(adapter.itemCount, R.string.lb_to)
            }

            DateRangeType.MORE_THAN, DateRangeType.EXACT_TIME -> {
                // Empty all "TO"
                hideFormField(R.string.lb_to)
                showFormField(adapter.itemCount, R.string.lb_from)
            }

            // Both fields are hidden, then appended at adapter.itemCount in order, so the list
            // ends with FROM followed by TO whichever was visible before.
            DateRangeType.RANGE -> {

                hideFormField(R.string.lb_from)
                hideFormField(R.string.lb_to)

                showFormField(adapter.itemCount, R.string.lb_from)
                showFormField(adapter.itemCount, R.string.lb_to)

            }
        }

        // Only the FROM holder is notified here; TO is updated only through the hide and show
        // calls above.
        fieldsMap.notifyFieldHolder(adapter, R.string.lb_from)

    }

    /**
     * Keeps each selector in line with the range mode: one-sided modes remove both titles and null
     * the unused side's date, while RANGE restores the From and To labels.
     */
    private fun updateForms() {
        val dataDateRangesFilter = this.dataDateRangesFilter ?: return

        when(dataDateRangesFilter.dateRangeSelected) {

            DateRangeType.LESS_THAN -> {
                // Only "TO" applies; clear "FROM".

                dataDateRangesFilter.apply {
                    toDataDateSelectorForm.titleRes = null
                    fromDataDateSelectorForm.titleRes = null
                    fromDataDateSelectorForm.currentDate = null
                }

            }

            DateRangeType.MORE_THAN, DateRangeType.EXACT_TIME -> {
                // Only "FROM" applies; clear "TO".

                dataDateRangesFilter.apply {
                    fromDataDateSelectorForm.titleRes = null
                    toDataDateSelectorForm.titleRes = null
                    toDataDateSelectorForm.currentDate = null
                }

            }

            // Dates are left untouched, so switching back to RANGE keeps whichever side was not
            // cleared; for example, MORE_THAN then RANGE keeps FROM, but TO is null.
            DateRangeType.RANGE -> {
                // FROM & TO
                dataDateRangesFilter.apply {
                    fromDataDateSelectorForm.titleRes = R.string.lb_from
                    toDataDateSelectorForm.titleRes = R.string.lb_to
                }

            }

        }
    }



    /**
     * The picked date is only logged and not written here, so subscribers receive the filter with
     * whatever its selector forms already hold.
     */
    private fun onDateChanged(date : Date) {
        Log.d(TAG, "date: ${date.toDateTimeMediumFormat()}")

        val dataDateRangesFilter = this.dataDateRangesFilter ?: return

        onDateRangeSelected.onNext(dataDateRangesFilter)
    }

}

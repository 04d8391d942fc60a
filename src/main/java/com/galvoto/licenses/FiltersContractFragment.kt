/*
 * Builds a filter screen for contract lists from a DataContractFilters object passed in the
 * arguments, with one selector field for category and one for status. Tapping a field fills in
 * default option data if it has none yet, then pushes a SelectFilterFragment for it. Clearing a
 * field nulls its data and refreshes that row, the results button and the header. Applying or
 * resetting publishes the held filters object on the shared onContentFiltersChanged subject and
 * dismisses the screen. The contract type read in onViewCreated decides which default categories
 * the type selector gets.
 */
package com.galvoto.licenses

import android.os.Bundle
import android.view.View

import com.galvoto.filters.SelectFilterFragment
import com.galvoto.filters.SuperFiltersFragment
import com.galvoto.filters.enums.FilterField
import com.galvoto.filters.models.DataSelectorFilter
import com.galvoto.filters.models.DataSingleOption
import com.galvoto.filters.models.SelectorActions
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractStatus
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.DataContractFilters
import com.galvoto.views.components.LoadingButtonView

import io.reactivex.rxjava3.subjects.PublishSubject

@Suppress("UNUSED")
class FiltersContractFragment : SuperFiltersFragment() {

    companion object {
        private const val NAME = "FiltersContentScreen"
        private const val TAG = "FILTERS_CONTENT_LIST"

        /**
         * Shared by all instances through the companion. As a PublishSubject it delivers only
         * emissions made after a listener subscribes, so listeners must subscribe before the user
         * applies or resets.
         */
        val onContentFiltersChanged: PublishSubject<DataContractFilters> =
            PublishSubject.create()

        fun newInstance(args: Bundle? = null) =
            FiltersContractFragment().apply {
                arguments = args
            }
    }

    override val tagName = TAG
    override val propertyName = NAME

    /**
     * Stays TRACK until onViewCreated reads TYPE_KEY, so it reflects the arguments only once the
     * view exists.
     */
    private var type = ContractType.TRACK
    private var dataContractFilters: DataContractFilters? = null

    override fun initForm() {
        arguments?.let {
            // When this argument is missing, no fields are registered and dataContractFilters
            // stays null, which turns apply into a no-op and makes the top action return false.
            it.getParcelable<DataContractFilters>("DATA_FILTERS_CT_KEY")?.copy()?.let { filters ->
                dataContractFilters = filters
                // Each field is keyed by the string resource id of its label; its action opens the
                // selection screen and its clearAction empties the field.
                fieldsMap[R.string.lb_type] = FilterField.FilterSelectorField(
                    data = filters.categoryDataSelectorFilter,
                    actions = object :
                        SelectorActions<DataSelectorFilter<DataSingleOption<Category>>> {
                        override val action: (DataSelectorFilter<DataSingleOption<Category>>) -> Unit =
                            ::pushTypeFilters
                        override val clearAction: (DataSelectorFilter<DataSingleOption<Category>>) -> Unit =
                            ::clearSelectedFilter
                    })
                fieldsMap[R.string.lb_status] = FilterField.FilterSelectorField(
                    data = filters.statusDataSelectorFilter,
                    actions = object :
                        SelectorActions<DataSelectorFilter<DataSingleOption<ContractStatus>>> {
                        override val action: (DataSelectorFilter<DataSingleOption<ContractStatus>>) -> Unit =
                            ::pushStatusFilters
                        override val clearAction: (DataSelectorFilter<DataSingleOption<ContractStatus>>) -> Unit =
                            ::clearSelectedFilter
                    }
                )
            }
        }
    }

    /**
     * The getter derives the count from the current filters on every read, giving 0 when no
     * filters were passed.
     */
    override var selectedFilters: Int = 0
        get() = dataContractFilters?.getTotalSelectedFilters() ?: 0
        set(value) {
            field = value
        }

    override val confirmButtonLabel: String get() = R.string.lb_show_results.idToString(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // valueOf throws IllegalArgumentException when the stored string matches no ContractType
        // constant; a missing key falls back to TRACK.
        type = arguments?.getString("TYPE_KEY")
            ?.let { ContractType.valueOf(it) }
            ?: ContractType.TRACK

        // The range refresh that follows redraws every current row after empty forms are cleared.
        dataContractFilters?.clearAnyEmptyForm()
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)

        updateNavigationHeader()
    }

    override fun onApplyFilters(loadingButton: LoadingButtonView?) {
        dataContractFilters?.let {
            onContentFiltersChanged.onNext(it)
            loadingButton?.hideLoading()
            navigationCallbacks?.dismissNavFragment()
        }
    }

    /**
     * Returns false with no change when no filters were passed; otherwise it clears every
     * selection, publishes the emptied filters, dismisses the screen and returns true.
     */
    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        (dataContractFilters)?.apply {
            clearAll()
            onContentFiltersChanged.onNext(this)
            onTopActionAsyncButtonView?.hideLoading()
            navigationCallbacks?.dismissNavFragment()
        } ?: return false

        return true
    }

    /**
     * Writing the default into the filter keeps it there, so reopening this selector reuses the
     * same option data instead of building a new default.
     */
    private fun pushStatusFilters(selectedStatusFilter: DataSelectorFilter<DataSingleOption<ContractStatus>>) {
        with(selectedStatusFilter) {
            if (data == null)
                data = DataContractFilters.defaultStatusDataSingleFilter

            data?.let {
                navigationCallbacks?.pushFragment(SelectFilterFragment.newInstance(it))
            }
        }
    }

    /**
     * The defaults depend on type, so the categories offered follow TYPE_KEY, or TRACK if this
     * runs before onViewCreated has read it.
     */
    private fun pushTypeFilters(selectedTypeFilter: DataSelectorFilter<DataSingleOption<Category>>) {
        with(selectedTypeFilter) {
            if (data == null)
                data = DataContractFilters.getDefaultCategorySelectorFilter(type)

            data?.let {
                navigationCallbacks?.pushFragment(SelectFilterFragment.newInstance(it))
            }
        }
    }

    /**
     * Both fields share this method through the star projection. The results button and the header
     * are refreshed so they can reflect the changed selection.
     */
    private fun clearSelectedFilter(dataSelectorFilter: DataSelectorFilter<*>) {
        dataSelectorFilter.data = null
        fieldsMap.notifyFieldHolder(adapter, dataSelectorFilter.id)
        updateSearchResultButton(false)
        updateNavigationHeader()
    }

}

/*
 * Filter screen for a contract contents list. Its one type selector works on a copy of the
 * ContractContentFilters passed in the arguments. Applying publishes that object on a shared
 * subject and pops the screen. The top action clears every filter, publishes the cleared object
 * and pops. Both do nothing until initForm has read the arguments.
 */
package com.galvoto.licenses.views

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
import com.galvoto.licenses.R
import com.galvoto.licenses.create.models.ContractContentFilters
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.EligibilityStatusContract
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.subjects.PublishSubject

class FiltersContractContentsFragment: SuperFiltersFragment() {
    companion object {
        private const val NAME = "FiltersContractContentsScreen"
        private const val TAG = "FILTERS_CONTRACT_CONTENTS_LIST"
        const val KEY_DATA_CONTRACT_FILTERS = "DATA_FILTERS_CT_KEY"
        const val KEY_TYPE = "TYPE_KEY"
        /**
         * Lives in the companion, so all instances share it; a PublishSubject gives each value
         * only to observers already subscribed.
         */
        val onContentFiltersChanged = PublishSubject.create<ContractContentFilters>()

        /**
         * Filters travel as a Parcelable and the type as its enum name, read back in initForm and
         * onViewCreated.
         */
        fun newInstance(dataContentFilters: ContractContentFilters, type: ContractType) =
            FiltersContractContentsFragment().apply {

                arguments = Bundle().apply {
                    putParcelable(KEY_DATA_CONTRACT_FILTERS, dataContentFilters)
                    putString(KEY_TYPE, type.name)
                }
            }
    }

    private var dataContractFilters: ContractContentFilters? = null
    private var type: ContractType = ContractType.TRACK

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val confirmButtonLabel: String
        get() = R.string.lb_show_results.idToString(context)

    /**
     * The getter ignores the backing field, so the value always comes from the current filters and
     * is 0 when they are null.
     */
    override var selectedFilters: Int = 0
        get() {
            return dataContractFilters?.totalSelectedFilters ?: 0
        }
        set(value) {
            field = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to TRACK, but a string that names no ContractType makes
        // valueOf throw.
        type = arguments?.getString(KEY_TYPE)?.let { ContractType.valueOf(it) } ?: ContractType.TRACK
        dataContractFilters?.clearAnyEmptyForm()

        // Rebinds every current row so fields reflect the filters' state.
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
        updateNavigationHeader()
    }

    override fun initForm() {
        // Without this argument no field is registered and dataContractFilters stays null, so
        // apply and clear do nothing.
        arguments?.getParcelable<ContractContentFilters?>(KEY_DATA_CONTRACT_FILTERS)?.copy()?.let{ filter ->
            dataContractFilters = filter

            // One selector field under the type label: tapping it opens the option list and
            // clearing it resets its data.
            fieldsMap[R.string.lb_type] =
                FilterField.FilterSelectorField(
                    filter.eligibilityDataSelectorFilter,
                    object : SelectorActions<DataSelectorFilter<DataSingleOption<EligibilityStatusContract>>> {
                        override val action: (DataSelectorFilter<DataSingleOption<EligibilityStatusContract>>) -> Unit =
                            ::pushTypeFilters
                        override val clearAction: (DataSelectorFilter<DataSingleOption<EligibilityStatusContract>>) -> Unit =
                            ::clearSelectedFilter
                    }
                )
        }
    }

    override fun onApplyFilters(loadingButton: LoadingButtonView?) {
        // When the filters are null nothing is published, the loading state is not hidden and the
        // screen stays.
        dataContractFilters?.let{ dataFilters ->
            onContentFiltersChanged.onNext(dataFilters)

            loadingButton?.hideLoading()
            navigationCallbacks?.popFragment()
        }
    }

    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        // Returns true only when filters exist; clearAll runs first so subscribers receive the
        // emptied state.
        return dataContractFilters?.let { dataFilters ->
            dataFilters.clearAll()
            onContentFiltersChanged.onNext(dataFilters)

            onTopActionAsyncButtonView?.hideLoading()
            navigationCallbacks?.popFragment()

            true
        }?: false
    }

    fun clearSelectedFilter(dataSelectorFilter: DataSelectorFilter<*>){
        // Nulling the data, then refreshing that row, the result button and the header keeps all
        // three consistent.
        dataSelectorFilter.data = null
        fieldsMap.notifyFieldHolder(adapter, dataSelectorFilter.id)
        updateSearchResultButton(false)
        updateNavigationHeader()
    }

    fun pushTypeFilters(selectedTypeFilter: DataSelectorFilter<DataSingleOption<EligibilityStatusContract>>){
        // A selector with no data is given the default option set, which stays on the filter after
        // the picker closes.
        if (selectedTypeFilter.data == null) {
            selectedTypeFilter.data = ContractContentFilters.getDefaultEligibleTypeDataSingleFilter()
        }

        selectedTypeFilter.data?.let {
            navigationCallbacks?.pushFragment(SelectFilterFragment.newInstance(it))
        }
    }
}

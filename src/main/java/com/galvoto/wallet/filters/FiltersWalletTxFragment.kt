/*
 * Edits the wallet transaction type filter inside a filters dialog and publishes the result.
 * initForm reads the DataWalletFilters from the arguments and binds its type selector to one
 * field. Tapping that field pushes an option picker, and its clear action resets the field.
 * onViewCreated then drops an option set in which nothing is selected. Applying publishes the
 * edited walletFilters object on onWalletFiltersChanged, and the top action clears it first and
 * then publishes; both then dismiss the dialog. When no filters arrived in the arguments, applying
 * does nothing and the top action returns false.
 */
package com.galvoto.wallet.filters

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
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.wallet.R
import com.galvoto.wallet.models.WalletTransactionType
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The wallet transactions filters: the transaction type. Applying or clearing them emits the
 * edited filters on onWalletFiltersChanged and closes the dialog.
 */
class FiltersWalletTxFragment : SuperFiltersFragment() {

    companion object {
        private const val NAME = "FiltersWalletTransactionsScreen"
        private const val TAG = "FILTERS_WALLET_TX"
        const val DATA_FILTERS_KEY = "DATA_FILTERS_WALLET_KEY"

        /**
         * Lives in the companion, so every subscriber hears every fragment instance. Each emission
         * is the fragment's own walletFilters object, not a copy made here.
         */
        val onWalletFiltersChanged: PublishSubject<DataWalletFilters> = PublishSubject.create()

        fun newInstance(args: Bundle? = null) = FiltersWalletTxFragment().apply { arguments = args }
    }

    override val tagName = TAG
    override val propertyName = NAME

    /**
     * Null until initForm finds filters under DATA_FILTERS_KEY. While it is null, selectedFilters
     * reads 0, applying is ignored and the top action reports false.
     */
    private var walletFilters: DataWalletFilters? = null

    override fun initForm() {
        // With no filters in the arguments no field is added, so the form has no type row.
        arguments?.getParcelable<DataWalletFilters>(DATA_FILTERS_KEY)?.let { filters ->
            walletFilters = filters
            // The field is keyed by the label string id and holds the very selector object that
            // walletFilters holds. A change to that selector's data is therefore a change to the
            // filters that later get published.
            fieldsMap[R.string.lb_type] = FilterField.FilterSelectorField(
                data = filters.typeDataSelectorFilter,
                actions = object : SelectorActions<DataSelectorFilter<DataSingleOption<WalletTransactionType>>> {
                    override val action: (DataSelectorFilter<DataSingleOption<WalletTransactionType>>) -> Unit =
                        ::pushTypeFilters
                    override val clearAction: (DataSelectorFilter<DataSingleOption<WalletTransactionType>>) -> Unit =
                        ::clearSelectedFilter
                })
        }
    }

    /**
     * Recomputed on every read from the current filters. For example, a selected type gives 1,
     * while no selection or no filters gives 0; assignments to this property are not what callers
     * read back.
     */
    override var selectedFilters: Int = 0
        get() = walletFilters?.getTotalSelectedFilters() ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated. An option set with no selection is set to null here,
        // then every current row is re-bound so the type field shows as unset rather than as an
        // empty choice.
        walletFilters?.clearAnyEmptyForm()
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    override fun onApplyFilters(loadingButton: LoadingButtonView?) {
        walletFilters?.let {
            onWalletFiltersChanged.onNext(it)
            loadingButton?.hideLoading()
            navigationCallbacks?.dismissNavFragment()
        }
    }

    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        val filters = walletFilters ?: return false
        filters.clearAll()
        onWalletFiltersChanged.onNext(filters)
        onTopActionAsyncButtonView?.hideLoading()
        navigationCallbacks?.dismissNavFragment()
        return true
    }

    /**
     * An option set removed by clearAnyEmptyForm or by a clear is rebuilt with every transaction
     * type and no selection before the picker is pushed. This way the picker is handed an option
     * set rather than null.
     */
    private fun pushTypeFilters(typeFilter: DataSelectorFilter<DataSingleOption<WalletTransactionType>>) {
        if (typeFilter.data == null) typeFilter.data = DataWalletFilters.defaultTypeDataSingleFilter
        typeFilter.data?.let { navigationCallbacks?.pushFragment(SelectFilterFragment.newInstance(it)) }
    }

    /**
     * Nulling data removes the selection, which getTotalSelectedFilters then counts as 0. The row
     * is refreshed through its field id and the result button is updated with false.
     */
    private fun clearSelectedFilter(typeFilter: DataSelectorFilter<*>) {
        typeFilter.data = null
        fieldsMap.notifyFieldHolder(adapter, typeFilter.id)
        updateSearchResultButton(false)
    }
}

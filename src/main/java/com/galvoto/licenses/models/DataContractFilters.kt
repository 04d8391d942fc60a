/*
 * Holds the filter state for a list of contracts of one ContractType: a status selector, a
 * category selector whose options depend on the type, and a keyword. Selectors are changed in
 * place through their data field, the count and getFilters read the chosen options, and the whole
 * state is parcelled in a fixed order so it can be restored.
 */
package com.galvoto.licenses.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.filters.models.DataSelectorFilter
import com.galvoto.filters.models.DataSingleOption
import com.galvoto.licenses.LicensesWrapper
import com.galvoto.licenses.R
import com.galvoto.licenses.stores.ContractsStore

//MODELS
class DataContractFilters (
    val type: ContractType,
    val statusDataSelectorFilter: DataSelectorFilter<DataSingleOption<ContractStatus>> = DataSelectorFilter(
        placeholder = R.string.lb_status,
        label = R.string.lb_status,
        data = DataContractFilters.defaultStatusDataSingleFilter
    ),
    val categoryDataSelectorFilter: DataSelectorFilter<DataSingleOption<Category>> = DataSelectorFilter(
        placeholder = R.string.lb_type,
        label = R.string.lb_type,
        data = DataContractFilters.getDefaultCategorySelectorFilter(type)
    ),
    private var keyword: String? = null

) : Parcelable {

    companion object {
        /**
         * A getter, not a stored value: each access builds a new DataSingleOption and fetches the
         * status options again, so two filter objects never share one option holder.
         */
        val defaultStatusDataSingleFilter get() = DataSingleOption(
            placeholder = R.string.lb_status,
            label = R.string.lb_status,
            selectedOption = null,
            options = ContractsStore.fetchStatusFilters()
        )

        /**
         * Only ALBUM and TRACK have their own option lists; SERVICE and SOUND_KIT both get the
         * sound kit categories.
         */
        fun getDefaultCategorySelectorFilter(type: ContractType) = DataSingleOption(
            placeholder = R.string.lb_type,
            label = R.string.lb_type,
            selectedOption = null,
            options = when (type) {
                ContractType.ALBUM -> ContractsStore.fetchCategoryAlbumFilters()
                ContractType.TRACK -> ContractsStore.fetchCategoryTrackFilters()
                else -> ContractsStore.fetchCategorySoundKitFilters()
            }
        )

        const val STATUS = "status"
        const val CATEGORY = "category"
        /**
         * The keyword key is the string "query", not "keyword".
         */
        const val KEYWORD = "query"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DataContractFilters> {
            // Reads fields in exactly the order writeToParcel writes them: type name, status
            // selector, category selector, keyword.
            override fun createFromParcel(parcel: Parcel) =
                DataContractFilters(
                    type = ContractType.CREATOR.createFromParcel(parcel),
                    statusDataSelectorFilter = parcel.readParcelable(DataContractFilters::class.java.classLoader)!!,
                    categoryDataSelectorFilter = parcel.readParcelable(DataContractFilters::class.java.classLoader)!!,
                    keyword = parcel.readString()
                )

            override fun newArray(size: Int): Array<DataContractFilters?> = arrayOfNulls(size)
        }
    }

    /**
     * Counts chosen selectors only, so the result is 0 to 2 and the keyword never counts; with
     * status chosen and category data null the result is 1.
     */
    fun getTotalSelectedFilters(): Int {
        var count = 0
        if (statusDataSelectorFilter.data?.selectedOption != null) {
            count++
        }
        if (categoryDataSelectorFilter.data?.selectedOption != null) {
            count++
        }
        return count
    }

    /**
     * Drops the data of any selector with no chosen option and leaves selectors with a choice
     * untouched, so getTotalSelectedFilters returns the same count afterwards.
     */
    fun clearAnyEmptyForm() {
        if (statusDataSelectorFilter.data?.selectedOption == null) {
            statusDataSelectorFilter.data = null
        }
        if (categoryDataSelectorFilter.data?.selectedOption == null) {
            categoryDataSelectorFilter.data = null
        }
    }

    fun clearAll() {
        statusDataSelectorFilter.data = null
        categoryDataSelectorFilter.data = null
        keyword = null
    }

    fun setKeyword(word: String?) {
        keyword = word
    }

    /**
     * Passes null for each selector whose data or choice is missing, plus the keyword as is; the
     * map itself is built by the callbacks.
     */
    fun getFilters(): Map<String, String> {
        return LicensesWrapper.contractsStoreCallbacks.getFilters(
            statusDataSelectorFilter.data?.selectedOption,
            categoryDataSelectorFilter.data?.selectedOption,
            keyword
        )
    }

    /**
     * New selector and option holders are built, so clearing data on the copy leaves this object's
     * selectors intact, while the option lists are passed by reference.
     */
    fun copy(): DataContractFilters {
        return DataContractFilters(
            type = type,
            statusDataSelectorFilter = statusDataSelectorFilter.run { DataSelectorFilter(placeholder, label, data?.run { DataSingleOption(placeholder, label, selectedOption, options) }) },
            categoryDataSelectorFilter = categoryDataSelectorFilter.run { DataSelectorFilter(placeholder, label, data?.run { DataSingleOption(placeholder, label, selectedOption, options) }) },
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        type.writeToParcel(out, i)
        out.writeParcelable(statusDataSelectorFilter, i)
        out.writeParcelable(categoryDataSelectorFilter, i)
        out.writeString(keyword)
    }
}

package com.galvoto.licenses.create.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.filters.models.DataSelectorFilter
import com.galvoto.filters.models.DataSingleOption
import com.galvoto.licenses.R
import com.galvoto.licenses.models.EligibilityStatusContract

/**
 * The filters of a contract's contents list: the eligibility of each content (eligible or not)
 * and the search text.
 */
class ContractContentFilters(
    val eligibilityDataSelectorFilter: DataSelectorFilter<DataSingleOption<EligibilityStatusContract>> = DataSelectorFilter(
        placeholder = R.string.lb_type,
        label = R.string.lb_type,
        data = getDefaultEligibleTypeDataSingleFilter()
    ),
    var keysearch: String? = null
) : Parcelable {

    companion object {
        /** A new eligibility option with nothing selected, offering eligible and not eligible. */
        fun getDefaultEligibleTypeDataSingleFilter() = DataSingleOption(
            placeholder = R.string.lb_type,
            label = R.string.lb_type,
            selectedOption = null,
            options = listOf(EligibilityStatusContract.YES, EligibilityStatusContract.NO)
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractContentFilters> {
            override fun createFromParcel(parcel: Parcel) =
                ContractContentFilters(
                    parcel.readParcelable(ContractContentFilters::class.java.classLoader)!!,
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<ContractContentFilters?> = arrayOfNulls(size)
        }
    }

    /** 1 when an eligibility is selected, else 0; the search text does not count. */
    val totalSelectedFilters: Int
        get() = if (eligibilityDataSelectorFilter.data?.selectedOption != null) 1 else 0

    /** Drops the eligibility options when nothing is selected in them. */
    fun clearAnyEmptyForm() {
        if (eligibilityDataSelectorFilter.data?.selectedOption == null) {
            eligibilityDataSelectorFilter.data = null
        }
    }

    fun clearAll() {
        eligibilityDataSelectorFilter.data = null
        keysearch = null
    }

    /** A copy whose selection can change without touching this one; the search text is kept. */
    fun copy(): ContractContentFilters = with(eligibilityDataSelectorFilter) {
        ContractContentFilters(DataSelectorFilter(placeholder, label, data?.let {
            DataSingleOption(it.placeholder, it.label, it.selectedOption, it.options)
        }), keysearch)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(eligibilityDataSelectorFilter, i)
        out.writeString(keysearch)
    }
}

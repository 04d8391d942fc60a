package com.galvoto.wallet.filters

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.filters.models.DataSelectorFilter
import com.galvoto.filters.models.DataSingleOption
import com.galvoto.wallet.R
import com.galvoto.wallet.models.WalletTransactionType
import com.galvoto.wallet.store.WalletTxType

/**
 * The filters of the wallet transactions list: the transaction type, one of WalletTransactionType.
 */
class DataWalletFilters(
    val typeDataSelectorFilter: DataSelectorFilter<DataSingleOption<WalletTransactionType>> = DataSelectorFilter(
        placeholder = R.string.lb_type,
        label = R.string.lb_type,
        data = defaultTypeDataSingleFilter
    )
) : Parcelable {

    companion object {
        /** A new type option with nothing selected, offering every transaction type. */
        val defaultTypeDataSingleFilter get() = DataSingleOption(
            placeholder = R.string.lb_type,
            label = R.string.lb_type,
            selectedOption = null,
            options = WalletTransactionType.values().toList()
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<DataWalletFilters> {
            override fun createFromParcel(parcel: Parcel) =
                DataWalletFilters(parcel.readParcelable(DataWalletFilters::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<DataWalletFilters?> = arrayOfNulls(size)
        }
    }

    /** 1 when a type is selected, else 0. */
    fun getTotalSelectedFilters(): Int = if (typeDataSelectorFilter.data?.selectedOption != null) 1 else 0

    /** The selected type as the request names it, null when none is selected. */
    fun getTypeFilter(): WalletTxType? = typeDataSelectorFilter.data?.selectedOption?.getWalletTxType()

    /** Drops the type's options when nothing is selected in them. */
    fun clearAnyEmptyForm() {
        if (typeDataSelectorFilter.data?.selectedOption == null) {
            typeDataSelectorFilter.data = null
        }
    }

    fun clearAll() {
        typeDataSelectorFilter.data = null
    }

    /** A copy whose selection can change without touching this one. */
    fun copy(): DataWalletFilters = with(typeDataSelectorFilter) {
        DataWalletFilters(DataSelectorFilter(placeholder, label, data?.let {
            DataSingleOption(it.placeholder, it.label, it.selectedOption, it.options)
        }))
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(typeDataSelectorFilter, i)
    }
}

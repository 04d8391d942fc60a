/*
 * Holds a chosen date, optional min and max bounds, a flag for time selection and a timezone id.
 * It counts whether the date is still missing and formats it as either a time or a date label. Its
 * parcel layout is also read back inline by the picker form that wraps it, so changing the field
 * order affects both classes.
 */
package com.galvoto.forms.dateselectors

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateMediumFormat
import com.galvoto.global.extensions.toTimeMediumFormat
import com.galvoto.global.interfaces.LabelPresentation
import java.util.Date
import java.util.TimeZone

class DataDateSelectorForm(
    var id: Int,
    var titleRes: Int? = null,
    var currentDate: Date? = null,
    var minDate: Date? = null,
    var maxDate: Date? = null,
    var canSelectTime: Boolean = false,
    private var timezoneString: String = TimeZone.getDefault().id
) : Parcelable, ModelForm, LabelPresentation {

    /**
     * The zone is rebuilt from the stored id on every access rather than being cached.
     */
    val timezone: TimeZone get() = TimeZone.getTimeZone(timezoneString)

    /**
     * The check compares the string forms of the two TimeZone objects, not just their ids.
     */
    fun isUTC() = timezone.toString() == TimeZone.getTimeZone("UTC").toString()

    fun getTitle(context: Context) = titleRes?.idToString(context)

    /**
     * This returns the number of missing required fields. The inner return exits the whole method
     * with 0 when a date is set, and the elvis yields 1 when it is null.
     */
    override fun missingRequiredFields(): Int {
        return currentDate?.let {
            return 0
        } ?: 1
    }

    // The label is always formatted in UTC.
    override fun getLabel(context: Context): String {
        // When currentDate is null, the return inside the elvis leaves the method with ""
        // whichever branch runs.
        return if (canSelectTime) {
            currentDate?.toTimeMediumFormat(true)
                ?: return ""
        } else {
            currentDate?.toDateMediumFormat(true)
                ?: return ""
        }
    }

    /**
     * Unlike getLabel, this uses local formatting by default. The caller's nullable flag is passed
     * to the formatters unchanged.
     */
    fun getLabelForDate(useUTC: Boolean? = false): String {
        return if (canSelectTime) {
            currentDate?.toTimeMediumFormat(useUTC)
                ?: return ""
        } else {
            currentDate?.toDateMediumFormat(useUTC)
                ?: return ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        val titleRes = titleRes
        if (titleRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titleRes)
        }
        // writeSerializable accepts null dates. createFromParcel casts each one back to Date? in
        // the same order.
        parcel.writeSerializable(currentDate)
        parcel.writeSerializable(minDate)
        parcel.writeSerializable(maxDate)
        parcel.writeInt(if (canSelectTime) 1 else 0)
        // timezoneString is never null, which is why the reader uses !! on it.
        parcel.writeString(timezoneString)
    }

    companion object CREATOR : Parcelable.Creator<DataDateSelectorForm> {
        override fun createFromParcel(parcel: Parcel): DataDateSelectorForm {
            return DataDateSelectorForm(
                id = parcel.readInt(),
                titleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                currentDate = parcel.readSerializable() as Date?,
                minDate = parcel.readSerializable() as Date?,
                maxDate = parcel.readSerializable() as Date?,
                canSelectTime = parcel.readInt() != 0,
                timezoneString = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DataDateSelectorForm?> {
            return arrayOfNulls(size)
        }
    }
}

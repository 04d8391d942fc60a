/*
 * Models one date or time value with an optional title resource, lower and upper bounds, a
 * presentation mode and a time zone id, and formats that value into display labels. A missing
 * current date is the only thing that makes the field incomplete. The form is flattened to a
 * Parcel field by field, and the Creator reads the same sequence back.
 */
package com.galvoto.forms.dateselectors.models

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

class DataDateSelectorForm(var id: Int,
                           var titleRes: Int? = null,
                           var currentDate: Date? = null,
                           var minDate: Date? = null,
                           var maxDate: Date? = null,
                           var dateTypePresentation: DateTypePresentation = DateTypePresentation.BOTH,
                           private val timezoneString: String = TimeZone.getDefault().id) : Parcelable, ModelForm,
    LabelPresentation {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataDateSelectorForm> = Creator()
    }

    class Creator : Parcelable.Creator<DataDateSelectorForm> {
        override fun createFromParcel(parcel: Parcel) = DataDateSelectorForm(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            DateTypePresentation.valueOf(parcel.readString()!!),
            parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<DataDateSelectorForm>(size)
    }

    val timezone: TimeZone
        get() {
            // The zone is rebuilt from the id on every access, and TimeZone.getTimeZone gives GMT
            // for an id it does not recognise.
            return TimeZone.getTimeZone(timezoneString)
        }

    fun isUTC(): Boolean {
      // Compares the string forms of the two zones rather than only their offsets.
      // DatePickerHandler uses this result to choose between storing picker values unchanged or
      // shifting them to the device zone.
      return  timezone.toString() == TimeZone.getTimeZone("UTC").toString()
    }

    fun getTitle(context: Context): String? {
        return titleRes?.idToString(context)
    }

    override fun missingRequiredFields(): Int {
        // Only currentDate is required, so the count is 1 when it is null and 0 otherwise.
        return if (currentDate == null) 1 else 0
    }

    override fun isMissingDataField(): Boolean {
        return currentDate == null
    }

    /**
     * BOTH shows the date, as in getLabelForDate. Formatting here always passes true.
     */
    override fun getLabel(context: Context): String {
        // A null currentDate gives an empty string in every branch.
        return when (dateTypePresentation) {
            DateTypePresentation.DATE -> currentDate?.let { it.toDateMediumFormat(true) } ?: ""
            DateTypePresentation.TIME -> currentDate?.let { it.toTimeMediumFormat(true) } ?: ""
            else -> currentDate?.let { it.toDateMediumFormat(true) } ?: ""
        }
    }

    fun getLabelForDate(useUTC: Boolean? = false): String {
        // Unlike getLabel, this lets the caller pick the UTC flag. The when has no else because it
        // covers all three enum values, so adding a new value would stop this from compiling.
        return when (dateTypePresentation) {
            DateTypePresentation.DATE -> currentDate?.let { it.toDateMediumFormat(useUTC) } ?: ""
            DateTypePresentation.TIME -> currentDate?.let { it.toTimeMediumFormat(useUTC) } ?: ""
            DateTypePresentation.BOTH -> currentDate?.let { it.toDateMediumFormat(useUTC) } ?: ""
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A 0 flag stands for a missing title; otherwise 1 is followed by the resource id
        val titleRes = titleRes
        if (titleRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titleRes)
        }
        // Each date goes through writeSerializable, null included, to match the three
        // readSerializable casts in createFromParcel.
        parcel.writeSerializable(currentDate)
        parcel.writeSerializable(minDate)
        parcel.writeSerializable(maxDate)
        parcel.writeString(dateTypePresentation.name)
        parcel.writeString(timezoneString)
    }
}

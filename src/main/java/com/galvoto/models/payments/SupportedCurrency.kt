/*
 * Holds one selectable currency and passes it, with its nested flag, through Android parcels.
 * writeToParcel and CREATOR must handle the seven fields in the same order. The nullable Boolean,
 * Double and Long go through writeValue and readValue so that null survives. The flag travels as a
 * nested Parcelable with its own write and read pair.
 */
package com.galvoto.models.payments

import android.os.Parcel
import android.os.Parcelable

/**
 * A currency prices can be shown in: its ISO code, name and symbol, the flag to show next to it,
 * its rate against the dollar and when that rate expires (epoch millis). SupportedCurrency() is
 * the dollar placeholder used before the list is loaded.
 */
data class SupportedCurrency(
    val currencyCode: String? = null,
    val currencyName: String? = null,
    val currencySymbol: String? = null,
    val isDefault: Boolean? = null,
    val flag: Flag? = null,
    val rate: Double? = null,
    val expires: Long? = null
) : Parcelable {

    data class Flag(val sizes: Sizes?) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The URL is written before the presence marker, and createFromParcel reads them in
            // that order. A Flag with null sizes writes a null string and then 0, and reads back
            // as Flag(null).
            dest.writeString(sizes?.small)
            dest.writeInt(if (sizes == null) 0 else 1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Flag> {
                override fun createFromParcel(source: Parcel): Flag {
                    val small = source.readString()
                    // Sizes with a null small URL writes null and then 1, so it reads back as
                    // Sizes(null) rather than as no sizes.
                    return Flag(if (source.readInt() == 1) Sizes(small) else null)
                }

                override fun newArray(size: Int): Array<Flag?> = arrayOfNulls(size)
            }
        }
    }

    /** The flag image URLs by size. */
    data class Sizes(val small: String?)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeString(currencyName)
        dest.writeString(currencySymbol)
        // writeValue tags the value's type, so null stays null. On reading, readValue returns a
        // boxed value that is cast back with as Boolean?.
        dest.writeValue(isDefault)
        // writeParcelable writes the flag's class name first, so readParcelable needs a loader
        // that can find Flag. A null flag reads back as null.
        dest.writeParcelable(flag, flags)
        dest.writeValue(rate)
        dest.writeValue(expires)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SupportedCurrency> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): SupportedCurrency {
                val loader = SupportedCurrency::class.java.classLoader
                return SupportedCurrency(
                    currencyCode = source.readString(),
                    currencyName = source.readString(),
                    currencySymbol = source.readString(),
                    isDefault = source.readValue(loader) as Boolean?,
                    flag = source.readParcelable(Flag::class.java.classLoader),
                    rate = source.readValue(loader) as Double?,
                    expires = source.readValue(loader) as Long?
                )
            }

            override fun newArray(size: Int): Array<SupportedCurrency?> = arrayOfNulls(size)
        }
    }
}

/*
 * Defines the fixed set of publishing percentages from 0% to 100% in steps of five, each carrying
 * a display string such as "25%". The intValue property and getPercentage convert between an entry
 * and its whole-number percent, so a stored number can be turned back into an entry. The enum also
 * implements Parcelable by writing only the constant's name and restoring it by name.
 */
package com.galvoto.negotiations.models

import android.os.Parcel
import android.os.Parcelable

enum class PublishingPercentage(val value: String) : Parcelable {
    ZERO("0%"),
    FIVE("5%"),
    TEN("10%"),
    FIFTEEN("15%"),
    TWENTY("20%"),
    TWENTY_FIVE("25%"),
    THIRTY("30%"),
    THIRTY_FIVE("35%"),
    FORTY("40%"),
    FORTY_FIVE("45%"),
    FIFTY("50%"),
    FIFTY_FIVE("55%"),
    SIXTY("60%"),
    SIXTY_FIVE("65%"),
    SEVENTY("70%"),
    SEVENTY_FIVE("75%"),
    EIGHTY("80%"),
    EIGHTY_FIVE("85%"),
    NINETY("90%"),
    NINETY_FIVE("95%"),
    ONE_HUNDRED("100%");

    /**
     * Maps each entry to its numeric percent, so TWENTY_FIVE gives 25; the when is exhaustive over
     * all 21 entries.
     */
    val intValue: Int
        get() = when (this) {
            ZERO -> 0
            FIVE -> 5
            TEN -> 10
            FIFTEEN -> 15
            TWENTY -> 20
            TWENTY_FIVE -> 25
            THIRTY -> 30
            THIRTY_FIVE -> 35
            FORTY -> 40
            FORTY_FIVE -> 45
            FIFTY -> 50
            FIFTY_FIVE -> 55
            SIXTY -> 60
            SIXTY_FIVE -> 65
            SEVENTY -> 70
            SEVENTY_FIVE -> 75
            EIGHTY -> 80
            EIGHTY_FIVE -> 85
            NINETY -> 90
            NINETY_FIVE -> 95
            ONE_HUNDRED -> 100
        }

    companion object {
        /**
         * Exposed as a static field because Android looks up the CREATOR field on Parcelable
         * classes when it unparcels them.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PublishingPercentage> {
            override fun createFromParcel(parcel: Parcel): PublishingPercentage {
                // Reads back the name written by writeToParcel; a null string throws at the
                // non-null assertion, and a name matching no entry makes valueOf throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PublishingPercentage?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Inverse of intValue for multiples of five from 5 to 100; any other input, including 0,
         * negatives, 12 or 150, falls through to ZERO.
         */
        fun getPercentage(value: Int): PublishingPercentage {
            return when (value) {
                5 -> FIVE
                10 -> TEN
                15 -> FIFTEEN
                20 -> TWENTY
                25 -> TWENTY_FIVE
                30 -> THIRTY
                35 -> THIRTY_FIVE
                40 -> FORTY
                45 -> FORTY_FIVE
                50 -> FIFTY
                55 -> FIFTY_FIVE
                60 -> SIXTY
                65 -> SIXTY_FIVE
                70 -> SEVENTY
                75 -> SEVENTY_FIVE
                80 -> EIGHTY
                85 -> EIGHTY_FIVE
                90 -> NINETY
                95 -> NINETY_FIVE
                100 -> ONE_HUNDRED
                else -> ZERO
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant name is stored, so renaming an entry breaks unparcelling of data
        // written under the old name.
        out.writeString(name)
    }
}

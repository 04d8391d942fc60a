/*
 * Holds a country's name and code, read from JSON by Moshi and passed between Android components
 * as a Parcelable. The parcel is written and read in one fixed order, name then code. Each lookup
 * call parses the whole raw country list again before matching a code.
 */
package com.galvoto.countries.models

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.APIWrapper
import com.galvoto.countries.R
import com.galvoto.global.extensions.toStringUTF8
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

@Deprecated(message = "Replace By Country Model from GraphQL Store, This Model still is used Used in API V2")
class CountryV2(
    @Json(name = "name") val name: String,
    @Json(name = "code") val code: String
) : Parcelable {

    /**
     * This order must match createFromParcel, which reads name first and then code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryV2> = object : Parcelable.Creator<CountryV2> {
            override fun createFromParcel(parcel: Parcel): CountryV2 {
                // Both strings are asserted non-null, so a parcel missing either field throws.
                return CountryV2(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CountryV2?> {
                return arrayOfNulls(size)
            }
        }

        // Looks up the country with the given code in the bundled countries list.
        fun initWith(resources: Resources, value: String?): CountryV2? {
            var result: CountryV2? = null

            // A null code returns null before the resource is opened.
            if (value == null) return result

            val typeCountries =
                Types.newParameterizedType(List::class.java, CountryV2::class.java)
            val adapterCountries: JsonAdapter<List<CountryV2>> =
                APIWrapper.API.moshi.adapter(typeCountries)

            val countriesJson =
                resources.openRawResource(R.raw.countries).toStringUTF8()
            // Only the first entry whose code matches exactly is returned, and a null parse also
            // gives null.
            result = adapterCountries.fromJson(countriesJson)?.firstOrNull {
                it.code == value
            }
            return result
        }
    }
}

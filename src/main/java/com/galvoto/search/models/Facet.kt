/*
 * Holds the filter groups offered for one search type, builds them from a JSON object whose keys
 * name filter types, and turns the selected groups into an Algolia filter string. When parcelled
 * it writes the search type, then the group count, then each group in turn, and CREATOR reads them
 * back in that same order.
 */
package com.galvoto.search.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.toArrayList
import org.json.JSONObject

class Facet(val searchType: SearchType, var groupFilters: ArrayList<GroupFilter>): Parcelable {

    companion object{

        @Throws(ParsingException::class)
        fun initWith(searchType: SearchType, jsonObject: JSONObject?): Facet? {
            // Null input gives null, while an empty object gives a Facet with no groups.
            if (jsonObject == null) return null

            val groups = ArrayList<GroupFilter>()
            for (key in jsonObject.keys()) {
                // Keys that are not a known filter type, and groups that fail to build, are
                // skipped without an error.
                val type = FilterType.initWith(key) ?: continue
                GroupFilter.initWithSafe(type, jsonObject.optJSONObject(key))?.let { groupFilter ->
                    groups += groupFilter
                }
            }
            return Facet(searchType, groups.toArrayList())
        }

        /**
         * The result of runSafelyAndLog is cast with as?, so anything other than a Facet becomes
         * null.
         */
        fun initWithSafe(searchType: SearchType, jsonObject: JSONObject?) =
            AnalyticsManager.runSafelyAndLog { initWith(searchType, jsonObject) } as? Facet

        @JvmField
        val CREATOR: Parcelable.Creator<Facet> = object : Parcelable.Creator<Facet> {
            override fun createFromParcel(pc: Parcel): Facet {
                val searchType = pc.readParcelable<SearchType>(Facet::class.java.classLoader) as SearchType
                val arrLen = pc.readInt()
                val list = ArrayList<GroupFilter>(arrLen)
                for (i in 0 until arrLen) {
                    list += GroupFilter.CREATOR.createFromParcel(pc)
                }
                return Facet(searchType, list)
            }

            override fun newArray(size: Int): Array<Facet?> {
                return arrayOfNulls<Facet>(size)
            }
        }

    }

    /**
     * Only groups with a selection contribute. If two groups give A and B, the result is "A AND
     * B"; with nothing selected it is an empty string.
     */
    fun getFilterFormatRequest(context: Context?, searchType: SearchType): String {
        return groupFilters
            .filter{ it.isAnyFilterSelected() }
            .joinToString(separator = " AND ",
                transform = { groupFilter -> groupFilter.getAlgoliaFilterFormat(context, searchType) }
            )
    }

    /**
     * Each group is cloned, so changing selections on the copy leaves this facet unchanged.
     */
    fun clone(): Facet {
        return Facet(searchType, groupFilters.map { groupFilter -> groupFilter.clone() }.toArrayList())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(searchType, flags)
        parcel.writeInt(groupFilters.size)
        groupFilters.forEach{ groupFilter -> groupFilter.writeToParcel(parcel, flags) }
    }
}

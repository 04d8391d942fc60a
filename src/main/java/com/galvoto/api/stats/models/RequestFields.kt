/*
 * Holds the parameters of a stats request that Moshi serializes: activity, filters, date range,
 * size, unit, interval and type. Dates are stored as server-format strings, and the setters and
 * getters convert to and from Date, so the JSON always carries the string form.
 */
package com.galvoto.api.stats.models

import com.galvoto.global.extensions.fromStringServerFormatV3
import com.galvoto.global.extensions.toStringServerFormatV3
import com.squareup.moshi.Json

import java.util.Date

class RequestFields (@Json(name = "activity") var activity : ActivityTypeAPI,
                     @Json(name = "filters") var filters : MutableList<Filter> = mutableListOf(),
                     @Json(name = "from") var fromDateString : String? = null,
                     @Json(name = "to") var toDateString : String? = null,
                     @Json(name = "size") var size : Int? = null,
                     @Json(name = "unit") var unit: StatsUnit? = null) {

    enum class StatsUnit(val unit: String) {
        DAY("DAY"),
        HOUR("HOUR");
    }

    @Json(name = "interval")
    var interval : Int? = null

    @Json(name = "type")
    var type : Filter.Type? = null

    fun setFromDate (date : Date) {
        this.fromDateString = date.toStringServerFormatV3()
    }

    /**
     * Returns null when no from date has been set.
     */
    fun getFromDate() : Date?{
        return this.fromDateString?.fromStringServerFormatV3()
    }

    fun setToDate (date : Date) {
        this.toDateString = date.toStringServerFormatV3()
    }

    fun getToDate() : Date?{
        return this.toDateString?.fromStringServerFormatV3()
    }

    /**
     * The filter list is copied, so adding to or removing from the copy leaves the original list
     * alone, but the Filter objects are shared. interval and type are not passed on, so the copy
     * has them null.
     */
    fun duplicate() : RequestFields {
        val activity = this.activity
        val filters = mutableListOf<Filter>()
        filters.addAll(this.filters)
        val from = this.fromDateString
        val to = this.toDateString
        val size = this.size
        val unit = this.unit
        return RequestFields(activity, filters, from, to, size, unit)
    }

    companion object {
        private const val TAG = "REQUEST_FIELDS"
    }
}

/*
 * Maps sale product types to the strings used in JSON. The Moshi adapter writes each constant's
 * value and reads strings back through initWith.
 */
package com.galvoto.api.sales.models

import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class SalesProductTypeAPI(val value: String) {
    ALL("all"),
    TRACKS("track"),
    ALBUMS("album"),
    NEGOTIATIONS("negotiation-deal"),
    SOUND_KITS("sound-kit"),
    SERVICES("service-invoice"),
    CSV("csv"),
    MERCHANDISE("merchandise");

    class Adapter : SuperAdapter<SalesProductTypeAPI>(){
        @ToJson
        fun toJson(productType: SalesProductTypeAPI): String = productType.value

        @FromJson
        fun fromJson(productTypeString: String): SalesProductTypeAPI = initWith(productTypeString)
    }
    companion object {
        fun initWith(name: String): SalesProductTypeAPI {
            // Matches on the value and not the constant name, so track gives TRACKS. Any unknown
            // or empty string, and all itself, gives ALL.
            return when (name) {

                TRACKS.value -> TRACKS
                ALBUMS.value -> ALBUMS
                NEGOTIATIONS.value -> NEGOTIATIONS
                SOUND_KITS.value -> SOUND_KITS
                SERVICES.value -> SERVICES
                CSV.value -> CSV
                MERCHANDISE.value -> MERCHANDISE
                else -> ALL
            }
        }
    }
}

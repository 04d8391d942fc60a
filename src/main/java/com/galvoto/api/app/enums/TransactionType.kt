/*
 * Defines the fixed set of transaction kinds, each carrying the exact string it is written as in
 * JSON, plus a Moshi adapter that converts between that string and the constant both ways.
 */
package com.galvoto.api.app.enums

import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class TransactionType(val value: String) {
    ALBUM("ALBUM"),
    MERCHANDISE("MERCHANDISE"),
    NEGOTIATION_DEAL("NEGOTIATION_DEAL"),
    SERVICE("SERVICE"),
    SERVICE_INVOICE("SERVICE_INVOICE"),
    SOUND_KIT("SOUND_KIT"),
    TRACK("TRACK");


    companion object {
        /**
         * Matching is exact and case-sensitive, so a null, unknown or differently cased string
         * such as "track" yields null rather than throwing.
         */
        fun initWith(value: String?) = when (value) {
            TRACK.value -> TRACK
            SOUND_KIT.value -> SOUND_KIT
            SERVICE.value -> SERVICE
            SERVICE_INVOICE.value -> SERVICE_INVOICE
            NEGOTIATION_DEAL.value -> NEGOTIATION_DEAL
            ALBUM.value -> ALBUM
            MERCHANDISE.value -> MERCHANDISE
            else -> null
        }
    }

    class Adapter : SuperAdapter<TransactionType>() {
        @ToJson
        fun toJson(type: TransactionType) = type.value

        @FromJson
        fun fromJson(typeString: String?) : TransactionType? {
            return TransactionType.initWith(typeString)
        }
    }
}

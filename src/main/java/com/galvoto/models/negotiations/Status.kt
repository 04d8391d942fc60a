/*
 * Maps negotiation status strings to enum constants for Moshi, falling back to UNKNOWN so that
 * reading an unexpected value never fails.
 */
package com.galvoto.models.negotiations

import com.galvoto.api.models.SuperAdapter
import com.galvoto.global.exceptions.NetworkException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class Status(val value: String) {
    UNKNOWN(" "),
    CANCELED("canceled"),
    ACTIVE("active"),
    EXPIRED("expired"),
    PAID("paid");

    class Adapter: SuperAdapter<Status>() {
        @ToJson
        @Throws(NetworkException::class)
        fun toJson(status: Status): String = defaultToJsonParsing()

        @FromJson
        fun fromJson(statusString: String): Status = initWith(statusString)
    }

    companion object {
        /**
         * Linear search over values(): "expired" gives EXPIRED, while "Expired" gives UNKNOWN.
         */
        fun initWith(state: String): Status =
            values().find { it.value == state } ?: UNKNOWN

    }

}

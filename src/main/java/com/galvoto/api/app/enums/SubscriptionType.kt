/*
 * Models subscription tiers, parses them from strings and JSON, and separates paying tiers from
 * the rest. Parsing here never yields null, because anything unrecognised becomes NONE.
 */
package com.galvoto.api.app.enums

import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class SubscriptionType(val value: String) {
    UNLIMITED("UNLIMITED"),
    GOLD("GOLD"),
    PRO("PRO"),
    FREE("FREE"),
    NONE("");

    companion object {
        private const val TAG = "SUBSCRIPTION_TYPE"
        /**
         * Null, "" or a lower-case name such as "gold" all fall to else and give NONE.
         */
        fun initWith(value: String?) = when (value) {
            UNLIMITED.value -> UNLIMITED
            GOLD.value -> GOLD
            PRO.value -> PRO
            FREE.value -> FREE
            else -> NONE
        }
    }


    /**
     * Covers all five constants, so adding a tier forces a choice here at compile time.
     */
    fun isPayingUser() = when (this) {
        PRO, UNLIMITED, GOLD -> true
        NONE, FREE -> false

    }

    class Adapter : SuperAdapter<SubscriptionType>() {
        @ToJson
        fun toJson(subscriptionType: SubscriptionType): String {
            return subscriptionType.value
        }

        @FromJson
        fun fromJson(subscriptionTypeString: String): SubscriptionType? {
            return initWith(subscriptionTypeString)
        }
    }
}

/*
 * Names the server's A/B feature flags and converts them to and from their JSON wire strings
 * through the nested Moshi adapter, which writes type and reads back through initWith.
 */
package com.galvoto.models.auth

import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * type is the wire string used in JSON and can differ from the constant name: GALVOTO_PAY_CART
 * travels as "BEATSTARSPAY".
 */
enum class AbFeature(val type: String) {
    MIGRATION_STUDIO("MIGRATION_STUDIO"),
    GALVOTO_PAY_CART("BEATSTARSPAY"),
    GALVOTO_PAY("GALVOTO_PAY"),
    DISTRIBUTION_SHUTDOWN("DISTRIBUTION_SHUTDOWN"),
    VERIFF("VERIFF"),
    CART_V3("CART_V3"),
    MIGRATION_STUDIO_2("MIGRATION_STUDIO_2"),
    TAX_CART("TAX_CART"),
    TAX("TAX"),
    PRO_KITS("PRO_KITS"),
    NEW_AND_NOTABLE("NEW_AND_NOTABLE"),
    VOLOCO_P1("VOLOCO_P1"),
    VOLOCO_P1_5("VOLOCO_P1_5"),
    VOLOCO_P2("VOLOCO_P2");

    companion object {
        /**
         * Matches the exact, case-sensitive wire string against only six constants; any other
         * input, including the wire strings of the other eight constants such as "BEATSTARSPAY",
         * returns null.
         */
        fun initWith(type: String): AbFeature? {
            return when (type) {
                MIGRATION_STUDIO_2.type -> MIGRATION_STUDIO_2
                TAX_CART.type -> TAX_CART
                TAX.type -> TAX
                VOLOCO_P1.type -> VOLOCO_P1
                VOLOCO_P1_5.type -> VOLOCO_P1_5
                VOLOCO_P2.type -> VOLOCO_P2
                else -> null
            }
        }
    }

    class Adapter: SuperAdapter<AbFeature>() {

        @ToJson
        fun toJson(abFeature: AbFeature): String = abFeature.type

        @FromJson
        fun fromJson(abFeature: String): AbFeature? {
            return initWith(abFeature)
        }
    }
}

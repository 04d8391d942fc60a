package com.galvoto.api.common.adapters

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.type.SocialNetwork
import java.text.ParseException

class SocialNetworkAdapter : CustomTypeAdapter<Map<SocialNetwork, String?>> {

    override fun encode(value: Map<SocialNetwork, String?>): CustomTypeValue<*> {
        return CustomTypeValue.fromRawValue(value)
    }

    /**
     * Any raw value that is not a Map decodes to an empty map; keys are matched to a SocialNetwork
     * by name and keys with no matching member are dropped.
     */
    override fun decode(value: CustomTypeValue<*>): Map<SocialNetwork, String?> {
        try {
            val raw = value.value as? Map<*, *> ?: return mapOf()
            return raw.entries.mapNotNull { (key, link) ->
                val network = key as? SocialNetwork
                    ?: SocialNetwork.values().firstOrNull { it.name == key.toString() }
                network?.let { it to link as? String }
            }.toMap()
        } catch (e: ParseException) {
            throw AppExceptions(-2_000, "LongAdapter::decode", null, "Error 2000, decoding object from API")
        }
    }
}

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
     * Any raw value that is not a Map decodes to an empty map; the cast checks only that it is a
     * Map, not its key or value types.
     */
    override fun decode(value: CustomTypeValue<*>): Map<SocialNetwork, String?> {
        try {
            @Suppress("UNCHECKED_CAST")
            return value.value as? Map<SocialNetwork, String?> ?: mapOf()
        } catch (e: ParseException) {
            throw AppExceptions(-2_000, "LongAdapter::decode", null, "Error 2000, decoding object from API")
        }
    }
}

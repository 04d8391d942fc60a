package com.galvoto.api.common.adapters

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.type.Action
import java.text.ParseException

class ActionBooleanAdapter : CustomTypeAdapter<Map<Action, Boolean?>> {

    override fun encode(value: Map<Action, Boolean?>): CustomTypeValue<*> {
        return CustomTypeValue.fromRawValue(value)
    }

    /**
     * Any raw value that is not a Map decodes to an empty map; keys are matched to Action members
     * by name, and keys that match no member are dropped.
     */
    override fun decode(value: CustomTypeValue<*>): Map<Action, Boolean?> {
        try {
            val raw = value.value as? Map<*, *> ?: return mapOf()
            return raw.entries.mapNotNull { (key, flag) ->
                val action = key as? Action ?: Action.values().firstOrNull { it.name == key.toString() }
                action?.let { it to (flag as? Boolean) }
            }.toMap()
        } catch (e: ParseException) {
            throw AppExceptions(-2_000, "LongAdapter::decode", null, "Error 2000, decoding object from API")
        }
    }
}

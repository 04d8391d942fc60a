package com.galvoto.api.common.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class DataV2<T>(
    @Json(name = "code") val code: Int?,
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: T?
) {

    /**
     * The V2 services send an empty array as "data" when there is nothing to return. Unless the
     * data is itself a list, that empty array reads as no data instead of failing the decode.
     */
    class TypeAdapter : JsonAdapter.Factory {
        override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (Types.getRawType(type) != DataV2::class.java) return null
            val delegate = moshi.nextAdapter<DataV2<Any?>>(this, type, annotations)
            val dataType = (type as? java.lang.reflect.ParameterizedType)?.actualTypeArguments?.firstOrNull()
            val dataIsList = dataType != null && Collection::class.java.isAssignableFrom(Types.getRawType(dataType))

            return object : JsonAdapter<DataV2<Any?>>() {
                override fun fromJson(reader: JsonReader): DataV2<Any?>? {
                    @Suppress("UNCHECKED_CAST")
                    val value = reader.readJsonValue() as? MutableMap<String, Any?> ?: return null
                    if (!dataIsList && (value["data"] as? List<*>)?.isEmpty() == true) {
                        value["data"] = null
                    }
                    return delegate.fromJsonValue(value)
                }

                override fun toJson(writer: JsonWriter, value: DataV2<Any?>?) {
                    delegate.toJson(writer, value)
                }
            }
        }
    }
}

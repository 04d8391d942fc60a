/*
 * Turns the JSON response of RemoveItemFromCartMutation into its Data object and back. The Data
 * adapter handles the nullable removeItem field and hands the object itself to RemoveItem. That
 * adapter is wrapped by obj(true), so the object is buffered and can be read twice, and by
 * nullable(), so a JSON null becomes a null removeItem. RemoveItem first picks out __typename,
 * then rewinds and passes the whole object to CartFragmentImpl_ResponseAdapter. The result
 * therefore carries both the type name and the parsed cart fragment.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.RemoveItemFromCartMutation
import com.galvoto.fragment.CartFragmentImpl_ResponseAdapter

object RemoveItemFromCartMutation_ResponseAdapter {
    object Data : Adapter<RemoveItemFromCartMutation.Data> {
        val RESPONSE_NAMES = listOf("removeItem")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RemoveItemFromCartMutation.Data {
            var _removeItem: RemoveItemFromCartMutation.RemoveItem? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _removeItem = RemoveItem.obj(true).nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // A missing removeItem key and a JSON null both leave removeItem null.
            return RemoveItemFromCartMutation.Data(
                removeItem = _removeItem
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RemoveItemFromCartMutation.Data,
        ) {
            writer.name("removeItem")
            // Writes null for a null removeItem; otherwise it writes an object holding __typename
            // plus the fragment's fields.
            RemoveItem.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.removeItem)
        }
    }

    object RemoveItem : Adapter<RemoveItemFromCartMutation.RemoveItem> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RemoveItemFromCartMutation.RemoveItem {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            val cartFragment_CartNode =
                    CartFragmentImpl_ResponseAdapter.CartFragment.fromJson(reader,
                    customScalarAdapters)
            // !! throws NullPointerException when the object had no __typename key.
            return RemoveItemFromCartMutation.RemoveItem(
                __typename = __typename!!,
                cartFragment = cartFragment_CartNode
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RemoveItemFromCartMutation.RemoveItem,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written after __typename into the same object that obj
            // opens and closes, so all keys end up under one JSON object.
            CartFragmentImpl_ResponseAdapter.CartFragment.toJson(writer, customScalarAdapters,
                    value.cartFragment)
        }
    }
}

/*
 * Converts the add-to-cart mutation response between JSON and AddItemToCartMutation types.
 * Data.fromJson reads the optional addItem object with the AddItem adapter. That adapter takes
 * __typename on a first pass, then rewinds so CartFragmentImpl_ResponseAdapter parses the same
 * fields into cartFragment. toJson mirrors this, writing __typename followed by the cart
 * fragment's fields in one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.AddItemToCartMutation

public object AddItemToCartMutation_ResponseAdapter {
    public object Data : com.apollographql.apollo3.api.Adapter<AddItemToCartMutation.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("addItem")

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AddItemToCartMutation.Data {
            var _addItem: AddItemToCartMutation.AddItem? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffering through obj(true) is what lets AddItem.fromJson rewind over the
                    // object; nullable maps a JSON null to a null addItem.
                    0 -> _addItem = AddItem.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // addItem stays null both when the response held null and when the name never came up.
            return AddItemToCartMutation.Data(
                addItem = _addItem
            )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AddItemToCartMutation.Data) {
            writer.name("addItem")
            AddItem.obj(true).nullable().toJson(writer, customScalarAdapters, value.addItem)
        }
    }

    public object AddItem : com.apollographql.apollo3.api.Adapter<AddItemToCartMutation.AddItem> {
        public val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AddItemToCartMutation.AddItem {
            var _typename: kotlin.String? = null
            while (true) {
                // Any selectName result other than 0 ends this pass; the cart fields are read
                // later by the fragment adapter.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment adapter reads the same object again from the start
            reader.rewind()
            val cartFragment = com.galvoto.fragment.CartFragmentImpl_ResponseAdapter.CartFragment.fromJson(reader, customScalarAdapters)
            // !! throws a NullPointerException if no __typename was read.
            return AddItemToCartMutation.AddItem(
                __typename = _typename!!,
                cartFragment = cartFragment
            )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: AddItemToCartMutation.AddItem) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields straight after __typename, without opening a nested
            // name.
            com.galvoto.fragment.CartFragmentImpl_ResponseAdapter.CartFragment.toJson(writer, customScalarAdapters, value.cartFragment)
        }
    }
}

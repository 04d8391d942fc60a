/*
 * Turns each AsyncFnStateSubscription payload into Data and back. Data looks for asyncFnState and
 * hands a non-null object to the AsyncFnState adapter through a buffered obj(true) wrapper.
 * AsyncFnState reads __typename, then rewinds the buffered object so the AsyncFnStateFragment
 * adapter can parse all of its fields again and fill the fragment. On output the typename is
 * written first and the fragment adapter appends its fields to the same JSON object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.AsyncFnStateSubscription
import com.galvoto.fragment.AsyncFnStateFragment
import com.galvoto.fragment.AsyncFnStateFragmentImpl_ResponseAdapter

object AsyncFnStateSubscription_ResponseAdapter {
  object Data : Adapter<AsyncFnStateSubscription.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "asyncFnState"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsyncFnStateSubscription.Data {
      var _asyncFnState: AsyncFnStateSubscription.AsyncFnState? = null

      while (true) {
        // The loop runs until selectName reports something other than asyncFnState, such as the
        // end of the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _asyncFnState = AsyncFnState.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _asyncFnState is still null when the key was absent or held JSON null, and Data receives
      // that null as is.
      return AsyncFnStateSubscription.Data(
        asyncFnState = _asyncFnState
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AsyncFnStateSubscription.Data,
    ) {
      writer.name("asyncFnState")
      AsyncFnState.obj(true).nullable().toJson(writer, customScalarAdapters, value.asyncFnState)
    }
  }

  object AsyncFnState : Adapter<AsyncFnStateSubscription.AsyncFnState> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsyncFnStateSubscription.AsyncFnState {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The same object is read twice, once for __typename and then from the start for the
      // fragment; the buffering from obj(true) allows this.
      reader.rewind()
      val _asyncFnStateFragment = AsyncFnStateFragmentImpl_ResponseAdapter.AsyncFnStateFragment.fromJson(reader, customScalarAdapters)

      return AsyncFnStateSubscription.AsyncFnState(
        __typename = __typename!!,
        asyncFnStateFragment = _asyncFnStateFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AsyncFnStateSubscription.AsyncFnState,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AsyncFnStateFragmentImpl_ResponseAdapter.AsyncFnStateFragment.toJson(writer, customScalarAdapters, value.asyncFnStateFragment)
    }
  }
}

/*
 * Converts between JSON and the PageSimpleContractFragment model, which is a page of contracts
 * with paging counters and a nullable list of entries. The outer adapter reads the counters and
 * passes each list element to Content. Content reads __typename, then rewinds and reads the same
 * object again as a ContractSimpleFragment. Writing follows the same path.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageSimpleContractFragmentImpl_ResponseAdapter {

  /**
   * Reads and writes the page's fields only; fromJson and toJson never open or close the JSON
   * object themselves.
   */
  object PageSimpleContractFragment : Adapter<com.galvoto.fragment.PageSimpleContractFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PageSimpleContractFragment {
      // Every field starts as null, so a key missing from the input is still null when the page is
      // built.
      var first: Boolean? = null
      var last: Boolean? = null
      var number: Int? = null
      var numberOfElements: Int? = null
      var size: Int? = null
      var totalElements: Long? = null
      var totalPages: Int? = null
      var content: List<com.galvoto.fragment.PageSimpleContractFragment.Content?>? = null
      while(true) {
        // selectName returns the key's position in RESPONSE_NAMES, so each case number must match
        // that list's order; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> first = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> last = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> numberOfElements = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> size = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> totalElements = LongAdapter.fromJson(reader, customScalarAdapters)
          6 -> totalPages = IntAdapter.fromJson(reader, customScalarAdapters)
          // Reads from the inside out: obj(true) buffers each element so Content can rewind, and
          // each element and the whole list may be null. For example, [{...}, null] gives two
          // items, the second null.
          7 -> content = Content.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the seven counters never appeared, !! throws instead of building a partial page;
      // only content may stay null.
      return com.galvoto.fragment.PageSimpleContractFragment(
        first = first!!,
        last = last!!,
        number = number!!,
        numberOfElements = numberOfElements!!,
        size = size!!,
        totalElements = totalElements!!,
        totalPages = totalPages!!,
        content = content
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PageSimpleContractFragment
    ) {
      writer.name("first")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.first)
      writer.name("last")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.last)
      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("numberOfElements")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfElements)
      writer.name("size")
      IntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("totalElements")
      LongAdapter.toJson(writer, customScalarAdapters, value.totalElements)
      writer.name("totalPages")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalPages)
      writer.name("content")
      // Uses the same adapter chain as reading, so null elements and a null list are written as
      // JSON null.
      Content.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.content)
    }

    /**
     * The order of this list fixes the case numbers in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("first", "last", "number", "numberOfElements",
        "size", "totalElements", "totalPages", "content")
  }

  object Content : Adapter<com.galvoto.fragment.PageSimpleContractFragment.Content> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PageSimpleContractFragment.Content {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind goes back to the start of this object so the fragment adapter sees every key; this
      // works only because the element was buffered by obj(true).
      reader.rewind()
      val contractSimpleFragment =
          ContractSimpleFragmentImpl_ResponseAdapter.ContractSimpleFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.PageSimpleContractFragment.Content(
        __typename = __typename!!,
        contractSimpleFragment = contractSimpleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PageSimpleContractFragment.Content
    ) {
      // Writes __typename first, then the fragment adapter adds its own keys to the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ContractSimpleFragmentImpl_ResponseAdapter.ContractSimpleFragment.toJson(writer,
          customScalarAdapters, value.contractSimpleFragment)
    }

    /**
     * Only __typename is taken in the first pass; any other result ends it, and the rest is read
     * after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

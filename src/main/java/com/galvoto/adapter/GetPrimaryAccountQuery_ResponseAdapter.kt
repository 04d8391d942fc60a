/*
 * Parses and rewrites the GetPrimaryAccountQuery response along data.member.primaryAccount. Data
 * and Member are plain nullable pass-through levels read from the stream without buffering.
 * PrimaryAccount is buffered because its adapter reads __typename, rewinds and lets
 * PrimaryAccountFragmentImpl_ResponseAdapter parse the whole object. A JSON null at either level
 * ends the chain with a null field, and toJson writes the same shape back.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPrimaryAccountQuery
import com.galvoto.fragment.PrimaryAccountFragment
import com.galvoto.fragment.PrimaryAccountFragmentImpl_ResponseAdapter

object GetPrimaryAccountQuery_ResponseAdapter {
  object Data : Adapter<GetPrimaryAccountQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "member"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrimaryAccountQuery.Data {
      var _member: GetPrimaryAccountQuery.Member? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unbuffered obj() is enough here because Member.fromJson never rewinds the reader.
          0 -> _member = Member.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPrimaryAccountQuery.Data(
        member = _member
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPrimaryAccountQuery.Data,
    ) {
      writer.name("member")
      Member.obj().nullable().toJson(writer, customScalarAdapters, value.member)
    }
  }

  /**
   * Intermediate level that holds only primaryAccount and forwards it to the buffered leaf
   * adapter.
   */
  object Member : Adapter<GetPrimaryAccountQuery.Member> {
    val RESPONSE_NAMES: List<String> = listOf(
      "primaryAccount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrimaryAccountQuery.Member {
      var _primaryAccount: GetPrimaryAccountQuery.PrimaryAccount? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers primaryAccount so that PrimaryAccount.fromJson can rewind within it.
          // nullable() maps a JSON null to a null field without calling PrimaryAccount.
          0 -> _primaryAccount = PrimaryAccount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPrimaryAccountQuery.Member(
        primaryAccount = _primaryAccount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPrimaryAccountQuery.Member,
    ) {
      writer.name("primaryAccount")
      PrimaryAccount.obj(true).nullable().toJson(writer, customScalarAdapters, value.primaryAccount)
    }
  }

  object PrimaryAccount : Adapter<GetPrimaryAccountQuery.PrimaryAccount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrimaryAccountQuery.PrimaryAccount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of primaryAccount so the fragment adapter reads it in full,
      // __typename included.
      reader.rewind()
      val _primaryAccountFragment = PrimaryAccountFragmentImpl_ResponseAdapter.PrimaryAccountFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when primaryAccount lacks __typename.
      return GetPrimaryAccountQuery.PrimaryAccount(
        __typename = __typename!!,
        primaryAccountFragment = _primaryAccountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPrimaryAccountQuery.PrimaryAccount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adds its fields to the same object after __typename, giving the flat layout
      // that fromJson reads.
      PrimaryAccountFragmentImpl_ResponseAdapter.PrimaryAccountFragment.toJson(writer, customScalarAdapters, value.primaryAccountFragment)
    }
  }
}

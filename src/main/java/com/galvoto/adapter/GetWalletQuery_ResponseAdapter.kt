/*
 * Converts the GetWalletQuery response along the path from Data to "member" and then to "wallet".
 * The wallet object is read as a __typename plus a WalletFragment. Member is read with obj(),
 * while Wallet is wrapped with obj(true) because Wallet.fromJson reads the buffered object twice,
 * rewinding between the __typename pass and the fragment pass. toJson mirrors the same nesting and
 * key order.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetWalletQuery
import com.galvoto.fragment.WalletFragment
import com.galvoto.fragment.WalletFragmentImpl_ResponseAdapter

object GetWalletQuery_ResponseAdapter {
  object Data : Adapter<GetWalletQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "member"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWalletQuery.Data {
      var _member: GetWalletQuery.Member? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent or null "member" leaves member null, and nothing below it is read.
          0 -> _member = Member.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetWalletQuery.Data(
        member = _member
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletQuery.Data,
    ) {
      writer.name("member")
      Member.obj().nullable().toJson(writer, customScalarAdapters, value.member)
    }
  }

  object Wallet : Adapter<GetWalletQuery.Wallet> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWalletQuery.Wallet {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the wallet object so WalletFragmentImpl_ResponseAdapter reads it
      // from its first field. This relies on the buffered reader that Member supplies through
      // obj(true).
      reader.rewind()
      val _walletFragment = WalletFragmentImpl_ResponseAdapter.WalletFragment.fromJson(reader, customScalarAdapters)

      // __typename!! fails with NullPointerException if the wallet object had no __typename.
      return GetWalletQuery.Wallet(
        __typename = __typename!!,
        walletFragment = _walletFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletQuery.Wallet,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      WalletFragmentImpl_ResponseAdapter.WalletFragment.toJson(writer, customScalarAdapters, value.walletFragment)
    }
  }

  object Member : Adapter<GetWalletQuery.Member> {
    val RESPONSE_NAMES: List<String> = listOf(
      "wallet"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWalletQuery.Member {
      var _wallet: GetWalletQuery.Wallet? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) stores the whole wallet object before Wallet.fromJson runs, which its rewind
          // relies on. A JSON null wallet gives null.
          0 -> _wallet = Wallet.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetWalletQuery.Member(
        wallet = _wallet
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletQuery.Member,
    ) {
      writer.name("wallet")
      // A null wallet is written as "wallet": null; otherwise the object gets __typename followed
      // by the fragment's fields.
      Wallet.obj(true).nullable().toJson(writer, customScalarAdapters, value.wallet)
    }
  }
}

/*
 * Converts the GetWalletTransactionsQuery response, whose single field "listWalletTx" is read as a
 * __typename plus a PageWalletTransactionFragment. Data wraps ListWalletTx with obj(true) so that
 * ListWalletTx.fromJson can read __typename, rewind the buffered object, and hand it whole to the
 * fragment adapter. toJson writes __typename first and then lets the fragment adapter add its
 * fields to the same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetWalletTransactionsQuery
import com.galvoto.fragment.PageWalletTransactionFragment
import com.galvoto.fragment.PageWalletTransactionFragmentImpl_ResponseAdapter
import com.galvoto.type.WalletTxType

object GetWalletTransactionsQuery_ResponseAdapter {
  object Data : Adapter<GetWalletTransactionsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "listWalletTx"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWalletTransactionsQuery.Data {
      var _listWalletTx: GetWalletTransactionsQuery.ListWalletTx? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null listWalletTx yields null without calling ListWalletTx.fromJson; otherwise
          // the object is buffered first so it can be rewound.
          0 -> _listWalletTx = ListWalletTx.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetWalletTransactionsQuery.Data(
        listWalletTx = _listWalletTx
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletTransactionsQuery.Data,
    ) {
      writer.name("listWalletTx")
      ListWalletTx.obj(true).nullable().toJson(writer, customScalarAdapters, value.listWalletTx)
    }
  }

  object ListWalletTx : Adapter<GetWalletTransactionsQuery.ListWalletTx> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWalletTransactionsQuery.ListWalletTx {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the fragment adapter would begin where the loop above stopped, at the
      // end of the object, instead of at its first field.
      reader.rewind()
      val _pageWalletTransactionFragment = PageWalletTransactionFragmentImpl_ResponseAdapter.PageWalletTransactionFragment.fromJson(reader, customScalarAdapters)

      // Throws NullPointerException through __typename!! if the object had no __typename.
      return GetWalletTransactionsQuery.ListWalletTx(
        __typename = __typename!!,
        pageWalletTransactionFragment = _pageWalletTransactionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletTransactionsQuery.ListWalletTx,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The page fragment's fields follow __typename inside the same object that obj(true) opened.
      PageWalletTransactionFragmentImpl_ResponseAdapter.PageWalletTransactionFragment.toJson(writer, customScalarAdapters, value.pageWalletTransactionFragment)
    }
  }
}

/*
 * Handles the close-account response: Data holds one nullable object whose fields are __typename
 * plus those of FullUserFragment. Reading goes Data, then CloseAccount via obj(true).nullable(),
 * then a rewind and FullUserFragment's adapter over the same buffered object. Writing follows the
 * same path in reverse.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostCloseAccountMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.FullUserFragmentImpl_ResponseAdapter

object PostCloseAccountMutation_ResponseAdapter {
  object Data : Adapter<PostCloseAccountMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "closeAccount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostCloseAccountMutation.Data {
      var _closeAccount: PostCloseAccountMutation.CloseAccount? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which the rewind in CloseAccount.fromJson needs;
          // nullable() gives null closeAccount for a JSON null.
          0 -> _closeAccount = CloseAccount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostCloseAccountMutation.Data(
        closeAccount = _closeAccount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostCloseAccountMutation.Data,
    ) {
      writer.name("closeAccount")
      CloseAccount.obj(true).nullable().toJson(writer, customScalarAdapters, value.closeAccount)
    }
  }

  object CloseAccount : Adapter<PostCloseAccountMutation.CloseAccount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostCloseAccountMutation.CloseAccount {
      var __typename: String? = null

      // Collects __typename only; the loop exits on any other selectName result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The reader goes back to the object's start so FullUserFragment's adapter can read every
      // field from the beginning.
      reader.rewind()
      val _fullUserFragment = FullUserFragmentImpl_ResponseAdapter.FullUserFragment.fromJson(reader, customScalarAdapters)

      // If __typename never appeared, the !! below throws a NullPointerException instead of
      // building the object.
      return PostCloseAccountMutation.CloseAccount(
        __typename = __typename!!,
        fullUserFragment = _fullUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostCloseAccountMutation.CloseAccount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // FullUserFragment's fields are written flat into this same object after __typename,
      // mirroring how fromJson read them.
      FullUserFragmentImpl_ResponseAdapter.FullUserFragment.toJson(writer, customScalarAdapters, value.fullUserFragment)
    }
  }
}

/*
 * Reads and writes AccountUserFragment, whose top object and three nested objects each pair a
 * __typename with another fragment spread over the same JSON object. Each fromJson reads its own
 * names, rewinds the reader, and lets the spread fragment's adapter read the same object again.
 * Each toJson writes its own names and then lets that adapter write into the same open object. The
 * Details, Account and Config adapters follow one pattern, each handing off to a different
 * fragment adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AccountUserFragmentImpl_ResponseAdapter {
  object AccountUserFragment : Adapter<com.galvoto.fragment.AccountUserFragment> {
    /**
     * Only these four names are matched here, and their order sets the branch numbers in fromJson;
     * the fields of UserFragment are read after the rewind, not through this list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "details",
      "account",
      "config"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountUserFragment {
      var __typename: String? = null
      var _details: com.galvoto.fragment.AccountUserFragment.Details? = null
      var _account: com.galvoto.fragment.AccountUserFragment.Account? = null
      var _config: com.galvoto.fragment.AccountUserFragment.Config? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads the nested object buffered, which lets the Details adapter rewind
          // within it; nullable() turns a JSON null into a null Details.
          1 -> _details = Details.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _account = Account.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _config = Config.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of this object, so UserFragment's adapter sees
      // every field, including the ones already read above.
      reader.rewind()
      val _userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      // __typename is required: if it never appeared, the !! throws a NullPointerException instead
      // of building the fragment.
      return com.galvoto.fragment.AccountUserFragment(
        __typename = __typename!!,
        details = _details,
        account = _account,
        config = _config,
        userFragment = _userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AccountUserFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("details")
      Details.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)

      writer.name("account")
      Account.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)

      writer.name("config")
      Config.obj(true).nullable().toJson(writer, customScalarAdapters, value.config)

      // No name is written before this call, so UserFragment's fields land in the same JSON object
      // as the four above, mirroring the rewind in fromJson.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Same pattern for details: read __typename, rewind, then read UserDetailsFragment from the same
   * object.
   */
  object Details : Adapter<com.galvoto.fragment.AccountUserFragment.Details> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountUserFragment.Details {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the loop the reader has already passed this object's names, so without the rewind
      // UserDetailsFragment would have nothing left to read.
      reader.rewind()
      val _userDetailsFragment = UserDetailsFragmentImpl_ResponseAdapter.UserDetailsFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.AccountUserFragment.Details(
        __typename = __typename!!,
        userDetailsFragment = _userDetailsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AccountUserFragment.Details,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserDetailsFragmentImpl_ResponseAdapter.UserDetailsFragment.toJson(writer, customScalarAdapters, value.userDetailsFragment)
    }
  }

  /**
   * Account repeats the pattern and passes the remaining fields to AccountFragment's adapter.
   */
  object Account : Adapter<com.galvoto.fragment.AccountUserFragment.Account> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountUserFragment.Account {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.AccountUserFragment.Account(
        __typename = __typename!!,
        accountFragment = _accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AccountUserFragment.Account,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters, value.accountFragment)
    }
  }

  /**
   * Config repeats the pattern with UserConfigFragment; its toJson likewise writes __typename and
   * then the spread fragment's fields, unnamed, into the same object.
   */
  object Config : Adapter<com.galvoto.fragment.AccountUserFragment.Config> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountUserFragment.Config {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _userConfigFragment = UserConfigFragmentImpl_ResponseAdapter.UserConfigFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.AccountUserFragment.Config(
        __typename = __typename!!,
        userConfigFragment = _userConfigFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AccountUserFragment.Config,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserConfigFragmentImpl_ResponseAdapter.UserConfigFragment.toJson(writer, customScalarAdapters, value.userConfigFragment)
    }
  }
}

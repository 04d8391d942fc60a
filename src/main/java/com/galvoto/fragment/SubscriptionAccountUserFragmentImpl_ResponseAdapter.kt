/*
 * Reads and writes SubscriptionAccountUserFragment as JSON in two passes per object. Each fromJson
 * first picks out the fields it knows by name, then rewinds the reader to the start of the same
 * object and hands it to another fragment's adapter, which reads its own fields from it. The three
 * nested objects go through obj(true), which buffers them so that rewind works inside them. toJson
 * mirrors this by writing the named fields first, then letting the fragment adapter add its fields
 * to the same object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SubscriptionAccountUserFragmentImpl_ResponseAdapter {
  object SubscriptionAccountUserFragment : Adapter<com.galvoto.fragment.SubscriptionAccountUserFragment> {
    /**
     * Positions must match the numbered branches in fromJson. userFragment has no entry because it
     * is not a field of its own.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "details",
      "account",
      "config"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SubscriptionAccountUserFragment {
      var __typename: String? = null
      var _details: com.galvoto.fragment.SubscriptionAccountUserFragment.Details? = null
      var _account: com.galvoto.fragment.SubscriptionAccountUserFragment.Account? = null
      var _config: com.galvoto.fragment.SubscriptionAccountUserFragment.Config? = null

      // Any result outside the four branches ends the loop, and a name that appears twice keeps
      // its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, which the Details adapter needs because it
          // rewinds; nullable() turns a JSON null into a null Details.
          1 -> _details = Details.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _account = Account.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _config = Config.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind the UserFragment adapter would start at the end of the object and find
      // none of its fields. This object is not wrapped in obj(true) here, so the caller must
      // supply a reader that can rewind.
      reader.rewind()
      val _userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SubscriptionAccountUserFragment(
        __typename = __typename,
        userFragment = _userFragment,
        details = _details,
        account = _account,
        config = _config
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SubscriptionAccountUserFragment,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("details")
      Details.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)

      writer.name("account")
      Account.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)

      writer.name("config")
      Config.obj(true).nullable().toJson(writer, customScalarAdapters, value.config)

      // Written last and with no name before it, so the UserFragment fields land in the same
      // object as the fields above.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Reads one details object in two passes: first its typename here, then the whole object again
   * as a UserDetailsFragment.
   */
  object Details : Adapter<com.galvoto.fragment.SubscriptionAccountUserFragment.Details> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SubscriptionAccountUserFragment.Details {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This works because the object arrived through obj(true) and is buffered. Without the
      // rewind, UserDetailsFragment would find nothing left to read.
      reader.rewind()
      val _userDetailsFragment = UserDetailsFragmentImpl_ResponseAdapter.UserDetailsFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SubscriptionAccountUserFragment.Details(
        __typename = __typename,
        userDetailsFragment = _userDetailsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SubscriptionAccountUserFragment.Details,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserDetailsFragmentImpl_ResponseAdapter.UserDetailsFragment.toJson(writer, customScalarAdapters, value.userDetailsFragment)
    }
  }

  /**
   * Follows the same two-pass pattern as Details, with AccountFragment as the inner fragment.
   */
  object Account : Adapter<com.galvoto.fragment.SubscriptionAccountUserFragment.Account> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SubscriptionAccountUserFragment.Account {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SubscriptionAccountUserFragment.Account(
        __typename = __typename,
        accountFragment = _accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SubscriptionAccountUserFragment.Account,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Adds the AccountFragment fields inside the account object that obj(true) opened in the
      // outer toJson.
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters, value.accountFragment)
    }
  }

  /**
   * Applies the same pattern to the config object, which UserConfigFragment fills.
   */
  object Config : Adapter<com.galvoto.fragment.SubscriptionAccountUserFragment.Config> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SubscriptionAccountUserFragment.Config {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered config object so the UserConfigFragment adapter can
      // read abFeature and abFeatureOptInOut after __typename has been taken.
      reader.rewind()
      val _userConfigFragment = UserConfigFragmentImpl_ResponseAdapter.UserConfigFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SubscriptionAccountUserFragment.Config(
        __typename = __typename,
        userConfigFragment = _userConfigFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SubscriptionAccountUserFragment.Config,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserConfigFragmentImpl_ResponseAdapter.UserConfigFragment.toJson(writer, customScalarAdapters, value.userConfigFragment)
    }
  }
}

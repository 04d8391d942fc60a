/*
 * Converts the JSON for an account-preference fragment to its Kotlin model and back. The outer
 * adapter reads only the "preferences" key and reads its value through a buffered, nullable object
 * adapter. The inner Preferences adapter first picks out "__typename". It then rewinds that same
 * object so the AccountPreferencesFragment adapter can read its own fields from it. Writing
 * mirrors this, with both adapters writing their keys into one JSON object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AccountPreferenceFragmentImpl_ResponseAdapter {
  object Preferences : Adapter<com.galvoto.fragment.AccountPreferenceFragment.Preferences> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    /**
     * Any result other than index 0 ends the name loop, so keys besides "__typename" are left for
     * the read after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.AccountPreferenceFragment.Preferences {
      var __typename: String? = null
      var accountPreferencesFragment: AccountPreferencesFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment's fields are read from the same object again
      reader.rewind()
      accountPreferencesFragment = AccountPreferencesFragmentImpl_ResponseAdapter.AccountPreferencesFragment.fromJson(reader, customScalarAdapters)
      // Throws if the object had no "__typename", since the model's field is non-null.
      __typename!!
      return com.galvoto.fragment.AccountPreferenceFragment.Preferences(
        __typename,
        accountPreferencesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AccountPreferenceFragment.Preferences
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes currency and language into the object already open here rather than into a nested
      // object.
      AccountPreferencesFragmentImpl_ResponseAdapter.AccountPreferencesFragment.toJson(writer,
          customScalarAdapters, value.accountPreferencesFragment)
    }
  }

  object AccountPreferenceFragment : Adapter<com.galvoto.fragment.AccountPreferenceFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "preferences",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountPreferenceFragment {
      var preferences: com.galvoto.fragment.AccountPreferenceFragment.Preferences? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object, which is what lets the nested rewind() reread it; a null
          // or missing "preferences" leaves the field null.
          0 -> preferences = Preferences.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.AccountPreferenceFragment(
        preferences
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AccountPreferenceFragment
    ) {
      // The key is always written, and a null value goes out as JSON null through the nullable
      // wrapper.
      writer.name("preferences")
      Preferences.obj(true).nullable().toJson(writer, customScalarAdapters, value.preferences)
    }
  }
}

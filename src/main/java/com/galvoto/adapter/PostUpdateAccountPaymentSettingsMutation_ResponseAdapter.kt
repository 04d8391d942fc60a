/*
 * Converts the account payment settings mutation's JSON result to and from Kotlin objects. Data
 * reads the top-level "updateAccountPaymentSettings" field as a nullable array of nullable
 * entries. It hands each entry to UpdateAccountPaymentSetting, which reads the entry's __typename,
 * rewinds to the start of the same object and lets the AccountPaymentSettingsFragment adapter read
 * it again. Writing follows the same path, and the fragment's fields go into the object that
 * already holds __typename.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostUpdateAccountPaymentSettingsMutation
import com.galvoto.fragment.AccountPaymentSettingsFragment
import com.galvoto.fragment.AccountPaymentSettingsFragmentImpl_ResponseAdapter
import com.galvoto.type.AccountPaymentServiceFeeConfigurationInput

object PostUpdateAccountPaymentSettingsMutation_ResponseAdapter {
  object Data : Adapter<PostUpdateAccountPaymentSettingsMutation.Data> {
    /**
     * The index of a name in this list is the value selectName returns, so it must match the
     * branch numbers in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "updateAccountPaymentSettings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateAccountPaymentSettingsMutation.Data {
      var _updateAccountPaymentSettings: List<PostUpdateAccountPaymentSettingsMutation.UpdateAccountPaymentSetting?>? = null

      while (true) {
        // selectName skips keys that are not in RESPONSE_NAMES and returns -1 when the object has
        // no more fields, which ends the loop. A missing field leaves the variable null, and a
        // repeated key keeps the last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: obj(true) buffers each element so it can be
          // rewound, the inner nullable allows null elements, list reads the array and the outer
          // nullable allows a null field. For example, [null, {...}] becomes a two-item list whose
          // first item is null.
          0 -> _updateAccountPaymentSettings = UpdateAccountPaymentSetting.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostUpdateAccountPaymentSettingsMutation.Data(
        updateAccountPaymentSettings = _updateAccountPaymentSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateAccountPaymentSettingsMutation.Data,
    ) {
      writer.name("updateAccountPaymentSettings")
      // The same wrapper chain as fromJson, so null lists and null elements are written back as
      // JSON null.
      UpdateAccountPaymentSetting.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.updateAccountPaymentSettings)
    }
  }

  object UpdateAccountPaymentSetting : Adapter<PostUpdateAccountPaymentSettingsMutation.UpdateAccountPaymentSetting> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateAccountPaymentSettingsMutation.UpdateAccountPaymentSetting {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has consumed the whole object, so without this rewind the fragment adapter
      // would start at the end and find no fields. Rewinding works because obj(true) in Data
      // supplies a buffered reader.
      reader.rewind()
      val _accountPaymentSettingsFragment = AccountPaymentSettingsFragmentImpl_ResponseAdapter.AccountPaymentSettingsFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the object had no __typename key.
      return PostUpdateAccountPaymentSettingsMutation.UpdateAccountPaymentSetting(
        __typename = __typename!!,
        accountPaymentSettingsFragment = _accountPaymentSettingsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateAccountPaymentSettingsMutation.UpdateAccountPaymentSetting,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes to the same writer without opening a new object, so its output
      // lands next to __typename.
      AccountPaymentSettingsFragmentImpl_ResponseAdapter.AccountPaymentSettingsFragment.toJson(writer, customScalarAdapters, value.accountPaymentSettingsFragment)
    }
  }
}

/*
 * Converts UserDetailsFragment to and from JSON. fromJson matches the three name fields by their
 * index in RESPONSE_NAMES, and toJson writes them in the same order into an object the caller
 * opened. Inside the subscription fragment it reads from the start of a rewound object that also
 * holds __typename, which has no branch here.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserDetailsFragmentImpl_ResponseAdapter {
  object UserDetailsFragment : Adapter<com.galvoto.fragment.UserDetailsFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "firstName",
      "lastName",
      "fullName"
    )

    /**
     * Each field starts as null and stays null if the response omits it or sends null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.UserDetailsFragment {
      var _firstName: String? = null
      var _lastName: String? = null
      var _fullName: String? = null

      // Loops until selectName gives a result outside 0 to 2, then builds the fragment from
      // whatever fields were found.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.UserDetailsFragment(
        firstName = _firstName,
        lastName = _lastName,
        fullName = _fullName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.UserDetailsFragment,
    ) {
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("fullName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    }
  }
}

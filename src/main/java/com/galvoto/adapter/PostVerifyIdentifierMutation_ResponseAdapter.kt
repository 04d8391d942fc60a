/*
 * Converts the JSON result of the identifier-verification mutation into Data and back. Data reads
 * the single "verifyIdentifier" key and passes that object to VerifyIdentifier. VerifyIdentifier
 * reads "__typename", rewinds the reader, and lets FullUserFragmentImpl_ResponseAdapter parse the
 * same object again for the user fields. toJson reverses the path: it writes the typename first
 * and then the fragment's fields into the same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostVerifyIdentifierMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.FullUserFragmentImpl_ResponseAdapter

object PostVerifyIdentifierMutation_ResponseAdapter {
  object Data : Adapter<PostVerifyIdentifierMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "verifyIdentifier"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostVerifyIdentifierMutation.Data {
      var _verifyIdentifier: PostVerifyIdentifierMutation.VerifyIdentifier? = null

      while (true) {
        // selectName returns the index of the next key that matches RESPONSE_NAMES, here only 0.
        // Any other result ends the loop, so an absent key leaves _verifyIdentifier null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object so that VerifyIdentifier can rewind over it.
          // nullable() turns a JSON null into a null field.
          0 -> _verifyIdentifier = VerifyIdentifier.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostVerifyIdentifierMutation.Data(
        verifyIdentifier = _verifyIdentifier
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostVerifyIdentifierMutation.Data,
    ) {
      writer.name("verifyIdentifier")
      VerifyIdentifier.obj(true).nullable().toJson(writer, customScalarAdapters, value.verifyIdentifier)
    }
  }

  object VerifyIdentifier : Adapter<PostVerifyIdentifierMutation.VerifyIdentifier> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostVerifyIdentifierMutation.VerifyIdentifier {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of the buffered object. The fragment adapter
      // then sees every key, including the ones the loop above never selected. Without obj(true)
      // buffering there would be nothing to replay.
      reader.rewind()
      val _fullUserFragment = FullUserFragmentImpl_ResponseAdapter.FullUserFragment.fromJson(reader, customScalarAdapters)

      // The !! throws a NullPointerException when the object carried no "__typename" key.
      return PostVerifyIdentifierMutation.VerifyIdentifier(
        __typename = __typename!!,
        fullUserFragment = _fullUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostVerifyIdentifierMutation.VerifyIdentifier,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the object that obj() already opened, right after
      // "__typename". No new object is started here.
      FullUserFragmentImpl_ResponseAdapter.FullUserFragment.toJson(writer, customScalarAdapters, value.fullUserFragment)
    }
  }
}

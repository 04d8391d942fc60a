/*
 * Converts the JSON of a suggested genre to and from its Kotlin model. The top adapter reads four
 * optional fields, passing the audio and image objects through obj(true) so they are buffered
 * before their own adapters see them. Audio and Image each read __typename, rewind the buffer, and
 * let the AudioFragment or ArtworkFragment adapter parse the same object again. On writing, they
 * emit __typename followed by the nested fragment's fields into one object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ExposedOnBoardingSuggestedGenreFragmentImpl_ResponseAdapter {
  /**
   * Needs a rewindable reader, which is why the genre adapter always calls it through obj(true).
   */
  object Audio : Adapter<com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Audio> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Audio {
      var __typename: String? = null
      // The loop only collects __typename; all other names are skipped by selectName and read
      // later by the audio fragment adapter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the audio fragment adapter would start at the end of the object and
      // find none of its fields.
      reader.rewind()
      val audioFragment = AudioFragmentImpl_ResponseAdapter.AudioFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the audio object had no __typename.
      return com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Audio(
        __typename = __typename!!,
        audioFragment = audioFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Audio,
    ) {
      // The fragment's fields follow in the same object that the obj wrapper opened.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AudioFragmentImpl_ResponseAdapter.AudioFragment.toJson(writer, customScalarAdapters, value.audioFragment)
    }
  }

  object ExposedOnBoardingSuggestedGenreFragment :
      Adapter<com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment> {
    /**
     * The when branches depend on this order: index 0 is audio, 1 is image, 2 is text and 3 is id.
     */
    val RESPONSE_NAMES: List<String> = listOf("audio", "image", "text", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment {
      var audio: com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Audio? = null
      var image: com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Image? = null
      var text: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null gives a null audio; otherwise the object is buffered and then parsed by
          // Audio.
          0 -> audio = Audio.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // A missing text or id stays null, exactly like an explicit null.
          2 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment(
        audio = audio,
        image = image,
        text = text,
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment,
    ) {
      // All four names are written even when their values are null. For example, a model with only
      // id set still writes audio, image and text as null.
      writer.name("audio")
      Audio.obj(true).nullable().toJson(writer, customScalarAdapters, value.audio)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Mirrors Audio but hands the rewound object to the artwork fragment adapter.
   */
  object Image : Adapter<com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Image> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets the artwork fragment adapter re-read the object from its first field.
      reader.rewind()
      val artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the image object lacked __typename.
      return com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Image(__typename = __typename!!,
          artworkFragment = artworkFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }
}

/*
 * Converts MetadataPropertiesFragment to and from Apollo JSON. The top-level adapter walks the
 * eight list fields and hands each list element to one of eight small element adapters. Each
 * element adapter reads __typename, then rewinds the same object so
 * StringPairFragmentImpl_ResponseAdapter can read it again from the start. Writing mirrors this:
 * an element adapter writes __typename, and the StringPairFragment adapter then adds its fields to
 * the same JSON object. The rewind works only on a buffered object, which the obj(true) wrappers
 * in the top-level adapter supply.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MetadataPropertiesFragmentImpl_ResponseAdapter {
  object MetadataPropertiesFragment : Adapter<com.galvoto.fragment.MetadataPropertiesFragment> {
    /**
     * A name's position is the index that selectName returns, so the when branches in fromJson
     * must follow this order. Inserting a name shifts every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "genres",
      "energies",
      "instruments",
      "keyNotes",
      "moodValences",
      "moods",
      "vocalGenders",
      "vocalPresences"
    )

    /**
     * Reads one JSON object in whatever key order arrives. A key that never appears leaves its
     * property null instead of failing, and a key given twice keeps the last value read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataPropertiesFragment {
      var _genres: List<com.galvoto.fragment.MetadataPropertiesFragment.Genre?>? = null
      var _energies: List<com.galvoto.fragment.MetadataPropertiesFragment.Energy?>? = null
      var _instruments: List<com.galvoto.fragment.MetadataPropertiesFragment.Instrument?>? = null
      var _keyNotes: List<com.galvoto.fragment.MetadataPropertiesFragment.KeyNote?>? = null
      var _moodValences: List<com.galvoto.fragment.MetadataPropertiesFragment.MoodValence?>? = null
      var _moods: List<com.galvoto.fragment.MetadataPropertiesFragment.Mood?>? = null
      var _vocalGenders: List<com.galvoto.fragment.MetadataPropertiesFragment.VocalGender?>? = null
      var _vocalPresences: List<com.galvoto.fragment.MetadataPropertiesFragment.VocalPresence?>? = null

      // selectName skips keys not in RESPONSE_NAMES and returns -1 once the object has no more
      // fields, so the else branch ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain wraps adapters from the inside out: obj(true) buffers one element object,
          // nullable() allows a null element, list() reads the JSON array, and the outer
          // nullable() allows the whole field to be null. For example, {"genres": [null], "moods":
          // null} gives genres as a one-element list holding null and moods as null.
          0 -> _genres = Genre.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _energies = Energy.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _instruments = Instrument.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _keyNotes = KeyNote.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _moodValences = MoodValence.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _moods = Mood.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _vocalGenders = VocalGender.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Each branch pairs an index, a local and an element adapter. The compiler rejects an
          // adapter of the wrong type, but not an index that points at the wrong name.
          7 -> _vocalPresences = VocalPresence.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every property is nullable, so an empty object {} yields an instance with all eight lists
      // null.
      return com.galvoto.fragment.MetadataPropertiesFragment(
        genres = _genres,
        energies = _energies,
        instruments = _instruments,
        keyNotes = _keyNotes,
        moodValences = _moodValences,
        moods = _moods,
        vocalGenders = _vocalGenders,
        vocalPresences = _vocalPresences
      )
    }

    /**
     * Writes the eight fields in RESPONSE_NAMES order, emitting every name even when its value is
     * null. It uses the same adapter chains that fromJson reads with, so the output reads back the
     * same.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataPropertiesFragment,
    ) {
      // Only the field name is written here; the enclosing object is not opened in this method and
      // must already be open.
      writer.name("genres")
      Genre.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.genres)

      writer.name("energies")
      Energy.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.energies)

      writer.name("instruments")
      Instrument.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.instruments)

      writer.name("keyNotes")
      KeyNote.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.keyNotes)

      writer.name("moodValences")
      MoodValence.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.moodValences)

      writer.name("moods")
      Mood.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.moods)

      writer.name("vocalGenders")
      VocalGender.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.vocalGenders)

      writer.name("vocalPresences")
      // This is the last field. A new field needs a write here, plus a matching name and branch
      // for fromJson.
      VocalPresence.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.vocalPresences)
    }
  }

  /**
   * Element adapter for one genres entry. The seven adapters that follow differ only in the class
   * they build.
   */
  object Genre : Adapter<com.galvoto.fragment.MetadataPropertiesFragment.Genre> {
    /**
     * Only __typename is matched on the first pass; selectName skips every other key in the
     * element.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Makes two passes over the same object. The first picks out __typename, and the second, after
     * rewind, lets the StringPairFragment adapter read the object from its start. This depends on
     * the buffered reader that obj(true) provides.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataPropertiesFragment.Genre {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of the current object. Without this, the first pass
      // would have consumed the object and the fragment adapter would find no fields left.
      reader.rewind()
      // The fragment adapter sees the full object, including __typename. Its result is non-null,
      // so every element carries a StringPairFragment.
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataPropertiesFragment.Genre(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataPropertiesFragment.Genre,
    ) {
      // __typename is written first and the fragment's fields follow in the same object, which
      // matches the two read passes in fromJson.
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name() call comes first, because the fragment adapter writes its own fields straight
      // into the element object that the obj wrapper opened.
      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads energies entries with the same two-pass pattern as Genre.
   */
  object Energy : Adapter<com.galvoto.fragment.MetadataPropertiesFragment.Energy> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataPropertiesFragment.Energy {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds for the same reason as in Genre; without it the StringPairFragment adapter would
      // start at the end of the object.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataPropertiesFragment.Energy(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataPropertiesFragment.Energy,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads instruments entries with the same two-pass pattern.
   */
  object Instrument : Adapter<com.galvoto.fragment.MetadataPropertiesFragment.Instrument> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataPropertiesFragment.Instrument {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds before the fragment adapter reads, as in Genre.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataPropertiesFragment.Instrument(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataPropertiesFragment.Instrument,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads keyNotes entries with the same two-pass pattern.
   */
  object KeyNote : Adapter<com.galvoto.fragment.MetadataPropertiesFragment.KeyNote> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataPropertiesFragment.KeyNote {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so the fragment adapter reads the whole element again.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataPropertiesFragment.KeyNote(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataPropertiesFragment.KeyNote,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads moodValences entries with the same two-pass pattern.
   */
  object MoodValence : Adapter<com.galvoto.fragment.MetadataPropertiesFragment.MoodValence> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataPropertiesFragment.MoodValence {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataPropertiesFragment.MoodValence(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataPropertiesFragment.MoodValence,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads moods entries with the same two-pass pattern.
   */
  object Mood : Adapter<com.galvoto.fragment.MetadataPropertiesFragment.Mood> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataPropertiesFragment.Mood {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataPropertiesFragment.Mood(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataPropertiesFragment.Mood,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads vocalGenders entries with the same two-pass pattern.
   */
  object VocalGender : Adapter<com.galvoto.fragment.MetadataPropertiesFragment.VocalGender> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataPropertiesFragment.VocalGender {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataPropertiesFragment.VocalGender(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataPropertiesFragment.VocalGender,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads vocalPresences entries; this is the last of the eight element adapters.
   */
  object VocalPresence : Adapter<com.galvoto.fragment.MetadataPropertiesFragment.VocalPresence> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataPropertiesFragment.VocalPresence {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so the fragment adapter reads the element from its start.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataPropertiesFragment.VocalPresence(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataPropertiesFragment.VocalPresence,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields into the same object, right after __typename.
      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }
}

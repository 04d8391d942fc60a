/*
 * Converts MetadataFragment to and from JSON. The top adapter reads fourteen keys: six are scalars
 * or string lists read directly, and eight are objects read through the nested adapters, three of
 * them as lists. Each nested adapter reads its object twice, first for __typename and then, after
 * rewind(), through the StringPairFragment adapter, which is why each one is wrapped in obj(true).
 * toJson writes all fourteen keys, nulls included, in RESPONSE_NAMES order. Each nested toJson
 * writes the fragment's output into the same object after __typename.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MetadataFragmentImpl_ResponseAdapter {
  object MetadataFragment : Adapter<com.galvoto.fragment.MetadataFragment> {
    /**
     * The when in fromJson relies on these positions: 0 tags through 5 itemCount, then 6 keyNote
     * through 13 energy. Inserting or reordering an entry without renumbering the branches would
     * send values to the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "tags",
      "bpm",
      "free",
      "offerOnly",
      "exclusive",
      "itemCount",
      "keyNote",
      "genres",
      "moods",
      "vocalGender",
      "moodValence",
      "instruments",
      "vocalPresence",
      "energy"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataFragment {
      // Each variable starts null and stays null unless its key appears, so a response without bpm
      // yields bpm = null with no error; no field of this fragment is required.
      var _tags: List<String?>? = null
      var _bpm: Double? = null
      var _free: Boolean? = null
      var _offerOnly: Boolean? = null
      var _exclusive: Boolean? = null
      var _itemCount: Int? = null
      var _keyNote: com.galvoto.fragment.MetadataFragment.KeyNote? = null
      var _genres: List<com.galvoto.fragment.MetadataFragment.Genre?>? = null
      var _moods: List<com.galvoto.fragment.MetadataFragment.Mood?>? = null
      var _vocalGender: com.galvoto.fragment.MetadataFragment.VocalGender? = null
      var _moodValence: com.galvoto.fragment.MetadataFragment.MoodValence? = null
      var _instruments: List<com.galvoto.fragment.MetadataFragment.Instrument?>? = null
      var _vocalPresence: com.galvoto.fragment.MetadataFragment.VocalPresence? = null
      var _energy: com.galvoto.fragment.MetadataFragment.Energy? = null

      // Keys are handled in whatever order the JSON gives them, and a repeated key overwrites the
      // earlier value. For {"bpm":92.5,"tags":["a",null],"free":true} the loop sets _bpm to 92.5,
      // _tags to a two-element list whose second entry is null, and _free to true, then leaves
      // through else.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable() accepts a null tags array, while NullableStringAdapter accepts
          // null strings inside it.
          0 -> _tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _bpm = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _free = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _offerOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _exclusive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _itemCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the keyNote object so KeyNote.fromJson can rewind and read it a
          // second time; the nullable() outside it turns a JSON null into a null keyNote without
          // calling KeyNote.
          6 -> _keyNote = KeyNote.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The order of the wrappers matters. obj(true).nullable() handles one element, so each
          // array entry may be null or a buffered object, and list().nullable() around that lets
          // the whole genres value be null. An array of a null followed by one object becomes a
          // two-element list with a null first entry.
          7 -> _genres = Genre.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _moods = Mood.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> _vocalGender = VocalGender.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> _moodValence = MoodValence.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Same list shape as genres and moods: a nullable list of nullable, individually
          // buffered Instrument objects.
          11 -> _instruments = Instrument.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _vocalPresence = VocalPresence.obj(true).nullable().fromJson(reader, customScalarAdapters)
          13 -> _energy = Energy.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.MetadataFragment(
        tags = _tags,
        bpm = _bpm,
        free = _free,
        offerOnly = _offerOnly,
        exclusive = _exclusive,
        itemCount = _itemCount,
        keyNote = _keyNote,
        genres = _genres,
        moods = _moods,
        vocalGender = _vocalGender,
        moodValence = _moodValence,
        instruments = _instruments,
        vocalPresence = _vocalPresence,
        energy = _energy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataFragment,
    ) {
      // Each key is written even when its value is null, so the output always carries all fourteen
      // keys in this order, whatever order they were read in.
      writer.name("tags")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)

      writer.name("bpm")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.bpm)

      writer.name("free")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.free)

      writer.name("offerOnly")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.offerOnly)

      writer.name("exclusive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.exclusive)

      writer.name("itemCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.itemCount)

      writer.name("keyNote")
      // The obj wrapper opens and closes the keyNote object around KeyNote.toJson, which writes
      // only the keys inside it.
      KeyNote.obj(true).nullable().toJson(writer, customScalarAdapters, value.keyNote)

      writer.name("genres")
      Genre.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.genres)

      writer.name("moods")
      Mood.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.moods)

      writer.name("vocalGender")
      VocalGender.obj(true).nullable().toJson(writer, customScalarAdapters, value.vocalGender)

      writer.name("moodValence")
      MoodValence.obj(true).nullable().toJson(writer, customScalarAdapters, value.moodValence)

      writer.name("instruments")
      Instrument.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.instruments)

      writer.name("vocalPresence")
      VocalPresence.obj(true).nullable().toJson(writer, customScalarAdapters, value.vocalPresence)

      writer.name("energy")
      Energy.obj(true).nullable().toJson(writer, customScalarAdapters, value.energy)
    }
  }

  /**
   * Reads one keyNote object in two passes. The first pass keeps only __typename, and selectName
   * passes over every other key. The second pass, after rewind(), hands the whole object to the
   * StringPairFragment adapter, so that adapter sees all keys from the start.
   */
  object KeyNote : Adapter<com.galvoto.fragment.MetadataFragment.KeyNote> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataFragment.KeyNote {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() returns to the start of this object, which works because the caller wrapped this
      // adapter in obj(true). Without it the fragment adapter would begin after the keys the loop
      // already went through.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataFragment.KeyNote(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataFragment.KeyNote,
    ) {
      // No key is written before the fragment call, so whatever the StringPairFragment adapter
      // writes lands in this same object right after __typename.
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Used for each element of the genres array: each non-null entry is read in two passes,
   * __typename first and then the StringPairFragment after rewind().
   */
  object Genre : Adapter<com.galvoto.fragment.MetadataFragment.Genre> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataFragment.Genre {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // obj(true) sits inside the list chain, so each element is buffered on its own, and rewind()
      // goes back only to the start of this element, not to the start of the array.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataFragment.Genre(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataFragment.Genre,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's keys are written into this element's object after __typename, in the same
      // object fromJson read them from.
      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Same two-pass read as Genre, applied to each entry of the moods array; null entries never
   * reach this adapter because the nullable() wrapper around it handles them.
   */
  object Mood : Adapter<com.galvoto.fragment.MetadataFragment.Mood> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataFragment.Mood {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of this mood entry so the StringPairFragment adapter reads it from
      // its first key.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataFragment.Mood(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataFragment.Mood,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's keys into the current mood object, following __typename.
      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads the single vocalGender object. A missing __typename only leaves that field null, because
   * the fragment is read after rewind() either way and the result is still built.
   */
  object VocalGender : Adapter<com.galvoto.fragment.MetadataFragment.VocalGender> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataFragment.VocalGender {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop has gone through every key of this object, so the reader is rewound before the
      // fragment adapter starts.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataFragment.VocalGender(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataFragment.VocalGender,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The StringPairFragment output shares the vocalGender object with __typename instead of
      // being nested under its own key.
      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads the moodValence object: the loop keeps __typename, and the StringPairFragment is then
   * read from the same buffered object.
   */
  object MoodValence : Adapter<com.galvoto.fragment.MetadataFragment.MoodValence> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataFragment.MoodValence {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needed because both passes read the same keys, and the first pass has already moved the
      // reader to the end of the object.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataFragment.MoodValence(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataFragment.MoodValence,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Written after __typename, so the fragment's keys follow it inside the moodValence object.
      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads one entry of the instruments array in the same two passes as Genre and Mood; each entry
   * is buffered separately by obj(true).
   */
  object Instrument : Adapter<com.galvoto.fragment.MetadataFragment.Instrument> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataFragment.Instrument {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds only within this instrument entry, so the next array element is untouched.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataFragment.Instrument(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataFragment.Instrument,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Puts the fragment's keys into this instrument's object, matching the flat layout fromJson
      // reads.
      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads the vocalPresence object; __typename comes from the first pass, and stringPairFragment,
   * which is never null in the result, comes from the second.
   */
  object VocalPresence : Adapter<com.galvoto.fragment.MetadataFragment.VocalPresence> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataFragment.VocalPresence {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding lets the StringPairFragment adapter see __typename and every other key of this
      // object again.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataFragment.VocalPresence(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataFragment.VocalPresence,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's keys into the vocalPresence object after __typename.
      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }

  /**
   * Reads the energy object, the last entry in the top adapter's RESPONSE_NAMES at index 13, in
   * the same two passes as the other label adapters.
   */
  object Energy : Adapter<com.galvoto.fragment.MetadataFragment.Energy> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MetadataFragment.Energy {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of the buffered energy object so the fragment adapter reads it in
      // full.
      reader.rewind()
      val _stringPairFragment = StringPairFragmentImpl_ResponseAdapter.StringPairFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.MetadataFragment.Energy(
        __typename = __typename,
        stringPairFragment = _stringPairFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MetadataFragment.Energy,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's output is written into the energy object right after __typename, closing
      // the last key written by the top toJson.
      StringPairFragmentImpl_ResponseAdapter.StringPairFragment.toJson(writer, customScalarAdapters, value.stringPairFragment)
    }
  }
}

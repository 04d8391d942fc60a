/*
 * Converts the JSON response of GetLicensesFromSoundKitQuery to and from its Kotlin model classes,
 * with one Adapter object per nested type. Data reads soundKit through SoundKit, which reads
 * profile through Profile and attachedContracts through AttachedContracts, each wrapped in obj()
 * and nullable() so a JSON null maps to null. AttachedContracts first picks out __typename, then
 * rewinds and lets the PageSimpleContractFragment adapter parse the same object, which is why its
 * wrapper is buffered. toJson walks the same tree and writes every key, null values included.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetLicensesFromSoundKitQuery
import com.galvoto.fragment.PageSimpleContractFragmentImpl_ResponseAdapter

// Response adapters for [GetLicensesFromSoundKitQuery]
object GetLicensesFromSoundKitQuery_ResponseAdapter {

  // AttachedContracts
  object AttachedContracts : Adapter<GetLicensesFromSoundKitQuery.AttachedContracts> {
    /**
     * selectName returns positions in this list; the when in fromJson relies on "__typename" being
     * at 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLicensesFromSoundKitQuery.AttachedContracts {
      // Left null when the key is absent, which makes the !! below throw.
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves back to the beginning of the buffered object so the fragment adapter sees every
      // field, not only those after __typename.
      reader.rewind()
      val __fragments = PageSimpleContractFragmentImpl_ResponseAdapter.PageSimpleContractFragment.fromJson(reader, customScalarAdapters)

      return GetLicensesFromSoundKitQuery.AttachedContracts(
        __typename = __typename!!,
        pageSimpleContractFragment = __fragments
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLicensesFromSoundKitQuery.AttachedContracts,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object after __typename, with no enclosing key,
      // so that fromJson can read them back from one object.
      PageSimpleContractFragmentImpl_ResponseAdapter.PageSimpleContractFragment.toJson(writer, customScalarAdapters, value.pageSimpleContractFragment)
    }
  }

  // Data
  object Data : Adapter<GetLicensesFromSoundKitQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "soundKit"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLicensesFromSoundKitQuery.Data {
      // Null both when "soundKit" is missing and when its value is JSON null.
      var _soundKit: GetLicensesFromSoundKitQuery.SoundKit? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _soundKit = SoundKit.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLicensesFromSoundKitQuery.Data(
        soundKit = _soundKit
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLicensesFromSoundKitQuery.Data,
    ) {
      writer.name("soundKit")
      // nullable() writes a JSON null when soundKit is null; otherwise obj() wraps the SoundKit
      // fields in an object.
      SoundKit.obj().nullable().toJson(writer, customScalarAdapters, value.soundKit)
    }
  }

  // Profile
  object Profile : Adapter<GetLicensesFromSoundKitQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "memberId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLicensesFromSoundKitQuery.Profile {
      // Nullable field: a missing key or a JSON null both leave memberId null.
      var _memberId: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLicensesFromSoundKitQuery.Profile(
        memberId = _memberId
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLicensesFromSoundKitQuery.Profile,
    ) {
      writer.name("memberId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberId)
    }
  }

  // SoundKit
  object SoundKit : Adapter<GetLicensesFromSoundKitQuery.SoundKit> {
    /**
     * Position 0 maps to profile and 1 to attachedContracts in the when below; reordering this
     * list changes which branch handles which key.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "profile",
      "attachedContracts"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLicensesFromSoundKitQuery.SoundKit {
      var _profile: GetLicensesFromSoundKitQuery.Profile? = null
      var _attachedContracts: GetLicensesFromSoundKitQuery.AttachedContracts? = null

      // The loop ends as soon as selectName returns anything other than 0 or 1.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffered via obj(true), because AttachedContracts.fromJson calls rewind on the reader
          // for this object.
          1 -> _attachedContracts =
              AttachedContracts.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLicensesFromSoundKitQuery.SoundKit(
        profile = _profile,
        attachedContracts = _attachedContracts
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLicensesFromSoundKitQuery.SoundKit,
    ) {
      // Keys are written in the order profile, then attachedContracts, each with its nullable
      // wrapper, so a null value still produces its key.
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)

      writer.name("attachedContracts")
      // obj(true) matches the buffered adapter used when reading.
      AttachedContracts.obj(true).nullable().toJson(writer, customScalarAdapters, value.attachedContracts)
    }
  }
}

/*
 * Converts the JSON response of GetLicensesFromTrackQuery to and from its Kotlin model classes,
 * with one adapter object per selection level. Reading starts at Data, which passes the "track"
 * object to Track. Track passes "profile" to Profile and "attachedContracts" to AttachedContracts,
 * each wrapped with obj() for the enclosing braces and with nullable() so that a JSON null gives a
 * null field. AttachedContracts reads its object twice: once for __typename, and again after a
 * rewind through the PageSimpleContractFragment adapter. Writing follows the same field order as
 * reading.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "USELESS_CAST")
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetLicensesFromTrackQuery
import com.galvoto.fragment.PageSimpleContractFragmentImpl_ResponseAdapter

object GetLicensesFromTrackQuery_ResponseAdapter {
  object AttachedContracts : Adapter<GetLicensesFromTrackQuery.AttachedContracts> {
    /**
     * The position of each name in this list is the index that selectName returns and the when
     * branch switches on.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLicensesFromTrackQuery.AttachedContracts {
      var __typename: String? = null
      while (true) {
         // selectName returns the index of the next listed name it finds and skips keys that are
         // not listed. Any other result, such as reaching the end of the object, leaves the loop.
         when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of this object so the fragment adapter can read the same fields,
      // including the ones the loop skipped. This works only because Track wraps this adapter with
      // obj(true), which buffers the object.
      reader.rewind()
      val _pageSimpleContractFragment = PageSimpleContractFragmentImpl_ResponseAdapter.PageSimpleContractFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws a NullPointerException if the object had no __typename key.
      return GetLicensesFromTrackQuery.AttachedContracts(
        __typename = __typename!!,
        pageSimpleContractFragment = _pageSimpleContractFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLicensesFromTrackQuery.AttachedContracts) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      // The fragment writes its fields straight into the same JSON object after __typename, with
      // no name of its own. This matches how fromJson read them from the one object.
      PageSimpleContractFragmentImpl_ResponseAdapter.PageSimpleContractFragment.toJson(writer, customScalarAdapters, value.pageSimpleContractFragment)
    }
  }

  object Data : Adapter<GetLicensesFromTrackQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "track"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLicensesFromTrackQuery.Data {
      var track: GetLicensesFromTrackQuery.Track? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for "track" gives a null track, and so does a missing key, because the
          // variable starts as null.
          0 -> track = Track.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetLicensesFromTrackQuery.Data(
        track = track
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLicensesFromTrackQuery.Data) {
      writer.name("track")
      Track.obj().nullable().toJson(writer, customScalarAdapters, value.track)
    }
  }

  object Profile : Adapter<GetLicensesFromTrackQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
        "memberId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLicensesFromTrackQuery.Profile {
      var memberId: String? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter keeps a JSON null memberId as null instead of failing.
          0 -> memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetLicensesFromTrackQuery.Profile(
        memberId = memberId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLicensesFromTrackQuery.Profile) {
      writer.name("memberId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberId)
    }
  }

  object Track : Adapter<GetLicensesFromTrackQuery.Track> {
    val RESPONSE_NAMES: List<String> = listOf(
        "profile",
        "attachedContracts"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLicensesFromTrackQuery.Track {
      var profile: GetLicensesFromTrackQuery.Profile? = null
      var attachedContracts: GetLicensesFromTrackQuery.AttachedContracts? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          0 -> profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the attachedContracts object so that AttachedContracts.fromJson can
          // rewind it. Profile uses plain obj() because its adapter never rewinds.
          1 -> attachedContracts = AttachedContracts.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetLicensesFromTrackQuery.Track(
        profile = profile,
        attachedContracts = attachedContracts
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLicensesFromTrackQuery.Track) {
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
      writer.name("attachedContracts")
      // Uses the same obj(true).nullable() wrapping as fromJson, so a null value is written as
      // JSON null.
      AttachedContracts.obj(true).nullable().toJson(writer, customScalarAdapters, value.attachedContracts)
    }
  }
}

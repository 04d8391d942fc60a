/*
 * Converts the JSON response of GetLicensesFromAlbumQuery to and from its Kotlin model classes,
 * with one Adapter object per nested type. Parsing starts at Data, which reads album through
 * Album, which in turn reads profile through Profile and attachedContracts through
 * AttachedContracts. Each nested object goes through obj() and nullable(), so a JSON null becomes
 * a Kotlin null. AttachedContracts reads its typename, rewinds, and hands the same object to the
 * PageSimpleContractFragment adapter, so that object is read in buffered form. Writing mirrors
 * reading and emits every field name in a fixed order.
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
import com.galvoto.GetLicensesFromAlbumQuery
import com.galvoto.fragment.PageSimpleContractFragmentImpl_ResponseAdapter

// Response adapters for [GetLicensesFromAlbumQuery]
object GetLicensesFromAlbumQuery_ResponseAdapter {

  // Album
  object Album : Adapter<GetLicensesFromAlbumQuery.Album> {
    /**
     * The index of a name in this list is what selectName returns, so the order here must match
     * the branches of the when in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "profile",
      "attachedContracts"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLicensesFromAlbumQuery.Album {
      // Both fields start null and stay null when their key is absent, so a missing profile gives
      // the same result as an explicit JSON null.
      var _profile: GetLicensesFromAlbumQuery.Profile? = null
      var _attachedContracts: GetLicensesFromAlbumQuery.AttachedContracts? = null

      while(true) {
        // Keys may arrive in any order: 0 means "profile", 1 means "attachedContracts", and any
        // other result leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) asks for the buffered form, because AttachedContracts.fromJson rewinds the
          // reader to read the same object a second time.
          1 -> _attachedContracts =
              AttachedContracts.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLicensesFromAlbumQuery.Album(
        profile = _profile,
        attachedContracts = _attachedContracts
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLicensesFromAlbumQuery.Album,
    ) {
      // The obj() wrapper around this adapter opens and closes the object, so this method writes
      // only the pairs; both keys are always written, null values included.
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)

      writer.name("attachedContracts")
      AttachedContracts.obj(true).nullable().toJson(writer, customScalarAdapters, value.attachedContracts)
    }
  }

  // AttachedContracts
  object AttachedContracts : Adapter<GetLicensesFromAlbumQuery.AttachedContracts> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLicensesFromAlbumQuery.AttachedContracts {
      // Stays null if no "__typename" key is seen, which makes the !! below throw.
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of this object so the fragment adapter can read its own fields,
      // including those the loop above passed over.
      reader.rewind()
      val __fragments = PageSimpleContractFragmentImpl_ResponseAdapter.PageSimpleContractFragment.fromJson(reader, customScalarAdapters)

      return GetLicensesFromAlbumQuery.AttachedContracts(
        __typename = __typename!!,
        pageSimpleContractFragment = __fragments
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLicensesFromAlbumQuery.AttachedContracts,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go straight into the same object after __typename, with no key of
      // their own, matching how fromJson reads them from that object.
      PageSimpleContractFragmentImpl_ResponseAdapter.PageSimpleContractFragment.toJson(writer, customScalarAdapters, value.pageSimpleContractFragment)
    }
  }

  // Data
  object Data : Adapter<GetLicensesFromAlbumQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "album"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLicensesFromAlbumQuery.Data {
      // Null when the response has no "album" key or its value is null.
      var _album: GetLicensesFromAlbumQuery.Album? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _album = Album.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLicensesFromAlbumQuery.Data(
        album = _album
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLicensesFromAlbumQuery.Data,
    ) {
      writer.name("album")
      Album.obj().nullable().toJson(writer, customScalarAdapters, value.album)
    }
  }

  // Profile
  object Profile : Adapter<GetLicensesFromAlbumQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "memberId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLicensesFromAlbumQuery.Profile {
      var _memberId: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable string adapter turns a JSON null into a null memberId instead of failing.
          0 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLicensesFromAlbumQuery.Profile(
        memberId = _memberId
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLicensesFromAlbumQuery.Profile,
    ) {
      writer.name("memberId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberId)
    }
  }
}

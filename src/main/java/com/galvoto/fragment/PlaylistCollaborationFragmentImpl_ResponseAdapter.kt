/*
 * Converts playlist collaboration JSON to and from PlaylistCollaborationFragment. The top-level
 * adapter matches three keys by index, and both flags stay null when absent. The profile key goes
 * through obj(true).nullable() to the Profile adapter. That adapter reads __typename, rewinds the
 * buffered object and lets SimpleProfileFragmentImpl_ResponseAdapter read the same keys. Writing
 * emits the same three keys in order, with the profile written as one flat object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PlaylistCollaborationFragmentImpl_ResponseAdapter {
  object PlaylistCollaborationFragment : Adapter<com.galvoto.fragment.PlaylistCollaborationFragment> {
    /**
     * Branch numbers 0 to 2 in fromJson follow this order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "profile",
      "isCollaborator",
      "isPendingApprovalForCollaborate"
    )

    /**
     * {"isCollaborator":false} yields isCollaborator false while isPendingApprovalForCollaborate
     * stays null, so an explicit false stays distinct from an absent flag.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PlaylistCollaborationFragment {
      var _profile: com.galvoto.fragment.PlaylistCollaborationFragment.Profile? = null
      var _isCollaborator: Boolean? = null
      var _isPendingApprovalForCollaborate: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the profile object, which Profile.fromJson needs for its rewind; a
          // JSON null gives a null profile.
          0 -> _profile = Profile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // JSON null and a missing key both give null; only true or false give a value.
          1 -> _isCollaborator = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isPendingApprovalForCollaborate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.PlaylistCollaborationFragment(
        profile = _profile,
        isCollaborator = _isCollaborator,
        isPendingApprovalForCollaborate = _isPendingApprovalForCollaborate
      )
    }

    /**
     * Writes all three keys, nulls included, into an object the caller has already opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PlaylistCollaborationFragment,
    ) {
      writer.name("profile")
      Profile.obj(true).nullable().toJson(writer, customScalarAdapters, value.profile)

      writer.name("isCollaborator")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCollaborator)

      writer.name("isPendingApprovalForCollaborate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPendingApprovalForCollaborate)
    }
  }

  object Profile : Adapter<com.galvoto.fragment.PlaylistCollaborationFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * First scans for __typename only, then rereads the same object for the fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PlaylistCollaborationFragment.Profile {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without the rewind, SimpleProfileFragment would start at the object's end and find no
      // keys.
      reader.rewind()
      val _simpleProfileFragment = SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.PlaylistCollaborationFragment.Profile(
        __typename = __typename,
        simpleProfileFragment = _simpleProfileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PlaylistCollaborationFragment.Profile,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's keys go into the same object right after __typename.
      SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.toJson(writer, customScalarAdapters, value.simpleProfileFragment)
    }
  }
}

/*
 * Converts ActiveCollaborationFragment to and from JSON. The top adapter reads guestCollaborator
 * and collaborationRole as buffered, nullable nested objects. Each nested adapter reads
 * __typename, rewinds, and hands the same object to the SimpleProfileFragment or
 * CollaborationRoleDtoFragment adapter. Writing follows the same path in reverse, with the spread
 * fragment's fields written unnamed into the nested object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ActiveCollaborationFragmentImpl_ResponseAdapter {
  object ActiveCollaborationFragment : Adapter<com.galvoto.fragment.ActiveCollaborationFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "guestCollaborator",
      "collaborationRole"
    )

    /**
     * Unlike the nested adapters, this one neither rewinds nor reads __typename: both fields are
     * optional and stay null when absent or when the JSON value is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ActiveCollaborationFragment {
      var _guestCollaborator: com.galvoto.fragment.ActiveCollaborationFragment.GuestCollaborator? = null
      var _collaborationRole: com.galvoto.fragment.ActiveCollaborationFragment.CollaborationRole? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so GuestCollaborator's fromJson can rewind it;
          // nullable() maps a JSON null to a null guest.
          0 -> _guestCollaborator = GuestCollaborator.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _collaborationRole = CollaborationRole.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.ActiveCollaborationFragment(
        guestCollaborator = _guestCollaborator,
        collaborationRole = _collaborationRole
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ActiveCollaborationFragment,
    ) {
      // Both names are always written, with null for an absent object.
      writer.name("guestCollaborator")
      GuestCollaborator.obj(true).nullable().toJson(writer, customScalarAdapters, value.guestCollaborator)

      writer.name("collaborationRole")
      CollaborationRole.obj(true).nullable().toJson(writer, customScalarAdapters, value.collaborationRole)
    }
  }

  object GuestCollaborator : Adapter<com.galvoto.fragment.ActiveCollaborationFragment.GuestCollaborator> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads __typename first, then rewinds so SimpleProfileFragment's adapter reads the whole
     * object again; a missing __typename makes the !! below throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ActiveCollaborationFragment.GuestCollaborator {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _simpleProfileFragment = SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ActiveCollaborationFragment.GuestCollaborator(
        __typename = __typename!!,
        simpleProfileFragment = _simpleProfileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ActiveCollaborationFragment.GuestCollaborator,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Written without a name, so the profile fields join __typename in the same object, which
      // matches how fromJson reads them back.
      SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.toJson(writer, customScalarAdapters, value.simpleProfileFragment)
    }
  }

  object CollaborationRole : Adapter<com.galvoto.fragment.ActiveCollaborationFragment.CollaborationRole> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Same order as GuestCollaborator: its own __typename, a rewind, then
     * CollaborationRoleDtoFragment reads the same object; the buffering from obj(true) in the
     * parent adapter is what allows that rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ActiveCollaborationFragment.CollaborationRole {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _collaborationRoleDtoFragment = CollaborationRoleDtoFragmentImpl_ResponseAdapter.CollaborationRoleDtoFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ActiveCollaborationFragment.CollaborationRole(
        __typename = __typename!!,
        collaborationRoleDtoFragment = _collaborationRoleDtoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ActiveCollaborationFragment.CollaborationRole,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The role DTO's fields are merged into this object unnamed, after __typename.
      CollaborationRoleDtoFragmentImpl_ResponseAdapter.CollaborationRoleDtoFragment.toJson(writer, customScalarAdapters, value.collaborationRoleDtoFragment)
    }
  }
}

/*
 * Converts CollaborationFragment to and from JSON. The top adapter reads sixteen named fields and
 * routes each one by type: scalars and enums go to built-in or enum adapters, and the created date
 * goes to whatever adapter customScalarAdapters holds for the Date scalar. Each nested object goes
 * to one of four wrapper adapters, which reads __typename, rewinds the buffered object and hands
 * the whole object to the matching fragment adapter, so the wrapper and its fragment parse the
 * same JSON. Writing follows the same routes, with each wrapper putting __typename and the
 * fragment's fields into one object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.CollaborationStatus
import com.galvoto.type.adapter.CollaborationStatus_ResponseAdapter
import java.util.Date

object CollaborationFragmentImpl_ResponseAdapter {
  object CollaborationFragment : Adapter<com.galvoto.fragment.CollaborationFragment> {
    /**
     * The positions 0 to 15 of these sixteen names are the branch numbers in fromJson. role (12)
     * and collaborationRole (14) are different names that fill fields of the same wrapper type.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "collaboratorId",
      "confirmation",
      "created",
      "collaborationItem",
      "guestCollaborator",
      "id",
      "itemId",
      "mainCollaborator",
      "profitShare",
      "publishingShare",
      "mainProfitShare",
      "mainPublishingShare",
      "role",
      "status",
      "collaborationRole",
      "v2Id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationFragment {
      var _collaboratorId: String? = null
      var _confirmation: Boolean? = null
      var _created: Date? = null
      var _collaborationItem: com.galvoto.fragment.CollaborationFragment.CollaborationItem? = null
      var _guestCollaborator: com.galvoto.fragment.CollaborationFragment.GuestCollaborator? = null
      var _id: String? = null
      var _itemId: String? = null
      var _mainCollaborator: com.galvoto.fragment.CollaborationFragment.MainCollaborator? = null
      var _profitShare: Double? = null
      var _publishingShare: Double? = null
      var _mainProfitShare: Double? = null
      var _mainPublishingShare: Double? = null
      var _role: com.galvoto.fragment.CollaborationFragment.CollaborationRole? = null
      var _status: CollaborationStatus? = null
      var _collaborationRole: com.galvoto.fragment.CollaborationFragment.CollaborationRole? = null
      var _v2Id: Long? = null

      // Each pass reads one recognised name, and a repeated name overwrites the earlier value.
      // Absent fields keep their initial null, and the loop stops on any index that the when does
      // not list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _collaboratorId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _confirmation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // created is a custom scalar, so the Date comes from the adapter registered in
          // customScalarAdapters for com.galvoto.type.Date.type. That adapter is wrapped in
          // nullable(), so a JSON null yields null without reaching it.
          2 -> _created = customScalarAdapters.responseAdapterFor<java.util.Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole nested object, which the CollaborationItem adapter needs
          // because it rewinds the object after reading __typename.
          3 -> _collaborationItem = CollaborationItem.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The guest and main collaborators both end up as a ProfileFragment, but through
          // separate wrapper adapters that produce distinct wrapper types.
          4 -> _guestCollaborator = GuestCollaborator.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _itemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _mainCollaborator = MainCollaborator.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> _profitShare = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _publishingShare = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _mainProfitShare = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> _mainPublishingShare = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // role shares the CollaborationRole adapter with collaborationRole at index 14. A
          // response that contains only one of these names leaves the other field null.
          12 -> _role = CollaborationRole.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // status is an enum, decoded by the generated CollaborationStatus adapter rather than
          // through a wrapper.
          13 -> _status = CollaborationStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          14 -> _collaborationRole = CollaborationRole.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // v2Id is numeric and is read as a Long, unlike the String id at index 5.
          15 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The object is built only after the whole JSON object has been consumed, so the order of
      // fields in the JSON does not matter.
      return com.galvoto.fragment.CollaborationFragment(
        collaboratorId = _collaboratorId,
        confirmation = _confirmation,
        created = _created,
        collaborationItem = _collaborationItem,
        guestCollaborator = _guestCollaborator,
        id = _id,
        itemId = _itemId,
        mainCollaborator = _mainCollaborator,
        profitShare = _profitShare,
        publishingShare = _publishingShare,
        mainProfitShare = _mainProfitShare,
        mainPublishingShare = _mainPublishingShare,
        role = _role,
        status = _status,
        collaborationRole = _collaborationRole,
        v2Id = _v2Id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationFragment,
    ) {
      // toJson writes every name in list order, each through the same adapter chain that fromJson
      // uses, so null fields appear as explicit JSON nulls.
      writer.name("collaboratorId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.collaboratorId)

      writer.name("confirmation")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.confirmation)

      writer.name("created")
      // Writing needs the same custom scalar adapter as reading, because the value is serialised
      // by whatever customScalarAdapters returns for the Date type.
      customScalarAdapters.responseAdapterFor<java.util.Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.created)

      writer.name("collaborationItem")
      // obj(true) wraps the wrapper's output in an object, because the wrapper's toJson writes
      // only names and values.
      CollaborationItem.obj(true).nullable().toJson(writer, customScalarAdapters, value.collaborationItem)

      writer.name("guestCollaborator")
      GuestCollaborator.obj(true).nullable().toJson(writer, customScalarAdapters, value.guestCollaborator)

      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("itemId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemId)

      writer.name("mainCollaborator")
      MainCollaborator.obj(true).nullable().toJson(writer, customScalarAdapters, value.mainCollaborator)

      writer.name("profitShare")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.profitShare)

      writer.name("publishingShare")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.publishingShare)

      writer.name("mainProfitShare")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.mainProfitShare)

      writer.name("mainPublishingShare")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.mainPublishingShare)

      writer.name("role")
      CollaborationRole.obj(true).nullable().toJson(writer, customScalarAdapters, value.role)

      writer.name("status")
      CollaborationStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)

      writer.name("collaborationRole")
      CollaborationRole.obj(true).nullable().toJson(writer, customScalarAdapters, value.collaborationRole)

      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)
    }
  }

  /**
   * Reads __typename from a nested item object, then rewinds and lets CollaborationItemFragment's
   * adapter read the same object from its first field.
   */
  object CollaborationItem : Adapter<com.galvoto.fragment.CollaborationFragment.CollaborationItem> {
    /**
     * Only __typename is listed here, because every other field is read by the fragment adapter
     * after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationFragment.CollaborationItem {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is nullable here, so a missing __typename gives a null field, unlike
          // AssetFragment's File wrapper, which asserts it is non-null.
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of this object, which is possible only because the caller
      // buffered it with obj(true). Without the rewind, the fragment adapter would miss the fields
      // that have already been passed.
      reader.rewind()
      val _collaborationItemFragment = CollaborationItemFragmentImpl_ResponseAdapter.CollaborationItemFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationFragment.CollaborationItem(
        __typename = __typename,
        collaborationItemFragment = _collaborationItemFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationFragment.CollaborationItem,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Appends the fragment's fields after __typename in the same object, so the written JSON has
      // the flat shape that fromJson reads.
      CollaborationItemFragmentImpl_ResponseAdapter.CollaborationItemFragment.toJson(writer, customScalarAdapters, value.collaborationItemFragment)
    }
  }

  /**
   * Follows the same pattern as CollaborationItem, producing a ProfileFragment from the guest
   * collaborator object.
   */
  object GuestCollaborator : Adapter<com.galvoto.fragment.CollaborationFragment.GuestCollaborator> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationFragment.GuestCollaborator {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so that ProfileFragment's adapter sees the full guest object, including
      // __typename.
      reader.rewind()
      val _profileFragment = ProfileFragmentImpl_ResponseAdapter.ProfileFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationFragment.GuestCollaborator(
        __typename = __typename,
        profileFragment = _profileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationFragment.GuestCollaborator,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ProfileFragmentImpl_ResponseAdapter.ProfileFragment.toJson(writer, customScalarAdapters, value.profileFragment)
    }
  }

  /**
   * Has the same shape as GuestCollaborator but its own result type, used for the main
   * collaborator field.
   */
  object MainCollaborator : Adapter<com.galvoto.fragment.CollaborationFragment.MainCollaborator> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationFragment.MainCollaborator {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind is required here as in the other wrappers, and it depends on the parent having
      // buffered the object with obj(true).
      reader.rewind()
      val _profileFragment = ProfileFragmentImpl_ResponseAdapter.ProfileFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationFragment.MainCollaborator(
        __typename = __typename,
        profileFragment = _profileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationFragment.MainCollaborator,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ProfileFragmentImpl_ResponseAdapter.ProfileFragment.toJson(writer, customScalarAdapters, value.profileFragment)
    }
  }

  /**
   * Serves both role and collaborationRole, and each call reads its own buffered object.
   */
  object CollaborationRole : Adapter<com.galvoto.fragment.CollaborationFragment.CollaborationRole> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationFragment.CollaborationRole {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind lets CollaborationRoleDtoFragment's adapter read the role object from its
      // start.
      reader.rewind()
      val _collaborationRoleDtoFragment = CollaborationRoleDtoFragmentImpl_ResponseAdapter.CollaborationRoleDtoFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationFragment.CollaborationRole(
        __typename = __typename,
        collaborationRoleDtoFragment = _collaborationRoleDtoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationFragment.CollaborationRole,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the role fields after __typename, inside the object that the parent's obj(true)
      // opened.
      CollaborationRoleDtoFragmentImpl_ResponseAdapter.CollaborationRoleDtoFragment.toJson(writer, customScalarAdapters, value.collaborationRoleDtoFragment)
    }
  }
}

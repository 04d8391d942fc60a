/*
 * Converts CollaborationItemFragment to and from JSON. The top adapter reads seven names and sends
 * artwork, activities and metadata through wrapper adapters, each of which reads __typename,
 * rewinds the buffered object and delegates to the matching fragment adapter. collaborations goes
 * through a list adapter whose Collaboration elements are read field by field, and each element
 * reaches one more wrapper, GuestCollaborator, for the guest's profile. Writing uses the same
 * adapter chains, emitting each field in list order and writing nulls explicitly.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.CollaborationRole
import com.galvoto.type.CollaborationStatus
import com.galvoto.type.adapter.CollaborationRole_ResponseAdapter
import com.galvoto.type.adapter.CollaborationStatus_ResponseAdapter

object CollaborationItemFragmentImpl_ResponseAdapter {
  object CollaborationItemFragment : Adapter<com.galvoto.fragment.CollaborationItemFragment> {
    /**
     * Positions 0 to 6 are the branch numbers in fromJson, so this list and the when must be
     * reordered together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "artwork",
      "id",
      "memberId",
      "title",
      "activities",
      "metadata",
      "collaborations"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationItemFragment {
      var _artwork: com.galvoto.fragment.CollaborationItemFragment.Artwork? = null
      var _id: String? = null
      var _memberId: String? = null
      var _title: String? = null
      var _activities: com.galvoto.fragment.CollaborationItemFragment.Activities? = null
      var _metadata: com.galvoto.fragment.CollaborationItemFragment.Metadata? = null
      var _collaborations: List<com.galvoto.fragment.CollaborationItemFragment.Collaboration?>? = null

      // Each pass handles one known name and a repeated name overwrites the earlier value.
      // Unlisted indices end the loop, and missing fields stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the artwork object because the Artwork adapter rewinds it after
          // reading __typename.
          0 -> _artwork = Artwork.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _activities = Activities.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _metadata = Metadata.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Read this chain from the inside out: each element is an unbuffered object, since
          // Collaboration does not rewind, each element may be null, and the list itself may be
          // null. For example, [null, {"id": "c1"}] gives a two-entry list whose first entry is
          // null and whose second has only id set.
          6 -> _collaborations = Collaboration.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The object is constructed after the JSON object ends, so the order of names in the JSON
      // does not change the result.
      return com.galvoto.fragment.CollaborationItemFragment(
        artwork = _artwork,
        id = _id,
        memberId = _memberId,
        title = _title,
        activities = _activities,
        metadata = _metadata,
        collaborations = _collaborations
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationItemFragment,
    ) {
      // Every field is written even when it is null, in the same order as RESPONSE_NAMES.
      writer.name("artwork")
      Artwork.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)

      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("memberId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberId)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("activities")
      Activities.obj(true).nullable().toJson(writer, customScalarAdapters, value.activities)

      writer.name("metadata")
      Metadata.obj(true).nullable().toJson(writer, customScalarAdapters, value.metadata)

      writer.name("collaborations")
      // Uses the same adapter chain as fromJson, writing null entries and a null list as JSON
      // null.
      Collaboration.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.collaborations)
    }
  }

  /**
   * Reads __typename, then hands the whole artwork object to ArtworkFragment's adapter.
   */
  object Artwork : Adapter<com.galvoto.fragment.CollaborationItemFragment.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationItemFragment.Artwork {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Restarts the buffered object so the fragment adapter reads every field, including
      // __typename. This works only because the parent used obj(true).
      reader.rewind()
      val _artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationItemFragment.Artwork(
        __typename = __typename,
        artworkFragment = _artworkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationItemFragment.Artwork,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the artwork fragment's fields into the same object, right after __typename.
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }

  /**
   * Follows the same pattern for activities, delegating to ActivitiesFragment's adapter.
   */
  object Activities : Adapter<com.galvoto.fragment.CollaborationItemFragment.Activities> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationItemFragment.Activities {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, ActivitiesFragment's adapter would begin past the fields that have
      // already been read.
      reader.rewind()
      val _activitiesFragment = ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationItemFragment.Activities(
        __typename = __typename,
        activitiesFragment = _activitiesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationItemFragment.Activities,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.toJson(writer, customScalarAdapters, value.activitiesFragment)
    }
  }

  /**
   * Follows the same pattern for metadata, delegating to MetadataFragment's adapter.
   */
  object Metadata : Adapter<com.galvoto.fragment.CollaborationItemFragment.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationItemFragment.Metadata {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind is needed for the same reason as in Artwork and Activities.
      reader.rewind()
      val _metadataFragment = MetadataFragmentImpl_ResponseAdapter.MetadataFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationItemFragment.Metadata(
        __typename = __typename,
        metadataFragment = _metadataFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationItemFragment.Metadata,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MetadataFragmentImpl_ResponseAdapter.MetadataFragment.toJson(writer, customScalarAdapters, value.metadataFragment)
    }
  }

  /**
   * Called from Collaboration for its guestCollaborator field, to read the guest's profile.
   */
  object GuestCollaborator : Adapter<com.galvoto.fragment.CollaborationItemFragment.GuestCollaborator> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationItemFragment.GuestCollaborator {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so that ProfileFragment's adapter reads the guest object from its start.
      reader.rewind()
      val _profileFragment = ProfileFragmentImpl_ResponseAdapter.ProfileFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationItemFragment.GuestCollaborator(
        __typename = __typename,
        profileFragment = _profileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationItemFragment.GuestCollaborator,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ProfileFragmentImpl_ResponseAdapter.ProfileFragment.toJson(writer, customScalarAdapters, value.profileFragment)
    }
  }

  /**
   * Reads a collaboration entry directly, without a rewind, which is why the list adapter can pass
   * it an unbuffered object.
   */
  object Collaboration : Adapter<com.galvoto.fragment.CollaborationItemFragment.Collaboration> {
    /**
     * These six names map to indices 0 to 5 in fromJson's when. role and status here are enums,
     * not wrapper objects.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "guestCollaborator",
      "role",
      "status",
      "mainPublishingShare",
      "mainProfitShare"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationItemFragment.Collaboration {
      var _id: String? = null
      var _guestCollaborator: com.galvoto.fragment.CollaborationItemFragment.GuestCollaborator? = null
      var _role: CollaborationRole? = null
      var _status: CollaborationStatus? = null
      var _mainPublishingShare: Double? = null
      var _mainProfitShare: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The guest object is buffered with obj(true) because GuestCollaborator rewinds it.
          1 -> _guestCollaborator = GuestCollaborator.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // role is decoded by the enum adapter for CollaborationRole, unlike
          // CollaborationFragment, where a field named role holds a wrapper object.
          2 -> _role = CollaborationRole_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _status = CollaborationStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _mainPublishingShare = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _mainProfitShare = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fields that are never named in the element stay null, so an element like {"id": "c1"}
      // yields a Collaboration with only id set.
      return com.galvoto.fragment.CollaborationItemFragment.Collaboration(
        id = _id,
        guestCollaborator = _guestCollaborator,
        role = _role,
        status = _status,
        mainPublishingShare = _mainPublishingShare,
        mainProfitShare = _mainProfitShare
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationItemFragment.Collaboration,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("guestCollaborator")
      // obj(true) opens the guest object, and GuestCollaborator.toJson then writes __typename and
      // the profile fields into it.
      GuestCollaborator.obj(true).nullable().toJson(writer, customScalarAdapters, value.guestCollaborator)

      writer.name("role")
      CollaborationRole_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)

      writer.name("status")
      CollaborationStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)

      writer.name("mainPublishingShare")
      // The shares are written as JSON numbers through the nullable Double adapter, or as null
      // when absent.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.mainPublishingShare)

      writer.name("mainProfitShare")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.mainProfitShare)
    }
  }
}

/*
 * Converts a playlist fragment between its JSON response form and the PlaylistFragment model, in
 * both directions. The PlaylistFragment adapter walks the playlist object's keys by their position
 * in its RESPONSE_NAMES list and picks a scalar, enum, custom Date or nested adapter for each key.
 * Five nested adapters handle artwork, profile, activities, metadata and each active
 * collaboration. Each nested adapter reads only __typename itself, rewinds the reader to the start
 * of the same object, and lets a separately defined fragment adapter parse the rest. That rewind
 * relies on the outer adapter wrapping each nested adapter with obj(true), which buffers the
 * object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Holds one adapter per selection set of the fragment, and the outer PlaylistFragment adapter
 * refers to the nested ones by their simple names.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object PlaylistFragmentImpl_ResponseAdapter {

  /**
   * Reads and writes the artwork object: __typename is handled here, and every other field is left
   * to the artwork fragment's adapter.
   */
  object Artwork : com.apollographql.apollo3.api.Adapter<com.galvoto.fragment.PlaylistFragment.Artwork> {
    /**
     * Takes two passes over one object: the first pass picks out __typename, and the second, after
     * the rewind, gives the artwork fragment adapter the object from its first key.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.galvoto.fragment.PlaylistFragment.Artwork {
      // Stays null if the object has no __typename key, and the !! below then throws a
      // NullPointerException.
      var __typename: String? = null
      while (true) {
        // selectName gives the index of a key found in RESPONSE_NAMES, which here can only be 0.
        // Any other result ends the loop, and the fragment adapter reads the remaining keys on the
        // second pass.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the object's first key, which works only on a buffered reader; this is why
      // the outer adapter wraps Artwork with obj(true). Without it the fragment adapter would
      // start after the keys already consumed.
      reader.rewind()
      val artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)
      // The type name from the first pass and the fragment parsed on the second pass are combined
      // into one model.
      return com.galvoto.fragment.PlaylistFragment.Artwork(
        __typename = __typename!!,
        artworkFragment = artworkFragment
      )
    }

    /**
     * Writes __typename and then lets the artwork fragment adapter append its own pairs to the
     * same object. No beginObject or endObject is called here, so the obj wrapper in the outer
     * adapter opens and closes the object.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.galvoto.fragment.PlaylistFragment.Artwork) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }

    /**
     * Each position in this list is the number matched by the when in fromJson; only __typename is
     * selected on the first pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the same two-pass pattern as Artwork and hands everything past __typename to the
   * simple profile fragment adapter.
   */
  object Profile : com.apollographql.apollo3.api.Adapter<com.galvoto.fragment.PlaylistFragment.Profile> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.galvoto.fragment.PlaylistFragment.Profile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Needs the buffering from Profile.obj(true) in the outer adapter, because the second pass
      // starts again at the first key of the same object.
      reader.rewind()
      val simpleProfileFragment = SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.PlaylistFragment.Profile(
        __typename = __typename!!,
        simpleProfileFragment = simpleProfileFragment
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.galvoto.fragment.PlaylistFragment.Profile) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.toJson(writer, customScalarAdapters, value.simpleProfileFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the same two-pass pattern as Artwork for the activities object, and the activities
   * fragment adapter parses the rest after the rewind.
   */
  object Activities : com.apollographql.apollo3.api.Adapter<com.galvoto.fragment.PlaylistFragment.Activities> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.galvoto.fragment.PlaylistFragment.Activities {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val activitiesFragment = ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.PlaylistFragment.Activities(
        __typename = __typename!!,
        activitiesFragment = activitiesFragment
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.galvoto.fragment.PlaylistFragment.Activities) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.toJson(writer, customScalarAdapters, value.activitiesFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the same two-pass pattern as Artwork for the metadata object, and delegates to the
   * metadata fragment adapter.
   */
  object Metadata : com.apollographql.apollo3.api.Adapter<com.galvoto.fragment.PlaylistFragment.Metadata> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.galvoto.fragment.PlaylistFragment.Metadata {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val metadataFragment = MetadataFragmentImpl_ResponseAdapter.MetadataFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.PlaylistFragment.Metadata(
        __typename = __typename!!,
        metadataFragment = metadataFragment
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.galvoto.fragment.PlaylistFragment.Metadata) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MetadataFragmentImpl_ResponseAdapter.MetadataFragment.toJson(writer, customScalarAdapters, value.metadataFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Parses one element of the activeCollaborations list. Each non-null element is buffered on its
   * own by obj(true), so this adapter's rewind returns to that element's first key.
   */
  object ActiveCollaboration : com.apollographql.apollo3.api.Adapter<com.galvoto.fragment.PlaylistFragment.ActiveCollaboration> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.galvoto.fragment.PlaylistFragment.ActiveCollaboration {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val simpleCollaborationFragment = SimpleCollaborationFragmentImpl_ResponseAdapter.SimpleCollaborationFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.PlaylistFragment.ActiveCollaboration(
        __typename = __typename!!,
        simpleCollaborationFragment = simpleCollaborationFragment
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.galvoto.fragment.PlaylistFragment.ActiveCollaboration) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SimpleCollaborationFragmentImpl_ResponseAdapter.SimpleCollaborationFragment.toJson(writer, customScalarAdapters, value.simpleCollaborationFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Top-level adapter for the playlist fragment itself. Unlike the nested adapters it never
   * rewinds, so it reads each key of the playlist object in a single pass.
   */
  object PlaylistFragment : com.apollographql.apollo3.api.Adapter<com.galvoto.fragment.PlaylistFragment> {
    /**
     * Every field is nullable and none is forced with !!, so a response that lacks any of these
     * keys still yields a PlaylistFragment with that property left null.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.galvoto.fragment.PlaylistFragment {
      var title: String? = null
      var created: Date? = null
      var releaseDate: Date? = null
      var description: String? = null
      var artwork: com.galvoto.fragment.PlaylistFragment.Artwork? = null
      var v2Id: Long? = null
      var id: String? = null
      var metadata: com.galvoto.fragment.PlaylistFragment.Metadata? = null
      var profile: com.galvoto.fragment.PlaylistFragment.Profile? = null
      var activities: com.galvoto.fragment.PlaylistFragment.Activities? = null
      var featured: Boolean? = null
      var activeCollaborations: List<com.galvoto.fragment.PlaylistFragment.ActiveCollaboration?>? = null
      // NullableAnyAdapter returns whatever JSON it finds, such as maps, lists or scalars, with no
      // typed model; permissions is read the same way.
      var socialInteractions: Any? = null
      var shareUrl: String? = null
      var permissions: Any? = null
      var visibility: com.galvoto.type.Visibility? = null
      // Each selectName result is an index into RESPONSE_NAMES, so the when branches must follow
      // that list's order. For example, the key v2Id sits at index 5 and is read with the nullable
      // Long adapter. Any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter is looked up in customScalarAdapters on every call, so the mapping
          // for com.galvoto.type.Date must be registered there when this runs.
          1 -> created = customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> releaseDate = customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> description = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the artwork object so that Artwork.fromJson can rewind it, and
          // nullable() returns null for a JSON null without calling Artwork.
          4 -> artwork = Artwork.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> v2Id = com.apollographql.apollo3.api.LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> id = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> metadata = Metadata.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> profile = Profile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> activities = Activities.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> featured = com.apollographql.apollo3.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Reads a nullable list whose elements may each be null, and each non-null element is
          // buffered and parsed by ActiveCollaboration. For example, a JSON array holding null and
          // then one object gives a two-element list with null first.
          11 -> activeCollaborations = ActiveCollaboration.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          12 -> socialInteractions = com.apollographql.apollo3.api.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          13 -> shareUrl = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> permissions = com.apollographql.apollo3.api.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // The enum's own adapter converts the JSON value, and nullable() turns a JSON null into
          // null before that adapter is reached.
          15 -> visibility = com.galvoto.type.adapter.Visibility_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any key absent from the response leaves its local at null, so the matching property in the
      // result is null too.
      return com.galvoto.fragment.PlaylistFragment(
        title = title,
        created = created,
        releaseDate = releaseDate,
        description = description,
        artwork = artwork,
        v2Id = v2Id,
        id = id,
        metadata = metadata,
        profile = profile,
        activities = activities,
        featured = featured,
        activeCollaborations = activeCollaborations,
        socialInteractions = socialInteractions,
        shareUrl = shareUrl,
        permissions = permissions,
        visibility = visibility
      )
    }

    /**
     * Writes all sixteen keys in RESPONSE_NAMES order, including properties that are null, which
     * the nullable adapters write as explicit JSON nulls. It writes only names and values, so the
     * caller opens and closes the surrounding object.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.galvoto.fragment.PlaylistFragment) {
      writer.name("title")
      com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("created")
      // Uses the same registered Date adapter that fromJson uses, so the written form of created
      // and releaseDate is whatever that adapter produces.
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.created)
      writer.name("releaseDate")
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.releaseDate)
      writer.name("description")
      com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("artwork")
      // Artwork.toJson writes only name and value pairs; obj wraps them in an object, and nullable
      // writes null instead when artwork is null.
      Artwork.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)
      writer.name("v2Id")
      com.apollographql.apollo3.api.LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)
      writer.name("id")
      com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("metadata")
      Metadata.obj(true).nullable().toJson(writer, customScalarAdapters, value.metadata)
      writer.name("profile")
      Profile.obj(true).nullable().toJson(writer, customScalarAdapters, value.profile)
      writer.name("activities")
      Activities.obj(true).nullable().toJson(writer, customScalarAdapters, value.activities)
      writer.name("featured")
      com.apollographql.apollo3.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.featured)
      writer.name("activeCollaborations")
      // Mirrors the reading chain: a null list is written as null, and otherwise each element
      // becomes an object, or null where the element is null.
      ActiveCollaboration.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.activeCollaborations)
      writer.name("socialInteractions")
      com.apollographql.apollo3.api.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.socialInteractions)
      writer.name("shareUrl")
      com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareUrl)
      writer.name("permissions")
      com.apollographql.apollo3.api.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.permissions)
      writer.name("visibility")
      com.galvoto.type.adapter.Visibility_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.visibility)
    }

    /**
     * Order matters here: position n in this list must match branch n of the when in fromJson, so
     * adding or moving a key means changing both in step.
     */
    val RESPONSE_NAMES: List<String> = listOf("title", "created", "releaseDate", "description", "artwork", "v2Id", "id", "metadata", "profile", "activities", "featured", "activeCollaborations", "socialInteractions", "shareUrl", "permissions", "visibility")
  }
}

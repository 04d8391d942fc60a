/*
 * Converts SoundKitFragment between JSON and Kotlin. The root adapter collects eighteen optional
 * fields in any order and builds the value once the object ends. Scalar fields use built-in
 * adapters, the two dates use whatever adapter the caller registered for the Date scalar, and six
 * nested objects or lists go to the adapters below. Each of those six reads its required
 * __typename, rewinds to the start of its object and hands the object to a fragment adapter:
 * ArtworkFragment, SimpleProfileFragment, SimpleCollaborationFragment, MetadataFragment,
 * ActivitiesFragment or AudioFragment. ProKitContext reads one required flag directly, and toJson
 * walks the same tree in RESPONSE_NAMES order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.SoundKitCategory
import com.galvoto.type.adapter.SoundKitCategory_ResponseAdapter
import java.util.Date

object SoundKitFragmentImpl_ResponseAdapter {
  object SoundKitFragment : Adapter<com.galvoto.fragment.SoundKitFragment> {
    /**
     * selectName returns positions in this list, and the when branches in fromJson use the same
     * numbers, for example 8 for price and 17 for proKitContext.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "category",
      "created",
      "releaseDate",
      "description",
      "artwork",
      "v2Id",
      "id",
      "price",
      "metadata",
      "profile",
      "activities",
      "featured",
      "activeCollaborations",
      "socialInteractions",
      "shareUrl",
      "samples",
      "proKitContext"
    )

    /**
     * Each field starts as null and is set only when its key is seen; a key that appears twice
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SoundKitFragment {
      var _title: String? = null
      var _category: SoundKitCategory? = null
      var _created: Date? = null
      var _releaseDate: Date? = null
      var _description: String? = null
      var _artwork: com.galvoto.fragment.SoundKitFragment.Artwork? = null
      var _v2Id: Long? = null
      var _id: String? = null
      var _price: Double? = null
      var _metadata: com.galvoto.fragment.SoundKitFragment.Metadata? = null
      var _profile: com.galvoto.fragment.SoundKitFragment.Profile? = null
      var _activities: com.galvoto.fragment.SoundKitFragment.Activities? = null
      var _featured: Boolean? = null
      var _activeCollaborations: List<com.galvoto.fragment.SoundKitFragment.ActiveCollaboration>? = null
      var _socialInteractions: Any? = null
      var _shareUrl: String? = null
      var _samples: List<com.galvoto.fragment.SoundKitFragment.Sample>? = null
      var _proKitContext: com.galvoto.fragment.SoundKitFragment.ProKitContext? = null

      // Unknown keys are skipped by selectName, and the else branch exits once the object has no
      // more wanted names.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _category = SoundKitCategory_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The Date adapter is looked up in customScalarAdapters on each call rather than fixed
          // here, so how created and releaseDate are parsed depends on the mapping the caller
          // registered for com.galvoto.type.Date.
          2 -> _created = customScalarAdapters.responseAdapterFor<java.util.Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _releaseDate = customScalarAdapters.responseAdapterFor<java.util.Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the artwork object so Artwork.fromJson can rewind, and nullable()
          // turns a JSON null straight into null.
          5 -> _artwork = Artwork.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _metadata = Metadata.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> _profile = Profile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> _activities = Activities.obj(true).nullable().fromJson(reader, customScalarAdapters)
          12 -> _featured = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Each collaboration is buffered so ActiveCollaboration can rewind. The list may be
          // null, but its entries are not wrapped in nullable(), unlike the socialLinks list in
          // SocialLinksFragmentImpl_ResponseAdapter.
          13 -> _activeCollaborations = ActiveCollaboration.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter keeps socialInteractions as untyped JSON, so nested objects and
          // arrays come back as plain maps and lists that callers must inspect themselves.
          14 -> _socialInteractions = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          15 -> _shareUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Same wrappers as activeCollaborations: buffered elements, no nullable entries, and a
          // nullable list.
          16 -> _samples = Sample.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // ProKitContext.obj() is not buffered because that adapter never rewinds; it only reads
          // enabled.
          17 -> _proKitContext = ProKitContext.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is checked for presence here, so a key missing from the response is passed on as
      // null.
      return com.galvoto.fragment.SoundKitFragment(
        title = _title,
        category = _category,
        created = _created,
        releaseDate = _releaseDate,
        description = _description,
        artwork = _artwork,
        v2Id = _v2Id,
        id = _id,
        price = _price,
        metadata = _metadata,
        profile = _profile,
        activities = _activities,
        featured = _featured,
        activeCollaborations = _activeCollaborations,
        socialInteractions = _socialInteractions,
        shareUrl = _shareUrl,
        samples = _samples,
        proKitContext = _proKitContext
      )
    }

    /**
     * All eighteen keys are written, with null values as JSON null, so the output shape does not
     * depend on which keys the input had.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SoundKitFragment,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("category")
      SoundKitCategory_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.category)

      writer.name("created")
      // Writing uses the same looked-up Date adapter as reading.
      customScalarAdapters.responseAdapterFor<java.util.Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.created)

      writer.name("releaseDate")
      customScalarAdapters.responseAdapterFor<java.util.Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.releaseDate)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("artwork")
      Artwork.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)

      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)

      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)

      writer.name("metadata")
      Metadata.obj(true).nullable().toJson(writer, customScalarAdapters, value.metadata)

      writer.name("profile")
      Profile.obj(true).nullable().toJson(writer, customScalarAdapters, value.profile)

      writer.name("activities")
      Activities.obj(true).nullable().toJson(writer, customScalarAdapters, value.activities)

      writer.name("featured")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.featured)

      writer.name("activeCollaborations")
      // Each collaboration element is written as its own object.
      ActiveCollaboration.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.activeCollaborations)

      writer.name("socialInteractions")
      // Whatever structure was read into socialInteractions is written back as it is.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.socialInteractions)

      writer.name("shareUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareUrl)

      writer.name("samples")
      Sample.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.samples)

      writer.name("proKitContext")
      // A null proKitContext is written as JSON null; otherwise the object holds only enabled.
      ProKitContext.obj().nullable().toJson(writer, customScalarAdapters, value.proKitContext)
    }
  }

  /**
   * Requires __typename and leaves the artwork object's other fields to the ArtworkFragment
   * adapter.
   */
  object Artwork : Adapter<com.galvoto.fragment.SoundKitFragment.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SoundKitFragment.Artwork {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The __typename loop ran to the end of the object, so rewind is needed before the fragment
      // adapter can read the same fields. The rewind relies on the root adapter having asked for
      // obj(true).
      reader.rewind()
      val _artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)

      // __typename!! is checked only after the fragment is parsed, so an object without __typename
      // fails here even if its artwork fields were valid.
      return com.galvoto.fragment.SoundKitFragment.Artwork(
        __typename = __typename!!,
        artworkFragment = _artworkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SoundKitFragment.Artwork,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The artwork fields are appended after __typename, in the object opened by the wrapper in
      // the root adapter.
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }

  /**
   * Same pattern for the kit's profile, using SimpleProfileFragment, whose adapter ignores
   * __typename because that name is not in its list.
   */
  object Profile : Adapter<com.galvoto.fragment.SoundKitFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SoundKitFragment.Profile {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so the SimpleProfileFragment adapter reads memberId, avatar and the other profile
      // keys from this same object.
      reader.rewind()
      val _simpleProfileFragment = SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SoundKitFragment.Profile(
        __typename = __typename!!,
        simpleProfileFragment = _simpleProfileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SoundKitFragment.Profile,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The SimpleProfileFragment adapter writes eight keys after __typename, including a nested
      // avatar object.
      SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.toJson(writer, customScalarAdapters, value.simpleProfileFragment)
    }
  }

  /**
   * Reads one element of activeCollaborations. After the rewind, the element's guestCollaborator
   * and collaborationRole come from the SimpleCollaborationFragment adapter.
   */
  object ActiveCollaboration : Adapter<com.galvoto.fragment.SoundKitFragment.ActiveCollaboration> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SoundKitFragment.ActiveCollaboration {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The SimpleCollaborationFragment adapter buffers its own inner objects with obj(true), so
      // the rewinds one level down also have a buffer to work in.
      reader.rewind()
      val _simpleCollaborationFragment = SimpleCollaborationFragmentImpl_ResponseAdapter.SimpleCollaborationFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SoundKitFragment.ActiveCollaboration(
        __typename = __typename!!,
        simpleCollaborationFragment = _simpleCollaborationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SoundKitFragment.ActiveCollaboration,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes guestCollaborator and collaborationRole, each as a nested object, after this
      // element's __typename.
      SimpleCollaborationFragmentImpl_ResponseAdapter.SimpleCollaborationFragment.toJson(writer, customScalarAdapters, value.simpleCollaborationFragment)
    }
  }

  /**
   * Same read, rewind and delegate pattern, here for metadata through the MetadataFragment
   * adapter.
   */
  object Metadata : Adapter<com.galvoto.fragment.SoundKitFragment.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SoundKitFragment.Metadata {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind is required because the loop above has consumed the object's names.
      reader.rewind()
      val _metadataFragment = MetadataFragmentImpl_ResponseAdapter.MetadataFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SoundKitFragment.Metadata(
        __typename = __typename!!,
        metadataFragment = _metadataFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SoundKitFragment.Metadata,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The MetadataFragment keys follow __typename inside the same object.
      MetadataFragmentImpl_ResponseAdapter.MetadataFragment.toJson(writer, customScalarAdapters, value.metadataFragment)
    }
  }

  /**
   * Same pattern for activities, delegating to the ActivitiesFragment adapter.
   */
  object Activities : Adapter<com.galvoto.fragment.SoundKitFragment.Activities> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SoundKitFragment.Activities {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so the ActivitiesFragment adapter reads from the start of this object.
      reader.rewind()
      val _activitiesFragment = ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SoundKitFragment.Activities(
        __typename = __typename!!,
        activitiesFragment = _activitiesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SoundKitFragment.Activities,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The ActivitiesFragment keys follow __typename inside the same object.
      ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.toJson(writer, customScalarAdapters, value.activitiesFragment)
    }
  }

  /**
   * Reads one entry of the samples list as an AudioFragment; the entries are not wrapped in
   * nullable() by the root adapter.
   */
  object Sample : Adapter<com.galvoto.fragment.SoundKitFragment.Sample> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SoundKitFragment.Sample {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds to the sample's first name so the audio adapter sees the whole object.
      reader.rewind()
      val _audioFragment = AudioFragmentImpl_ResponseAdapter.AudioFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SoundKitFragment.Sample(
        __typename = __typename!!,
        audioFragment = _audioFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SoundKitFragment.Sample,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The audio fields follow __typename inside the sample's object.
      AudioFragmentImpl_ResponseAdapter.AudioFragment.toJson(writer, customScalarAdapters, value.audioFragment)
    }
  }

  /**
   * The only nested adapter in this file with no fragment and no rewind: it reads enabled and
   * skips every other key.
   */
  object ProKitContext : Adapter<com.galvoto.fragment.SoundKitFragment.ProKitContext> {
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SoundKitFragment.ProKitContext {
      var _enabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is not nullable, so enabled must be an actual JSON boolean.
          0 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A proKitContext object without enabled leaves _enabled null, and the !! throws, failing
      // the whole kit; a null proKitContext never reaches this adapter.
      return com.galvoto.fragment.SoundKitFragment.ProKitContext(
        enabled = _enabled!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SoundKitFragment.ProKitContext,
    ) {
      // enabled is passed to the non-null BooleanAdapter, so it is always written as a boolean.
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
  }
}

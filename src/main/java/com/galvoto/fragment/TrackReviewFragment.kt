/*
 * Turns one GraphQL `Track` selection into a Kotlin value and writes it back out, through Apollo's
 * `ResponseReader` and `ResponseWriter`. The companion `invoke` reads the sixteen entries of
 * `RESPONSE_FIELDS` by index, and `marshaller` writes the same properties back at the same
 * indices, so the array, the reader, the writer and `FRAGMENT_DEFINITION` must stay in step. Five
 * nested object types read a required `__typename` and then hand the same reader to a `Fragments`
 * holder, which reads one named fragment from that object. Every `Mapper()` wraps its `invoke`, so
 * callers can use the `ResponseFieldMapper` interface instead of calling the constructor-like
 * operator directly.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType
import com.galvoto.type.Status
import com.galvoto.type.Visibility
import java.util.Date

/**
 * Only `__typename` is non-null, defaulting to "Track", because it is the one entry of
 * `RESPONSE_FIELDS` declared with `optional = false`. Every other property matches an optional
 * field, so a missing or null value in the response becomes null here rather than an error.
 */
data class TrackReviewFragment(
  val __typename: String = "Track",
  val id: String?,
  val v2Id: Long?,
  val title: String?,
  val artwork: Artwork?,
  val profile: Profile?,
  val streamUrl: String?,
  val shareUrl: String?,
  val visibility: Visibility?,
  val featured: Boolean?,
  val metadata: Metadata?,
  val bundle: Bundle?,
  val created: Date?,
  val releaseDate: Date?,
  val status: Status?,
  val activities: Activities?
) : GraphqlFragment {
  /**
   * Each write uses the `RESPONSE_FIELDS` index that `invoke` reads from. The casts at indices 2,
   * 12 and 13 succeed only because those entries are built with `forCustomType`; moving another
   * field into those slots would throw `ClassCastException` when marshalling.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    // The value goes through whatever adapter the writer holds for `CustomType.LONG`.
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, v2Id)
    writer.writeString(RESPONSE_FIELDS[3], title)
    // A null `artwork` writes a null object; otherwise the nested marshaller fills the child
    // object.
    writer.writeObject(RESPONSE_FIELDS[4], artwork?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], profile?.marshaller())
    writer.writeString(RESPONSE_FIELDS[6], streamUrl)
    writer.writeString(RESPONSE_FIELDS[7], shareUrl)
    // Enums are written as their `rawValue` strings, mirroring how `invoke` reads them as strings
    // before conversion.
    writer.writeString(RESPONSE_FIELDS[8], visibility?.rawValue)
    writer.writeBoolean(RESPONSE_FIELDS[9], featured)
    writer.writeObject(RESPONSE_FIELDS[10], metadata?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[11], bundle?.marshaller())
    writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, created)
    writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, releaseDate)
    writer.writeString(RESPONSE_FIELDS[14], status?.rawValue)
    writer.writeObject(RESPONSE_FIELDS[15], activities?.marshaller())
  }

  /**
   * Holds the `artwork` child object: its concrete `__typename` plus the `ArtworkFragment` spread
   * over that same object.
   */
  data class Artwork(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    /**
     * `__typename` is written first, then the fragment writes its fields into the same writer, so
     * they sit beside `__typename` in one object rather than under a further child.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Carries the single fragment spread on the artwork object; it is required, so a response
     * lacking it fails in `invoke`.
     */
    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(artworkFragment.marshaller())
      }

      companion object {
        /**
         * A fragment-type field with no conditions, so the spread is read regardless of type
         * conditions.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The `!!` turns a null result from `readFragment` into a `NullPointerException`, so the
         * holder never exists without its fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
            ArtworkFragment(reader)
          }!!

          return Fragments(
            artworkFragment = artworkFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }

    companion object {
      /**
       * `invoke` and `marshaller` use only index 0, a non-optional string read as the object's
       * `__typename`.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The order matters: `__typename` is read before `Fragments` is built, and both read from
       * the same reader positioned on the artwork object.
       */
      operator fun invoke(reader: ResponseReader): Artwork {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Artwork(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Adapts `invoke` to the mapper interface; each call returns a new mapper lambda.
       */
      fun Mapper(): ResponseFieldMapper<Artwork> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  /**
   * Same shape as `Artwork`, for the `profile` child object and its `ProfileFragment` spread.
   */
  data class Profile(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val profileFragment: ProfileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(profileFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Fails with `NullPointerException` when no profile fragment is returned, as in the
          // artwork case.
          val profileFragment = reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
            ProfileFragment(reader)
          }!!

          return Fragments(
            profileFragment = profileFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the required `__typename` first; the `!!` throws if it is absent, then the profile
       * fragment is read from the same object.
       */
      operator fun invoke(reader: ResponseReader): Profile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Profile(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  /**
   * Same shape as `Artwork`, for the `metadata` child object and its `MetadataFragment` spread.
   */
  data class Metadata(
    val __typename: String = "Metadata",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val metadataFragment: MetadataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(metadataFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val metadataFragment = reader.readFragment<MetadataFragment>(RESPONSE_FIELDS[0]) {
              reader -> MetadataFragment(reader)
          }!!

          return Fragments(
            metadataFragment = metadataFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A metadata object without `__typename` or without its fragment throws rather than
       * producing a partial `Metadata`.
       */
      operator fun invoke(reader: ResponseReader): Metadata {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Metadata(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Metadata> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  /**
   * Wraps the `bundle` child object, whose default type name is "TrackBundle", with its
   * `TrackBundleFragment` spread.
   */
  data class Bundle(
    val __typename: String = "TrackBundle",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val trackBundleFragment: TrackBundleFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(trackBundleFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val trackBundleFragment = reader.readFragment<TrackBundleFragment>(RESPONSE_FIELDS[0]) {
              reader -> TrackBundleFragment(reader)
          }!!

          return Fragments(
            trackBundleFragment = trackBundleFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Builds the bundle from one reader: `__typename` first, then the required fragment, each
       * enforced with `!!`.
       */
      operator fun invoke(reader: ResponseReader): Bundle {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Bundle(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Bundle> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  /**
   * Same shape as `Artwork`, for the `activities` child object and its `ActivitiesFragment`
   * spread.
   */
  data class Activities(
    val __typename: String = "Activities",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val activitiesFragment: ActivitiesFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(activitiesFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val activitiesFragment = reader.readFragment<ActivitiesFragment>(RESPONSE_FIELDS[0]) {
              reader -> ActivitiesFragment(reader)
          }!!

          return Fragments(
            activitiesFragment = activitiesFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Required `__typename` and required fragment, read in that order from the activities
       * object.
       */
      operator fun invoke(reader: ResponseReader): Activities {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Activities(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Activities> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Array position is the contract shared by `invoke` and `marshaller`: for example
     * `RESPONSE_FIELDS[8]` is `visibility` in both. The fourth argument is the optional flag, so
     * only `__typename` (false) is required. Inserting a field means shifting every later index in
     * both methods.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forCustomType("v2Id", "v2Id", null, true, CustomType.LONG, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("artwork", "artwork", null, true, null),
      ResponseField.forObject("profile", "profile", null, true, null),
      ResponseField.forString("streamUrl", "streamUrl", null, true, null),
      ResponseField.forString("shareUrl", "shareUrl", null, true, null),
      ResponseField.forEnum("visibility", "visibility", null, true, null),
      ResponseField.forBoolean("featured", "featured", null, true, null),
      ResponseField.forObject("metadata", "metadata", null, true, null),
      ResponseField.forObject("bundle", "bundle", null, true, null),
      ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
      ResponseField.forCustomType("releaseDate", "releaseDate", null, true, CustomType.DATE, null),
      ResponseField.forEnum("status", "status", null, true, null),
      ResponseField.forObject("activities", "activities", null, true, null)
    )

    /**
     * The GraphQL text for this selection, listing the same fields as `RESPONSE_FIELDS`. A
     * document using it must also include the definitions of the five spread fragments, since
     * GraphQL requires every spread to name a defined fragment.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment TrackReviewFragment on Track {\n  __typename\n  id\n  v2Id\n  title\n  artwork {\n    __typename\n    ...ArtworkFragment\n  }\n  profile {\n    __typename\n    ...ProfileFragment\n  }\n  streamUrl\n  shareUrl\n  visibility\n  featured\n  metadata {\n    __typename\n    ...MetadataFragment\n  }\n  bundle {\n    __typename\n    ...TrackBundleFragment\n  }\n  created\n  releaseDate\n  status\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n}"

    /**
     * Reads fields in array order and leaves each optional one null when the response has no value
     * for it.
     */
    operator fun invoke(reader: ResponseReader): TrackReviewFragment {
      // The only forced read at this level: a `Track` without `__typename` throws
      // `NullPointerException`.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      // Decoded by the adapter registered for `CustomType.LONG`; the cast depends on index 2 being
      // a custom-type field.
      val v2Id = reader.readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val title = reader.readString(RESPONSE_FIELDS[3])
      // `readObject` hands the lambda a reader scoped to the child object, so `Artwork(reader)`
      // reads its `__typename` from that child; a null `artwork` skips the lambda and yields null.
      val artwork = reader.readObject<Artwork>(RESPONSE_FIELDS[4]) { reader ->
        Artwork(reader)
      }

      val profile = reader.readObject<Profile>(RESPONSE_FIELDS[5]) { reader ->
        Profile(reader)
      }

      val streamUrl = reader.readString(RESPONSE_FIELDS[6])
      val shareUrl = reader.readString(RESPONSE_FIELDS[7])
      // A null string skips conversion and leaves `visibility` null; any non-null string goes
      // through `Visibility.safeValueOf`.
      val visibility = reader.readString(RESPONSE_FIELDS[8])?.let { Visibility.safeValueOf(it) }
      // Nullable `Boolean`, so an absent `featured` stays null rather than becoming false.
      val featured = reader.readBoolean(RESPONSE_FIELDS[9])
      val metadata = reader.readObject<Metadata>(RESPONSE_FIELDS[10]) { reader ->
        Metadata(reader)
      }

      val bundle = reader.readObject<Bundle>(RESPONSE_FIELDS[11]) { reader ->
        Bundle(reader)
      }

      // Both dates are decoded by the adapter registered for `CustomType.DATE`, so their format
      // depends on that adapter, not on this class.
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[12] as
          ResponseField.CustomTypeField)
      val releaseDate = reader.readCustomType<Date>(RESPONSE_FIELDS[13] as
          ResponseField.CustomTypeField)
      // Converted like `visibility`: null stays null, otherwise `Status.safeValueOf` maps the raw
      // string.
      val status = reader.readString(RESPONSE_FIELDS[14])?.let { Status.safeValueOf(it) }
      val activities = reader.readObject<Activities>(RESPONSE_FIELDS[15]) { reader ->
        Activities(reader)
      }

      return TrackReviewFragment(
        __typename = __typename,
        id = id,
        v2Id = v2Id,
        title = title,
        artwork = artwork,
        profile = profile,
        streamUrl = streamUrl,
        shareUrl = shareUrl,
        visibility = visibility,
        featured = featured,
        metadata = metadata,
        bundle = bundle,
        created = created,
        releaseDate = releaseDate,
        status = status,
        activities = activities
      )
    }

    /**
     * Wraps `invoke` for Apollo APIs that take a `ResponseFieldMapper`; the mapper keeps no state
     * between calls.
     */
    fun Mapper(): ResponseFieldMapper<TrackReviewFragment> = ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }
  }
}

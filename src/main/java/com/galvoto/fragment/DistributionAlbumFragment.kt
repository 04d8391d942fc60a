/*
 * Reads one DistributionAlbumFragment result out of a GraphQL response into an immutable Kotlin
 * value, and writes that value back out through a ResponseWriter. Reading starts at the companion
 * invoke(reader), which pulls each top-level field by its index in RESPONSE_FIELDS. Each nested
 * object goes through a wrapper class (AvailableDsp, Track, Cover and the rest), which reads its
 * own __typename and then hands the same reader to its Fragments holder, which builds the shared
 * fragment type. marshaller() walks the same indices in the same order, so the array entries, the
 * writes in marshaller() and the reads in invoke must stay aligned whenever a field is added or
 * moved.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.AlbumStatus
import com.galvoto.type.CustomType
import com.galvoto.type.DistributionPartner
import java.util.Date

/**
 * Every property except __typename is nullable, which matches the optional flag (true) on every
 * RESPONSE_FIELDS entry except index 0. __typename defaults to "DistributionAlbum", but invoke
 * always passes the value it read from the response.
 */
data class DistributionAlbumFragment(
  val __typename: String = "DistributionAlbum",
  val id: String?,
  val error: String?,
  val availableDsps: List<AvailableDsp?>?,
  val additionalFeaturingArtists: List<AdditionalFeaturingArtist?>?,
  val tracks: List<Track?>?,
  val distributionStatusList: List<DistributionStatusList?>?,
  val partner: DistributionPartner?,
  val status: AlbumStatus?,
  val title: String?,
  val created: Date?,
  val releaseDate: Date?,
  val preorderReleaseDate: Date?,
  val albumGenre: String?,
  val albumSubGenre: String?,
  val language: String?,
  val cline: String?,
  val pline: String?,
  val upc: String?,
  val explicit: Boolean?,
  val cover: Cover?,
  val profile: Profile?
) : GraphqlFragment {
  /**
   * Each write pairs a property with the RESPONSE_FIELDS entry at the matching index. Swapping two
   * indices, for example 7 and 8, would put partner's raw value under the status key without any
   * error.
   */
  override fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], error)
      // The list lambda walks each element and writes its nested marshaller. A null element passes
      // null to writeObject, so [A, null] becomes two slots. A null list skips the loop because of
      // value?.forEach, and the null list itself still goes to writeList.
      writer.writeList(RESPONSE_FIELDS[3], availableDsps) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[4], additionalFeaturingArtists) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[5], tracks) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[6], distributionStatusList) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      // Enums go out as their rawValue string, and a null enum writes a null string. This mirrors
      // invoke, which reads both fields with readString and converts them back through
      // safeValueOf.
      writer.writeString(RESPONSE_FIELDS[7], partner?.rawValue)
      writer.writeString(RESPONSE_FIELDS[8], status?.rawValue)
      writer.writeString(RESPONSE_FIELDS[9], title)
      // writeCustom needs a CustomTypeField. Entries 10 to 12 are built with forCustomType, so the
      // cast holds. Putting a plain field at one of these indices would throw ClassCastException
      // here and in invoke.
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, created)
      writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, releaseDate)
      writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, preorderReleaseDate)
      writer.writeString(RESPONSE_FIELDS[13], albumGenre)
      writer.writeString(RESPONSE_FIELDS[14], albumSubGenre)
      writer.writeString(RESPONSE_FIELDS[15], language)
      writer.writeString(RESPONSE_FIELDS[16], cline)
      writer.writeString(RESPONSE_FIELDS[17], pline)
      writer.writeString(RESPONSE_FIELDS[18], upc)
      writer.writeBoolean(RESPONSE_FIELDS[19], explicit)
      // A null cover or profile yields a null marshaller, and that null is passed to writeObject
      // as is.
      writer.writeObject(RESPONSE_FIELDS[20], cover?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[21], profile?.marshaller())
    }

  /**
   * Wraps one availableDsps element: the element's __typename plus the DistributionStoreFragment
   * selected through the spread in FRAGMENT_DEFINITION.
   */
  data class AvailableDsp(
    val __typename: String = "Dsp",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into this same writer, not into a nested object. This
     * matches the GraphQL spread, whose fields sit beside __typename in the same JSON object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Reads __typename first and forces it non-null; a missing value throws
       * NullPointerException. Fragments.invoke then reads from the same reader, because the
       * spread's fields live at the same level as __typename.
       */
      operator fun invoke(reader: ResponseReader): AvailableDsp {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = AvailableDsp.Fragments.invoke(reader)

        return AvailableDsp(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Adapts invoke into a ResponseFieldMapper so callers can hand this parser to Apollo APIs
       * that expect a mapper.
       */
      fun Mapper(): ResponseFieldMapper<AvailableDsp> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the one fragment that this element's spread selects. It is non-null because invoke
     * forces the readFragment result.
     */
    data class Fragments(
      val distributionStoreFragment: DistributionStoreFragment
    ) {
      /**
       * writeFragment merges the fragment's own marshaller output into the current object rather
       * than nesting it under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(distributionStoreFragment.marshaller())
      }

      companion object {
        /**
         * A forFragment entry keyed on __typename. readFragment uses it to decide whether the
         * fragment applies to the current object.
         */
        private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * readFragment runs the lambda with a reader for the fragment's fields. If it returns
         * null, the !! throws NullPointerException, so a response whose type does not carry the
         * fragment fails here.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val distributionStoreFragment = reader.readFragment<DistributionStoreFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            DistributionStoreFragment.invoke(fragmentReader)
          }!!

          return Fragments(
            distributionStoreFragment = distributionStoreFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Same read and write shape as AvailableDsp, for additionalFeaturingArtists elements, built on
   * DistributionCollaboratorFragment.
   */
  data class AdditionalFeaturingArtist(
    val __typename: String = "DistributionAdditionalArtist",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Reads the non-null __typename, then the collaborator fragment from the same reader. A
       * missing __typename throws NullPointerException at the !!.
       */
      operator fun invoke(reader: ResponseReader): AdditionalFeaturingArtist {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = AdditionalFeaturingArtist.Fragments.invoke(reader)

        return AdditionalFeaturingArtist(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AdditionalFeaturingArtist> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val distributionCollaboratorFragment: DistributionCollaboratorFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(distributionCollaboratorFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Throws NullPointerException through !! if readFragment yields no
          // DistributionCollaboratorFragment for this element.
          val distributionCollaboratorFragment = reader.readFragment<DistributionCollaboratorFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            DistributionCollaboratorFragment.invoke(fragmentReader)
          }!!

          return Fragments(
            distributionCollaboratorFragment = distributionCollaboratorFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Same wrapper pattern for tracks elements. The nested Fragments reads a
   * DistributionTrackFragment.
   */
  data class Track(
    val __typename: String = "DistributionTrack",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * The order matters: __typename is read first, then the track fragment, both from the one
       * reader passed in by the list item lambda in the outer invoke.
       */
      operator fun invoke(reader: ResponseReader): Track {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = Track.Fragments.invoke(reader)

        return Track(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Track> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val distributionTrackFragment: DistributionTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(distributionTrackFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments {
          val distributionTrackFragment = reader.readFragment<DistributionTrackFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            DistributionTrackFragment.invoke(fragmentReader)
          }!!

          return Fragments(
            distributionTrackFragment = distributionTrackFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Same wrapper pattern for distributionStatusList elements, backed by
   * DistributionStatusFragment.
   */
  data class DistributionStatusList(
    val __typename: String = "DistributionStatus",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): DistributionStatusList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = DistributionStatusList.Fragments.invoke(reader)

        return DistributionStatusList(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<DistributionStatusList> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val distributionStatusFragment: DistributionStatusFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(distributionStatusFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Throws NullPointerException if the status fragment cannot be read for this element.
          val distributionStatusFragment = reader.readFragment<DistributionStatusFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            DistributionStatusFragment.invoke(fragmentReader)
          }!!

          return Fragments(
            distributionStatusFragment = distributionStatusFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Same wrapper pattern for the single cover object. Its fields come from ArtworkFragment.
   */
  data class Cover(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Called only when the outer reader finds a cover object. A null cover never reaches this
       * method, so the non-null __typename rule applies only to covers that are present.
       */
      operator fun invoke(reader: ResponseReader): Cover {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = Cover.Fragments.invoke(reader)

        return Cover(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Cover> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(artworkFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments {
          val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            ArtworkFragment.invoke(fragmentReader)
          }!!

          return Fragments(
            artworkFragment = artworkFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Same wrapper pattern for the single profile object, built on ProfileFragment.
   */
  data class Profile(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Profile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = Profile.Fragments.invoke(reader)

        return Profile(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val profileFragment: ProfileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(profileFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Throws NullPointerException through !! if ProfileFragment cannot be read from this
          // profile object.
          val profileFragment = reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            ProfileFragment.invoke(fragmentReader)
          }!!

          return Fragments(
            profileFragment = profileFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * The GraphQL text for this selection. Each top-level name here matches a RESPONSE_FIELDS
     * entry, and each nested object selects __typename plus one spread, which is what the wrapper
     * classes read.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment DistributionAlbumFragment on DistributionAlbum {\n  __typename\n  id\n  error\n  availableDsps {\n    __typename\n    ...DistributionStoreFragment\n  }\n  additionalFeaturingArtists {\n    __typename\n    ...DistributionCollaboratorFragment\n  }\n  tracks {\n    __typename\n    ...DistributionTrackFragment\n  }\n  distributionStatusList {\n    __typename\n    ...DistributionStatusFragment\n  }\n  partner\n  status\n  title\n  created\n  releaseDate\n  preorderReleaseDate\n  albumGenre\n  albumSubGenre\n  language\n  cline\n  pline\n  upc\n  explicit\n  cover {\n    __typename\n    ...ArtworkFragment\n  }\n  profile {\n    __typename\n    ...ProfileFragment\n  }\n}"

    /**
     * The arguments are the response name, the field name, arguments (null), the optional flag and
     * conditions (null). Only __typename is non-optional. The index of each entry is its identity
     * for both invoke and marshaller.
     */
    private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("error", "error", null, true, null),
        ResponseField.forList("availableDsps", "availableDsps", null, true, null),
        ResponseField.forList("additionalFeaturingArtists", "additionalFeaturingArtists", null,
          true, null),
        ResponseField.forList("tracks", "tracks", null, true, null),
        ResponseField.forList("distributionStatusList", "distributionStatusList", null, true, null),
        ResponseField.forEnum("partner", "partner", null, true, null),
        ResponseField.forEnum("status", "status", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
        ResponseField.forCustomType("releaseDate", "releaseDate", null, true, CustomType.DATE,
          null),
        ResponseField.forCustomType("preorderReleaseDate", "preorderReleaseDate", null, true,
          CustomType.DATE, null),
        ResponseField.forString("albumGenre", "albumGenre", null, true, null),
        ResponseField.forString("albumSubGenre", "albumSubGenre", null, true, null),
        ResponseField.forString("language", "language", null, true, null),
        ResponseField.forString("cline", "cline", null, true, null),
        ResponseField.forString("pline", "pline", null, true, null),
        ResponseField.forString("upc", "upc", null, true, null),
        ResponseField.forBoolean("explicit", "explicit", null, true, null),
        ResponseField.forObject("cover", "cover", null, true, null),
        ResponseField.forObject("profile", "profile", null, true, null)
        )

    /**
     * Reads fields strictly in index order, 0 through 21. A missing __typename throws
     * NullPointerException. Every other field may come back null and is kept null in the result.
     */
    operator fun invoke(reader: ResponseReader): DistributionAlbumFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!

      val id = reader.readString(RESPONSE_FIELDS[1])

      val error = reader.readString(RESPONSE_FIELDS[2])

      // readList calls the lambda once per element. Each element is read with readObject into
      // AvailableDsp.invoke, so an element yields an AvailableDsp or null, and an absent list
      // yields null.
      val availableDsps = reader.readList<AvailableDsp>(RESPONSE_FIELDS[3]) {
            it.readObject<AvailableDsp> {
              AvailableDsp.invoke(it)
            }
          }

      // Same list pattern as availableDsps. Each element goes through
      // AdditionalFeaturingArtist.invoke.
      val additionalFeaturingArtists = reader.readList<AdditionalFeaturingArtist>(RESPONSE_FIELDS[4]) {
            it.readObject<AdditionalFeaturingArtist> {
              AdditionalFeaturingArtist.invoke(it)
            }
          }

      // Each tracks element is read as an object and parsed by Track.invoke, which in turn forces
      // a DistributionTrackFragment.
      val tracks = reader.readList<Track>(RESPONSE_FIELDS[5]) {
            it.readObject<Track> {
              Track.invoke(it)
            }
          }

      // Each status element is parsed by DistributionStatusList.invoke. Any element missing its
      // fragment fails the whole read with NullPointerException.
      val distributionStatusList = reader.readList<DistributionStatusList>(RESPONSE_FIELDS[6]) {
            it.readObject<DistributionStatusList> {
              DistributionStatusList.invoke(it)
            }
          }

      // safeValueOf runs only when the raw string is non-null; a null string leaves partner null
      // without calling it.
      val partner = reader.readString(RESPONSE_FIELDS[7])?.let {
          DistributionPartner.safeValueOf(it)}

      // Same conversion for status: the raw string goes through AlbumStatus.safeValueOf, and null
      // stays null.
      val status = reader.readString(RESPONSE_FIELDS[8])?.let {
          AlbumStatus.safeValueOf(it)}

      val title = reader.readString(RESPONSE_FIELDS[9])

      // readCustomType takes the field as a CustomTypeField tied to CustomType.DATE. The Date
      // comes from whichever adapter handles that custom type.
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)

      // Same Date conversion as created, for index 11.
      val releaseDate = reader.readCustomType<Date>(RESPONSE_FIELDS[11] as
          ResponseField.CustomTypeField)

      // Same Date conversion, for index 12.
      val preorderReleaseDate = reader.readCustomType<Date>(RESPONSE_FIELDS[12] as
          ResponseField.CustomTypeField)

      val albumGenre = reader.readString(RESPONSE_FIELDS[13])

      val albumSubGenre = reader.readString(RESPONSE_FIELDS[14])

      val language = reader.readString(RESPONSE_FIELDS[15])

      val cline = reader.readString(RESPONSE_FIELDS[16])

      val pline = reader.readString(RESPONSE_FIELDS[17])

      val upc = reader.readString(RESPONSE_FIELDS[18])

      // explicit is a nullable Boolean, so an absent value stays null rather than becoming false.
      val explicit = reader.readBoolean(RESPONSE_FIELDS[19])

      // The lambda runs only when a cover object is present. Cover.invoke then requires its
      // __typename and ArtworkFragment.
      val cover = reader.readObject<Cover>(RESPONSE_FIELDS[20]) {
            objectReader -> Cover.invoke(objectReader)
          }

      // Same pattern for profile. A present profile without a readable ProfileFragment throws
      // NullPointerException.
      val profile = reader.readObject<Profile>(RESPONSE_FIELDS[21]) {
            objectReader -> Profile.invoke(objectReader)
          }

      // Passes every value by name. The __typename read from the response replaces the constructor
      // default.
      return DistributionAlbumFragment(
        __typename = __typename,
        id = id,
        error = error,
        availableDsps = availableDsps,
        additionalFeaturingArtists = additionalFeaturingArtists,
        tracks = tracks,
        distributionStatusList = distributionStatusList,
        partner = partner,
        status = status,
        title = title,
        created = created,
        releaseDate = releaseDate,
        preorderReleaseDate = preorderReleaseDate,
        albumGenre = albumGenre,
        albumSubGenre = albumSubGenre,
        language = language,
        cline = cline,
        pline = pline,
        upc = upc,
        explicit = explicit,
        cover = cover,
        profile = profile
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper so the whole fragment can be parsed wherever Apollo
     * asks for a mapper.
     */
    fun Mapper(): ResponseFieldMapper<DistributionAlbumFragment> = ResponseFieldMapper { invoke(it) }
  }
}

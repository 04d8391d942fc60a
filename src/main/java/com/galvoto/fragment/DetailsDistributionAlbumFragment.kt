/*
 * Maps one album, its cover, its status entries, its store entries and its tracks between a
 * GraphQL response and Kotlin objects, in both directions. Reading starts at the companion invoke,
 * which pulls each field from a ResponseReader by its position in RESPONSE_FIELDS and builds the
 * nested wrappers. Each nested wrapper reads its own __typename and then hands the same reader to
 * a Fragments holder that parses a shared fragment. Writing runs the other way: marshaller()
 * writes the same fields in the same order and calls each nested wrapper's marshaller.
 * FRAGMENT_DEFINITION is the query text whose selection these fields mirror.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.AlbumStatus
import com.galvoto.type.CustomType
import com.galvoto.type.DistributionPartner
import java.util.Date

/**
 * Every field except __typename is nullable, matching the optional flags in RESPONSE_FIELDS, so a
 * partial or errored response still builds an object.
 */
data class DetailsDistributionAlbumFragment(
  val __typename: String = "DistributionAlbum",
  val id: String?,
  val error: String?,
  val title: String?,
  val status: AlbumStatus?,
  val created: Date?,
  val releaseDate: Date?,
  val partner: DistributionPartner?,
  val cover: Cover?,
  val distributionStatusList: List<DistributionStatusList?>?,
  val availableDsps: List<AvailableDsp?>?,
  val tracks: List<Track?>?
) : GraphqlFragment {
  /**
   * Writes each field under the ResponseField at the same index that invoke reads from, so the two
   * stay symmetric only while RESPONSE_FIELDS keeps its order.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DetailsDistributionAlbumFragment.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@DetailsDistributionAlbumFragment.id)
      writer.writeString(RESPONSE_FIELDS[2], this@DetailsDistributionAlbumFragment.error)
      writer.writeString(RESPONSE_FIELDS[3], this@DetailsDistributionAlbumFragment.title)
      // Enums are written as their rawValue string, and a null status writes null. For example,
      // index 4 is both the "status" entry in RESPONSE_FIELDS and the slot read back through
      // AlbumStatus.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[4], this@DetailsDistributionAlbumFragment.status?.rawValue)
      // The cast is needed because writeCustom takes a CustomTypeField, while the array is typed
      // as plain ResponseField. The Date is converted through whatever adapter the client has for
      // CustomType.DATE.
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@DetailsDistributionAlbumFragment.created)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@DetailsDistributionAlbumFragment.releaseDate)
      writer.writeString(RESPONSE_FIELDS[7], this@DetailsDistributionAlbumFragment.partner?.rawValue)
      // A null cover passes a null marshaller, which writes a null object rather than skipping the
      // field.
      writer.writeObject(RESPONSE_FIELDS[8], this@DetailsDistributionAlbumFragment.cover?.marshaller())
      // The writer callback runs only for a non-null list, and each null element becomes a null
      // entry. For example, [a, null] is written as two entries, the second null.
      writer.writeList(RESPONSE_FIELDS[9], this@DetailsDistributionAlbumFragment.distributionStatusList) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
      writer.writeList(RESPONSE_FIELDS[10], this@DetailsDistributionAlbumFragment.availableDsps) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
      writer.writeList(RESPONSE_FIELDS[11], this@DetailsDistributionAlbumFragment.tracks) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
    }


  /**
   * Wraps the album's cover: the __typename plus the fields of ArtworkFragment, kept in Fragments
   * so the shared fragment type can be reused.
   */
  data class Cover(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then lets the fragment write into the same writer, so the fragment's
     * fields land in this object and not in a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Cover.__typename)
        fragments.marshaller().marshal(writer)
      }


    /**
     * Holds the one fragment parsed from the cover object; the fragment is non-null, so building
     * it fails if no fragment is read.
     */
    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(artworkFragment.marshaller())
        }


      companion object {
        /**
         * The single entry exists only to key readFragment; it is not a field that carries data.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads from the same reader the enclosing Cover used, so the fragment sees the whole
         * cover object, including __typename.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! turns a null fragment result into a NullPointerException, which aborts parsing
          // of the whole album.
          val artworkFragment = readFragment(RESPONSE_FIELDS[0]) { reader -> ArtworkFragment(reader) }!!

          Fragments(
            artworkFragment = artworkFragment
          )
        }

        /**
         * Adapts invoke to the ResponseFieldMapper interface for callers that parse through a
         * mapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, then the same reader is passed to Fragments, which is the
       * reverse of the order marshaller writes in.
       */
      operator fun invoke(reader: ResponseReader): Cover = reader.run {
        // __typename is declared non-optional in RESPONSE_FIELDS, and a missing value throws here
        // through !!.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        Cover(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Cover> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Follows the same pattern as Cover, but wraps DistributionStatusFragment for each element of
   * distributionStatusList.
   */
  data class DistributionStatusList(
    val __typename: String = "DistributionStatus",
    val fragments: Fragments
  ) {
    /**
     * Writes into the list item's own writer, with __typename first and the fragment's fields
     * merged into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@DistributionStatusList.__typename)
        fragments.marshaller().marshal(writer)
      }


    data class Fragments(
      val distributionStatusFragment: DistributionStatusFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(distributionStatusFragment.marshaller())
        }


      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the status fragment from the list element's reader, and a null result throws
         * through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val distributionStatusFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
              DistributionStatusFragment(reader)
            }!!

          Fragments(
            distributionStatusFragment = distributionStatusFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DistributionStatusList = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        DistributionStatusList(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<DistributionStatusList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Follows the same pattern as Cover, but wraps DistributionStoreFragment for each element of
   * availableDsps.
   */
  data class AvailableDsp(
    val __typename: String = "Dsp",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AvailableDsp.__typename)
        fragments.marshaller().marshal(writer)
      }


    data class Fragments(
      val distributionStoreFragment: DistributionStoreFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(distributionStoreFragment.marshaller())
        }


      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val distributionStoreFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
              DistributionStoreFragment(reader)
            }!!

          Fragments(
            distributionStoreFragment = distributionStoreFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Builds one store entry per list element. The element reader is passed through unchanged so
       * the fragment sees the same object.
       */
      operator fun invoke(reader: ResponseReader): AvailableDsp = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        AvailableDsp(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AvailableDsp> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Follows the same pattern as Cover, but wraps DistributionTrackFragment for each element of
   * tracks.
   */
  data class Track(
    val __typename: String = "DistributionTrack",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Track.__typename)
        fragments.marshaller().marshal(writer)
      }


    data class Fragments(
      val distributionTrackFragment: DistributionTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(distributionTrackFragment.marshaller())
        }


      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val distributionTrackFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
              DistributionTrackFragment(reader)
            }!!

          Fragments(
            distributionTrackFragment = distributionTrackFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Builds one track per list element, reading __typename before the track fragment.
       */
      operator fun invoke(reader: ResponseReader): Track = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        Track(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Track> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Reads all twelve fields in array order and returns a new immutable instance. Only a missing
     * __typename, or a missing nested fragment, throws; every other absent field becomes null.
     */
    operator fun invoke(reader: ResponseReader): DetailsDistributionAlbumFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])
      val error = readString(RESPONSE_FIELDS[2])
      val title = readString(RESPONSE_FIELDS[3])
      // An absent status stays null and skips safeValueOf; a present string is mapped through
      // AlbumStatus.safeValueOf.
      val status = readString(RESPONSE_FIELDS[4])?.let { AlbumStatus.safeValueOf(it) }
      // The Date is produced by the client's adapter for CustomType.DATE; the cast matches what
      // readCustomType requires.
      val created = readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
      val releaseDate = readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
      val partner = readString(RESPONSE_FIELDS[7])?.let { DistributionPartner.safeValueOf(it) }
      // The lambda runs only when the cover object is present; otherwise cover is null.
      val cover = readObject<Cover>(RESPONSE_FIELDS[8]) { reader ->
        Cover(reader)
      }
      // The outer lambda is called once per element, and the inner readObject builds that
      // element's wrapper. A null element stays null in the resulting list.
      val distributionStatusList = readList<DistributionStatusList>(RESPONSE_FIELDS[9]) { reader ->
        reader.readObject<DistributionStatusList> { reader ->
          DistributionStatusList(reader)
        }
      }
      val availableDsps = readList<AvailableDsp>(RESPONSE_FIELDS[10]) { reader ->
        reader.readObject<AvailableDsp> { reader ->
          AvailableDsp(reader)
        }
      }
      val tracks = readList<Track>(RESPONSE_FIELDS[11]) { reader ->
        reader.readObject<Track> { reader ->
          Track(reader)
        }
      }

      // Passes __typename as read, so the default "DistributionAlbum" applies only when the
      // constructor is called directly.
      DetailsDistributionAlbumFragment(
        __typename = __typename,
        id = id,
        error = error,
        title = title,
        status = status,
        created = created,
        releaseDate = releaseDate,
        partner = partner,
        cover = cover,
        distributionStatusList = distributionStatusList,
        availableDsps = availableDsps,
        tracks = tracks
      )
    }

    /**
     * Gives callers a mapper that parses the same way as invoke.
     */
    fun Mapper(): ResponseFieldMapper<DetailsDistributionAlbumFragment> = ResponseFieldMapper { invoke(it) }

    /**
     * Lists the fields in the same order as RESPONSE_FIELDS and nests the four named fragments,
     * which are resolved from their own definitions.
     */
    val FRAGMENT_DEFINITION: String = "fragment DetailsDistributionAlbumFragment on DistributionAlbum {\n" +
        "  __typename\n" +
        "  id\n" +
        "  error\n" +
        "  title\n" +
        "  status\n" +
        "  created\n" +
        "  releaseDate\n" +
        "  partner\n" +
        "  cover {\n" +
        "    __typename\n" +
        "    ...ArtworkFragment\n" +
        "  }\n" +
        "  distributionStatusList {\n" +
        "    __typename\n" +
        "    ...DistributionStatusFragment\n" +
        "  }\n" +
        "  availableDsps {\n" +
        "    __typename\n" +
        "    ...DistributionStoreFragment\n" +
        "  }\n" +
        "  tracks {\n" +
        "    __typename\n" +
        "    ...DistributionTrackFragment\n" +
        "  }\n" +
        "}"

    /**
     * The index of each entry is a contract shared by invoke and marshaller, so inserting or
     * reordering entries shifts every later read and write. Only __typename is marked
     * non-optional; the rest pass true for the optional flag.
     */
    private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("error", "error", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forEnum("status", "status", null, true, null),
        ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
        ResponseField.forCustomType("releaseDate", "releaseDate", null, true, CustomType.DATE, null),
        ResponseField.forEnum("partner", "partner", null, true, null),
        ResponseField.forObject("cover", "cover", null, true, null),
        ResponseField.forList("distributionStatusList", "distributionStatusList", null, true, null),
        ResponseField.forList("availableDsps", "availableDsps", null, true, null),
        ResponseField.forList("tracks", "tracks", null, true, null)
    )
  }
}

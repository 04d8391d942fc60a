/*
 * Maps one DistributionAlbum GraphQL object between Apollo's response reader/writer and a Kotlin
 * data class, in both directions. The companion's invoke reads the fields in RESPONSE_FIELDS
 * order, and marshaller writes them back by the same indices. Cover and DistributionStatusList
 * follow the same pattern for nested objects. Each of them delegates its content to a Fragments
 * holder, which reads an ArtworkFragment or a DistributionStatusFragment from the same reader.
 * FRAGMENT_DEFINITION carries the selection text that these fields answer to.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.AlbumStatus
import com.galvoto.type.CustomType
import com.galvoto.type.DistributionPartner
import java.util.Date

data class DisplayDistributionAlbum(
  val __typename: String = "DistributionAlbum",
  val id: String?,
  val title: String?,
  val status: AlbumStatus?,
  val created: Date?,
  val releaseDate: Date?,
  val partner: DistributionPartner?,
  val cover: Cover?,
  val distributionStatusList: List<DistributionStatusList?>?
) : GraphqlFragment {
  /**
   * Each write uses the RESPONSE_FIELDS entry at the same index that invoke reads from, so
   * reordering that array breaks both directions at once.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    // Enums are written as their raw string, and a null status writes null rather than failing.
    writer.writeString(RESPONSE_FIELDS[3], status?.rawValue)
    // The cast is needed because writeCustom takes a CustomTypeField, and these entries were built
    // with forCustomType and CustomType.DATE.
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, created)
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, releaseDate)
    writer.writeString(RESPONSE_FIELDS[6], partner?.rawValue)
    // A null cover passes a null marshaller, so the field is written as null.
    writer.writeObject(RESPONSE_FIELDS[7], cover?.marshaller())
    // A null list is passed through, and the lambda's forEach is then skipped; a null element
    // writes a null object in its slot.
    writer.writeList(RESPONSE_FIELDS[8], distributionStatusList) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }

  companion object {
    /**
     * The spreads ...ArtworkFragment and ...DistributionStatusFragment are what Cover.Fragments
     * and DistributionStatusList.Fragments read back.
     */
    val FRAGMENT_DEFINITION: String =
        """
        |fragment DisplayDistributionAlbum on DistributionAlbum {
        |  __typename
        |  id
        |  title
        |  status
        |  created
        |  releaseDate
        |  partner
        |  cover {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  distributionStatusList {
        |    __typename
        |    ...DistributionStatusFragment
        |  }
        |}
      """.trimMargin()

    /**
     * Indices 0 to 8 are shared by marshaller and invoke; only __typename, at index 0, is declared
     * non-optional (false).
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forEnum("status", "status", null, true, null),
      ResponseField.forCustomType("created", "created", null, true,
          CustomType.DATE as ScalarType, null),
      ResponseField.forCustomType("releaseDate", "releaseDate", null, true,
          CustomType.DATE as ScalarType, null),
      ResponseField.forEnum("partner", "partner", null, true, null),
      ResponseField.forObject("cover", "cover", null, true, null),
      ResponseField.forList("distributionStatusList", "distributionStatusList", null, true, null)
    )

    /**
     * The __typename read is forced with !!, so a response without it throws, while every other
     * field may come back null.
     */
    operator fun invoke(reader: ResponseReader): DisplayDistributionAlbum = DisplayDistributionAlbum(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readString(RESPONSE_FIELDS[1]),
      title = reader.readString(RESPONSE_FIELDS[2]),
      status = reader.readString(RESPONSE_FIELDS[3])?.let{ AlbumStatus.safeValueOf(it) },
      created = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
      releaseDate = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
      partner = reader.readString(RESPONSE_FIELDS[6])?.let{ DistributionPartner.safeValueOf(it) },
      cover = reader.readObject<Cover>(RESPONSE_FIELDS[7]) { reader ->
        Cover(reader)
      },
      distributionStatusList = reader.readList<DistributionStatusList>(RESPONSE_FIELDS[8]) { reader ->
        reader.readObject<DistributionStatusList> {
          // Each list element is read as its own object, so its DistributionStatusList(it) gets a
          // reader scoped to that element.
          DistributionStatusList(it)
        }
      }
    )

    /**
     * Wraps invoke so Apollo can call it whenever it needs a DisplayDistributionAlbum.
     */
    fun Mapper(): ResponseFieldMapper<DisplayDistributionAlbum> = ResponseFieldMapper { invoke(it)
    }
  }

  /**
   * Holds the cover's __typename plus its fragment data; the defaults only apply when a Cover is
   * built directly in Kotlin.
   */
  data class Cover(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragments writes into the same writer, so the artwork fields land beside __typename, not
      // in a nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments(reader) reuses this reader, matching the inline spread in FRAGMENT_DEFINITION.
       */
      operator fun invoke(reader: ResponseReader): Cover = Cover(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Cover> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      /**
       * writeFragment merges the ArtworkFragment's own fields into the current object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(artworkFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! means a missing ArtworkFragment throws NullPointerException instead of yielding a
         * partial Cover.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
            ArtworkFragment(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Same shape as Cover, for each element of distributionStatusList.
   */
  data class DistributionStatusList(
    val __typename: String = "DistributionStatus",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // As in Cover, the status fragment's fields are written at the element's own level.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is forced non-null, then the fragment is read from the same element reader.
       */
      operator fun invoke(reader: ResponseReader): DistributionStatusList =
          DistributionStatusList(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<DistributionStatusList> = ResponseFieldMapper {
          invoke(it) }
    }

    data class Fragments(
      val distributionStatusFragment: DistributionStatusFragment
    ) {
      /**
       * Merges the DistributionStatusFragment's fields into the element being written.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(distributionStatusFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a missing DistributionStatusFragment fail the whole element read.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          distributionStatusFragment =
              reader.readFragment<DistributionStatusFragment>(RESPONSE_FIELDS[0]) { reader ->
                DistributionStatusFragment(reader)
              }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}

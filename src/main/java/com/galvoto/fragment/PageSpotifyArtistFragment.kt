/*
 * Converts one page of artist results between an Apollo GraphQL response and Kotlin objects, in
 * both directions. The companion invoke reads the page fields in RESPONSE_FIELDS order, then reads
 * each content entry as a Content. Content reads its own __typename and passes the same reader on
 * to Fragments, which parses the nested SpotifyArtistFragment. Each marshaller retraces that path,
 * writing every value into the RESPONSE_FIELDS entry at the same index, so the arrays, readers and
 * writers must stay aligned by position.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType

data class PageSpotifyArtistFragment(
  val __typename: String = "Page_SpotifyArtist",
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
  val content: List<Content?>?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeBoolean(RESPONSE_FIELDS[1], first)
    writer.writeBoolean(RESPONSE_FIELDS[2], last)
    writer.writeInt(RESPONSE_FIELDS[3], number)
    writer.writeInt(RESPONSE_FIELDS[4], numberOfElements)
    writer.writeInt(RESPONSE_FIELDS[5], size)
    // totalElements travels as a custom scalar, so the field must be cast to CustomTypeField. The
    // cast holds only because entry 6 is built with forCustomType and CustomType.LONG.
    writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, totalElements)
    writer.writeInt(RESPONSE_FIELDS[7], totalPages)
    // A null content list makes the lambda write no items. A null element is passed on as a null
    // object through item?.marshaller().
    writer.writeList(RESPONSE_FIELDS[8], content) { value, listItemWriter ->
      if (value != null) {
        for (item in value) {
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }
  }

  data class Content(
    val __typename: String = "SpotifyArtist",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into this same writer, not a nested object, so the artist fields sit
      // flat beside __typename, as the spread in FRAGMENT_DEFINITION lays them out.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val spotifyArtistFragment: SpotifyArtistFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(spotifyArtistFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws NullPointerException if readFragment yields null.
          val spotifyArtistFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            SpotifyArtistFragment(reader)
          }!!

          return Fragments(
            spotifyArtistFragment = spotifyArtistFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then hands the same reader to Fragments, so both parts of
       * Content come from one response object.
       */
      operator fun invoke(reader: ResponseReader): Content {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Content(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Indexes 0 to 8 are used positionally by marshaller and invoke. Reordering or inserting an
     * entry shifts every index below it.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forBoolean("first", "first", null, false, null),
      ResponseField.forBoolean("last", "last", null, false, null),
      ResponseField.forInt("number", "number", null, false, null),
      ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
      ResponseField.forInt("size", "size", null, false, null),
      ResponseField.forCustomType("totalElements", "totalElements", null, false, CustomType.LONG, null),
      ResponseField.forInt("totalPages", "totalPages", null, false, null),
      ResponseField.forList("content", "content", null, true, null)
    )

    /**
     * trimMargin strips each line up to and including its leading bar, so the query text reads
     * without the source indentation.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment PageSpotifyArtistFragment on Page_SpotifyArtist {
        |  __typename
        |  first
        |  last
        |  number
        |  numberOfElements
        |  size
        |  totalElements
        |  totalPages
        |  content {
        |    __typename
        |    ...SpotifyArtistFragment
        |  }
        |}
        """.trimMargin()

    /**
     * Every !! turns a missing or null required field into a NullPointerException. Only content
     * may be null.
     */
    operator fun invoke(reader: ResponseReader): PageSpotifyArtistFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val first = reader.readBoolean(RESPONSE_FIELDS[1])!!
      val last = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val number = reader.readInt(RESPONSE_FIELDS[3])!!
      val numberOfElements = reader.readInt(RESPONSE_FIELDS[4])!!
      val size = reader.readInt(RESPONSE_FIELDS[5])!!
      val totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
      val totalPages = reader.readInt(RESPONSE_FIELDS[7])!!
      // Each list element is read as an object and built through Content. Null elements stay null,
      // and the let only gives the result its Content type.
      val content = reader.readList(RESPONSE_FIELDS[8]) { reader ->
        reader.readObject { reader ->
          Content(reader)
        }?.let{ it as Content }
      }

      return PageSpotifyArtistFragment(
        __typename = __typename,
        first = first,
        last = last,
        number = number,
        numberOfElements = numberOfElements,
        size = size,
        totalElements = totalElements,
        totalPages = totalPages,
        content = content
      )
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for Apollo calls that expect a mapper rather than a
     * function.
     */
    fun Mapper(): ResponseFieldMapper<PageSpotifyArtistFragment> = ResponseFieldMapper { invoke(it) }
  }
}

/*
 * Converts one page of distribution albums between an Apollo GraphQL response and Kotlin values,
 * and writes the page back out. Each companion `invoke` reads fields by their position in that
 * level's `RESPONSE_FIELDS`, and each `marshaller` writes them by the same positions. Every
 * array's order must therefore match the indexes used in both directions. `Content` reads its
 * `__typename` and then passes the same reader to `Fragments`, which builds a
 * `DisplayDistributionAlbum` from it.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

data class PageDistributionAlbumFragment(
  val __typename: String = "Page_DistributionAlbum",
  val content: List<Content?>?,
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // When `content` is null, the lambda's `list?.forEach` does nothing. Null items are passed
      // to `writeObject` as null.
      writer.writeList(RESPONSE_FIELDS[1], content) { list, listItemWriter ->
        list?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], first)
      writer.writeBoolean(RESPONSE_FIELDS[3], last)
      writer.writeInt(RESPONSE_FIELDS[4], number)
      writer.writeInt(RESPONSE_FIELDS[5], numberOfElements)
      writer.writeInt(RESPONSE_FIELDS[6], size)
      // `totalElements` is declared as `CustomType.LONG`, so it is written through the custom-type
      // path. The cast holds only while entry 7 is built by `forCustomType`.
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, totalElements)
      writer.writeInt(RESPONSE_FIELDS[8], totalPages)
    }
  }

  data class Content(
    val __typename: String = "DistributionAlbum",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes into this same writer, so the album's fields sit in the same object
        // as `__typename`, not in a nested one.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val displayDistributionAlbum: DisplayDistributionAlbum
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(displayDistributionAlbum.marshaller())
        }
      }

      companion object {
        /**
         * There is one entry, keyed by `__typename`. `invoke` passes it to `readFragment`, which
         * builds `DisplayDistributionAlbum` from the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If `readFragment` returns null, the `!!` throws a `NullPointerException` instead of
          // producing a `Fragments` without an album.
          return Fragments(
          displayDistributionAlbum = reader.readFragment(RESPONSE_FIELDS[0]) { DisplayDistributionAlbum(it) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object :
            ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments {
            return invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * `__typename` is read before `Fragments(reader)` is built, and both read from the same
       * reader, so the fragment data comes from the same response object.
       */
      operator fun invoke(reader: ResponseReader): Content {
        return Content(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Content> = object :
          ResponseFieldMapper<Content> {
        override fun map(responseReader: ResponseReader): Content {
          return invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Indexes 0 to 8 are fixed by this order. Inserting an entry shifts every later index used in
     * `invoke` and `marshaller`.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("content", "content", null, true, null),
      ResponseField.forBoolean("first", "first", null, false, null),
      ResponseField.forBoolean("last", "last", null, false, null),
      ResponseField.forInt("number", "number", null, false, null),
      ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
      ResponseField.forInt("size", "size", null, false, null),
      ResponseField.forCustomType("totalElements", "totalElements", null, false,
          CustomType.LONG, null),
      ResponseField.forInt("totalPages", "totalPages", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment PageDistributionAlbumFragment on Page_DistributionAlbum {\n" +
        "  __typename\n" +
        "  content {\n" +
        "    __typename\n" +
        "    ...DisplayDistributionAlbum\n" +
        "  }\n" +
        "  first\n" +
        "  last\n" +
        "  number\n" +
        "  numberOfElements\n" +
        "  size\n" +
        "  totalElements\n" +
        "  totalPages\n" +
        "}"

    /**
     * Every scalar field uses `!!`, so a response missing, say, `totalPages` throws here instead
     * of yielding 0. Only the `content` list and its items may be null.
     */
    operator fun invoke(reader: ResponseReader): PageDistributionAlbumFragment {
      return PageDistributionAlbumFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      content = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
      listItemReader.readObject { Content(it) }
      },
      first = reader.readBoolean(RESPONSE_FIELDS[2])!!,
      last = reader.readBoolean(RESPONSE_FIELDS[3])!!,
      number = reader.readInt(RESPONSE_FIELDS[4])!!,
      numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!,
      size = reader.readInt(RESPONSE_FIELDS[6])!!,
      totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)!!,
      totalPages = reader.readInt(RESPONSE_FIELDS[8])!!
      )
    }

    /**
     * Wraps `invoke` in a `ResponseFieldMapper`, so callers that expect a mapper object get the
     * same reading logic.
     */
    fun Mapper(): ResponseFieldMapper<PageDistributionAlbumFragment> = object :
        ResponseFieldMapper<PageDistributionAlbumFragment> {
      override fun map(responseReader: ResponseReader): PageDistributionAlbumFragment {
        return invoke(responseReader)
      }
    }
  }
}

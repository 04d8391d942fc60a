/*
 * Maps a paged album result between Apollo's response reader/writer and Kotlin data classes. The
 * companion `invoke` reads the page fields in `RESPONSE_FIELDS` order, and `marshaller` writes
 * them back using the same indices. Each item in `content` is read by `Content.invoke`.
 * `Content.invoke` takes its `__typename` and then hands the same reader to `Fragments.invoke`,
 * which builds the nested `AlbumReviewFragment`. Writing follows the same nesting in reverse,
 * through the three `marshaller` methods.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType

/**
 * The `__typename` default only applies to direct constructor calls. `invoke` always passes the
 * value it read from the response.
 */
data class PageAlbumFragment (
    val __typename: String = "Page_Album",
    val content: kotlin.collections.List<Content?>?,
    val first: kotlin.Boolean,
    val last: kotlin.Boolean,
    val number: kotlin.Int,
    val numberOfElements: kotlin.Int,
    val size: kotlin.Int,
    val totalElements: kotlin.Long,
    val totalPages: kotlin.Int
) : GraphqlFragment {
  /**
   * The writes use fixed indices into `RESPONSE_FIELDS`, so the array order and these indices must
   * change together.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // A null `content` writes no items. A null entry is written through `writeObject(null)`,
      // which keeps its position in the list.
      writer.writeList(RESPONSE_FIELDS[1], this.content) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], this.first)
      writer.writeBoolean(RESPONSE_FIELDS[3], this.last)
      writer.writeInt(RESPONSE_FIELDS[4], this.number)
      writer.writeInt(RESPONSE_FIELDS[5], this.numberOfElements)
      writer.writeInt(RESPONSE_FIELDS[6], this.size)
      // Index 7 was built with `forCustomType`, so the cast holds. If the array were reordered,
      // this cast would throw `ClassCastException`.
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this.totalElements)
      writer.writeInt(RESPONSE_FIELDS[8], this.totalPages)
    }
  }

  /**
   * Holds one album entry of the page. Its album fields live in `fragments` rather than directly
   * on this class.
   */
  data class Content(
    val __typename: String = "Album",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The fragment is written into the same writer as `__typename`, so its fields land in this
        // item's object rather than in a nested one.
        this.fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Wraps the spread `AlbumReviewFragment` so that further spreads could sit beside it.
     */
    data class Fragments(
      val albumReviewFragment: AlbumReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
          writer.writeFragment(this.albumReviewFragment.marshaller())
        }
      }

      companion object {
        /**
         * `forFragment` with a null condition means the spread is read without a type condition.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result from `readFragment` fails here with a `NullPointerException`, so every
          // album item must carry the review fragment's data.
          val albumReviewFragment = reader.readFragment<AlbumReviewFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            AlbumReviewFragment.invoke(fragmentReader)
          }!!
          return Fragments(albumReviewFragment = albumReviewFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { responseReader -> Fragments.invoke(responseReader) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Content {
        // A missing or null `__typename` throws here before any fragment fields are read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, because the fragment's fields are siblings of `__typename`
        // in one response object.
        val fragments = Fragments.invoke(reader)
        return Content(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<Content> {
        return ResponseFieldMapper.invoke { responseReader -> Content.invoke(responseReader) }
      }
    }
  }

  companion object {
    /**
     * The GraphQL text of this fragment. Because it spreads `AlbumReviewFragment`, any document
     * that includes this text also needs that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment PageAlbumFragment on Page_Album {
        |  __typename
        |  content {
        |    __typename
        |    ...AlbumReviewFragment
        |  }
        |  first
        |  last
        |  number
        |  numberOfElements
        |  size
        |  totalElements
        |  totalPages
        |}""".trimMargin()

    /**
     * All fields except `content` are declared non-optional, matching the `!!` reads in `invoke`.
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
        ResponseField.forInt("totalPages", "totalPages", null, false, null))

    operator fun invoke(reader: ResponseReader): PageAlbumFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Each list item is read as an object and parsed by `Content.invoke`. Nulls in the response
      // stay as null entries.
      val content = reader.readList<Content>(RESPONSE_FIELDS[1]) { listItemReader ->
        listItemReader.readObject<Content> { objectReader -> Content.invoke(objectReader) }
      }
      val first = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val last = reader.readBoolean(RESPONSE_FIELDS[3])!!
      val number = reader.readInt(RESPONSE_FIELDS[4])!!
      val numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!
      val size = reader.readInt(RESPONSE_FIELDS[6])!!
      // `totalElements` goes through the custom `LONG` adapter so that counts above
      // `Int.MAX_VALUE` still fit.
      val totalElements = reader.readCustomType<kotlin.Long>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)!!
      val totalPages = reader.readInt(RESPONSE_FIELDS[8])!!
      return PageAlbumFragment(
        __typename = __typename,
        content = content,
        first = first,
        last = last,
        number = number,
        numberOfElements = numberOfElements,
        size = size,
        totalElements = totalElements,
        totalPages = totalPages
      )
    }

    /**
     * Wraps `invoke` as a `ResponseFieldMapper` so the response parser can build this type from a
     * reader.
     */
    fun Mapper(): ResponseFieldMapper<PageAlbumFragment> {
      return ResponseFieldMapper.invoke { responseReader -> PageAlbumFragment.invoke(responseReader) }
    }
  }
}

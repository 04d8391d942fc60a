/*
 * Converts a paged "Page_Video" GraphQL response to and from a Kotlin value. The companion's
 * invoke reads each field in the order of RESPONSE_FIELDS, and marshaller writes the fields back
 * in the same order using the same indices. Each content item becomes a Content holding its
 * __typename plus a Fragments wrapper, which reads and writes the embedded VideoReviewFragment
 * through the same reader or writer. Each RESPONSE_FIELDS array must stay index-aligned with the
 * reads and writes at its own level.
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
 * Only content and its items may be null; every paging field is required.
 */
data class PageVideoFragment(
  val __typename: String = "Page_Video",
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
      // A null content list is handed to writeList as is, and the lambda iterates only when it is
      // non-null; a null item goes out as a null object through it?.marshaller().
      writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], first)
      writer.writeBoolean(RESPONSE_FIELDS[3], last)
      writer.writeInt(RESPONSE_FIELDS[4], number)
      writer.writeInt(RESPONSE_FIELDS[5], numberOfElements)
      writer.writeInt(RESPONSE_FIELDS[6], size)
      // The cast is needed because the array is typed as plain ResponseField, while writeCustom
      // requires the CustomTypeField declared with CustomType.LONG at index 7.
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, totalElements)
      writer.writeInt(RESPONSE_FIELDS[8], totalPages)
    }
  }

  data class Content(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The review fragment's fields are written into the same writer as __typename, so they sit
        // on the same object rather than being nested under a key.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val videoReviewFragment: VideoReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(videoReviewFragment.marshaller())
        }
      }

      companion object {
        /**
         * The single entry is keyed on __typename, which the reader consults when deciding whether
         * to run the fragment block.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment yields null, the !! below throws a NullPointerException, so every
          // content item has to map to a VideoReviewFragment.
          val videoReviewFragment = reader.readFragment<VideoReviewFragment>(RESPONSE_FIELDS[0]) {
            VideoReviewFragment(reader = it)
          }

          return Fragments(
            videoReviewFragment = videoReviewFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Content {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment's fields come from this same
        // content object.
        val fragments = Fragments(reader)

        return Content(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Content> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * The fields in this query text mirror RESPONSE_FIELDS below.
     */
    val FRAGMENT_DEFINITION: String = "fragment PageVideoFragment on Page_Video {\n"+
            "  __typename\n"+
            "  content {\n"+
            "    __typename\n"+
            "    ...VideoReviewFragment\n"+
            "  }\n"+
            "  first\n"+
            "  last\n"+
            "  number\n"+
            "  numberOfElements\n"+
            "  size\n"+
            "  totalElements\n"+
            "  totalPages\n"+
            "}"

    /**
     * Index i here is the slot used by both invoke and marshaller, so reordering entries requires
     * updating both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("content", "content", null, true, null),
      ResponseField.forBoolean("first", "first", null, false, null),
      ResponseField.forBoolean("last", "last", null, false, null),
      ResponseField.forInt("number", "number", null, false, null),
      ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
      ResponseField.forInt("size", "size", null, false, null),
      ResponseField.forCustomType("totalElements", "totalElements", null, false, CustomType.LONG,
          null),
      ResponseField.forInt("totalPages", "totalPages", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): PageVideoFragment {
      // Each !! throws a NullPointerException when a required field is missing from the response.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // A null list gives null content; each element is built from its own nested reader.
      val content = reader.readList<Content>(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject<Content> {
          Content(reader = it)
        }
      }
      val first = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val last = reader.readBoolean(RESPONSE_FIELDS[3])!!
      val number = reader.readInt(RESPONSE_FIELDS[4])!!
      val numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!
      val size = reader.readInt(RESPONSE_FIELDS[6])!!
      // The value is converted through the adapter for CustomType.LONG rather than read as an Int.
      val totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[7] as
          ResponseField.CustomTypeField)!!
      val totalPages = reader.readInt(RESPONSE_FIELDS[8])!!
      return PageVideoFragment(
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
     * Wraps invoke so callers can pass it wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<PageVideoFragment> {
      return ResponseFieldMapper { invoke(it) }
    }
  }
}

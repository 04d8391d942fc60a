/*
 * Holds one page of tracks from a GraphQL response as an immutable value, and converts it to and
 * from Apollo's response reader and writer. The companion's RESPONSE_FIELDS array fixes each
 * field's slot, and both invoke(reader) and marshaller() address fields by those same indices, so
 * the array, the reader and the writer must change together. Each content item becomes a Content,
 * which reads its __typename and then passes the same reader to Fragments to build a
 * TrackReviewFragment. Mapper() wraps invoke so Apollo can build the fragment from a reader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType

data class PageTrackFragment(
  val __typename: String = "Page_Track",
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
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null content list is written as a null field. A null item inside the list reaches
      // writeObject as null, because it?.marshaller() yields null.
      writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], first)
      writer.writeBoolean(RESPONSE_FIELDS[3], last)
      writer.writeInt(RESPONSE_FIELDS[4], number)
      writer.writeInt(RESPONSE_FIELDS[5], numberOfElements)
      writer.writeInt(RESPONSE_FIELDS[6], size)
      // The cast is needed because writeCustom takes a CustomTypeField. It only holds while slot 7
      // stays the forCustomType entry; any other entry there makes the cast throw
      // ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, totalElements)
      writer.writeInt(RESPONSE_FIELDS[8], totalPages)
    }
  }

  data class Content(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields go into the same writer right after __typename, so they end up
        // flat in this object rather than nested under a key.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val trackReviewFragment: TrackReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(trackReviewFragment.marshaller())
        }
      }

      companion object {
        /**
         * This single entry is the field that readFragment uses to read TrackReviewFragment out of
         * the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              trackReviewFragment = reader.readFragment<TrackReviewFragment>(RESPONSE_FIELDS[0]) {
            // The !! makes construction throw NullPointerException whenever readFragment returns
            // null, so every Content must carry a TrackReviewFragment.
            reader -> TrackReviewFragment(reader)}!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      /**
       * Both entries are identical, and only index 0 is read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Content {
        return Content(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Content> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    val FRAGMENT_DEFINITION: String =
        "fragment PageTrackFragment on Page_Track {\n  __typename\n  content {\n    __typename\n    ...TrackReviewFragment\n  }\n  first\n  last\n  number\n  numberOfElements\n  size\n  totalElements\n  totalPages\n}"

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

    /**
     * Every scalar uses !!, so a null for any of them throws NullPointerException. Only content
     * may be null, and so may its items. The inner lambda's reader shadows the outer one, so each
     * Content reads from its own list item.
     */
    operator fun invoke(reader: ResponseReader): PageTrackFragment = PageTrackFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        content = reader.readList<Content>(RESPONSE_FIELDS[1]) {
      it.readObject<Content>() {
        reader -> Content(reader)
      }},
        first = reader.readBoolean(RESPONSE_FIELDS[2])!!,
        last = reader.readBoolean(RESPONSE_FIELDS[3])!!,
        number = reader.readInt(RESPONSE_FIELDS[4])!!,
        numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!,
        size = reader.readInt(RESPONSE_FIELDS[6])!!,
        totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[7] as
        ResponseField.CustomTypeField)!!,
        totalPages = reader.readInt(RESPONSE_FIELDS[8])!!
    )

    /**
     * A fresh mapper is built on each call; it just forwards each reader to invoke.
     */
    fun Mapper(): ResponseFieldMapper<PageTrackFragment> {
      return ResponseFieldMapper { invoke(it) }
    }
  }
}

/*
 * Converts a paged slice of publishing tracks between a GraphQL response and Kotlin values, using
 * Apollo's response reader and writer. The companion's RESPONSE_FIELDS array holds seven field
 * descriptors. invoke reads the fields by index and marshaller writes them in that same index
 * order, so both must stay aligned with FRAGMENT_DEFINITION. Each content item is built by
 * Content, which reads its typename, and then by Fragments, which reads the nested
 * PublishingTrackFragment from the same object.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class SlicePublishingTrackFragment(
  val __typename: String = "Slice_PublishingTrack",
  val content: List<Content?>?,
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Both the list and its items may be null: a null list is passed to writeList as is, and a
      // null item goes to writeObject as a null marshaller through the safe call.
      writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], first)
      writer.writeBoolean(RESPONSE_FIELDS[3], last)
      writer.writeInt(RESPONSE_FIELDS[4], number)
      writer.writeInt(RESPONSE_FIELDS[5], numberOfElements)
      writer.writeInt(RESPONSE_FIELDS[6], size)
    }
  }

  data class Content(
    val __typename: String = "PublishingTrack",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragments writes into the same writer, so the nested fragment's fields sit beside
        // __typename in one object rather than in a child object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val publishingTrackFragment: PublishingTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(publishingTrackFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
          "__typename", 
          "__typename", 
          null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The nested fragment is read from the same object as Content's __typename, and the !!
          // turns a null result into a NullPointerException.
          val publishingTrackFragment = reader.readFragment<PublishingTrackFragment>(RESPONSE_FIELDS[0]) {
            PublishingTrackFragment.invoke(it)
          }!!
          return Fragments(
            publishingTrackFragment = publishingTrackFragment
          )
        }

        fun Mapper() = ResponseFieldMapper { responseReader: ResponseReader -> SlicePublishingTrackFragment.Content.Fragments.invoke(responseReader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
        "__typename", 
        "__typename", 
        null, 
        false, 
        null
        ), 
        ResponseField.forString(
        "__typename", 
        "__typename", 
        null, 
        false, 
        null
        )
      )

      operator fun invoke(reader: ResponseReader): Content {
        // __typename is required, so a null here throws before the nested fragment is read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Content.Fragments.invoke(reader)
        return Content(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { responseReader: ResponseReader -> SlicePublishingTrackFragment.Content.invoke(responseReader) }
    }
  }

  companion object {
    /**
     * trimMargin removes each line's leading whitespace up to and including the "|", so the sent
     * text keeps only the indentation written after the margin.
     */
    val FRAGMENT_DEFINITION: String = """fragment SlicePublishingTrackFragment on Slice_PublishingTrack {
        |  __typename
        |  content {
        |    __typename
        |    ...PublishingTrackFragment
        |  }
        |  first
        |  last
        |  number
        |  numberOfElements
        |  size
        |}""".trimMargin()

    /**
     * The index of each entry is the index that marshaller and invoke both use, from 0 for
     * __typename to 6 for size. Only content is declared optional (true), which matches its
     * nullable type.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(
      "__typename", 
      "__typename", 
      null, 
      false, 
      null
      ), 
      ResponseField.forList(
      "content", 
      "content", 
      null, 
      true, 
      null
      ), 
      ResponseField.forBoolean(
      "first", 
      "first", 
      null, 
      false, 
      null
      ), 
      ResponseField.forBoolean(
      "last", 
      "last", 
      null, 
      false, 
      null
      ), 
      ResponseField.forInt(
      "number", 
      "number", 
      null, 
      false, 
      null
      ), 
      ResponseField.forInt(
      "numberOfElements", 
      "numberOfElements", 
      null, 
      false, 
      null
      ), 
      ResponseField.forInt(
      "size", 
      "size", 
      null, 
      false, 
      null
      )
    )

    operator fun invoke(reader: ResponseReader): SlicePublishingTrackFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Each list item is read by its own object reader and built through Content.invoke, and the
      // list itself may come back null.
      val content = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<SlicePublishingTrackFragment.Content> { reader ->
            SlicePublishingTrackFragment.Content.invoke(reader)
          }
        }
      // The remaining scalars are forced with !!, so a response lacking any of them fails here
      // instead of producing a partial object.
      val first = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val last = reader.readBoolean(RESPONSE_FIELDS[3])!!
      val number = reader.readInt(RESPONSE_FIELDS[4])!!
      val numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!
      val size = reader.readInt(RESPONSE_FIELDS[6])!!
      return SlicePublishingTrackFragment(
        __typename = __typename,
        content = content,
        first = first,
        last = last,
        number = number,
        numberOfElements = numberOfElements,
        size = size
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for callers that take a mapper rather than a reader.
     */
    fun Mapper() = ResponseFieldMapper { responseReader: ResponseReader -> SlicePublishingTrackFragment.invoke(responseReader) }
  }
}

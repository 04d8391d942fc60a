/*
 * Converts one page of publishing-track results between an Apollo response and a Kotlin value.
 * Reading runs top-down: the outer invoke reads the page counters and the content list, each list
 * item goes through Content.invoke, and that hands the same reader to Fragments.invoke to parse
 * the PublishingTrackFragment fields. Writing follows the same path through the marshaller
 * methods. Each level has its own RESPONSE_FIELDS array, and both reading and writing pick entries
 * by position, so the indexes used must match the array order.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

/**
 * Every property except content is non-null, because invoke applies !! to each scalar it reads.
 */
data class PagePublishingTrackFragment(
  val __typename: String = "Page_PublishingTrack",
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
      // A null content list is written as a null list, and a null item is written as a null
      // object, since it?.marshaller() yields null.
      writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
      writer.writeBoolean(RESPONSE_FIELDS[2], first)
      writer.writeBoolean(RESPONSE_FIELDS[3], last)
      writer.writeInt(RESPONSE_FIELDS[4], number)
      writer.writeInt(RESPONSE_FIELDS[5], numberOfElements)
      writer.writeInt(RESPONSE_FIELDS[6], size)
      // The cast holds because index 7 is built with forCustomType, so the client's adapter for
      // CustomType.LONG decides the wire form of the Long.
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, totalElements)
      writer.writeInt(RESPONSE_FIELDS[8], totalPages)
    }
  }

  data class Content(
    val __typename: String = "PublishingTrack",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields go into this same writer rather than a nested object, because a
        // GraphQL spread places its fields directly on the item.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val publishingTrackFragment: PublishingTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(publishingTrackFragment.marshaller())
        }
      }

      companion object {
          /**
           * This one entry only serves as the key that readFragment is given.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        
        operator fun invoke(reader: ResponseReader): Fragments {
          val publishingTrackFragment = reader.readFragment<PublishingTrackFragment>(RESPONSE_FIELDS[0]) { reader ->
            PublishingTrackFragment(reader)
          }
          return Fragments(
            publishingTrackFragment = publishingTrackFragment!!
              )
        }

          fun Mapper(): ResponseFieldMapper<Fragments> {
              return ResponseFieldMapper.invoke { responseReader ->
                  Fragments.invoke(responseReader)
              }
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
        // The reader is still positioned on this list item, so Fragments reads the item's other
        // fields from it directly.
        val fragments = Content.Fragments(reader)

        return Content(
          __typename = __typename,
          fragments = fragments
        )
      }

        fun Mapper(): ResponseFieldMapper<Content> {
            return ResponseFieldMapper.invoke { responseReader ->
                Content.invoke(responseReader)
            }
        }
    }
  }

  companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("content", "content", null, true, null),
      ResponseField.forBoolean("first", "first", null, false, null),
      ResponseField.forBoolean("last", "last", null, false, null),
      ResponseField.forInt("number", "number", null, false, null),
      ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
      ResponseField.forInt("size", "size", null, false, null),
      ResponseField.forCustomType("totalElements", "totalElements", null, false, CustomType.LONG, null),
      ResponseField.forInt("totalPages", "totalPages", null, false, null)
    )

    /**
     * This text lists the same fields in the same order as RESPONSE_FIELDS above, so a field added
     * here also needs an entry there and a read and a write.
     */
    val FRAGMENT_DEFINITION: String = """fragment PagePublishingTrackFragment on Page_PublishingTrack {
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
  |  totalElements
  |  totalPages
  |}
  """.trimMargin()

    operator fun invoke(reader: ResponseReader): PagePublishingTrackFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // If the list is absent, content is null. A null item stays null because readObject is not
      // forced with !!.
      val content = reader.readList<Content>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Content> { reader -> Content.invoke(reader) } }
      val first = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val last = reader.readBoolean(RESPONSE_FIELDS[3])!!
      val number = reader.readInt(RESPONSE_FIELDS[4])!!
      val numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!
      val size = reader.readInt(RESPONSE_FIELDS[6])!!
      // The value comes back through the CustomType.LONG adapter, so a missing totalElements
      // throws here like the other scalars.
      val totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)!!
      val totalPages = reader.readInt(RESPONSE_FIELDS[8])!!
      return PagePublishingTrackFragment(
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
       * Wraps invoke so that APIs which take a ResponseFieldMapper can build this fragment.
       */
      fun Mapper(): ResponseFieldMapper<PagePublishingTrackFragment> {
          return ResponseFieldMapper.invoke { responseReader ->
              PagePublishingTrackFragment.invoke(responseReader)
          }
      }
  }
}

/*
 * Turns one page of tracks in a GraphQL response into an immutable data class, and writes it back
 * out. The companion's invoke reads each page field at a fixed RESPONSE_FIELDS index. Each content
 * item is built by Content, which reads its typename and then has Fragments parse the embedded
 * RsTrackFragment from the same reader. marshaller writes values back at the same indices, so the
 * order of each RESPONSE_FIELDS array binds reading and writing together.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

data class PageRsTracksFragment(
  val __typename: String = "Page_Track",
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
  val content: List<Content?>?
) : GraphqlFragment {
  /**
   * Each value is written at the index it is read from in invoke, so reordering RESPONSE_FIELDS or
   * these calls would pair names with the wrong values.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@PageRsTracksFragment.__typename)
    writer.writeBoolean(RESPONSE_FIELDS[1], this@PageRsTracksFragment.first)
    writer.writeBoolean(RESPONSE_FIELDS[2], this@PageRsTracksFragment.last)
    writer.writeInt(RESPONSE_FIELDS[3], this@PageRsTracksFragment.number)
    writer.writeInt(RESPONSE_FIELDS[4], this@PageRsTracksFragment.numberOfElements)
    writer.writeInt(RESPONSE_FIELDS[5], this@PageRsTracksFragment.size)
    // totalElements is declared as the custom LONG scalar, so it needs the cast to CustomTypeField
    // and writeCustom instead of writeInt.
    writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField,
        this@PageRsTracksFragment.totalElements)
    writer.writeInt(RESPONSE_FIELDS[7], this@PageRsTracksFragment.totalPages)
    // Both the list and its items may be null: a null list skips the loop, and a null item writes
    // a null object through it?.marshaller().
    writer.writeList(RESPONSE_FIELDS[8], this@PageRsTracksFragment.content) { value, listItemWriter
        ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }

  data class Content(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Content.__typename)
      // The track fragment's fields go into the same writer as the typename, not into a nested
      // object, mirroring how Fragments reads them from the same reader.
      this@Content.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val rsTrackFragment: RsTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.rsTrackFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws if the reader yields no RsTrackFragment, so every content item must
          // carry the track fields.
          val rsTrackFragment = reader.readFragment<RsTrackFragment>(RESPONSE_FIELDS[0]) { reader ->
            RsTrackFragment(reader)
          }!!
          return Fragments(
              rsTrackFragment = rsTrackFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Content {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, so the track fields are read from this content object
        // itself.
        val fragments = Content.Fragments(reader)
        return Content(
            __typename = __typename,
            fragments = fragments
        )
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("first", "first", null, false, null),
        ResponseField.forBoolean("last", "last", null, false, null),
        ResponseField.forInt("number", "number", null, false, null),
        ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
        ResponseField.forInt("size", "size", null, false, null),
        ResponseField.forCustomType("totalElements", "totalElements", null, false, CustomType.LONG,
            null),
        ResponseField.forInt("totalPages", "totalPages", null, false, null),
        ResponseField.forList("content", "content", null, true, null)
    )

    /**
     * trimMargin strips the leading whitespace and "|" from each line, giving the plain fragment
     * text whose fields match RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """fragment PageRsTracksFragment on Page_Track {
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
    |    ...RsTrackFragment
    |  }
    |}""".trimMargin()

    /**
     * Every !! throws if its value is null, so all fields but content are required; for example, a
     * response lacking totalPages fails the whole page rather than yielding a partial object.
     */
    operator fun invoke(reader: ResponseReader): PageRsTracksFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val first = reader.readBoolean(RESPONSE_FIELDS[1])!!
      val last = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val number = reader.readInt(RESPONSE_FIELDS[3])!!
      val numberOfElements = reader.readInt(RESPONSE_FIELDS[4])!!
      val size = reader.readInt(RESPONSE_FIELDS[5])!!
      val totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[6] as
          ResponseField.CustomTypeField)!!
      val totalPages = reader.readInt(RESPONSE_FIELDS[7])!!
      // readList builds each item with Content's invoke; content itself keeps null when the
      // response sends null.
      val content = reader.readList<Content>(RESPONSE_FIELDS[8]) { reader ->
        reader.readObject<Content> { reader ->
          Content(reader)
        }
      }
      return PageRsTracksFragment(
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
     * Wraps invoke in a ResponseFieldMapper so Apollo can parse this fragment through that
     * interface.
     */
    fun Mapper(): ResponseFieldMapper<PageRsTracksFragment> = ResponseFieldMapper { reader ->
      PageRsTracksFragment.invoke(reader)
    }
  }
}

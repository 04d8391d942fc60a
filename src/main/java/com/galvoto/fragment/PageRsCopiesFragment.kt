/*
 * Converts one page of RmCopy results between an Apollo GraphQL response and a Kotlin value, in
 * both directions. The companion's invoke reads the page's scalar fields by their index in
 * RESPONSE_FIELDS. It then builds each content item through Content.invoke, which reads the item's
 * __typename and hands the same reader to Fragments to read RsCopyFragment. marshaller() writes
 * the value back out using the same field indices, and Content and Fragments each write their own
 * part. Because values are tied to fields by array index, reordering RESPONSE_FIELDS changes which
 * value lands in which field.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

/**
 * Every page field except content is non-null, matching the false optional flag on each field
 * except content; content and each of its items may be null.
 */
data class PageRsCopiesFragment(
  val __typename: String = "Page_RmCopy",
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
   * Index 6 must stay the custom LONG field for the cast below, and index 8 must stay the list.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeBoolean(RESPONSE_FIELDS[1], first)
    writer.writeBoolean(RESPONSE_FIELDS[2], last)
    writer.writeInt(RESPONSE_FIELDS[3], number)
    writer.writeInt(RESPONSE_FIELDS[4], numberOfElements)
    writer.writeInt(RESPONSE_FIELDS[5], size)
    writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, totalElements)
    writer.writeInt(RESPONSE_FIELDS[7], totalPages)
    // With a null content list the lambda writes nothing; a null item is passed to writeObject as
    // null because _item?.marshaller() yields null.
    writer.writeList(RESPONSE_FIELDS[8], content) { value, listItemWriter -> if (value != null) { for (_item in value) {
          listItemWriter.writeObject(_item?.marshaller())} } }
  }

  /**
   * One page entry: its __typename plus the RsCopyFragment read from the same response object.
   */
  data class Content(
    val __typename: String = "RmCopy",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragments write into this same writer, so RsCopyFragment's fields are written alongside
      // __typename rather than as a nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * The two entries are identical, and only index 0 is read or written here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.Companion.forString("__typename", "__typename", null, false, null),
        ResponseField.Companion.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader on, so both parts come from one
       * content object.
       */
      operator fun invoke(reader: ResponseReader): Content {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = Fragments.invoke(reader)

        return Content(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Each call returns a new mapper that only delegates to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Content> = object :
          ResponseFieldMapper<Content> {
        override fun map(responseReader: ResponseReader): Content {
          return this@Companion.invoke(responseReader)
        }
      }
    }

    data class Fragments(
      val rsCopyFragment: RsCopyFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(rsCopyFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.Companion.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a null result from readFragment throw here instead of producing an item
         * without its RsCopyFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val rsCopyFragment = reader.readFragment<RsCopyFragment>(RESPONSE_FIELDS[0]) { reader ->
              RsCopyFragment.invoke(reader) }!!

          return Fragments(
            rsCopyFragment = rsCopyFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object :
            ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments {
            return this@Companion.invoke(responseReader)
          }
        }
      }
    }
  }

  companion object {
    /**
     * This order fixes the indices that invoke and marshaller use, for example index 6 for
     * totalElements.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forBoolean("first", "first", null, false, null),
      ResponseField.forBoolean("last", "last", null, false, null),
      ResponseField.forInt("number", "number", null, false, null),
      ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
      ResponseField.forInt("size", "size", null, false, null),
      ResponseField.forCustomType("totalElements", "totalElements", null, false,
          CustomType.LONG as ScalarType, null),
      ResponseField.forInt("totalPages", "totalPages", null, false, null),
      ResponseField.forList("content", "content", null, true, null)
    )

    /**
     * The text spreads RsCopyFragment, so under GraphQL rules that fragment's definition has to be
     * in the same document for the query to be valid.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment PageRsCopiesFragment on Page_RmCopy {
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
        |    ...RsCopyFragment
        |  }
        |}
        """.trimMargin()

    /**
     * Each !! turns a missing required value into a NullPointerException instead of a partly built
     * page.
     */
    operator fun invoke(reader: ResponseReader): PageRsCopiesFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val first = reader.readBoolean(RESPONSE_FIELDS[1])!!
      val last = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val number = reader.readInt(RESPONSE_FIELDS[3])!!
      val numberOfElements = reader.readInt(RESPONSE_FIELDS[4])!!
      val size = reader.readInt(RESPONSE_FIELDS[5])!!
      // Read through the custom-type path declared with CustomType.LONG and returned as a Long, so
      // counts beyond Int range are kept.
      val totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[6] as
          ResponseField.CustomTypeField)!!
      val totalPages = reader.readInt(RESPONSE_FIELDS[7])!!
      // Each list element is read as an object through Content.invoke; the list itself stays null
      // when content is absent.
      val content = reader.readList<Content>(RESPONSE_FIELDS[8]) { reader ->
          reader.readObject<Content>  { reader ->
          Content.invoke(reader)
        }
      }

      return PageRsCopiesFragment(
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
     * Builds a fresh anonymous mapper on every call, and each one delegates straight to invoke.
     */
    fun Mapper(): ResponseFieldMapper<PageRsCopiesFragment> = object :
        ResponseFieldMapper<PageRsCopiesFragment> {
      override fun map(responseReader: ResponseReader): PageRsCopiesFragment {
        return this@Companion.invoke(responseReader)
      }
    }
  }
}

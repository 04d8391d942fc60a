/*
 * Converts one page of blog posts between an Apollo GraphQL response and a Kotlin data object, in
 * both directions. The companion's invoke reads the paging fields in the order of RESPONSE_FIELDS,
 * then reads the content list. Each content item reads its own __typename and passes the same
 * reader to the nested Fragments holder, which builds a BlogPostFragment. marshaller writes the
 * fields back using the same array indices, so each RESPONSE_FIELDS array must stay aligned with
 * both its reader and its writer.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType

data class PageBlogPostFragment(
  val __typename: String = "Page_BlogPost",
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
      writer.writeString(RESPONSE_FIELDS[0], this@PageBlogPostFragment.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@PageBlogPostFragment.first)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@PageBlogPostFragment.last)
      writer.writeInt(RESPONSE_FIELDS[3], this@PageBlogPostFragment.number)
      writer.writeInt(RESPONSE_FIELDS[4], this@PageBlogPostFragment.numberOfElements)
      writer.writeInt(RESPONSE_FIELDS[5], this@PageBlogPostFragment.size)
      // The cast holds only because index 6 is built with forCustomType and CustomType.LONG, so
      // totalElements goes through the LONG custom scalar rather than a plain int.
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@PageBlogPostFragment.totalElements)
      writer.writeInt(RESPONSE_FIELDS[7], this@PageBlogPostFragment.totalPages)
      // A null content list reaches writeList and the lambda writes nothing. A null item inside
      // the list is written as a null object through it?.marshaller().
      writer.writeList(RESPONSE_FIELDS[8], this@PageBlogPostFragment.content) { value, listItemWriter ->
        if (value != null) for (it in value) {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
    }


  data class Content(
    val __typename: String = "BlogPost",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Content.__typename)
        // The blog post's own fields are written by the fragment's marshaller into this same
        // writer, right after __typename.
        this@Content.fragments.marshaller().marshal(writer)
      }


    data class Fragments(
      val blogPostFragment: BlogPostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(this@Fragments.blogPostFragment.marshaller())
        }


      companion object {
        /**
         * The single entry is a fragment field, consumed by readFragment in invoke below.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws NullPointerException if the reader yields no fragment, so every
          // Fragments holds a BlogPostFragment.
          val blogPostFragment = reader.readFragment<BlogPostFragment>(RESPONSE_FIELDS[0]) { reader ->
              BlogPostFragment(reader)
            }!!
          return Fragments(blogPostFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> Fragments(responseReader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * __typename is read first, then the same reader goes to Fragments, so the BlogPostFragment
       * fields come from the same response object.
       */
      operator fun invoke(reader: ResponseReader): Content {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Content(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper { responseReader -> Content(responseReader) }
    }
  }

  companion object {
    /**
     * marshaller and invoke both address these entries by index 0 to 8, so reordering or inserting
     * an entry means updating both. Only content, at index 8, is declared nullable.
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
     * trimMargin strips each line up to and including the leading '|', leaving the GraphQL text
     * that these fields mirror.
     */
    val FRAGMENT_DEFINITION: String =
        """
    |fragment PageBlogPostFragment on Page_BlogPost {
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
    |    ...BlogPostFragment
    |  }
    |}
    """.trimMargin()



    /**
     * Every non-nullable field is unwrapped with !!. A missing value therefore throws
     * NullPointerException instead of producing a partially filled object.
     */
    operator fun invoke(reader: ResponseReader): PageBlogPostFragment = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val first = readBoolean(RESPONSE_FIELDS[1])!!
        val last = readBoolean(RESPONSE_FIELDS[2])!!
        val number = readInt(RESPONSE_FIELDS[3])!!
        val numberOfElements = readInt(RESPONSE_FIELDS[4])!!
        val size = readInt(RESPONSE_FIELDS[5])!!
        val totalElements = readCustomType<Long>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
        val totalPages = readInt(RESPONSE_FIELDS[7])!!
        // readList returns null when content is null. Otherwise each element is read as an object
        // and built through Content's invoke.
        val content = readList<Content>(RESPONSE_FIELDS[8]) { reader ->
            reader.readObject<Content> { reader ->
              Content(reader)
            }
          }
        PageBlogPostFragment(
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
     * Wraps invoke so this type can be handed to APIs that expect a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<PageBlogPostFragment> = ResponseFieldMapper { responseReader -> PageBlogPostFragment(responseReader) }
  }
}

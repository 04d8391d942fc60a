/*
 * Converts a GraphQL BlogPost fragment between Apollo response data and an immutable Kotlin value.
 * Each companion `invoke` reads fields from a ResponseReader by index into its RESPONSE_FIELDS
 * array, and each `marshaller` writes them back using the same indices. The nested image is
 * handled by Image, whose Fragments reads and writes the embedded ArtworkFragment through the same
 * reader or writer. Any change to a RESPONSE_FIELDS entry must be matched in both the read and
 * write paths, and in FRAGMENT_DEFINITION.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType
import java.util.Date

/**
 * Nullable properties match fields flagged optional in RESPONSE_FIELDS. Non-null properties are
 * read with `!!`, so a response missing author, targetUrl, title or __typename throws
 * NullPointerException during parsing.
 */
data class BlogPostFragment(
  val __typename: String = "BlogPost",
  val author: String,
  val created: Date?,
  val id: String?,
  val image: Image?,
  val sortId: Int?,
  val targetUrl: String,
  val title: String,
  val v2Id: Long?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], author)
    // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField. Index 2 was
    // built with forCustomType, so the cast holds; the Date is converted by whatever adapter the
    // client uses for CustomType.DATE.
    writer.writeCustom(RESPONSE_FIELDS[2] as CustomTypeField, created)
    writer.writeString(RESPONSE_FIELDS[3], id)
    // When image is null, `?.` passes a null marshaller, so the image field is written as null
    // instead of as an object.
    writer.writeObject(RESPONSE_FIELDS[4], image?.marshaller())
    writer.writeInt(RESPONSE_FIELDS[5], sortId)
    writer.writeString(RESPONSE_FIELDS[6], targetUrl)
    writer.writeString(RESPONSE_FIELDS[7], title)
    writer.writeCustom(RESPONSE_FIELDS[8] as CustomTypeField, v2Id)
  }

  data class Image(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes onto the same writer, so ArtworkFragment's fields land flat
      // inside the image object rather than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeFragment(artworkFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
          )

        /**
         * The forFragment field at index 0 selects the fragment. The `!!` makes parsing fail if
         * the reader returns no ArtworkFragment for this image.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
            ArtworkFragment(reader)
          }!!
          return Fragments(
            artworkFragment = artworkFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Image {
        // After reading __typename, the same reader is passed on to Fragments, so the artwork
        // fields come from this image object itself.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Image(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper.invoke { reader ->
        Image.invoke(reader)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("author", "author", null, false, null),
      ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forObject("image", "image", null, true, null),
      ResponseField.forInt("sortId", "sortId", null, true, null),
      ResponseField.forString("targetUrl", "targetUrl", null, false, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forCustomType("v2Id", "v2Id", null, true, CustomType.LONG, null)
      )

    /**
     * This is the selection text sent to the server. Its field order matches RESPONSE_FIELDS, and
     * the `...ArtworkFragment` spread inside image is what Image.Fragments reads.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment BlogPostFragment on BlogPost {
        |  __typename
        |  author
        |  created
        |  id
        |  image {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  sortId
        |  targetUrl
        |  title
        |  v2Id
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): BlogPostFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val author = reader.readString(RESPONSE_FIELDS[1])!!
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as CustomTypeField)
      val id = reader.readString(RESPONSE_FIELDS[3])
      // The lambda runs only when the image object is present; a null image in the response yields
      // null here.
      val image = reader.readObject<Image>(RESPONSE_FIELDS[4]) { reader ->
        Image.invoke(reader)
      }
      val sortId = reader.readInt(RESPONSE_FIELDS[5])
      val targetUrl = reader.readString(RESPONSE_FIELDS[6])!!
      val title = reader.readString(RESPONSE_FIELDS[7])!!
      val v2Id = reader.readCustomType<Long>(RESPONSE_FIELDS[8] as CustomTypeField)
      return BlogPostFragment(
        __typename = __typename,
        author = author,
        created = created,
        id = id,
        image = image,
        sortId = sortId,
        targetUrl = targetUrl,
        title = title,
        v2Id = v2Id
      )
    }

    /**
     * Wraps `invoke` as a ResponseFieldMapper for Apollo code that parses this fragment through
     * the mapper interface.
     */
    fun Mapper(): ResponseFieldMapper<BlogPostFragment> = ResponseFieldMapper.invoke { reader ->
      BlogPostFragment.invoke(reader)
    }
  }
}

/*
 * Converts a paged GraphQL result of album assets between Apollo's response reader/writer and
 * Kotlin data classes. The companion `invoke` reads nine fields by their index in RESPONSE_FIELDS.
 * Each `content` item is built by `Content`, whose `Fragments` hands the same reader to
 * AlbumAssetFragment. `marshaller` writes the fields back using the same indices. Reading and
 * writing both depend on that index order, so changing the array means updating both methods
 * together.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION", "LocalVariableName", "RedundantVisibilityModifier",
    "RemoveExplicitTypeArguments", "MemberVisibilityCanBePrivate", "PropertyName")
public data class PageAlbumAssetFragment(
  public val __typename: String = "Page_AlbumAsset",
  public val content: List<Content?>?,
  public val first: Boolean,
  public val last: Boolean,
  public val number: Int,
  public val numberOfElements: Int,
  public val size: Int,
  public val totalElements: Long,
  public val totalPages: Int
) : GraphqlFragment {
  /**
   * Writes fields in RESPONSE_FIELDS order; each index used here must point at the field of the
   * matching type, or the writer receives a mismatched field.
   */
  public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // A null `content` is passed through as a null list; a null element yields a null marshaller
    // rather than being skipped.
    writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
    writer.writeBoolean(RESPONSE_FIELDS[2], first)
    writer.writeBoolean(RESPONSE_FIELDS[3], last)
    writer.writeInt(RESPONSE_FIELDS[4], number)
    writer.writeInt(RESPONSE_FIELDS[5], numberOfElements)
    writer.writeInt(RESPONSE_FIELDS[6], size)
    // The cast is needed because the array is typed as plain ResponseField; the value goes through
    // the CustomType.LONG scalar adapter declared at index 7.
    writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, totalElements)
    writer.writeInt(RESPONSE_FIELDS[8], totalPages)
  }

  public data class Content(
    public val __typename: String = "AlbumAsset",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The nested fragment writes into the same writer, so AlbumAssetFragment's fields land in
      // the same object as `__typename`, not under a child key.
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val albumAssetFragment: AlbumAssetFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(albumAssetFragment.marshaller())
      }

      public companion object {
        /**
         * The single fragment entry is what lets `readFragment` pull AlbumAssetFragment from the
         * current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        public operator fun invoke(reader: ResponseReader): Fragments {
          // The `!!` makes a missing fragment throw a NullPointerException instead of producing a
          // partial Content.
          val albumAssetFragment = reader.readFragment<AlbumAssetFragment>(RESPONSE_FIELDS[0]) { reader ->
                AlbumAssetFragment(reader)
              }!!
          return Fragments(
            albumAssetFragment = albumAssetFragment
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      public operator fun invoke(reader: ResponseReader): Content {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as `__typename`, matching how the marshaller
        // flattens the fragment into this object.
        val fragments = Fragments(reader)
        return Content(
          __typename = __typename,
          fragments = fragments
        )
      }

      public fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  public companion object {
    public val FRAGMENT_DEFINITION: String = """
        fragment PageAlbumAssetFragment on Page_AlbumAsset {
          __typename
          content {
            __typename
            ...AlbumAssetFragment
          }
          first
          last
          number
          numberOfElements
          size
          totalElements
          totalPages
        }
        """.trimIndent()

    /**
     * Only `content` is declared optional, matching the nullable list; every other entry is
     * required, which the `!!` reads in `invoke` rely on.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forList("content", "content", null, true, null),
        ResponseField.forBoolean("first", "first", null, false, null), ResponseField.forBoolean("last",
        "last", null, false, null), ResponseField.forInt("number", "number", null, false, null),
        ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
        ResponseField.forInt("size", "size", null, false, null),
        ResponseField.forCustomType("totalElements", "totalElements", null, false, CustomType.LONG as ScalarType,
        null), ResponseField.forInt("totalPages", "totalPages", null, false, null))

    public operator fun invoke(reader: ResponseReader): PageAlbumAssetFragment {
      // Each required field uses `!!`, so any null from the reader aborts construction with a
      // NullPointerException.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Each list element is read as a nested object and built through Content, so its album asset
      // data comes from that element's own fields.
      val content = reader.readList<Content>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Content> { reader ->
          Content(reader)
        }
      }
      val first = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val last = reader.readBoolean(RESPONSE_FIELDS[3])!!
      val number = reader.readInt(RESPONSE_FIELDS[4])!!
      val numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!
      val size = reader.readInt(RESPONSE_FIELDS[6])!!
      // `totalElements` is decoded by the custom LONG adapter, unlike the `Int` counters around
      // it.
      val totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[7] as
          ResponseField.CustomTypeField)!!
      val totalPages = reader.readInt(RESPONSE_FIELDS[8])!!
      return PageAlbumAssetFragment(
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
     * Wraps `invoke` so Apollo can use this class wherever a ResponseFieldMapper is expected.
     */
    public fun Mapper(): ResponseFieldMapper<PageAlbumAssetFragment> = ResponseFieldMapper.invoke { invoke(it)
        }
  }
}

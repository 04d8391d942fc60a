/*
 * Converts a GraphQL "Dsp" selection between response data and Kotlin objects. The companion's
 * invoke reads each field through RESPONSE_FIELDS by index, building the nested Icon and its
 * Fragments wrapper. The marshaller writes the same fields back in the same index order. Icon
 * carries its own __typename plus an ArtworkFragment, and that fragment does its own reading and
 * writing. FRAGMENT_DEFINITION holds the query text that matches these fields.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class DistributionStoreFragment(
  val __typename: String = "Dsp",
  val id: String?,
  val displayName: String?,
  val icon: Icon?,
  val available: Boolean,
  val instrumentalOnly: Boolean,
  val streamOnly: Boolean,
  val type: String?
) : GraphqlFragment {
  /**
   * Index i here must name the same field as index i in the companion's array. For example, index
   * 3 is icon, and a null icon passes a null marshaller to writeObject.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], displayName)
    writer.writeObject(RESPONSE_FIELDS[3], icon?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[4], available)
    writer.writeBoolean(RESPONSE_FIELDS[5], instrumentalOnly)
    writer.writeBoolean(RESPONSE_FIELDS[6], streamOnly)
    writer.writeString(RESPONSE_FIELDS[7], type)
  }

  data class Icon(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    /**
     * Writes this level's __typename, then lets Fragments write the artwork fields onto the same
     * writer rather than into a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      /**
       * The artwork fragment's marshaller writes its own fields, so this wrapper adds no field
       * names of its own.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(artworkFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads the artwork fragment from the icon's reader. The !! turns a null result into an
          // exception instead of building an Icon without artwork.
          val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) {
            ArtworkFragment(it)
          }!!
          return Fragments(
            artworkFragment = artworkFragment
          )
        }

        /**
         * Lets Fragments be parsed wherever a ResponseFieldMapper is expected.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Icon {
        // __typename must be present, or the !! throws. Fragments then reads from this same
        // reader, so the artwork data comes from the icon object itself rather than from a child
        // object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Icon(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Icon> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  companion object {
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forString("displayName", "displayName", null, true, null),
      ResponseField.forObject("icon", "icon", null, true, null),
      ResponseField.forBoolean("available", "available", null, false, null),
      ResponseField.forBoolean("instrumentalOnly", "instrumentalOnly", null, false, null),
      ResponseField.forBoolean("streamOnly", "streamOnly", null, false, null),
      ResponseField.forString("type", "type", null, true, null)
    )

    /**
     * trimMargin drops each line's leading whitespace and the bar, so the stored text keeps only
     * the indentation written after the bars.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment DistributionStoreFragment on Dsp {
        |  __typename
        |  id
        |  displayName
        |  icon {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  available
        |  instrumentalOnly
        |  streamOnly
        |  type
        |}
        """.trimMargin()

    /**
     * Fields are read in index order. The three flags are declared non-optional and forced with
     * !!, so a missing flag throws. By contrast, id, displayName, icon and type may come back
     * null.
     */
    operator fun invoke(reader: ResponseReader): DistributionStoreFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val displayName = reader.readString(RESPONSE_FIELDS[2])
      // The lambda builds an Icon from a reader scoped to the icon object. An absent icon leaves
      // the value null.
      val icon = reader.readObject<Icon>(RESPONSE_FIELDS[3]) { reader ->
        Icon.invoke(reader)
      }
      val available = reader.readBoolean(RESPONSE_FIELDS[4])!!
      val instrumentalOnly = reader.readBoolean(RESPONSE_FIELDS[5])!!
      val streamOnly = reader.readBoolean(RESPONSE_FIELDS[6])!!
      val type = reader.readString(RESPONSE_FIELDS[7])
      return DistributionStoreFragment(
        __typename = __typename,
        id = id,
        displayName = displayName,
        icon = icon,
        available = available,
        instrumentalOnly = instrumentalOnly,
        streamOnly = streamOnly,
        type = type
      )
    }

    /**
     * Wraps invoke so that callers expecting a ResponseFieldMapper can parse this fragment.
     */
    fun Mapper(): ResponseFieldMapper<DistributionStoreFragment> = ResponseFieldMapper { reader ->
      invoke(reader)
    }
  }
}

/*
 * Converts a GraphQL Track fragment between Apollo response readers and writers and a Kotlin data
 * class. Reading starts at the companion invoke, which reads scalar fields by position in
 * RESPONSE_FIELDS. It then hands the nested artwork object to Artwork, which reads its typename
 * and passes the same reader to Fragments to build an ArtworkFragment. Writing mirrors this
 * through the marshallers, which use the same index order. FRAGMENT_DEFINITION holds the query
 * text whose selection matches RESPONSE_FIELDS.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType
import java.util.Date

data class RsTrackFragment(
  val __typename: String = "Track",
  val id: String?,
  val title: String?,
  val artwork: Artwork?,
  val created: Date?
) : GraphqlFragment {
  /**
   * Writes fields in the same positional order that invoke reads them, so reordering
   * RESPONSE_FIELDS means changing both. A null artwork passes null to writeObject.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeObject(RESPONSE_FIELDS[3], artwork?.marshaller())
    // The cast is needed because writeCustom takes a CustomTypeField, and it holds only while
    // entry 4 is the one built with forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, created)
  }

  data class Artwork(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go into the same writer as the typename, not into a nested object, so both
      // sit at one level.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(artworkFragment.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws if the reader yields no fragment, so Fragments can only be built when
          // ArtworkFragment data is present.
          val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
            ArtworkFragment(reader)
          }!!
          return Fragments(artworkFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments(reader)
        }

        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Artwork {
        // The !! throws on a response lacking __typename instead of producing a null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reuses the current reader rather than a nested one, which matches the flat layout the
        // marshaller writes.
        val fragments = Fragments(reader)
        return Artwork(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Artwork> = ResponseFieldMapper.invoke { reader ->
        Artwork(reader)
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  companion object {
    operator fun invoke(reader: ResponseReader): RsTrackFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val title = reader.readString(RESPONSE_FIELDS[2])
      // The reader builds an Artwork only for a present object, and a missing one leaves artwork
      // null.
      val artwork = reader.readObject<Artwork>(RESPONSE_FIELDS[3]) { reader ->
        Artwork(reader)
      }
      // The reader turns the value into a Date through whatever is registered for CustomType.DATE.
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as
          ResponseField.CustomTypeField)
      return RsTrackFragment(__typename, id, title, artwork, created)
    }

    fun Mapper(): ResponseFieldMapper<RsTrackFragment> = ResponseFieldMapper.invoke { reader ->
      RsTrackFragment(reader)
    }

    val FRAGMENT_DEFINITION: String = """
    |fragment RsTrackFragment on Track {
    |  __typename
    |  id
    |  title
    |  artwork {
    |    __typename
    |    ...ArtworkFragment
    |  }
    |  created
    |}
    """.trimMargin()

    /**
     * Entries 1 to 4 are marked nullable, which matches the nullable constructor properties they
     * fill.
     */
    private val RESPONSE_FIELDS = arrayOf<ResponseField>(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("artwork", "artwork", null, true, null),
      ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null)
    )
  }
}

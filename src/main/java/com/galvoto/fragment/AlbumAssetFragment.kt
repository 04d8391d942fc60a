/*
 * Converts an AlbumAsset GraphQL fragment between Apollo response readers or writers and Kotlin
 * objects. Reading and writing both recurse from AlbumAssetFragment to Track, then to Fragments,
 * then to TrackReviewFragment. Each level has its own RESPONSE_FIELDS array, and the indexes used
 * in invoke and marshaller must match that array's order.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class AlbumAssetFragment(
  val __typename: String = "AlbumAsset",
  val id: String?,
  val track: Track?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      // A null track passes a null marshaller, so the track field is written as null.
      writer.writeObject(RESPONSE_FIELDS[2], track?.marshaller())
    }
  }

  companion object {
    /**
     * The nullable flags make __typename required while id and track may be absent.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forObject("track", "track", null, true, null)
    )

    /**
     * Query text selecting the same fields as RESPONSE_FIELDS, with TrackReviewFragment spread
     * inside track.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment AlbumAssetFragment on AlbumAsset {
        |  __typename
        |  id
        |  track {
        |    __typename
        |    ...TrackReviewFragment
        |  }
        |}
        """.trimMargin()

    /**
     * The !! throws NullPointerException when __typename is missing, while id and track simply
     * stay null.
     */
    operator fun invoke(reader: ResponseReader): AlbumAssetFragment = AlbumAssetFragment(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1]),
            reader.readObject<Track>(RESPONSE_FIELDS[2]) { reader ->
        Track(reader)
      }
        )

    /**
     * Wraps invoke for Apollo calls that expect a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<AlbumAssetFragment> = ResponseFieldMapper { responseReader ->
      AlbumAssetFragment(responseReader)
    }
  }

  data class Track(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go into this same writer rather than a nested object, so they merge into
        // the track object.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from this same reader, so the fragment's fields come from the track object
       * itself.
       */
      operator fun invoke(reader: ResponseReader): Track = Track(
              reader.readString(RESPONSE_FIELDS[0])!!,
              Fragments(reader)
          )

      fun Mapper(): ResponseFieldMapper<Track> = ResponseFieldMapper { responseReader ->
        Track(responseReader)
      }
    }

    data class Fragments(
      val trackReviewFragment: TrackReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(trackReviewFragment.marshaller())  
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws if readFragment returns null, so every Track must carry
          // TrackReviewFragment data.
          val trackReviewFragment = reader.readFragment<TrackReviewFragment>(RESPONSE_FIELDS[0]){ reader ->
            TrackReviewFragment(reader)
          }!!

            return Fragments(
                trackReviewFragment
            )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }
      }
    }
  }
}

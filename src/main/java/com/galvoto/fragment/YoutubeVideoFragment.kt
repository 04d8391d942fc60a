/*
 * Maps a video object from a GraphQL response to and from an immutable Kotlin value, using
 * Apollo's response reader and writer. Reading runs top-down. The companion invoke reads each
 * entry of RESPONSE_FIELDS in turn and hands the nested artwork object to YouTubeVideoArtwork.
 * That class passes the same reader on to Fragments, which reads the shared
 * YoutubeVideoArtworkFragment. Writing follows the same chain through the marshallers. Each class
 * indexes its own private RESPONSE_FIELDS, so the positions used in marshaller and invoke must
 * match that array.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class YoutubeVideoFragment(
  val __typename: String = "Video",
  val youTubeId: String?,
  val title: String?,
  val description: String?,
  val youTubeVideoArtwork: YouTubeVideoArtwork?,
  val youtubeUrl: String?
) : GraphqlFragment {
  /**
   * Writes the six fields in the same index order the reader uses. A null artwork is passed as a
   * null marshaller, so the object is written as null.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], youTubeId)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], description)
    writer.writeObject(RESPONSE_FIELDS[4], youTubeVideoArtwork?.marshaller())
    writer.writeString(RESPONSE_FIELDS[5], youtubeUrl)
  }

  data class YouTubeVideoArtwork(
    val __typename: String = "YouTubeVideoArtwork",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields through the same writer instead of as a nested object, so
      // they sit beside __typename in the artwork object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val youtubeVideoArtworkFragment: YoutubeVideoArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(youtubeVideoArtworkFragment.marshaller())
      }

      companion object {
        /**
         * Reads the fragment from a reader already positioned on the artwork object. The !! throws
         * a NullPointerException if readFragment returns null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val youtubeVideoArtworkFragment = reader.readFragment<YoutubeVideoArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
            YoutubeVideoArtworkFragment(reader)
          }!!
          return Fragments(youtubeVideoArtworkFragment)
        }

        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): YouTubeVideoArtwork {
        // RESPONSE_FIELDS here is the artwork's own one-entry array, not the outer one. The !!
        // fails if __typename is missing.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return YouTubeVideoArtwork(__typename, Fragments(reader))
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  companion object {
    operator fun invoke(reader: ResponseReader): YoutubeVideoFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val youTubeId = reader.readString(RESPONSE_FIELDS[1])
      val title = reader.readString(RESPONSE_FIELDS[2])
      val description = reader.readString(RESPONSE_FIELDS[3])
      // Yields null when youTubeVideoArtwork is absent or null, since the field is marked
      // optional; otherwise the lambda parses it with the artwork's own invoke.
      val youTubeVideoArtwork = reader.readObject<YouTubeVideoArtwork>(RESPONSE_FIELDS[4]) { reader ->
        YouTubeVideoArtwork(reader)
      }
      val youtubeUrl = reader.readString(RESPONSE_FIELDS[5])
      return YoutubeVideoFragment(__typename, youTubeId, title, description, youTubeVideoArtwork, youtubeUrl)
    }

    /**
     * Wraps invoke as a ResponseFieldMapper so callers can pass it where Apollo expects a mapper.
     */
    fun Mapper(): ResponseFieldMapper<YoutubeVideoFragment> = ResponseFieldMapper.invoke { reader ->
      YoutubeVideoFragment(reader)
    }

    /**
     * The order here fixes the indexes used above. The fourth argument of forString and forObject
     * marks a field optional. Only __typename passes false, which is why it alone is read with !!.
     */
    private val RESPONSE_FIELDS = arrayOf<ResponseField>(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("youTubeId", "youTubeId", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forObject("youTubeVideoArtwork", "youTubeVideoArtwork", null, true, null),
      ResponseField.forString("youtubeUrl", "youtubeUrl", null, true, null)
    )
  }
}

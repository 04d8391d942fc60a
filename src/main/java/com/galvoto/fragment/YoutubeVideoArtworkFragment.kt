/*
 * Holds the string fields of a YouTubeVideoArtwork GraphQL fragment and converts them in both
 * directions. The companion invoke reads them from a ResponseReader, and marshaller writes them
 * back through a ResponseWriter. Both directions index the same RESPONSE_FIELDS array, so each
 * field's position there must match between reading and writing. FRAGMENT_DEFINITION is the query
 * text that selects exactly these fields.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class YoutubeVideoArtworkFragment(
  val __typename: String = "YouTubeVideoArtwork",
  val defaultQuality: String?,
  val highQuality: String?,
  val mediumQuality: String?,
  val maxQuality: String?,
  val standardQuality: String?
) : GraphqlFragment {
  /**
   * Writes the fields in RESPONSE_FIELDS order, and null qualities are passed straight to the
   * writer.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], defaultQuality)
    writer.writeString(RESPONSE_FIELDS[2], highQuality)
    writer.writeString(RESPONSE_FIELDS[3], mediumQuality)
    writer.writeString(RESPONSE_FIELDS[4], maxQuality)
    writer.writeString(RESPONSE_FIELDS[5], standardQuality)
  }

  companion object {
    /**
     * Index 0 is __typename, marked non-nullable by the false argument, while the five quality
     * fields are nullable. Each field uses the same response name and field name.
     */
    private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("defaultQuality", "defaultQuality", null, true, null),
        ResponseField.forString("highQuality", "highQuality", null, true, null),
        ResponseField.forString("mediumQuality", "mediumQuality", null, true, null),
        ResponseField.forString("maxQuality", "maxQuality", null, true, null),
        ResponseField.forString("standardQuality", "standardQuality", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment YoutubeVideoArtworkFragment on YouTubeVideoArtwork {\n" +
        "  __typename\n" +
        "  defaultQuality\n" +
        "  highQuality\n" +
        "  mediumQuality\n" +
        "  maxQuality\n" +
        "  standardQuality\n" +
        "}"

    operator fun invoke(reader: ResponseReader): YoutubeVideoArtworkFragment {
      // __typename is declared required, so a missing value throws NullPointerException here
      // instead of yielding a fragment.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val defaultQuality = reader.readString(RESPONSE_FIELDS[1])
      val highQuality = reader.readString(RESPONSE_FIELDS[2])
      val mediumQuality = reader.readString(RESPONSE_FIELDS[3])
      val maxQuality = reader.readString(RESPONSE_FIELDS[4])
      val standardQuality = reader.readString(RESPONSE_FIELDS[5])
      return YoutubeVideoArtworkFragment(
          __typename = __typename,
          defaultQuality = defaultQuality,
          highQuality = highQuality,
          mediumQuality = mediumQuality,
          maxQuality = maxQuality,
          standardQuality = standardQuality
      )
    }

    /**
     * Returns a new mapper whose map call routes back into invoke above.
     */
    fun Mapper(): ResponseFieldMapper<YoutubeVideoArtworkFragment> = YoutubeVideoArtworkFragmentMapper()
  }
}

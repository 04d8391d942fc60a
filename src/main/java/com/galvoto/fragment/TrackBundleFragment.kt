/*
 * Converts a track-bundle response object between Apollo's reader and writer and Kotlin data
 * classes. On the read side, the companion's invoke reads the top-level fields in the order of
 * RESPONSE_FIELDS. It then hands the nested hls and stream objects to their own invoke. Each of
 * those reads __typename and then the embedded AudioFragment through a Fragments holder.
 * Marshalling walks the same path in reverse, with each level writing its own fields and
 * delegating to the nested marshallers. Every RESPONSE_FIELDS array is used by index, so reads and
 * writes must use the same positions as the array declares.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.TrackBundleProgress

/**
 * Only __typename is non-null, which matches the fields that RESPONSE_FIELDS declares optional
 * (progress, error, hls and stream).
 */
data class TrackBundleFragment(
    val __typename: String = "TrackBundle",
    val progress: TrackBundleProgress?,
    val error: String?,
    val hls: Hls?,
    val stream: Stream?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], __typename)
    // The enum is written as its raw string, so a null progress writes null instead of a value.
    it.writeString(RESPONSE_FIELDS[1], progress?.rawValue)
    it.writeString(RESPONSE_FIELDS[2], error)
    // When hls is null, the safe call passes null, so the field is written as a null object.
    it.writeObject(RESPONSE_FIELDS[3], hls?.marshaller())
    it.writeObject(RESPONSE_FIELDS[4], stream?.marshaller())
  }

  data class Hls(
    val __typename: String = "Audio",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer rather than a nested object, because
      // AudioFragment is spread inline in the hls selection.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): TrackBundleFragment.Hls {
        // The !! throws if the reader returns no __typename, since this field is not optional.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, so the AudioFragment fields come from the hls
        // object itself.
        val fragments = Fragments(reader)
        return TrackBundleFragment.Hls(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<TrackBundleFragment.Hls> =
          ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val audioFragment: AudioFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(audioFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null fragment result fail with an exception instead of producing a
          // Fragments without its AudioFragment.
          val audioFragment = reader.readFragment<AudioFragment>(RESPONSE_FIELDS[0]) { reader ->
                AudioFragment(reader)
              }!!
          return Fragments(
            audioFragment = audioFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Stream(
    val __typename: String = "Audio",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): TrackBundleFragment.Stream {
        // Stream parses exactly like Hls; the two differ only in which parent field supplies the
        // reader.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return TrackBundleFragment.Stream(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<TrackBundleFragment.Stream> =
          ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val audioFragment: AudioFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(audioFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val audioFragment = reader.readFragment<AudioFragment>(RESPONSE_FIELDS[0]) { reader ->
                AudioFragment(reader)
              }!!
          return Fragments(
            audioFragment = audioFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("progress", "progress", null, true, null),
      ResponseField.forString("error", "error", null, true, null),
      ResponseField.forObject("hls", "hls", null, true, null),
      ResponseField.forObject("stream", "stream", null, true, null)
    )

    /**
     * This selection text matches RESPONSE_FIELDS: each of hls and stream selects __typename and
     * spreads AudioFragment, which is the shape their invoke functions read.
     */
    val FRAGMENT_DEFINITION: String = "fragment TrackBundleFragment on TrackBundle {\n" +
        "  __typename\n" +
        "  progress\n" +
        "  error\n" +
        "  hls {\n" +
        "    __typename\n" +
        "    ...AudioFragment\n" +
        "  }\n" +
        "  stream {\n" +
        "    __typename\n" +
        "    ...AudioFragment\n" +
        "  }\n" +
        "}"

    operator fun invoke(reader: ResponseReader): TrackBundleFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Progress arrives as a string and is converted with safeValueOf. A missing value stays null
      // and never reaches safeValueOf.
      val progress: TrackBundleProgress? = reader.readString(RESPONSE_FIELDS[1])?.let {
        TrackBundleProgress.safeValueOf(it)
      }
      val error = reader.readString(RESPONSE_FIELDS[2])
      // The lambda receives a reader scoped to the hls object, so Hls's own RESPONSE_FIELDS
      // indexes refer to that object's fields, not to these.
      val hls = reader.readObject<Hls>(RESPONSE_FIELDS[3]) { reader ->
            Hls(reader)
          }

      val stream = reader.readObject<Stream>(RESPONSE_FIELDS[4]) { reader ->
            Stream(reader)
          }

      return TrackBundleFragment(
        __typename = __typename,
        progress = progress,
        error = error,
        hls = hls,
        stream = stream
      )
    }

    /**
     * Mapper wraps invoke so that code expecting a ResponseFieldMapper can parse this fragment
     * with the same logic.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<TrackBundleFragment> = ResponseFieldMapper { invoke(it) }
  }
}

/*
 * Converts a GraphQL fragment on a track bundle between Apollo response readers and writers and
 * Kotlin data classes. Reading starts at the companion invoke(reader), or Mapper(), which reads
 * __typename and then three nullable nested objects. Each nested object reads its own __typename
 * and then builds a Fragments holder from the same reader, which parses a spread AudioFragment or
 * BinaryFragment. Writing follows the same tree through marshaller(), with each level writing
 * __typename before its children. FRAGMENT_DEFINITION holds the selection text that this field
 * layout mirrors.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The three nested properties are nullable because their ResponseField entries are declared
 * optional (true), so a bundle may lack any of them.
 */
data class TrackFormBundleFragment(
  val __typename: String = "TrackBundle",
  val mainAudioFile: MainAudioFile?,
  val stemsFile: StemsFile?,
  val stream: Stream?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each absent nested object passes a null marshaller, so the field is written as null and
      // not skipped.
      writer.writeObject(RESPONSE_FIELDS[1], mainAudioFile?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], stemsFile?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], stream?.marshaller())
    }
  }

  companion object {
    /**
     * Both marshaller() and invoke() address these entries by index, so their order must stay
     * __typename, mainAudioFile, stemsFile, stream. Only __typename is marked non-optional
     * (false).
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forObject("mainAudioFile", "mainAudioFile",
        null, true, null), ResponseField.forObject("stemsFile", "stemsFile", null, true, null),
        ResponseField.forObject("stream", "stream", null, true, null))

    operator fun invoke(reader: ResponseReader): TrackFormBundleFragment {
      // The !! throws NullPointerException when the response has no __typename, which matches its
      // non-optional declaration.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The lambda gets a reader scoped to the nested object and delegates to that type's invoke.
      // A missing or null object yields null here.
      val mainAudioFile = reader.readObject<MainAudioFile>(RESPONSE_FIELDS[1]) { reader ->
        MainAudioFile.invoke(reader)
      }

      val stemsFile = reader.readObject<StemsFile>(RESPONSE_FIELDS[2]) { reader ->
        StemsFile.invoke(reader)
      }

      val stream = reader.readObject<Stream>(RESPONSE_FIELDS[3]) { reader ->
        Stream.invoke(reader)
      }

      return TrackFormBundleFragment(
        __typename = __typename,
        mainAudioFile = mainAudioFile,
        stemsFile = stemsFile,
        stream = stream
      )
    }

    /**
     * trimMargin strips everything up to and including each leading "|", so the stored text starts
     * at "fragment". Each nested selection requests __typename plus one fragment spread, matching
     * the Fragments holder of the corresponding class.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment TrackFormBundleFragment on TrackBundle {
  |  __typename
  |  mainAudioFile {
  |    __typename
  |    ...AudioFragment
  |  }
  |  stemsFile {
  |    __typename
  |    ...BinaryFragment
  |  }
  |  stream {
  |    __typename
  |    ...AudioFragment
  |  }
  |}""".trimMargin()

    /**
     * Wraps invoke in a ResponseFieldMapper for Apollo APIs that take a mapper rather than a
     * reader.
     */
    fun Mapper(): ResponseFieldMapper<TrackFormBundleFragment> = ResponseFieldMapper { reader ->
      TrackFormBundleFragment.invoke(reader)
    }
  }

  /**
   * This Audio-typed wrapper of the bundle's main audio file keeps its spread fields in fragments.
   */
  data class MainAudioFile(
    val __typename: String = "Audio",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment is marshalled into the same writer, so its fields are written flat beside
        // __typename and not as a nested object.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): MainAudioFile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is read from the same reader, not through readObject, because spread fields
        // sit at the same level as __typename.
        val fragments = Fragments.invoke(reader)
        return MainAudioFile(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<MainAudioFile> = ResponseFieldMapper { reader ->
        MainAudioFile.invoke(reader)
      }
    }

    data class Fragments(
      val audioFragment: AudioFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(audioFragment.marshaller())
        }
      }

      companion object {
        /**
         * This forFragment entry is keyed on __typename with no type conditions, and readFragment
         * uses it to read the spread from the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a missing AudioFragment fail with NullPointerException, so a
          // MainAudioFile always holds one.
          val audioFragment = reader.readFragment<AudioFragment>(RESPONSE_FIELDS[0]) { reader ->
            AudioFragment.invoke(reader)
          }!!

          return Fragments(
            audioFragment = audioFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  /**
   * This wrapper for the stems file follows the MainAudioFile pattern but spreads BinaryFragment,
   * and its default __typename is "Binary".
   */
  data class StemsFile(
    val __typename: String = "Binary",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // As in MainAudioFile, the BinaryFragment fields are written into this object's writer at
        // the same level.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): StemsFile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return StemsFile(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<StemsFile> = ResponseFieldMapper { reader ->
        StemsFile.invoke(reader)
      }
    }

    /**
     * This holder is distinct from MainAudioFile.Fragments and holds a BinaryFragment.
     */
    data class Fragments(
      val binaryFragment: BinaryFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(binaryFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! fails on a missing BinaryFragment, so a non-null StemsFile always carries one.
          val binaryFragment = reader.readFragment<BinaryFragment>(RESPONSE_FIELDS[0]) { reader ->
            BinaryFragment.invoke(reader)
          }!!

          return Fragments(
            binaryFragment = binaryFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  /**
   * This wrapper for the bundle's stream has the same shape as MainAudioFile and also spreads
   * AudioFragment.
   */
  data class Stream(
    val __typename: String = "Audio",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Stream {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Again read from the same reader, so the AudioFragment fields come from the stream object
        // itself.
        val fragments = Fragments.invoke(reader)
        return Stream(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Stream> = ResponseFieldMapper { reader ->
        Stream.invoke(reader)
      }
    }

    data class Fragments(
      val audioFragment: AudioFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(audioFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result here throws through !!, so a Stream that is present must include the
          // AudioFragment fields.
          val audioFragment = reader.readFragment<AudioFragment>(RESPONSE_FIELDS[0]) { reader ->
            AudioFragment.invoke(reader)
          }!!

          return Fragments(
            audioFragment = audioFragment
          )
        }

        /**
         * Wraps Fragments.invoke as a mapper, for callers that parse only the spread part of a
         * stream object.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }
}

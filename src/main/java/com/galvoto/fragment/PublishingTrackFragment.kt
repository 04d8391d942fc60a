/*
 * Maps a publishing track GraphQL fragment between Apollo's response reader and writer and an
 * immutable data class. The companion's RESPONSE_FIELDS array is addressed by position: invoke
 * reads the fields in that order and marshaller writes them in that order, so all three must stay
 * aligned. Each element of the writers list is parsed by Writer, which hands the
 * PublishingWriterFragment spread to its nested Fragments class. FRAGMENT_DEFINITION holds the
 * GraphQL text that these fields mirror.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType
import com.galvoto.type.PublishingStatus
import java.util.Date

/**
 * __typename is the only non-nullable property, matching the only field declared with optional set
 * to false; every other field may be absent and become null.
 */
data class PublishingTrackFragment(
  val __typename: String = "PublishingTrack",
  val id: String?,
  val isrc: String?,
  val iswc: String?,
  val albumName: String?,
  val title: String?,
  val recordLabel: String?,
  val status: PublishingStatus?,
  val upc: String?,
  val v2Id: Long?,
  val created: Date?,
  val coverUrl: String?,
  val duration: Int?,
  val writers: List<Writer>?,
  val artistFirstName: String?,
  val artistLastName: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], isrc)
    writer.writeString(RESPONSE_FIELDS[3], iswc)
    writer.writeString(RESPONSE_FIELDS[4], albumName)
    writer.writeString(RESPONSE_FIELDS[5], title)
    writer.writeString(RESPONSE_FIELDS[6], recordLabel)
    // The enum is written as its raw string, and a null status writes null. On read, the string is
    // turned back into a PublishingStatus.
    writer.writeString(RESPONSE_FIELDS[7], status?.rawValue)
    writer.writeString(RESPONSE_FIELDS[8], upc)
    // The casts succeed only because entries 9 and 10 are built with forCustomType. Building them
    // with another factory would make the cast throw ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, v2Id)
    writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, created)
    writer.writeString(RESPONSE_FIELDS[11], coverUrl)
    writer.writeInt(RESPONSE_FIELDS[12], duration)
    // A null element inside the list reaches writeObject as null, because it?.marshaller() yields
    // null.
    writer.writeList(RESPONSE_FIELDS[13], writers) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
    writer.writeString(RESPONSE_FIELDS[14], artistFirstName)
    writer.writeString(RESPONSE_FIELDS[15], artistLastName)
  }

  data class Writer(
    val __typename: String = "PublishingWriter",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer as __typename rather than into a
      // nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Writer keeps its own field array. Index 0 is the non-optional __typename read by invoke
       * and written by marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      operator fun invoke(reader: ResponseReader): Writer {
        // Because the field is required, a missing __typename makes the !! throw
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, since a fragment spread's fields sit at the same
        // level as __typename.
        val fragments = Fragments.invoke(reader)
        return Writer(__typename, fragments)
      }

      /**
       * Wraps invoke for Apollo APIs that take a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Writer> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val publishingWriterFragment: PublishingWriterFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(publishingWriterFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so every writer must
          // carry the PublishingWriterFragment fields.
          val publishingWriterFragment = reader.readFragment<PublishingWriterFragment>(RESPONSE_FIELDS[0]) { reader ->
            PublishingWriterFragment(reader)
          }!!

          return Fragments(publishingWriterFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Positions here are what invoke and marshaller index. For example, index 7 must stay status
     * and index 13 must stay writers, or values land in the wrong properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("isrc", "isrc", null, true, null),
        ResponseField.forString("iswc", "iswc", null, true, null),
        ResponseField.forString("albumName", "albumName", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("recordLabel", "recordLabel", null, true, null),
        ResponseField.forEnum("status", "status", null, true, null), ResponseField.forString("upc",
        "upc", null, true, null), ResponseField.forCustomType("v2Id", "v2Id", null, true,
        CustomType.LONG, null), ResponseField.forCustomType("created", "created", null, true,
        CustomType.DATE, null), ResponseField.forString("coverUrl", "coverUrl", null, true, null),
        ResponseField.forInt("duration", "duration", null, true, null), ResponseField.forList("writers",
        "writers", null, true, null), ResponseField.forString("artistFirstName", "artistFirstName", null, true,
        null), ResponseField.forString("artistLastName", "artistLastName", null, true, null))

    /**
     * trimMargin strips each line's leading whitespace and the "|" margin, which leaves plain
     * GraphQL text.
     */
    val FRAGMENT_DEFINITION: String = """fragment PublishingTrackFragment on PublishingTrack {
    |  __typename
    |  id
    |  isrc
    |  iswc
    |  albumName
    |  title
    |  recordLabel
    |  status
    |  upc
    |  v2Id
    |  created
    |  coverUrl
    |  duration
    |  writers {
    |    __typename
    |    ...PublishingWriterFragment
    |  }
    |  artistFirstName
    |  artistLastName
    |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): PublishingTrackFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val isrc = reader.readString(RESPONSE_FIELDS[2])
      val iswc = reader.readString(RESPONSE_FIELDS[3])
      val albumName = reader.readString(RESPONSE_FIELDS[4])
      val title = reader.readString(RESPONSE_FIELDS[5])
      val recordLabel = reader.readString(RESPONSE_FIELDS[6])
      // A null raw string stays null without calling safeValueOf.
      val status = reader.readString(RESPONSE_FIELDS[7])?.let { PublishingStatus.safeValueOf(it) }
      val upc = reader.readString(RESPONSE_FIELDS[8])
      val v2Id = reader.readCustomType<Long>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
      val coverUrl = reader.readString(RESPONSE_FIELDS[11])
      val duration = reader.readInt(RESPONSE_FIELDS[12])
      // Each list item is read as an object through Writer.invoke. filterNotNull then drops null
      // items, so [w1, null, w2] becomes [w1, w2]. A null list stays null instead of becoming
      // empty, which means re-marshalling does not restore the dropped nulls.
      val writers = reader.readList<Writer>(RESPONSE_FIELDS[13]) { reader ->
        reader.readObject<Writer> { reader ->
          Writer.invoke(reader)
        }
      }?.filterNotNull()
      val artistFirstName = reader.readString(RESPONSE_FIELDS[14])
      val artistLastName = reader.readString(RESPONSE_FIELDS[15])
      return PublishingTrackFragment(
        __typename = __typename,
        id = id,
        isrc = isrc,
        iswc = iswc,
        albumName = albumName,
        title = title,
        recordLabel = recordLabel,
        status = status,
        upc = upc,
        v2Id = v2Id,
        created = created,
        coverUrl = coverUrl,
        duration = duration,
        writers = writers,
        artistFirstName = artistFirstName,
        artistLastName = artistLastName
      )
    }

    /**
     * Exposes invoke as a ResponseFieldMapper so Apollo can build this fragment from a response.
     */
    fun Mapper(): ResponseFieldMapper<PublishingTrackFragment> = ResponseFieldMapper { invoke(it) }
  }
}

/*
 * Converts one GraphQL fragment on RmCopy between an Apollo response and a Kotlin data class, in
 * both directions. The companion's invoke reads the eleven fields in RESPONSE_FIELDS order, and
 * marshaller writes them back at the same indices. Platform, CopyStatistics and MatchData each
 * hold a __typename plus a Fragments holder that hands the rest of the object to a separate
 * fragment class. That holder is read from, and written to, the same reader or writer level as its
 * parent, so a nested object's fields and its fragment's fields share one JSON object.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType
import java.util.Date

/**
 * Each property lines up with the RESPONSE_FIELDS entry of the same position. Only __typename is
 * non-null, because every other field is declared nullable there.
 */
data class RsCopyFragment(
  val __typename: String = "RmCopy",
  val id: String?,
  val assetId: String?,
  val copyTitle: String?,
  val copyMediaUrl: String?,
  val created: Date?,
  val platform: Platform?,
  val matchCategory: String?,
  val copyStatistics: CopyStatistics?,
  val duration: Long?,
  val matchData: MatchData?
) : GraphqlFragment {
  /**
   * Writes fields in the same index order that invoke reads them, so a read-then-write round trip
   * keeps the layout. When a nested object is null, the safe call passes a null marshaller, and
   * that field is written as null.
   */
  override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], assetId)
      writer.writeString(RESPONSE_FIELDS[3], copyTitle)
      writer.writeString(RESPONSE_FIELDS[4], copyMediaUrl)
      // The cast holds because entry 5 is built with forCustomType and CustomType.DATE, and
      // writeCustom only accepts a CustomTypeField.
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, created)
      writer.writeObject(RESPONSE_FIELDS[6], platform?.marshaller())
      writer.writeString(RESPONSE_FIELDS[7], matchCategory)
      writer.writeObject(RESPONSE_FIELDS[8], copyStatistics?.marshaller())
      // Entry 9 is also a custom-type field, mapped to CustomType.LONG, so it needs the same cast
      // as created.
      writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, duration)
      writer.writeObject(RESPONSE_FIELDS[10], matchData?.marshaller())
    }
  }

  /**
   * Wraps the platform object. The __typename comes from the response, and the default value
   * applies only when the class is built directly.
   */
  data class Platform(
    val __typename: String = "RmPlatform",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go to the same writer rather than into a nested object, which mirrors
        // how invoke builds Fragments from the same reader.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      /**
       * invoke and marshaller read and write only entry 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      operator fun invoke(reader: ResponseReader): Platform = reader.run {
        // The !! turns a missing __typename into a NullPointerException, which matches its
        // non-nullable field definition.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reading the fragment happens after __typename and uses the same reader, so
        // RsPlatformFragment sees the fields of this platform object.
        val fragments = Fragments(reader)
        Platform(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Adapts invoke to the ResponseFieldMapper interface for callers that expect a mapper
       * instead of a direct call.
       */
      fun Mapper(): ResponseFieldMapper<Platform> = object : ResponseFieldMapper<Platform> {
        override fun map(responseReader: ResponseReader): Platform = invoke(responseReader)
      }
    }

    /**
     * Holds the one fragment spread into platform. It is required, so building a Platform always
     * needs a RsPlatformFragment.
     */
    data class Fragments(
      val rsPlatformFragment: RsPlatformFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(rsPlatformFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The lambda builds RsPlatformFragment from the reader it is given. The !! makes a null
          // fragment result throw instead of producing a partial Platform.
          val rsPlatformFragment = readFragment<RsPlatformFragment>(RESPONSE_FIELDS[0]) { RsPlatformFragment(it) }!!
          Fragments(
            rsPlatformFragment = rsPlatformFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }
      }
    }
  }

  /**
   * Follows the same typename-plus-Fragments pattern as Platform, but delegates to
   * RsCopyStatisticsFragment.
   */
  data class CopyStatistics(
    val __typename: String = "RmCopyStatisticsDto",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      operator fun invoke(reader: ResponseReader): CopyStatistics = reader.run {
        // Throws if __typename is absent, the same as in Platform.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        CopyStatistics(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<CopyStatistics> = object : ResponseFieldMapper<CopyStatistics>
          {
        override fun map(responseReader: ResponseReader): CopyStatistics = invoke(responseReader)
      }
    }

    data class Fragments(
      val rsCopyStatisticsFragment: RsCopyStatisticsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(rsCopyStatisticsFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null fragment result fails here with a NullPointerException.
          val rsCopyStatisticsFragment = readFragment<RsCopyStatisticsFragment>(RESPONSE_FIELDS[0])
              { RsCopyStatisticsFragment(it) }!!
          Fragments(
            rsCopyStatisticsFragment = rsCopyStatisticsFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }
      }
    }
  }

  /**
   * Follows the same pattern as Platform, but delegates to RsMatchDataFragment.
   */
  data class MatchData(
    val __typename: String = "RmMatchDataDto",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      operator fun invoke(reader: ResponseReader): MatchData = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader after __typename, so the fragment reads the match-data
        // object's own fields.
        val fragments = Fragments(reader)
        MatchData(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<MatchData> = object : ResponseFieldMapper<MatchData> {
        override fun map(responseReader: ResponseReader): MatchData = invoke(responseReader)
      }
    }

    data class Fragments(
      val rsMatchDataFragment: RsMatchDataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(rsMatchDataFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // As in the other holders, a null fragment result throws rather than yielding a
          // MatchData without its fragment.
          val rsMatchDataFragment = readFragment<RsMatchDataFragment>(RESPONSE_FIELDS[0]) { RsMatchDataFragment(it)
              }!!
          Fragments(
            rsMatchDataFragment = rsMatchDataFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }
      }
    }
  }

  /**
   * Holds the field table, the fragment's GraphQL text, and the factory that reads a whole
   * RsCopyFragment.
   */
  companion object {
    /**
     * The positions in this array are the indices used by invoke and marshaller. For example, 0 is
     * __typename, 5 is created (DATE), 6 is platform, 9 is duration (LONG) and 10 is matchData.
     * Inserting an entry shifts every later index in both methods.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forString("id", "id", null,
        true, null), ResponseField.forString("assetId", "assetId", null, true, null),
        ResponseField.forString("copyTitle", "copyTitle", null, true, null),
        ResponseField.forString("copyMediaUrl", "copyMediaUrl", null, true, null),
        ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
        ResponseField.forObject("platform", "platform", null, true, null),
        ResponseField.forString("matchCategory", "matchCategory", null, true, null),
        ResponseField.forObject("copyStatistics", "copyStatistics", null, true, null),
        ResponseField.forCustomType("duration", "duration", null, true, CustomType.LONG,
        null), ResponseField.forObject("matchData", "matchData", null, true, null))

    /**
     * GraphQL text for this fragment. Its field order matches RESPONSE_FIELDS, and each object
     * selection spreads the fragment that the matching Fragments holder reads. trimIndent removes
     * the common leading indent of the raw string.
     */
    val FRAGMENT_DEFINITION: String = """
    fragment RsCopyFragment on RmCopy {
      __typename
      id
      assetId
      copyTitle
      copyMediaUrl
      created
      platform {
        __typename
        ...RsPlatformFragment
      }
      matchCategory
      copyStatistics {
        __typename
        ...RsCopyStatisticsFragment
      }
      duration
      matchData {
        __typename
        ...RsMatchDataFragment
      }
    }
    """.trimIndent()

    /**
     * Reads fields one by one in array order and then builds the data class. Only __typename is
     * forced non-null, so the other fields stay null when the response omits or nulls them.
     */
    operator fun invoke(reader: ResponseReader): RsCopyFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])
      val assetId = readString(RESPONSE_FIELDS[2])
      val copyTitle = readString(RESPONSE_FIELDS[3])
      val copyMediaUrl = readString(RESPONSE_FIELDS[4])
      // The Date value is produced by whatever adapter the reader has for CustomType.DATE. The
      // cast matches entry 5's type.
      val created = readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
      // The lambda receives a reader for the nested platform object, and Platform.invoke then
      // reads __typename and the fragment from it.
      val platform = readObject<Platform>(RESPONSE_FIELDS[6]) { reader ->
        Platform(reader)
      }
      val matchCategory = readString(RESPONSE_FIELDS[7])
      // Same nested read as platform, building CopyStatistics from the reader for that sub-object.
      val copyStatistics = readObject<CopyStatistics>(RESPONSE_FIELDS[8]) { reader ->
        CopyStatistics(reader)
      }
      // The Long value is produced through the CustomType.LONG field at entry 9.
      val duration = readCustomType<Long>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
      // The last entry in the table, read the same way as the other nested objects.
      val matchData = readObject<MatchData>(RESPONSE_FIELDS[10]) { reader ->
        MatchData(reader)
      }
      RsCopyFragment(
        __typename = __typename,
        id = id,
        assetId = assetId,
        copyTitle = copyTitle,
        copyMediaUrl = copyMediaUrl,
        created = created,
        platform = platform,
        matchCategory = matchCategory,
        copyStatistics = copyStatistics,
        duration = duration,
        matchData = matchData
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper, so code that takes a mapper can build RsCopyFragment
     * from a reader.
     */
    fun Mapper(): ResponseFieldMapper<RsCopyFragment> = object : ResponseFieldMapper<RsCopyFragment>
        {
      override fun map(responseReader: ResponseReader): RsCopyFragment = invoke(responseReader)
    }
  }
}

/*
 * Converts the response data of one GraphQL fragment into a Kotlin value, and turns that value
 * back into response fields. Reading starts at the companion invoke. It reads each scalar from a
 * ResponseReader using the RESPONSE_FIELDS descriptors by position. It then reads the two segment
 * lists item by item. Each item reads its own __typename and passes the same reader to its
 * Fragments wrapper, which parses the embedded RsMatchSegmentFragment. Writing follows the same
 * path in reverse through the same descriptor indexes, so an index has to stay paired with its
 * field on both sides.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

/**
 * The two percentages and lengthOfMatch must be present, since their descriptors are not marked
 * nullable. Both segment lists may be null, and so may each item in them.
 */
data class RsMatchDataFragment(
  val __typename: String = "RmMatchDataDto",
  val copyPercentageCopy: Double,
  val copyPercentageAsset: Double,
  val lengthOfMatch: Long,
  val matchingSegmentsInAsset: List<MatchingSegmentsInAsset?>?,
  val matchingSegmentsInCopy: List<MatchingSegmentsInCopy?>?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // Each write takes the descriptor at the same index that invoke uses to read that field, so
    // changing the array order means updating both places.
    writer.writeDouble(RESPONSE_FIELDS[1], copyPercentageCopy)
    writer.writeDouble(RESPONSE_FIELDS[2], copyPercentageAsset)
    // lengthOfMatch is written through the custom-type path because its descriptor maps it to
    // CustomType.LONG. The cast holds only while index 3 is built with forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, lengthOfMatch)
    // A null list is passed straight to writeList. A null item is written as a null object,
    // because the safe call yields no marshaller for it.
    writer.writeList(RESPONSE_FIELDS[4], matchingSegmentsInAsset) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[5], matchingSegmentsInCopy) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
  }

  /**
   * This is the element type of matchingSegmentsInAsset. It holds only the item's typename and its
   * parsed RsMatchSegmentFragment.
   */
  data class MatchingSegmentsInAsset(
    val __typename: String = "RmMatchSegmentDto",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(MatchingSegmentsInAsset.RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into this same writer, so they sit next to __typename in
      // one object instead of under a key of their own.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val rsMatchSegmentFragment: RsMatchSegmentFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(rsMatchSegmentFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is read from the same reader as the enclosing item. The !! throws if
         * readFragment returns null, so a missing fragment fails the whole parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val rsMatchSegmentFragment = reader.readFragment<RsMatchSegmentFragment>(RESPONSE_FIELDS[0]) {
            RsMatchSegmentFragment(it)
          }!!
          return Fragments(
            rsMatchSegmentFragment = rsMatchSegmentFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, and then the same reader is handed to Fragments, so both values
       * come from one response object.
       */
      operator fun invoke(reader: ResponseReader): MatchingSegmentsInAsset {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return MatchingSegmentsInAsset(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<MatchingSegmentsInAsset> = ResponseFieldMapper { reader ->
        MatchingSegmentsInAsset.invoke(reader)
      }
    }
  }

  /**
   * Parsed and written exactly like MatchingSegmentsInAsset, but used as the element type of
   * matchingSegmentsInCopy.
   */
  data class MatchingSegmentsInCopy(
    val __typename: String = "RmMatchSegmentDto",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(MatchingSegmentsInCopy.RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val rsMatchSegmentFragment: RsMatchSegmentFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(rsMatchSegmentFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val rsMatchSegmentFragment = reader.readFragment<RsMatchSegmentFragment>(RESPONSE_FIELDS[0]) {
            RsMatchSegmentFragment(it)
          }!!
          return Fragments(
            rsMatchSegmentFragment = rsMatchSegmentFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MatchingSegmentsInCopy {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return MatchingSegmentsInCopy(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<MatchingSegmentsInCopy> = ResponseFieldMapper { reader ->
        MatchingSegmentsInCopy.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Holds the text of the fragment. trimMargin removes each line's leading whitespace up to and
     * including the bar, so the string begins at "fragment".
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment RsMatchDataFragment on RmMatchDataDto {
        |  __typename
        |  copyPercentageCopy
        |  copyPercentageAsset
        |  lengthOfMatch
        |  matchingSegmentsInAsset {
        |    __typename
        |    ...RsMatchSegmentFragment
        |  }
        |  matchingSegmentsInCopy {
        |    __typename
        |    ...RsMatchSegmentFragment
        |  }
        |}
        """.trimMargin()

    /**
     * This order is shared by invoke and marshaller: 0 is __typename, 1 and 2 are the percentages,
     * 3 is lengthOfMatch, and 4 and 5 are the lists. The boolean argument marks a field as
     * nullable, and only the two lists pass true.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forDouble("copyPercentageCopy", "copyPercentageCopy", null, false, null),
      ResponseField.forDouble("copyPercentageAsset", "copyPercentageAsset", null, false, null),
      ResponseField.forCustomType("lengthOfMatch", "lengthOfMatch", null, false,
          CustomType.LONG, null),
      ResponseField.forList("matchingSegmentsInAsset", "matchingSegmentsInAsset", null, true, null),
      ResponseField.forList("matchingSegmentsInCopy", "matchingSegmentsInCopy", null, true, null)
    )

    /**
     * Every non-list field is forced with !!, so a null scalar throws instead of producing a
     * partial object. The lists are kept exactly as readList returns them, to match their nullable
     * types.
     */
    operator fun invoke(reader: ResponseReader): RsMatchDataFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val copyPercentageCopy = reader.readDouble(RESPONSE_FIELDS[1])!!
      val copyPercentageAsset = reader.readDouble(RESPONSE_FIELDS[2])!!
      // The raw value is converted by the custom type adapter for CustomType.LONG and then treated
      // as a Long.
      val lengthOfMatch = reader.readCustomType<Long>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      // Each list element is read as a nested object and built by MatchingSegmentsInAsset.invoke,
      // which reads its typename and then its fragment.
      val matchingSegmentsInAsset = reader.readList<MatchingSegmentsInAsset>(RESPONSE_FIELDS[4]) {
        it.readObject<MatchingSegmentsInAsset> { reader ->
          MatchingSegmentsInAsset.invoke(reader)
        }
      }
      val matchingSegmentsInCopy = reader.readList<MatchingSegmentsInCopy>(RESPONSE_FIELDS[5]) {
        it.readObject<MatchingSegmentsInCopy> { reader ->
          MatchingSegmentsInCopy.invoke(reader)
        }
      }
      return RsMatchDataFragment(
        __typename = __typename,
        copyPercentageCopy = copyPercentageCopy,
        copyPercentageAsset = copyPercentageAsset,
        lengthOfMatch = lengthOfMatch,
        matchingSegmentsInAsset = matchingSegmentsInAsset,
        matchingSegmentsInCopy = matchingSegmentsInCopy
      )
    }

    /**
     * Gives a ResponseFieldMapper wherever one is needed. Each call returns a new mapper that
     * simply delegates to invoke.
     */
    fun Mapper(): ResponseFieldMapper<RsMatchDataFragment> = ResponseFieldMapper { reader ->
      RsMatchDataFragment.invoke(reader)
    }
  }
}

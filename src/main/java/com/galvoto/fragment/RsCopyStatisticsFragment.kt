/*
 * Holds the five interaction counters of an RmCopyStatisticsDto result as an immutable value and
 * converts it to and from Apollo's reader and writer. Every counter is declared as CustomType.LONG
 * in RESPONSE_FIELDS, so reads and writes go through the custom-type calls rather than plain
 * numeric ones. invoke builds the object from the fields in array order, and marshaller writes
 * them back in the same order. Mapper wraps invoke for Apollo, and FRAGMENT_DEFINITION gives the
 * query text whose selections the array mirrors.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

data class RsCopyStatisticsFragment(
  val __typename: String = "RmCopyStatisticsDto",
  val commentsCount: Long,
  val dislikesCount: Long,
  val likesCount: Long,
  val sharesCount: Long,
  val viewsCount: Long
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // writeCustom takes a CustomTypeField, but the array is typed as plain ResponseField, so
      // each counter entry is cast; changing one to a non-custom factory would make this cast
      // throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, commentsCount)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, dislikesCount)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, likesCount)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, sharesCount)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, viewsCount)
    }
  }

  companion object {
    /**
     * Every entry is marked non-optional (false), which matches the non-nullable Long properties
     * and the !! reads in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("commentsCount", "commentsCount", null, false, CustomType.LONG,
          null),
      ResponseField.forCustomType("dislikesCount", "dislikesCount", null, false, CustomType.LONG,
          null),
      ResponseField.forCustomType("likesCount", "likesCount", null, false, CustomType.LONG, null),
      ResponseField.forCustomType("sharesCount", "sharesCount", null, false, CustomType.LONG, null),
      ResponseField.forCustomType("viewsCount", "viewsCount", null, false, CustomType.LONG, null)
    )

    /**
     * The type condition names RmCopyStatisticsDto, the same string used as the __typename
     * default, even though the fragment itself is named RsCopyStatisticsFragment.
     */
    val FRAGMENT_DEFINITION: String = """fragment RsCopyStatisticsFragment on RmCopyStatisticsDto {
        |  __typename
        |  commentsCount
        |  dislikesCount
        |  likesCount
        |  sharesCount
        |  viewsCount
        |}""".trimMargin()

    /**
     * Each counter is read as a custom type and asserted with !!, so a null count in the response
     * throws NullPointerException instead of defaulting to zero.
     */
    operator fun invoke(reader: ResponseReader): RsCopyStatisticsFragment {
      return RsCopyStatisticsFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        commentsCount = reader.readCustomType<Long>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!,
        dislikesCount = reader.readCustomType<Long>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)!!,
        likesCount = reader.readCustomType<Long>(RESPONSE_FIELDS[3] as
            ResponseField.CustomTypeField)!!,
        sharesCount = reader.readCustomType<Long>(RESPONSE_FIELDS[4] as
            ResponseField.CustomTypeField)!!,
        viewsCount = reader.readCustomType<Long>(RESPONSE_FIELDS[5] as
            ResponseField.CustomTypeField)!!
      )
    }

    fun Mapper(): ResponseFieldMapper<RsCopyStatisticsFragment> {
      return ResponseFieldMapper { invoke(it) }
    }
  }
}

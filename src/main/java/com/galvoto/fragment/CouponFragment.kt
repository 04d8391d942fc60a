/*
 * Converts a Coupon fragment between a GraphQL response and a Kotlin value: invoke reads three
 * fields from a ResponseReader, and marshaller writes them back, both indexing the same
 * RESPONSE_FIELDS array.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class CouponFragment(
  val __typename: String = "Coupon",
  val id: String?,
  val code: String?
) : GraphqlFragment {
  /**
   * Fields are written in the same index order that invoke reads them.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], __typename)
    it.writeString(RESPONSE_FIELDS[1], id)
    it.writeString(RESPONSE_FIELDS[2], code)
  }

  companion object {
    /**
     * Only __typename is declared non-optional, so id and code may come back null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forString("code", "code", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        fragment CouponFragment on Coupon {
          __typename
          id
          code
        }
        """.trimIndent()

    operator fun invoke(reader: ResponseReader): CouponFragment {
      // The !! throws if the response has no __typename, which matches its non-optional
      // declaration.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val code = reader.readString(RESPONSE_FIELDS[2])
      return CouponFragment(
        __typename = __typename,
        id = id,
        code = code
        )
    }

    /**
     * Wraps invoke so that callers needing a ResponseFieldMapper can build this fragment.
     */
    fun Mapper(): ResponseFieldMapper<CouponFragment> = ResponseFieldMapper.invoke { responseReader ->
      Companion.invoke(responseReader)
    }
  }
}

/*
 * Converts a GraphQL fragment on RmMatchSegmentDto, which selects __typename, start and end, into
 * an immutable value and back. Reading goes through Mapper or invoke, which pull each field from a
 * ResponseReader by its index in RESPONSE_FIELDS. The marshaller writes the same fields with the
 * same descriptors, so both directions depend on that array keeping its index order.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class RsMatchSegmentFragment (
        val __typename: String = "RmMatchSegmentDto",
        val start: Int?,
        val end: Int?
) : GraphqlFragment {
    /**
     * Fields are written by index into RESPONSE_FIELDS, and a null start or end is written as null
     * because those descriptors are marked optional.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
         writer.writeInt(RESPONSE_FIELDS[1], start)
         writer.writeInt(RESPONSE_FIELDS[2], end)
    }

    companion object {
        /**
         * The fourth argument of each descriptor marks whether the field is optional: __typename
         * is required, while start and end may be absent.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("start", "start", null, true, null),
          ResponseField.forInt("end", "end", null, true, null)
            )

        val FRAGMENT_DEFINITION: String = "fragment RsMatchSegmentFragment on RmMatchSegmentDto {\n" +
                "  __typename\n" +
                "  start\n" +
                "  end\n" +
                "}"

        operator fun invoke(reader: ResponseReader): RsMatchSegmentFragment {
            // __typename is declared non-optional, so a missing value throws a
            // NullPointerException here. The constructor default never applies because the value
            // read here is always passed in.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val start = reader.readInt(RESPONSE_FIELDS[1])
            val end = reader.readInt(RESPONSE_FIELDS[2])
            return RsMatchSegmentFragment(
                    __typename = __typename,
                    start = start,
                    end = end
                )
        }

        fun Mapper(): ResponseFieldMapper<RsMatchSegmentFragment> = ResponseFieldMapper.invoke { reader ->
             RsMatchSegmentFragment.invoke(reader)
        }

    }

}

/*
 * Converts one page of asset results between a GraphQL response and a Kotlin value, in both
 * directions. The companion's invoke reads each field by its index in RESPONSE_FIELDS through a
 * ResponseReader, and marshaller writes the fields back with the same indices, so the array, the
 * reader and the writer must stay in step. Each list item becomes a Content, and its nested
 * Fragments reads the same item again as a ScanAssetFragment. FRAGMENT_DEFINITION holds the query
 * text that selects these fields.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

/**
 * Every property except content is non-null. The "Page_RmAsset" default applies only when the
 * class is built by hand, because invoke always passes the value it read.
 */
data class PageScanAssetFragment(
    val __typename: String = "Page_RmAsset",
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val size: Int,
    val totalElements: Long,
    val totalPages: Int,
    val content: List<Content?>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], first)
        writer.writeBoolean(RESPONSE_FIELDS[2], last)
        writer.writeInt(RESPONSE_FIELDS[3], number)
        writer.writeInt(RESPONSE_FIELDS[4], numberOfElements)
        writer.writeInt(RESPONSE_FIELDS[5], size)
        // totalElements goes through the LONG custom scalar instead of writeInt, to match
        // forCustomType at index 6. The two must be changed together.
        writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, totalElements)
        writer.writeInt(RESPONSE_FIELDS[7], totalPages)
        // A null content list is written as null. A null item inside the list is written as a null
        // object through value_?.marshaller().
        writer.writeList(RESPONSE_FIELDS[8], content) { value, listItemWriter ->
            value?.forEach { value_ ->
                listItemWriter.writeObject(value_?.marshaller())
            }
        }
    }

    companion object {
        /**
         * This index order is the contract for both invoke and marshaller, so inserting a field
         * shifts every later index in both. Only content is declared nullable, by the true fourth
         * argument.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("first", "first", null, false, null),
                ResponseField.forBoolean("last", "last", null, false, null),
                ResponseField.forInt("number", "number", null, false, null),
                ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
                ResponseField.forInt("size", "size", null, false, null),
                ResponseField.forCustomType("totalElements", "totalElements", null, false, CustomType.LONG as ScalarType, null),
                ResponseField.forInt("totalPages", "totalPages", null, false, null),
                ResponseField.forList("content", "content", null, true, null)
                )

        /**
         * The content selection spreads ...ScanAssetFragment, so this text is complete only when
         * that fragment's definition is sent with it.
         */
        val FRAGMENT_DEFINITION: String =
                "fragment PageScanAssetFragment on Page_RmAsset {\n" +
                        "  __typename\n" +
                        "  first\n" +
                        "  last\n" +
                        "  number\n" +
                        "  numberOfElements\n" +
                        "  size\n" +
                        "  totalElements\n" +
                        "  totalPages\n" +
                        "  content {\n" +
                        "    __typename\n" +
                        "    ...ScanAssetFragment\n" +
                        "  }\n" +
                        "}"

        operator fun invoke(reader: ResponseReader): PageScanAssetFragment {
            // Each !! throws NullPointerException when a non-null field is missing, so a malformed
            // page fails the whole parse instead of getting default values.
            val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
            val first: Boolean = reader.readBoolean(RESPONSE_FIELDS[1])!!
            val last: Boolean = reader.readBoolean(RESPONSE_FIELDS[2])!!
            val number: Int = reader.readInt(RESPONSE_FIELDS[3])!!
            val numberOfElements: Int = reader.readInt(RESPONSE_FIELDS[4])!!
            val size: Int = reader.readInt(RESPONSE_FIELDS[5])!!
            val totalElements: Long = reader.readCustomType<Long>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
            val totalPages: Int = reader.readInt(RESPONSE_FIELDS[7])!!
            // readObject builds a Content for each item through Content.invoke. The list itself
            // stays nullable, matching its declaration at index 8.
            val content: List<Content?>? = reader.readList(RESPONSE_FIELDS[8]) { listItemReader ->
                listItemReader.readObject<Content> { reader_ ->
                    Content(reader_)
                }
            }
            return PageScanAssetFragment(
                    __typename = __typename,
                    first = first,
                    last = last,
                    number = number,
                    numberOfElements = numberOfElements,
                    size = size,
                    totalElements = totalElements,
                    totalPages = totalPages,
                    content = content
                    )
        }

        /**
         * Mapper wraps invoke so the caller can supply its own reader.
         */
        fun Mapper(): ResponseFieldMapper<PageScanAssetFragment> = ResponseFieldMapper.invoke { reader ->
            PageScanAssetFragment(reader)
        }
    }

    /**
     * Holds one list item's __typename together with its fragment data.
     */
    data class Content(
        val __typename: String = "RmAsset",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes onto the same writer, so its fields sit flat beside __typename
            // instead of nesting under a new object.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Both entries describe the same __typename field, and invoke reads only index 0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                    )

            operator fun invoke(reader: ResponseReader): Content {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments is built from the same reader, so it reads the item's fields again
                // instead of reading a sub-object.
                val fragments: Fragments = Fragments(reader)
                return Content(
                        __typename = __typename,
                        fragments = fragments
                        )
            }

            fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper.invoke { reader ->
                Content(reader)
            }
        }

        data class Fragments(
            val scanAssetFragment: ScanAssetFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(scanAssetFragment.marshaller())
            }

            companion object {
                /**
                 * The fragment is keyed on the __typename field, so the reader can decide from the
                 * item's type whether the fragment applies.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                        )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws if readFragment returns null, so every item must produce a
                    // ScanAssetFragment.
                    val scanAssetFragment: ScanAssetFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader_ ->
                        ScanAssetFragment(reader_)
                    }!!
                    return Fragments(
                        scanAssetFragment = scanAssetFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
                    Fragments(reader)
                }
            }
        }
    }
}

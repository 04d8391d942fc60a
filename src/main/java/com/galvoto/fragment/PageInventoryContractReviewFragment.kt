/*
 * Converts one page of contracts between an Apollo GraphQL response and an immutable Kotlin data
 * class, in both directions. The companion's invoke reads the page fields in RESPONSE_FIELDS order
 * and hands each content entry to Content.invoke. Content.invoke reads the entry's __typename,
 * then passes the same reader to Fragments.invoke, which parses InventoryContractReviewFragment.
 * Each marshaller follows the same path in reverse, so the array indices used for reading and
 * writing must stay aligned. FRAGMENT_DEFINITION holds the GraphQL text that these field
 * descriptors mirror.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

/**
 * Page metadata fields are all non-null; only content may be null, and its list may also hold null
 * entries.
 */
data class PageInventoryContractReviewFragment(
        public val __typename: String = "Page_Contract",
        public val content: List<Content?>?,
        public val first: Boolean,
        public val last: Boolean,
        public val number: Int,
        public val numberOfElements: Int,
        public val size: Int,
        public val totalElements: Long,
        public val totalPages: Int
) : GraphqlFragment {
    /**
     * Fields are written by position in RESPONSE_FIELDS, so index 4 must stay number and index 8
     * must stay totalPages, or values go out under the wrong names.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // If content is null, the lambda writes no items; a null entry becomes a null object, so
        // entry positions in the list are kept.
        writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter ->
            if (value != null) {
                for (item in value) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }
        writer.writeBoolean(RESPONSE_FIELDS[2], first)
        writer.writeBoolean(RESPONSE_FIELDS[3], last)
        writer.writeInt(RESPONSE_FIELDS[4], number)
        writer.writeInt(RESPONSE_FIELDS[5], numberOfElements)
        writer.writeInt(RESPONSE_FIELDS[6], size)
        // totalElements is declared as a CustomType.LONG scalar at index 7, so it goes through
        // writeCustom rather than writeInt, and the cast must match that declaration.
        writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, totalElements)
        writer.writeInt(RESPONSE_FIELDS[8], totalPages)
    }

    /**
     * A single contract on the page; everything except __typename is carried by the nested
     * Fragments wrapper.
     */
    data class Content(
            public val __typename: String = "Contract",
            public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written into the same writer, at the same object level as
            // __typename, matching how Fragments.invoke reads them from the same reader.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            public operator fun invoke(reader: ResponseReader): PageInventoryContractReviewFragment.Content {
                // The !! makes a missing __typename fail with a NullPointerException instead of
                // building a Content with no type.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The reader is shared, so the fragment reads its fields from the same JSON object
                // as the __typename above.
                val fragments = PageInventoryContractReviewFragment.Content.Fragments.invoke(reader)
                return PageInventoryContractReviewFragment.Content(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            public fun Mapper(): ResponseFieldMapper<PageInventoryContractReviewFragment.Content> =
                    ResponseFieldMapper.invoke<PageInventoryContractReviewFragment.Content> { invoke(it) }
        }

        data class Fragments(
                public val inventoryContractReviewFragment: InventoryContractReviewFragment
        ) {
            public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(inventoryContractReviewFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                public operator fun invoke(reader: ResponseReader):
                        PageInventoryContractReviewFragment.Content.Fragments {
                    // The !! turns a null fragment result into an immediate exception, because
                    // inventoryContractReviewFragment is non-nullable.
                    val inventoryContractReviewFragment = reader.readFragment<InventoryContractReviewFragment>(
                            RESPONSE_FIELDS[0]) { InventoryContractReviewFragment.invoke(it) }!!
                    return PageInventoryContractReviewFragment.Content.Fragments(
                            inventoryContractReviewFragment = inventoryContractReviewFragment
                    )
                }

                public fun Mapper():
                        ResponseFieldMapper<PageInventoryContractReviewFragment.Content.Fragments> =
                        ResponseFieldMapper.invoke<PageInventoryContractReviewFragment.Content.Fragments> {
                    invoke(it)
                }
            }
        }
    }

    companion object {
        /**
         * Entry order fixes the indices used elsewhere: 0 is __typename, 1 content, 2 and 3 first
         * and last, 4 to 6 number, numberOfElements and size, 7 totalElements and 8 totalPages.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("content", "content", null, true, null),
                ResponseField.forBoolean("first", "first", null, false, null),
                ResponseField.forBoolean("last", "last", null, false, null),
                ResponseField.forInt("number", "number", null, false, null),
                ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
                ResponseField.forInt("size", "size", null, false, null),
                ResponseField.forCustomType("totalElements", "totalElements", null, false,
                        CustomType.LONG, null),
                ResponseField.forInt("totalPages", "totalPages", null, false, null)
        )

        /**
         * The query text spreads InventoryContractReviewFragment inside content, and
         * Content.Fragments parses that part.
         */
        public val FRAGMENT_DEFINITION: String =
                "fragment PageInventoryContractReviewFragment on Page_Contract {\n" +
                "  __typename\n" +
                "  content {\n" +
                "    __typename\n" +
                "    ...InventoryContractReviewFragment\n" +
                "  }\n" +
                "  first\n" +
                "  last\n" +
                "  number\n" +
                "  numberOfElements\n" +
                "  size\n" +
                "  totalElements\n" +
                "  totalPages\n" +
                "}"

        public operator fun invoke(reader: ResponseReader): PageInventoryContractReviewFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // content is declared optional, so no !! is used here; each element is read as an
            // object through Content.invoke.
            val content = reader.readList<PageInventoryContractReviewFragment.Content>(RESPONSE_FIELDS[1]) { value ->
                value.readObject<PageInventoryContractReviewFragment.Content> { reader ->
                    PageInventoryContractReviewFragment.Content.invoke(reader)
                }
            }
            // These fields are declared non-optional, so a missing value such as last makes the !!
            // throw and stops the whole page from being built.
            val first = reader.readBoolean(RESPONSE_FIELDS[2])!!
            val last = reader.readBoolean(RESPONSE_FIELDS[3])!!
            val number = reader.readInt(RESPONSE_FIELDS[4])!!
            val numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!
            val size = reader.readInt(RESPONSE_FIELDS[6])!!
            // The value is read through the custom-scalar path declared at index 7, which yields a
            // Long so counts can exceed the Int range.
            val totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[7] as
                    ResponseField.CustomTypeField)!!
            val totalPages = reader.readInt(RESPONSE_FIELDS[8])!!
            return PageInventoryContractReviewFragment(
                    __typename = __typename,
                    content = content,
                    first = first,
                    last = last,
                    number = number,
                    numberOfElements = numberOfElements,
                    size = size,
                    totalElements = totalElements,
                    totalPages = totalPages
            )
        }

        /**
         * Wraps invoke so Apollo APIs that take a ResponseFieldMapper can build this fragment.
         */
        public fun Mapper(): ResponseFieldMapper<PageInventoryContractReviewFragment> =
                ResponseFieldMapper.invoke<PageInventoryContractReviewFragment> { invoke(it) }
    }
}

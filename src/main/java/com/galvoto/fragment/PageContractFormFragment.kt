/*
 * Converts one page of Page_Contract results between an Apollo GraphQL response and Kotlin
 * objects, in both directions. The companion's invoke reads the fields from a ResponseReader in
 * the order of RESPONSE_FIELDS, and marshaller writes them back in that same order by the same
 * indexes. Each content item becomes a Content, which reads its __typename and then hands the same
 * reader to Fragments, which builds a ContractFormFragment. FRAGMENT_DEFINITION holds the query
 * text these fields correspond to.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

/**
 * Holds the paging numbers for one page plus its items; content may be null, and so may any single
 * item in it.
 */
data class PageContractFormFragment(
    val __typename: String = "Page_Contract",
    val content: List<Content?>?,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val size: Int,
    val totalElements: Long,
    val totalPages: Int
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // When content is null, the ?. skips the loop; a null item passes null to writeObject
            // instead of a marshaller.
            writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter ->
                value?.forEach { it ->
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
            writer.writeBoolean(RESPONSE_FIELDS[2], first)
            writer.writeBoolean(RESPONSE_FIELDS[3], last)
            writer.writeInt(RESPONSE_FIELDS[4], number)
            writer.writeInt(RESPONSE_FIELDS[5], numberOfElements)
            writer.writeInt(RESPONSE_FIELDS[6], size)
            // totalElements is a Long carried as the CustomType.LONG scalar, so the field must be
            // cast to CustomTypeField; the cast holds only while index 7 stays the forCustomType
            // entry.
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, totalElements)
            writer.writeInt(RESPONSE_FIELDS[8], totalPages)
        }
    }

    companion object {
        /**
         * Indexes into this array are positional, so invoke and marshaller must both change if an
         * entry is added, removed or reordered.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("content", "content", null, true, null),
            ResponseField.forBoolean("first", "first", null, false, null),
            ResponseField.forBoolean("last", "last", null, false, null),
            ResponseField.forInt("number", "number", null, false, null),
            ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
            ResponseField.forInt("size", "size", null, false, null),
            ResponseField.forCustomType("totalElements", "totalElements", null, false, CustomType.LONG, null),
            ResponseField.forInt("totalPages", "totalPages", null, false, null)
        )

        /**
         * The spread of ContractFormFragment inside content is what Content.Fragments reads back
         * for each item.
         */
        val FRAGMENT_DEFINITION: String = "fragment PageContractFormFragment on Page_Contract {\n" +
                "  __typename\n" +
                "  content {\n" +
                "    __typename\n" +
                "    ...ContractFormFragment\n" +
                "  }\n" +
                "  first\n" +
                "  last\n" +
                "  number\n" +
                "  numberOfElements\n" +
                "  size\n" +
                "  totalElements\n" +
                "  totalPages\n" +
                "}"

        /**
         * Every field except content is declared non-null, so each !! throws a
         * NullPointerException if the response lacks it instead of building a half-filled page.
         */
        operator fun invoke(reader: ResponseReader): PageContractFormFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // The lambda's it is the item reader for one list element, which readObject turns into
            // a Content.
            val content = reader.readList(RESPONSE_FIELDS[1]) {
                it.readObject<Content> {
                    Content.invoke(it)
                }
            }
            val first = reader.readBoolean(RESPONSE_FIELDS[2])!!
            val last = reader.readBoolean(RESPONSE_FIELDS[3])!!
            val number = reader.readInt(RESPONSE_FIELDS[4])!!
            val numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!
            val size = reader.readInt(RESPONSE_FIELDS[6])!!
            // totalElements and totalPages are read inline as constructor arguments, still after
            // size, so the read order keeps following the array.
            return PageContractFormFragment(
                __typename,
                content,
                first,
                last,
                number,
                numberOfElements,
                size,
                reader.readCustomType<Long>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)!!,
                reader.readInt(RESPONSE_FIELDS[8])!!
            )
        }

        /**
         * Wraps invoke for Apollo calls that expect a ResponseFieldMapper rather than a plain
         * function.
         */
        fun Mapper(): ResponseFieldMapper<PageContractFormFragment> {
            return ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One contract in the page, kept as its __typename plus the fragment data parsed from the same
     * object.
     */
    data class Content(
        val __typename: String = "Contract",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields go into the same writer, so they sit beside __typename at the
                // same level rather than nested under a new key.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Content {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments.invoke gets this same reader, so ContractFormFragment reads its fields
                // from the object that supplied __typename.
                return Content(
                    __typename,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Content> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        data class Fragments(
            val contractFormFragment: ContractFormFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(contractFormFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes a missing fragment throw instead of yielding a Content without
                    // contract data.
                    val contractFormFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ContractFormFragment.invoke(fragmentReader)
                    }!!
                    return Fragments(contractFormFragment = contractFormFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }
}

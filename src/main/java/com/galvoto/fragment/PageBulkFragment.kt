/*
 * Converts a paged GraphQL result of Bulk items between Apollo's response reader and writer and
 * immutable Kotlin data classes, in both directions. Reading starts at the outer companion invoke,
 * which reads the page's scalar fields and then the content list, turning each item into a Content
 * whose nested Fragments reads BulkFragment from the same object. Writing mirrors this through
 * marshaller(), emitting the same fields at the same array indexes. Each class keeps its own
 * private RESPONSE_FIELDS array, so the indexes used in the read and write code must stay aligned
 * with that array's order.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

/**
 * Every property except content is non-null, and invoke enforces this with !!, so a response
 * missing any scalar throws instead of producing a partial page; content and its items may be
 * null.
 */
data class PageBulkFragment(
    val __typename: String = "Page_Bulk",
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val size: Int,
    val totalElements: Long,
    val totalPages: Int,
    val content: List<Content?>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this.first)
            writer.writeBoolean(RESPONSE_FIELDS[2], this.last)
            writer.writeInt(RESPONSE_FIELDS[3], this.number)
            writer.writeInt(RESPONSE_FIELDS[4], this.numberOfElements)
            writer.writeInt(RESPONSE_FIELDS[5], this.size)
            // totalElements is declared as the custom scalar CustomType.LONG rather than an Int,
            // so it goes through writeCustom; the cast holds because index 6 is built with
            // forCustomType.
            writer.writeCustom(
                PageBulkFragment.RESPONSE_FIELDS[6] as ResponseField.CustomTypeField,
                this.totalElements
            )
            writer.writeInt(RESPONSE_FIELDS[7], this.totalPages)
            // A null content list is passed to writeList as is; the lambda iterates only when the
            // list is non-null, and a null item is written as a null object through
            // item?.marshaller().
            writer.writeList(RESPONSE_FIELDS[8], this.content) { value, listItemWriter ->
                if (value != null) {
                    for (item in value) {
                        listItemWriter.writeObject(item?.marshaller())
                    }
                }
            }
        }
    }

    /**
     * One list element: its own __typename plus the BulkFragment spread, matching the content
     * selection in FRAGMENT_DEFINITION.
     */
    data class Content(
        val __typename: String = "Bulk",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The typename is written first, then Fragments appends BulkFragment's fields to
                // the same writer, so both land in one object.
                this.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS =
                arrayOf(
                    ResponseField.forString(
                        "__typename",
                        "__typename",
                        null,
                        false,
                        null
                    ),
                    ResponseField.forString(
                        "__typename",
                        "__typename",
                        null,
                        false,
                        null
                    )
                )

            operator fun invoke(reader: ResponseReader): Content {
                // The !! means a missing typename on any single content item fails the read of the
                // whole page.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                return Content(
                    __typename,
                    Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Content> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }
        }

        /**
         * bulkFragment is parsed from the same object as Content, not from a nested field.
         */
        data class Fragments(val bulkFragment: BulkFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                // writeFragment merges BulkFragment's fields into the current object instead of
                // nesting them under a key.
                return ResponseFieldMarshaller { writer -> writer.writeFragment(this.bulkFragment.marshaller()) }
            }

            companion object {
                /**
                 * A fragment field keyed on __typename, used by readFragment to run BulkFragment's
                 * mapper on the current object.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                /**
                 * If readFragment yields null, the !! throws, since bulkFragment is non-null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(
                            RESPONSE_FIELDS[0]
                        ) { reader ->
                            return@readFragment BulkFragment.invoke(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper {
                        invoke(it)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The fragment's GraphQL text; it selects the same fields as RESPONSE_FIELDS and spreads
         * BulkFragment by name.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment PageBulkFragment on Page_Bulk {\n" + "  __typename\n" + "  first\n" + "  last\n" + "  number\n" + "  numberOfElements\n" + "  size\n" + "  totalElements\n" + "  totalPages\n" + "  content {\n" + "    __typename\n" + "    ...BulkFragment\n" + "  }\n" + "}"

        /**
         * invoke and marshaller index this array directly as 0 to 8, so reordering it breaks both.
         * Only content, index 8, passes true as the optional flag; all other fields pass false.
         */
        private val RESPONSE_FIELDS =
            arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "first",
                    "first",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "last",
                    "last",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "number",
                    "number",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "numberOfElements",
                    "numberOfElements",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "size",
                    "size",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "totalElements",
                    "totalElements",
                    null,
                    false,
                    CustomType.LONG,
                    null
                ),
                ResponseField.forInt(
                    "totalPages",
                    "totalPages",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "content",
                    "content",
                    null,
                    true,
                    null
                )
            )

        operator fun invoke(reader: ResponseReader): PageBulkFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val first = reader.readBoolean(RESPONSE_FIELDS[1])!!
            val last = reader.readBoolean(RESPONSE_FIELDS[2])!!
            val number = reader.readInt(RESPONSE_FIELDS[3])!!
            val numberOfElements = reader.readInt(RESPONSE_FIELDS[4])!!
            val size = reader.readInt(RESPONSE_FIELDS[5])!!
            // totalElements is read through the custom-type path for CustomType.LONG and cast to
            // Long by the type argument.
            val totalElements = reader.readCustomType<Long>(
                RESPONSE_FIELDS[6] as ResponseField.CustomTypeField
            )!!
            val totalPages = reader.readInt(RESPONSE_FIELDS[7])!!
            // The content list is read last; each element is read as an object and mapped by
            // Content.invoke, and an absent list stays null.
            return PageBulkFragment(
                __typename,
                first,
                last,
                number,
                numberOfElements,
                size,
                totalElements,
                totalPages,
                reader.readList(RESPONSE_FIELDS[8]) { reader ->
                    return@readList reader.readObject { reader -> Content.invoke(reader) }
                }
            )
        }

        /**
         * Wraps invoke as a ResponseFieldMapper for Apollo calls that take a mapper rather than a
         * function.
         */
        fun Mapper(): ResponseFieldMapper<PageBulkFragment> {
            return ResponseFieldMapper {
                invoke(it)
            }
        }
    }
}

/*
 * Converts the GraphQL DistributionGenre fragment between Apollo response readers and writers and
 * a Kotlin data class, including a nested list of subgenres that each wrap a
 * DistributionSubGenreFragment. Reading goes through the companion invoke operators, which read
 * fields by their index in RESPONSE_FIELDS and build the objects from the inside out. Writing goes
 * through marshaller(), which writes the same fields back by the same indexes. Each nesting level
 * has its own private RESPONSE_FIELDS array, so index 0 inside SubGenre refers to that class's
 * array, not the outer one.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class DistributionGenreFragment(
        val __typename: String = "DistributionGenre",
        val id: String?,
        val name: String?,
        val subGenres: List<SubGenre?>?
) : GraphqlFragment {
    /**
     * Writes the fields in the same index order that invoke reads them, so the two stay symmetric.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        // A null subGenres list skips forEach, and a null element is passed on as
        // writeObject(null).
        writer.writeList(RESPONSE_FIELDS[3], subGenres) { value, listItemWriter ->
            value?.forEach { subGenre -> listItemWriter.writeObject(subGenre?.marshaller()) }
        }
    }

    data class SubGenre(
            val __typename: String = "DistributionGenre",
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go into the same writer right after __typename rather than
            // into a nested object, which mirrors how Fragments(reader) reads them from the same
            // reader.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
                val distributionSubGenreFragment: DistributionSubGenreFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(distributionSubGenreFragment.marshaller())
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    // Reads the spread fragment under the __typename field; if the reader returns
                    // null, the !! throws a NullPointerException and parsing of this subgenre
                    // fails.
                    val distributionSubGenreFragment = reader.readFragment<DistributionSubGenreFragment>(RESPONSE_FIELDS[0]) { reader ->
                        DistributionSubGenreFragment(reader)
                    }!!
                    return Fragments(
                            distributionSubGenreFragment = distributionSubGenreFragment
                    )
                }

                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
                    Fragments(responseReader)
                }
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): SubGenre {
                // __typename is declared non-optional, so a missing value throws here instead of
                // building a SubGenre.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return SubGenre(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<SubGenre> = ResponseFieldMapper.invoke { responseReader ->
                SubGenre(responseReader)
            }
        }
    }

    companion object {
        operator fun invoke(reader: ResponseReader): DistributionGenreFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readString(RESPONSE_FIELDS[1])
            val name = reader.readString(RESPONSE_FIELDS[2])
            // Each list element is read as an object and built with SubGenre(reader); the lambda's
            // reader parameter shadows the outer one.
            val subGenres = reader.readList<SubGenre>(RESPONSE_FIELDS[3]) { reader ->
                reader.readObject<SubGenre> { reader -> SubGenre(reader) }
            }

            return DistributionGenreFragment(
                    __typename = __typename,
                    id = id,
                    name = name,
                    subGenres = subGenres
            )
        }

        /**
         * The boolean marks each field as optional, which matches the Kotlin nullability: only
         * __typename is required. The array order must match the indexes used in invoke and
         * marshaller.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("id", "id", null, true, null), ResponseField.forString("name", "name", null, true, null), ResponseField.forList("subGenres", "subGenres", null, true, null))

        fun Mapper(): ResponseFieldMapper<DistributionGenreFragment> = ResponseFieldMapper.invoke { responseReader ->
            DistributionGenreFragment(responseReader)
        }
        /**
         * The subGenres selection spreads DistributionSubGenreFragment, which is what
         * SubGenre.Fragments reads and writes.
         */
        val FRAGMENT_DEFINITION: String = "fragment DistributionGenreFragment on DistributionGenre {\n  __typename\n  id\n  name\n  subGenres {\n    __typename\n    ...DistributionSubGenreFragment\n  }\n}"
    }
}

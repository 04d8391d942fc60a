/*
 * Parses and writes a GraphQL fragment on RmPlatform that has a nullable key and name and a
 * nullable nested icon object. The top-level invoke reads fields by index from RESPONSE_FIELDS,
 * and it reads the icon as a sub-object through Icon.invoke. Icon.invoke reads its own __typename
 * and then hands the same reader to Fragments.invoke, which parses the embedded ArtworkFragment.
 * The marshallers mirror this path: the icon writes __typename and then delegates to Fragments,
 * which writes the ArtworkFragment through writeFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class RsPlatformFragment (
        val __typename: String = "RmPlatform",
        val key: String?,
        val icon: Icon?,
        val name: String?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
         writer.writeString(RESPONSE_FIELDS[1], key)
         // A null icon passes null to writeObject, so the field is written as null rather than
         // omitted.
         writer.writeObject(RESPONSE_FIELDS[2], icon?.marshaller())
         writer.writeString(RESPONSE_FIELDS[3], name)
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("key", "key", null, true, null),
          ResponseField.forObject("icon", "icon", null, true, null),
          ResponseField.forString("name", "name", null, true, null)
            )

        /**
         * The query text spreads ArtworkFragment inside icon, which is why Icon carries a parsed
         * fragment instead of its own selected fields.
         */
        val FRAGMENT_DEFINITION: String = "fragment RsPlatformFragment on RmPlatform {\n" +
                "  __typename\n" +
                "  key\n" +
                "  icon {\n" +
                "    __typename\n" +
                "    ...ArtworkFragment\n" +
                "  }\n" +
                "  name\n" +
                "}"

        operator fun invoke(reader: ResponseReader): RsPlatformFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val key = reader.readString(RESPONSE_FIELDS[1])
            // Inside the lambda, the parameter named reader shadows the outer one and reads the
            // icon's sub-object.
            val icon = reader.readObject<Icon>(RESPONSE_FIELDS[2]) { reader ->
                Icon.invoke(reader)
            }

            val name = reader.readString(RESPONSE_FIELDS[3])
            return RsPlatformFragment(
                    __typename = __typename,
                    key = key,
                    icon = icon,
                    name = name
                )
        }

        fun Mapper(): ResponseFieldMapper<RsPlatformFragment> = ResponseFieldMapper.invoke { reader ->
             RsPlatformFragment.invoke(reader)
        }

    }

    /**
     * Icon keeps only __typename and the parsed spread, and it writes the spread's fields at its
     * own level.
     */
    data class Icon (
        val __typename: String = "Image",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                 // Fragments writes into the same writer, so the ArtworkFragment's fields sit
                 // beside __typename and are not nested under another key.
                 fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Both entries describe __typename, but invoke and the marshaller use only index 0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
                )

            operator fun invoke(reader: ResponseReader): Icon {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader, after __typename has already been taken
                // from it.
                val fragments = Fragments.invoke(reader)
                return Icon(
                        __typename = __typename,
                        fragments = fragments
                    )
            }

            fun Mapper(): ResponseFieldMapper<Icon> = ResponseFieldMapper.invoke { reader ->
                 Icon.invoke(reader)
            }

        }

        data class Fragments (
            val artworkFragment: ArtworkFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                        writer.writeFragment(artworkFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                    )

                operator fun invoke(reader: ResponseReader): Fragments {

                    val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
                        ArtworkFragment.invoke(reader)
                    }!!

                    return Fragments(
                            artworkFragment = artworkFragment
                        )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
                     Fragments.invoke(reader)
                }

            }

        }

    }

}

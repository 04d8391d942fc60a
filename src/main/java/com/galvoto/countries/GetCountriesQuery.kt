/*
 * Defines a GraphQL query with no variables that fetches every country and reads each one through
 * the shared CountryFragment, in the form the Apollo runtime expects. Requests are built by
 * OperationRequestBodyComposer from this operation, its document and its id. On a reply,
 * SimpleOperationResponseParser uses responseFieldMapper to build Data, which builds each Country,
 * whose Fragments builds a CountryFragment from the same reader. The marshaller methods walk that
 * chain the other way to write the data back out.
 */
package com.galvoto.countries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.CountryFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetCountriesQuery : Query<GetCountriesQuery.Data, GetCountriesQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data serves as both the raw and the wrapped data type, so it is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Entry point the response parser uses to turn the root reader into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer and hands off to the source overload, so every
     * parse overload ends in SimpleOperationResponseParser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passing false then true means automatic persisted queries are off and the full query
     * document goes into the body, the same as the no-argument overload.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Both the list and its items are nullable, which matches the field being declared optional.
     */
    data class Data(
        val countries: List<Country?>?
    )  : Operation.Data {
        // A null list makes forEach do nothing; a null country passes a null marshaller to
        // writeObject.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { it.writeList(RESPONSE_FIELDS[0], countries) { value, listItemWriter -> value?.forEach { country -> listItemWriter.writeObject(country?.marshaller())
        }
            }
        }

        companion object {
            /**
             * The arguments are response name, field name, no arguments, optional, and no
             * conditions; the alias and the field share the name countries.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forList("countries",
                    "countries", null, true, null))

            /**
             * Each list item is read as a nested object and turned into a Country by that object's
             * own reader.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                countries = reader.readList<Country>(RESPONSE_FIELDS[0]) { listItemReader -> listItemReader.readObject<Country> { reader ->
                    Country(reader)
                } })

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                invoke(it) }
        }
    }

    data class Country(
        val __typename: String = "Country",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false, null), ResponseField.forString("__typename",
                    "__typename", null, false, null))

            operator fun invoke(reader: ResponseReader): Country {
                // The field is marked non-optional, so a missing __typename throws a
                // NullPointerException here instead of yielding a Country.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader as the typename, so the fragment's fields
                // come from the same JSON object as the typename, not from a nested one.
                val fragments = Fragments(reader)
                return Country(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Country> = ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
            val countryFragment: CountryFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // The fragment writes its fields straight into the current object, mirroring how
                // it was read.
                it.writeFragment(countryFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The `!!` makes a null fragment result fail the whole parse of this country.
                    val countryFragment = reader.readFragment<CountryFragment>(
                            RESPONSE_FIELDS[0]) { reader ->
                        CountryFragment(reader)
                    }!!
                    return Fragments(
                            countryFragment = countryFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    companion object {
        /**
         * Value returned by operationId and handed to the request body composer; it is not
         * computed here.
         */
        const val OPERATION_ID: String =
                "24081a1f422e7c4be480c0a600cc0e24d30d1bbe228641255b781616469b7b8b"

        /**
         * Minified once, when the companion is initialized; the three flagUrl aliases ask for the
         * same field at sizes such as 64 by 32, and each must match a field that CountryFragment
         * reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
          |query GetCountries {
          |  countries: countries {
          |    __typename
          |    ...CountryFragment
          |  }
          |}
          |fragment CountryFragment on Country {
          |  __typename
          |  id
          |  currency
          |  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)
          |  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)
          |  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)
          |  iso
          |  name
          |  phonecode
          |}
        """.trimMargin()
        )

        /**
         * Reported by name() as the operation's name, and it matches the name after the query
         * keyword in the document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCountries"
        }
    }
}

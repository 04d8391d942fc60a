/*
 * Defines a GraphQL query with no variables that fetches the metadataProperties object, whose
 * fields come through MetadataPropertiesFragment, and turns the JSON reply into typed objects.
 * Every parse overload ends in SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data reads the nullable metadataProperties object, MetadataProperties reads
 * its __typename, and Fragments then hands the same reader to MetadataPropertiesFragment. Each
 * nested data class also has a marshaller that writes its fields back out in the order they are
 * read. Request bodies come from OperationRequestBodyComposer using the fixed query text and
 * operation ID.
 */
package com.galvoto.content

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.MetadataPropertiesFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds no state of its own, so every member returns a companion constant or delegates to an
 * Apollo helper.
 */
class GetMetadataPropertiesValuesQuery : Query<GetMetadataPropertiesValuesQuery.Data, GetMetadataPropertiesValuesQuery.Data, Operation.Variables> {

    companion object {
        /**
         * Returned by operationId() as a fixed literal that is not computed from QUERY_DOCUMENT
         * here, so editing the query text does not change it.
         */
        const val OPERATION_ID: String = "2f5a1586d497889c7a8aad234fbd6926b99c0b4dcb41abf74b43b2f4dc216112"

        /**
         * Minified once, when the companion is initialised. Both fragment definitions must stay in
         * this document because the query spreads MetadataPropertiesFragment, which in turn
         * spreads StringPairFragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetMetadataPropertiesValues {\n  metadataProperties {\n    __typename\n    ...MetadataPropertiesFragment\n  }\n}\nfragment MetadataPropertiesFragment on MetadataProperties {\n  __typename\n  genres {\n    __typename\n    ...StringPairFragment\n  }\n  energies {\n    __typename\n    ...StringPairFragment\n  }\n  instruments {\n    __typename\n    ...StringPairFragment\n  }\n  keyNotes {\n    __typename\n    ...StringPairFragment\n  }\n  moodValences {\n    __typename\n    ...StringPairFragment\n  }\n  moods {\n    __typename\n    ...StringPairFragment\n  }\n  vocalGenders {\n    __typename\n    ...StringPairFragment\n  }\n  vocalPresences {\n    __typename\n    ...StringPairFragment\n  }\n}\nfragment StringPairFragment on Pair {\n  __typename\n  key\n  value\n}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetMetadataPropertiesValues"
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Data already serves as the view type, so the parsed data is passed through unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The query takes no arguments, so it returns the shared empty variables object.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * The other parse overloads all end here. The parser reads the response JSON and builds Data
     * through responseFieldMapper().
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * By default the full query document is sent and automatic persisted queries are left off.
     */
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer
          .compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * __typename defaults to the type name for objects built in code, while fragments holds
     * everything read through MetadataPropertiesFragment.
     */
    data class MetadataProperties(
        val __typename: String = "MetadataProperties",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields go into the same writer after __typename, which mirrors the read
                // order in invoke.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
          val metadataPropertiesFragment: MetadataPropertiesFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(metadataPropertiesFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                  ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment reads from the object the outer reader is already on. A null
                    // result throws through !!, so parsing fails instead of returning a partly
                    // filled object.
                    val metadataPropertiesFragment = reader.readFragment<MetadataPropertiesFragment>(RESPONSE_FIELDS[0]) { MetadataPropertiesFragment(it) }!!

                    return Fragments(
                        metadataPropertiesFragment = metadataPropertiesFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): MetadataProperties {
                // __typename is declared non-null, so a missing value throws here before the
                // fragments are read.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Passes this same reader on rather than a nested one, because the fragment fields
                // sit at the same level of the JSON object as __typename.
                val fragments = Fragments.invoke(reader)

                return MetadataProperties(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<MetadataProperties> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * metadataProperties is nullable to match the optional root field, so a response with null
     * there still produces a Data.
     */
    data class Data(
      val metadataProperties: MetadataProperties?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], metadataProperties?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forObject("metadataProperties", "metadataProperties", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The lambda runs only when the field holds an object. A JSON null gives a null
                // property without calling MetadataProperties.invoke.
                val metadataProperties = reader.readObject<MetadataProperties>(RESPONSE_FIELDS[0]) { MetadataProperties.invoke(it) }

                return Data(
                    metadataProperties = metadataProperties
                )
            }

            /**
             * Wraps invoke for callers that expect a ResponseFieldMapper. responseFieldMapper()
             * uses this one as the root entry point for parsing.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }
}

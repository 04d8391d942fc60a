/*
 * Builds and decodes a GraphQL query that asks for one contract by id and reads it through the
 * InventoryContractReviewFragment selection, using the Apollo runtime. The contractId passes into
 * the variables object, which the request-body composer writes next to the minified query
 * document. Every parse overload ends in SimpleOperationResponseParser, which uses this query's
 * field mapper. Reading goes from Data to Contract to Fragments, each step using its own
 * RESPONSE_FIELDS. The marshaller methods walk the same tree back out to a writer.
 */
package com.galvoto.contracts

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.InventoryContractReviewFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Fetches a single inventory contract for review.
 */
data class GetInventoryContractReviewQuery(val contractId: String) :
    Query<GetInventoryContractReviewQuery.Data, GetInventoryContractReviewQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the $contractId variable in QUERY_DOCUMENT, or the server sees an
        // unbound variable.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("contractId", contractId)
        }

        // Writes the same single value as valueMap, as a string, to match the String! type
        // declared in the query.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("contractId", contractId)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Data.invoke maps each response, so reading always starts at the top-level contract field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

    /**
     * The data type and the wrapped type are the same here, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The ByteString overloads copy their bytes into an okio Buffer and end here. The overloads
     * without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Fixes the flags so that the full query text is sent and automatic persisted queries are off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Does the same as the overload above, but the caller sets both flags instead of the fixed
     * false/true pair.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Holds the contract's __typename and its fragment data. Both are read from the same reader at
     * one object level.
     */
    data class Contract(
        val __typename: String = "Contract",
        val fragments: Fragments
    ) {
        data class Fragments(
            val inventoryContractReviewFragment: InventoryContractReviewFragment
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The non-null assertion throws if the reader yields no fragment. Parsing then
                 * fails rather than building a Fragments with missing data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        inventoryContractReviewFragment = reader.readFragment<InventoryContractReviewFragment>(RESPONSE_FIELDS[0]) { reader -> InventoryContractReviewFragment(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * Hands off to the fragment's own marshaller, so the review fields are written by
             * InventoryContractReviewFragment.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(inventoryContractReviewFragment.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * A missing __typename throws from the assertion. Fragments is then read from this
             * same reader, not from a nested object.
             */
            operator fun invoke(reader: ResponseReader): Contract {
                return Contract(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Contract> = ResponseFieldMapper { reader -> invoke(reader) }
        }

        /**
         * Writes __typename first and then the fragment fields into the same writer. This is the
         * same order that invoke reads them in.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }
    }

    /**
     * Response data of the query.
     */
    data class Data(
        val contract: Contract?
    ) : Operation.Data {
        companion object {
            /**
             * The argument map says that contract's id argument comes from the variable contractId
             * rather than a literal. The true flag marks the field as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("contract", "contract", mapOf<String, Any>(
                    "id" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "contractId"
                    )
                ), true, null)
            )

            /**
             * readObject gives null when the server returns a null contract, so Data with a null
             * contract is a valid parse result.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    contract = reader.readObject<Contract>(RESPONSE_FIELDS[0]) { objectReader -> Contract.invoke(objectReader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }

        /**
         * A null contract is written as a null object, so the nullable case goes both ways, in
         * reading and in writing.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], contract?.marshaller())
        }
    }

    companion object {
        const val OPERATION_ID: String = "d3c5a5568c2db4abef93f56a97d5a81ee2b599e6fa71623681844f77b900aaba"

        /**
         * Minified once, when the companion is initialized. The fragment definition is part of the
         * query text, so the document needs nothing else to be complete.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetInventoryContractReview(\$contractId: String!) {\n  contract(id: \$contractId) {\n    __typename\n    ...InventoryContractReviewFragment\n  }\n}\nfragment InventoryContractReviewFragment on Contract {\n  __typename\n  id\n  title\n  isFeatured\n  enabled\n  category\n  type\n  status\n  price\n  deliverables\n}"
        )

        /**
         * This name must match the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetInventoryContractReview"
        }
    }
}

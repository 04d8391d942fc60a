/*
 * Sends a GraphQL mutation that updates an item's attached contract with a price, an enabled flag
 * and an offer-only flag, and reads back one nullable string. The class holds the five inputs, and
 * its variables object supplies them to OperationRequestBodyComposer, which writes them into the
 * request body with the query text or the operation ID. On a response,
 * SimpleOperationResponseParser uses responseFieldMapper to build Data from the single field
 * described in RESPONSE_FIELDS. The parse and composeRequestBody overloads that take no scalar
 * adapters use ScalarTypeAdapters.DEFAULT.
 */
package com.galvoto.contracts

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostUpdateAttachContractMutation(
    val itemID: String,
    val contractID: String,
    val price: Double,
    val isEnable: Boolean,
    val offerOnly: Boolean
) : Mutation<PostUpdateAttachContractMutation.Data, PostUpdateAttachContractMutation.Data,
    Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is both the raw and the wrapped result type, so it is returned unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? {

        return data

    }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {

        // Delegates to Data.invoke, which reads the one updateAttachedContract field from the
        // reader.
        return ResponseFieldMapper.invoke<Data> {
            Data(
                it
            )
        }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {

        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters!!)

    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {

        // Copies the bytes into a new okio Buffer so they go through the BufferedSource overload
        // above.
        return parse(Buffer().write(byteString!!), scalarTypeAdapters!!)

    }

    override fun parse(source: BufferedSource): Response<Data> {

        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {

        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {

        // Passes false for autoPersistQueries and true for withQueryDocument, so the full query
        // text is sent.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters!!)

    }

    override fun composeRequestBody(): ByteString {

        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {

        // Lets the caller choose whether to use persisted queries and whether to include the query
        // text.
        return OperationRequestBodyComposer.compose(
            this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters!!
        )

    }

    data class Data(val updateAttachedContract: String?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {

            return ResponseFieldMarshaller {
                // Uses the same field descriptor that invoke reads, so the written shape matches
                // the parsed one.
                it.writeString(RESPONSE_FIELDS[0], updateAttachedContract)
            }

        }

        companion object {

            /**
             * The argument map links each server argument to the variable that fills it; the names
             * differ, e.g. the server's enabled comes from isEnable and itemId from itemID. The
             * true marks the field as nullable, and null means it has no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "updateAttachedContract", "updateAttachedContract",
                    mapOf(
                        Pair("itemId", mapOf(Pair("kind", "Variable"),
                            Pair("variableName", "itemID"))),
                        Pair("price", mapOf(Pair("kind", "Variable"),
                            Pair("variableName", "price"))),
                        Pair("contractId", mapOf(Pair("kind", "Variable"),
                            Pair("variableName", "contractID"))),
                        Pair("offerOnly", mapOf(Pair("kind", "Variable"),
                            Pair("variableName", "offerOnly"))),
                        Pair("enabled", mapOf(Pair("kind", "Variable"),
                            Pair("variableName", "isEnable")))),
                    true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                return reader.run {
                    // A null value from the server gives a Data whose updateAttachedContract is
                    // null.
                    val updateAttachedContract = readString(RESPONSE_FIELDS[0])

                    Data(updateAttachedContract)
                }
            }

            /**
             * Offers the same mapping as responseFieldMapper without needing a mutation instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> {

                return ResponseFieldMapper.invoke<Data> {
                    invoke(
                        it
                    )
                }
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // Keys are the variable names declared in QUERY_DOCUMENT, not the server's argument
            // names.
            val result = mutableMapOf<String, Any>()
            result["itemID"] = itemID
            result["contractID"] = contractID
            result["price"] = price
            result["isEnable"] = isEnable
            result["offerOnly"] = offerOnly
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Each writer matches the declared type: String! as string, Float! as double, Boolean!
            // as boolean.
            return InputFieldMarshaller {
                it.writeString("itemID", itemID)
                it.writeString("contractID", contractID)
                it.writeDouble("price", price)
                it.writeBoolean("isEnable", isEnable)
                it.writeBoolean("offerOnly", offerOnly)
            }
        }
    }

    companion object {
        /**
         * Sent in place of the query text when persisted queries are used.
         */
        const val OPERATION_ID: String =
            "f66f9d810ca2cff12deb2ad7499338f9195b4281de413dd61a21caf9876e25d8"
        /**
         * All five variables are declared non-null, which matches the non-null constructor
         * properties.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation PostUpdateAttachContract(\$itemID: String!, \$contractID: String!, \$price: Float!, \$isEnable: Boolean!, \$offerOnly: Boolean!) {\n" +
                "  updateAttachedContract(itemId: \$itemID, price: \$price, contractId: \$contractID, offerOnly: \$offerOnly, enabled: \$isEnable)\n" +
                "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "PostUpdateAttachContract"
            }
        }
    }

}

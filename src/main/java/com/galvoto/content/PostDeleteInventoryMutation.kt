/*
 * Defines a GraphQL mutation for Apollo that sends a list of item IDs to
 * `bulkArchiveInventoryItem` and reads back its single nullable string result. The caller builds
 * the object from `itemsID`, and the anonymous `variables` object serializes those IDs into the
 * request body. `composeRequestBody` then pairs them with the minified query document. On the way
 * back, the `parse` overloads feed the response bytes to `SimpleOperationResponseParser`, which
 * uses `responseFieldMapper` to build `Data` from the reader. The name `itemsID` links the
 * document, the variables and the response field argument, so all of them must agree.
 */
package com.galvoto.content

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

/**
 * Equality and hashing cover only `itemsID`, because `variables` is declared in the body rather
 * than the constructor; entries of the list may be null.
 */
data class PostDeleteInventoryMutation(
    val itemsID: List<String?>
) : Mutation<PostDeleteInventoryMutation.Data, PostDeleteInventoryMutation.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * The raw and wrapped data types are the same `Data` class, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<PostDeleteInventoryMutation.Data> = ResponseFieldMapper {
        Data(it)
    }

    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<PostDeleteInventoryMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio `Buffer` and delegates to the `BufferedSource` overload,
     * so both inputs are parsed by one path.
     */
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<PostDeleteInventoryMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<PostDeleteInventoryMutation.Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<PostDeleteInventoryMutation.Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes `autoPersistQueries` as false and `withQueryDocument` as true, so the body carries
     * the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        this, false, true,
        ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val bulkArchiveInventoryItem: String?
    ) : Operation.Data {
        // Writes through the same `RESPONSE_FIELDS[0]` entry that `invoke` reads, so reading and
        // writing stay symmetric.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
             it.writeString(RESPONSE_FIELDS[0], bulkArchiveInventoryItem)
        }

        companion object {
            /**
             * Passing `true` as the optional flag lets the server return null for this field, and
             * the `ids` argument is bound to the `itemsID` variable by name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("bulkArchiveInventoryItem", "bulkArchiveInventoryItem", mapOf<String, Any?>(
                    "ids" to mapOf<String, Any?>(
                        "kind" to "Variable",
                        "variableName" to "itemsID"
                    )
                   ), true, null as List<ResponseField.Condition>?),
            )

            /**
             * A null field in the response becomes a null `bulkArchiveInventoryItem` rather than
             * an error.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    bulkArchiveInventoryItem = reader.readString(RESPONSE_FIELDS[0])
                )
            }

            fun Mapper() = ResponseFieldMapper { reader: ResponseReader ->
                invoke(reader)
            }
        }
    }

    @Transient
    private val variables = object : Operation.Variables() {
        // A new map is built on every call, so callers cannot mutate shared state.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["itemsID"] = itemsID
            return result
        }

        // Writes the IDs in list order, passing each entry as-is, including any null entries.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeList("itemsID") { listFieldWriter ->
                itemsID.forEach { item ->
                    listFieldWriter.writeString(item)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "67ee205227bbbca280e19b0abf736f44d48bc2ad563930ea4d5e23f9202f71a9"
        /**
         * Minified once when the class initializes; `${'$'}` yields a literal dollar sign inside
         * the raw string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            mutation PostDeleteInventory(${'$'}itemsID: [String]!) {
              bulkArchiveInventoryItem(ids: ${'$'}itemsID)
            }
            """.trimIndent()
        )
        /**
         * Must match the operation name `PostDeleteInventory` declared in `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PostDeleteInventory"
        }
    }
}

/*
 * Describes a single GraphQL mutation, PostDeleteScanAsset, which sends one assetId and reads back
 * a nullable boolean named deleteScanAsset. The operation supplies Apollo with its query text, its
 * variables and its name. Apollo composes the request body from these. Apollo also parses the
 * reply: the parse overloads route every input through SimpleOperationResponseParser, which reads
 * the data with Data.invoke.
 */
package com.galvoto.rightsscan

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two instances with the same assetId are equal, because data class equality covers only the
 * constructor property.
 */
data class PostDeleteScanAssetMutation(val assetId: String) : Mutation<PostDeleteScanAssetMutation.Data, PostDeleteScanAssetMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The key "assetId" must match the $assetId variable in QUERY_DOCUMENT and the
            // variableName in RESPONSE_FIELDS, so renaming one means renaming all three.
            result["assetId"] = assetId
            return result
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("assetId", assetId)
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            // Reads the single deleteScanAsset field from the reply.
            return Data.invoke(responseReader)
        }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The parser applies this operation's responseFieldMapper to the data section and returns
        // it inside a Response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in a fresh Buffer so that byte input goes through the same source-based
        // path.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Here false, true means the body carries the full query document and no persisted-query
        // hash.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the data unchanged, because this operation's wrapped type is Data itself.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }


    /**
     * deleteScanAsset is nullable because RESPONSE_FIELDS marks the field optional, so a null or
     * absent value reads as null.
     */
    data class Data(val deleteScanAsset: Boolean?) : Operation.Data{
        
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeBoolean(RESPONSE_FIELDS[0], deleteScanAsset)
            }
        }
        
        companion object {
            /**
             * The argument map tells Apollo that the field's assetId argument comes from the
             * operation variable assetId. The true marks the field optional, and the null passes
             * no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("deleteScanAsset", "deleteScanAsset", mapOf("assetId" to mapOf(
        "kind" to "Variable",
        "variableName" to "assetId"
        )),true,null))

            operator fun invoke(reader: ResponseReader): Data {
                // Reading and writing both use index 0 of the shared array, which keeps them on
                // the same field definition.
                val deleteScanAsset = reader.readBoolean(RESPONSE_FIELDS[0])
                return Data(deleteScanAsset)
            }

            /**
             * Builds the same mapping as the operation's responseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object: ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return Data.invoke(responseReader)
                    }
                }
            }
        }

    }

    companion object{
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "PostDeleteScanAsset"
            }
        }

        /**
         * The dollar signs are escaped so Kotlin does not interpolate them, and minify compacts
         * the text before it is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation PostDeleteScanAsset(\$assetId: String!) {\n  deleteScanAsset(assetId: \$assetId)\n}")

        /**
         * This is the value returned by operationId().
         */
        const val OPERATION_ID = "763f01ddca7e90f64b6b4d32949f3219568f3fd85e99bc034d28567410b45240"
    }

}

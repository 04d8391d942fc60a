/*
 * Sends one AssetInput to the server's upload field and turns the reply into typed Kotlin objects.
 * Outbound, the variables object and QUERY_DOCUMENT go to OperationRequestBodyComposer to build
 * the request body. Inbound, SimpleOperationResponseParser reads the JSON through
 * responseFieldMapper, and each level reads its own part from that reader: Data, then Upload, then
 * Fragments, then AssetFragment. The marshaller methods walk the same nesting in reverse to write
 * a parsed result back out.
 */
package com.galvoto.asset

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AssetFragment
import com.galvoto.type.AssetInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two instances are equal when their asset values are equal, because the data class compares only
 * its constructor parameters.
 */
data class AssetUpdateMutation(
    val asset: AssetInput
) : Mutation<AssetUpdateMutation.Data, AssetUpdateMutation.Data, Operation.Variables> {
    /**
     * Not part of equals or hashCode, and Java serialization skips it; both methods below read
     * asset on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["asset"] = asset
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
        // The input is written as a nested object under the key "asset", which matches the $asset
        // variable declared in QUERY_DOCUMENT.
        writer->writer.writeObject("asset", asset.marshaller())
      }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts here; Data.invoke reads the data object of the response.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      reader-> Data.invoke(reader)
  }

    /**
     * Reads the whole response envelope from source and uses this operation's mapper to build
     * Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are written into a new Buffer so they take the same path as a stream; the
     * one-argument overloads below use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The body carries the full query text and does not ask for persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
            )

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
            )

    /**
     * Lets the caller choose persisted-query mode and whether the query text is included.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
            )

    /**
     * Data is the same type on both sides of the Mutation, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun operationId(): String = OPERATION_ID

    data class Data(
        val upload: Upload?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
        writer->writer.writeObject(RESPONSE_FIELDS[0], upload?.marshaller())
      }
        }

        companion object {
            /**
             * Binds the field's asset argument to the operation variable "asset"; the true flag
             * marks upload as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
              "upload",
              "upload",
              mapOf<String, Any?>("asset" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "asset")),
              true,
              null
            )                    )

            /**
             * readObject gives null when upload is null in the response, so Data.upload is null in
             * that case.
             */
            operator fun invoke(reader: ResponseReader): Data  {
      return Data(
                upload = reader.readObject(RESPONSE_FIELDS[0]){reader-> Upload.invoke(reader)}                  )
    }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader-> Data.invoke(reader) }
        }
    }

    data class Upload(
        val __typename: String = "Asset",
        val fragments: Fragments
    ) {
        /**
         * The fragment's fields are written into the same writer as __typename, because the spread
         * merges them into one JSON object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
        writer->writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Throws NullPointerException if __typename is missing; Fragments reads from the same
             * reader, so it sees the same object.
             */
            operator fun invoke(reader: ResponseReader): Upload  {
      return Upload(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)                )
    }

      fun Mapper(): ResponseFieldMapper<Upload> = ResponseFieldMapper.invoke { reader-> Upload.invoke(reader) }
        }

        data class Fragments(
            val assetFragment: AssetFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    writer-> writer.writeFragment(assetFragment.marshaller())
      }
            }

            companion object {
                /**
                 * The fragment entry has no type conditions and reuses the __typename key of the
                 * enclosing object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment(
              "__typename",
              "__typename",
              null
            )                    )

                /**
                 * Throws NullPointerException if readFragment returns null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments  {
      return Fragments(
                assetFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> AssetFragment.invoke(reader) }!!                  )
    }

      fun Mapper(): ResponseFieldMapper<Fragments> =
              ResponseFieldMapper.invoke { reader-> Fragments.invoke(reader) }

            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "b534e9de53c94c395ae5e16d12571046b1cf4ebe520c36e12e16afc827bbb7b1"

        /**
         * Both fragment definitions are included so the server can resolve the AssetFragment and
         * nested FileFragment spreads. trimMargin strips the leading "|" from each line, and
         * ${'$'} produces a literal $ instead of a Kotlin template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      |mutation AssetUpdate(${'$'}asset: AssetInput!) {
      |  upload(asset: ${'$'}asset) {
      |    __typename
      |    ...AssetFragment
      |  }
      |}
      |fragment AssetFragment on Asset {
      |  __typename
      |  id
      |  file {
      |    __typename
      |    ...FileFragment
      |  }
      |  status
      |  error
      |}
      |fragment FileFragment on File {
      |  __typename
      |  name
      |  url
      |  size
      |  type
      |  contentType
      |}
      """.trimMargin()
        )

        /**
         * Must equal the operation name "AssetUpdate" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AssetUpdate"
        }
    }
}

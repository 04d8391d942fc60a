/*
 * Defines the GraphQL query that fetches one scan asset by id and turns the JSON reply into typed
 * Kotlin objects. The query's only variable is assetId, which is exposed both as a plain map and
 * through an InputFieldMarshaller. Parsing runs through SimpleOperationResponseParser into
 * responseFieldMapper. That builds Data, which reads findScanAsset into FindScanAsset, and
 * FindScanAsset passes the same reader to Fragments to build a ScanAssetFragment. Each marshaller
 * walks that same tree back out when writing.
 */
package com.galvoto.rightsscan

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
import com.galvoto.fragment.ScanAssetFragment

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetScanAssetQuery(val assetId: String) : Query<GetScanAssetQuery.Data, GetScanAssetQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // This and marshaller() both carry the single key assetId, so for assetId "a1" each yields
        // {"assetId": "a1"}.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("assetId", assetId)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("assetId", assetId)
        }
    }

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Uses the same lambda as Data.Mapper(), sending all reading through Data's invoke operator.
     */
    override fun responseFieldMapper() = ResponseFieldMapper<Data> { responseReader -> Data(responseReader) }

    /**
     * The ByteString and default-adapter overloads below all funnel into this one. The ByteString
     * forms first copy their bytes into an okio Buffer.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * By default the body carries the full query text and turns automatic persisted queries off,
     * so the server receives the document itself.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)

    /**
     * The raw and wrapped data types are both Data, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun operationId(): String {
        return OPERATION_ID
    }

    companion object {
        const val OPERATION_ID: String = "da1b1ade3b136208291085c8f353220b4402e1a9b0168b385d9439dbdb2048ab"
        /**
         * Minified once when the companion initializes. ${'$'} produces a literal dollar sign so
         * Kotlin does not interpolate $assetId. Both fragments the query uses are bundled into the
         * same document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        query GetScanAsset(${'$'}assetId: String!) {
          findScanAsset(assetId: ${'$'}assetId) {
            __typename
            ...ScanAssetFragment
          }
        }
        fragment ScanAssetFragment on RmAsset {
          __typename
          id
          title
          resource
          created
          modified
          expirationDate
          productionDate
          trackedFrom
          autoRenew
          status
          thumbnail {
            __typename
            ...ArtworkFragment
          }
          amountOfCopies
          duration
        }
        fragment ArtworkFragment on Image {
          __typename
          small: fitInUrl(width: 240, height: 240)
          medium: fitInUrl(width: 400, height: 400)
          large: fitInUrl(width: 800, height: 800)
          extraLarge: fitInUrl(width: 1200, height: 1200)
          keepAspectRatio: fitInUrl(width: 1200)
          assetId
          contentType
          name
          size
          width
          height
        }
        """.trimIndent())

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetScanAsset"
        }
    }

    /**
     * Root of the response tree. findScanAsset is null when the server returns null for the asset.
     */
    data class Data(val findScanAsset: FindScanAsset?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], findScanAsset?.marshaller())
        }

        companion object {
            /**
             * Declared nullable (true), with its assetId argument bound to the query variable of
             * that name rather than to a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("findScanAsset", "findScanAsset", mapOf<String, Any>("assetId" to mapOf("kind" to "Variable", "variableName" to "assetId")), true, null))

            /**
             * When the field is null in the response, readObject skips the lambda and Data holds
             * null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS[0]) {
                FindScanAsset(it)
            })

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
        }
    }

    data class FindScanAsset(
        val __typename: String = "RmAsset",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields are written into the same writer, so they sit beside __typename in
            // one object.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * If __typename is missing or null, the !! throws a NullPointerException. The same
             * reader then goes to Fragments because the fragment's fields share this JSON level.
             */
            operator fun invoke(reader: ResponseReader): FindScanAsset {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return FindScanAsset(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<FindScanAsset> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
        }

        /**
         * Wraps the single fragment, so callers reach asset fields through
         * fragments.scanAssetFragment.
         */
        data class Fragments(val scanAssetFragment: ScanAssetFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(scanAssetFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! means a null fragment throws instead of producing a Fragments without
                    // a ScanAssetFragment.
                    val scanAssetFragment = reader.readFragment<ScanAssetFragment>(RESPONSE_FIELDS[0]) {
                        ScanAssetFragment(it)
                    }!!
                    return Fragments(scanAssetFragment)
                }

                /**
                 * Mirrors FindScanAsset.Mapper(), delegating to invoke with the given reader.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }
        }
    }
}

/*
 * Builds a GraphQL mutation request that takes one asset id and turns the response into typed
 * Kotlin objects. The id travels twice, once through the variables map and once through the input
 * marshaller, both under the name used in the query text. Request bodies come from
 * OperationRequestBodyComposer, which combines this operation with its variables and, depending on
 * flags, the query document. Response bytes go through SimpleOperationResponseParser into Data,
 * then EnableScanAssetTracking, then Fragments, and finally ScanAssetFragment, all reading from
 * one shared reader.
 */
package com.galvoto.rightsscan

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
import com.galvoto.fragment.ScanAssetFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two instances with the same assetId are equal, since assetId is the only
 * constructor property.
 */
public data class PostEnableScanAssetTrackingMutation(
  public val assetId: String
) : Mutation<PostEnableScanAssetTrackingMutation.Data, PostEnableScanAssetTrackingMutation.Data, Operation.Variables> {
  /**
   * Marked transient so this derived object stays out of JVM serialization of the mutation; it is
   * rebuilt from assetId for each new instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each call builds a new map whose only key, "assetId", must match the $assetId variable
    // declared in QUERY_DOCUMENT.
    public override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("assetId", assetId)
    }

    // Writes the same value as a string input, so it suits the document's String! type; a
    // different key here would leave $assetId unbound.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("assetId", assetId)
    }
  }

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> PostEnableScanAssetTrackingMutation.Data.invoke(responseReader) }

  /**
   * Every parse overload ends here: the ByteString versions wrap the bytes in a Buffer, and the
   * versions without an adapter argument pass ScalarTypeAdapters.DEFAULT.
   */
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the one without arguments always send the full document and turn automatic
   * persisted queries off; only the three-argument overload lets the caller choose both.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun operationId(): String = OPERATION_ID

  /**
   * Returns data unchanged, because Data is used both as the operation's data type and as its
   * wrapped type.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * The default "RmAsset" matches the type condition of ScanAssetFragment in the query document.
   */
  public data class EnableScanAssetTracking(
    public val __typename: String = "RmAsset",
    public val fragments: Fragments
  ) {
    /**
     * Writes in the same order that invoke reads: __typename first, then the fragment's fields
     * into the same writer.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! makes a missing __typename throw a NullPointerException rather than produce a
       * partial object.
       */
      public operator fun invoke(reader: ResponseReader): EnableScanAssetTracking {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = PostEnableScanAssetTrackingMutation.EnableScanAssetTracking.Fragments(reader)
        return EnableScanAssetTracking(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<EnableScanAssetTracking> =
          ResponseFieldMapper.invoke { responseReader -> PostEnableScanAssetTrackingMutation.EnableScanAssetTracking.invoke(responseReader) }
    }

    /**
     * Groups the fragment spreads on this selection; the query spreads only ScanAssetFragment.
     */
    data class Fragments(
      val scanAssetFragment: ScanAssetFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(scanAssetFragment.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! requires the fragment to be present; if readFragment returns null, parsing fails
         * with a NullPointerException.
         */
        public operator fun invoke(reader: ResponseReader): Fragments {
          val scanAssetFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              ScanAssetFragment.invoke(reader)
          }!!
          return Fragments(scanAssetFragment)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper.invoke { responseReader -> PostEnableScanAssetTrackingMutation.EnableScanAssetTracking.Fragments.invoke(responseReader) }
      }
    }
  }

  /**
   * Root of the response. The mutation field is nullable, so a null result produces Data(null) and
   * does not fail.
   */
  public data class Data(
    public val enableScanAssetTracking: EnableScanAssetTracking?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], enableScanAssetTracking?.marshaller())
    }

    public companion object {
      /**
       * The true flag marks the field nullable. The argument map binds the field's assetId
       * argument to the operation variable of the same name, not to a fixed value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("enableScanAssetTracking", "enableScanAssetTracking",
            mapOf<String, Any>("assetId" to mapOf<String, Any>("kind" to "Variable",
            "variableName" to "assetId")), true, null)
      )

      /**
       * Whatever readObject returns is stored as is, so a null object becomes a null
       * enableScanAssetTracking.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        val enableScanAssetTracking = reader.readObject<EnableScanAssetTracking>(RESPONSE_FIELDS[0])
            { reader ->
            EnableScanAssetTracking.invoke(reader)
        }
        return Data(enableScanAssetTracking)
      }

      public fun Mapper(): ResponseFieldMapper<Data> =
          ResponseFieldMapper.invoke { responseReader -> PostEnableScanAssetTrackingMutation.Data.invoke(responseReader) }
    }
  }

  public companion object {
    /**
     * A fixed identifier returned by operationId() and used by the body composer together with the
     * other operation details.
     */
    public const val OPERATION_ID: String =
        "31ceeb391bb45256279ded293677633dede50d74023d3d159a949da02cac6fcd"

    /**
     * Minified once, when the companion is initialized. trimMargin removes the "|" prefixes, and
     * ${'$'} produces a literal dollar sign, because a bare $ would start a Kotlin string
     * template. Both fragments have to be included because ScanAssetFragment spreads
     * ArtworkFragment.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PostEnableScanAssetTracking(${'$'}assetId: String!) {
          |  enableScanAssetTracking(assetId: ${'$'}assetId) {
          |    __typename
          |    ...ScanAssetFragment
          |  }
          |}
          |fragment ScanAssetFragment on RmAsset {
          |  __typename
          |  id
          |  title
          |  resource
          |  created
          |  modified
          |  expirationDate
          |  productionDate
          |  trackedFrom
          |  autoRenew
          |  status
          |  thumbnail {
          |    __typename
          |    ...ArtworkFragment
          |  }
          |  amountOfCopies
          |  duration
          |}
          |fragment ArtworkFragment on Image {
          |  __typename
          |  small: fitInUrl(width: 240, height: 240)
          |  medium: fitInUrl(width: 400, height: 400)
          |  large: fitInUrl(width: 800, height: 800)
          |  extraLarge: fitInUrl(width: 1200, height: 1200)
          |  keepAspectRatio: fitInUrl(width: 1200)
          |  assetId
          |  contentType
          |  name
          |  size
          |  width
          |  height
          |}
          """.trimMargin()
        )

    /**
     * Must match the operation name written after "mutation" in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "PostEnableScanAssetTracking"
    }
  }
}

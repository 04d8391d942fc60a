/*
 * Sends the GraphQL mutation updateScanAsset with an RmAssetInput and an asset id, and turns the
 * reply into typed objects. composeRequestBody writes the query text, the id and the variables
 * into the request body. parse hands the reply to SimpleOperationResponseParser, which calls
 * responseFieldMapper. Each reader builds one level: Data, then UpdateScanAsset, then Fragments,
 * then ScanAssetFragment. The marshaller methods walk the same levels the other way and write the
 * objects back out. The query text, operation id and operation name sit in the companion object,
 * so every instance shares them.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.ScanAssetFragment
import com.galvoto.type.RmAssetInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNCHECKED_CAST")
data class PostUpdateScanAssetMutation(
        val asset: RmAssetInput,
        val assetId: String
) : Mutation<PostUpdateScanAssetMutation.Data, PostUpdateScanAssetMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match $asset and $assetId in QUERY_DOCUMENT. A new map is built on each call,
    // so later reads do not share one instance.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("asset", asset)
      put("assetId", assetId)
    }

    // The asset is written through RmAssetInput's own marshaller, so that type decides how its
    // nested input fields are written.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeObject("asset", asset.marshaller())
        writer.writeString("assetId", assetId)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { responseReader ->
      PostUpdateScanAssetMutation.Data(responseReader)
    }
  }

  /**
   * The other parse overloads all end here. A ByteString is first wrapped in an okio Buffer, and
   * ScalarTypeAdapters.DEFAULT is used when the caller passes no adapters.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the full query text goes into every
   * body. The no-argument overload below does the same with the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Only this overload lets the caller choose both flags. The other two fix them at false and
   * true.
   */
  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is returned unchanged, so one type fills both the data and the wrapped-data type
   * parameters.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
      val updateScanAsset: UpdateScanAsset?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], updateScanAsset?.marshaller())
    }

    companion object {
      /**
       * Each argument entry of kind Variable names an operation variable, not a literal. Here
       * rmAsset takes $asset and assetId takes $assetId. The true flag marks the field optional,
       * which is why updateScanAsset is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("updateScanAsset", "updateScanAsset", mapOf<String, Any>(
          "rmAsset" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "asset"),
          "assetId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "assetId")), true, null)
      )

      /**
       * readObject gives null when the reply's field is null, so updateScanAsset becomes null.
       * Otherwise the nested reader builds an UpdateScanAsset.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          updateScanAsset = reader.readObject<UpdateScanAsset>(RESPONSE_FIELDS[0]) { reader ->
            UpdateScanAsset(reader)
          }
      )

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader ->
          PostUpdateScanAssetMutation.Data.invoke(responseReader)
        }
      }
    }
  }

  /**
   * The default "RmAsset" is used only when code builds this object directly. Parsing always takes
   * __typename from the reply.
   */
  data class UpdateScanAsset(
      val __typename: String = "RmAsset",

      val fragments: Fragments
  ) {
    /**
     * The fragment writes into the same writer, so its fields sit beside __typename at one level,
     * not under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! throws NullPointerException when __typename is missing. Fragments reads from this
       * same reader, at the object's own level.
       */
      operator fun invoke(reader: ResponseReader): UpdateScanAsset = UpdateScanAsset(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<UpdateScanAsset> {
        return ResponseFieldMapper.invoke { responseReader ->
          PostUpdateScanAssetMutation.UpdateScanAsset.invoke(responseReader)
        }
      }
    }

    data class Fragments(
        val scanAssetFragment: ScanAssetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(scanAssetFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a null ScanAssetFragment throw, so every UpdateScanAsset holds a full
         * fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              scanAssetFragment = reader.readFragment<ScanAssetFragment>(RESPONSE_FIELDS[0]) { reader ->
                ScanAssetFragment(reader)
              }!!
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { responseReader ->
            PostUpdateScanAssetMutation.UpdateScanAsset.Fragments.invoke(responseReader)
          }
        }
      }
    }
  }

  companion object {
    /**
     * This value is what operationId() returns. It is fixed, so it does not change with the
     * variables.
     */
    const val OPERATION_ID: String =
        "c87ca9b3a14bb36ea375c783bede6386f93f67533127c1f6318141a57c2c700f"

    /**
     * This is minified once, when the companion object is set up. ${'$'} puts a literal dollar
     * sign into the raw string, and trimMargin strips each leading "|". Both fragments must stay
     * in the text because the mutation spreads ScanAssetFragment, and that in turn spreads
     * ArtworkFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostUpdateScanAsset(${'$'}asset: RmAssetInput!, ${'$'}assetId: String!) {
        |  updateScanAsset(rmAsset: ${'$'}asset, assetId: ${'$'}assetId) {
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
        """.trimMargin())

    /**
     * The name must match the mutation's name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdateScanAsset"
    }
  }
}

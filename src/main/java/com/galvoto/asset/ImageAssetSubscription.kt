/*
 * Defines a GraphQL subscription that follows one image asset, chosen by its assetId, and turns
 * each pushed payload into typed Kotlin objects. Parsing starts at parse, which reads the response
 * with the mapper from responseFieldMapper; that mapper builds Data, which builds
 * SubscribeImageAsset, which builds Fragments, which builds ImageAssetFragment, all from one
 * shared ResponseReader. The marshaller methods write the same tree back out in the same order.
 * composeRequestBody packs the query document and the assetId variable into a request body.
 */
package com.galvoto.asset

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.ImageAssetFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * assetId is the constructor's only property, so equality and hashing of two subscriptions depend
 * on assetId alone; the variables field is declared in the body and takes no part in them.
 */
data class ImageAssetSubscription(val assetId: String) : Subscription<ImageAssetSubscription.Data, ImageAssetSubscription.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }
  }

  /**
   * The other parse overloads funnel into this one, which reads the stream through the mapper from
   * responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so that they can be read as a BufferedSource by the
   * stream overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full query text
   * plus the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@ImageAssetSubscription,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@ImageAssetSubscription,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@ImageAssetSubscription,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  data class SubscribeImageAsset(
    val __typename: String = "ImageAsset",
    val fragments: Fragments
  ) {
    // Writes __typename first and then the fragment fields to the same writer, matching the order
    // in which invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SubscribeImageAsset {
        // The type name must be present: a null value makes the !! throw a NullPointerException
        // and fails the parse.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment fields are read from the same reader, because they sit beside __typename in
        // the same JSON object, not in a nested one.
        val fragments = Fragments.invoke(reader)

        return SubscribeImageAsset(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<SubscribeImageAsset> = ResponseFieldMapper.invoke {
        responseReader ->
        SubscribeImageAsset.invoke(responseReader)
      }

    }

    data class Fragments(
      val imageAssetFragment: ImageAssetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(imageAssetFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment must resolve; if readFragment returns null, the !! throws and the whole
          // payload fails to parse.
          val imageAssetFragment = reader.readFragment<ImageAssetFragment>(RESPONSE_FIELDS[0]) {
              reader ->
              ImageAssetFragment.invoke(reader)
          }!!

          return Fragments(
            imageAssetFragment = imageAssetFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader
            ->
          Fragments.invoke(responseReader)
        }

      }
    }
  }

  data class Data(
    val subscribeImageAsset: SubscribeImageAsset?
  ) : Operation.Data {
    /**
     * If subscribeImageAsset is null, a null marshaller is passed and the field is written as
     * null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      val `$subscribeImageAsset` = subscribeImageAsset
      writer.writeObject(RESPONSE_FIELDS[0], `$subscribeImageAsset`?.marshaller())
    }

    companion object {
      /**
       * The argument map ties the field's assetId argument to the operation variable of the same
       * name. The true flag marks the field as optional, so a null result is allowed.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("subscribeImageAsset", "subscribeImageAsset", mapOf<String, Any>(
            "assetId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "assetId"
        )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Unlike the nested reads, this result is not forced with !!, so a null
        // subscribeImageAsset from the server gives a Data holding null.
        val subscribeImageAsset = reader.readObject<SubscribeImageAsset>(RESPONSE_FIELDS[0]) {
            reader ->
            SubscribeImageAsset.invoke(reader)
        }

        return Data(
          subscribeImageAsset = subscribeImageAsset
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
      }

    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = linkedMapOf<String, Any>(
        "assetId" to assetId
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("assetId", assetId)
    }

  }

  companion object {
    /**
     * This is the value returned by operationId(). It is sent to identify the operation when
     * persisted queries are in use.
     */
    const val OPERATION_ID: String =
        "d2240d0fe6863abaf6ca1317236034a805c7167c2152a6a0b39e771fccb63a18"

    /**
     * The string is built once. trimMargin removes the leading margin up to each "|". ${'$'} puts
     * a literal dollar sign into the text, and minify then compacts the document. It declares both
     * fragments, so the server can expand ...ImageAssetFragment and, inside it, ...ImageFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |subscription ImageAsset(${'$'}assetId: String!) {
      |  subscribeImageAsset(assetId: ${'$'}assetId) {
      |    __typename
      |    ...ImageAssetFragment
      |  }
      |}
      |fragment ImageAssetFragment on ImageAsset {
      |  __typename
      |  id
      |  file {
      |    __typename
      |    ...ImageFragment
      |  }
      |  status
      |  error
      |  created
      |}
      |fragment ImageFragment on Image {
      |  __typename
      |  small: fitInUrl(width: 240, height: 240)
      |  medium: fitInUrl(width: 400, height: 400)
      |  large: fitInUrl(width: 800, height: 800)
      |  extraLarge: fitInUrl(width: 1200, height: 1200)
      |  keepAspectRatio: fitInUrl(width: 1200)
      |  name
      |  url
      |  width
      |  height
      |  size
      |  type
      |  contentType
      |  assetId
      |  extension
      |}
      """.trimMargin())

    /**
     * "ImageAsset" matches the name given to the subscription in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ImageAsset"
    }
  }
}

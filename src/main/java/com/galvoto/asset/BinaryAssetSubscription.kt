/*
 * Defines a GraphQL subscription, on the Apollo runtime, that follows one binary asset by id. The
 * operation supplies the query document, its id and name, and a variables object holding assetId,
 * and the composeRequestBody overloads build the request body from them. Responses go through
 * parse to SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then
 * SubscribeBinaryAsset, then its Fragments wrapping a BinaryAssetFragment. The marshaller methods
 * walk the same tree in reverse to write it back out.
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
import com.galvoto.fragment.BinaryAssetFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class BinaryAssetSubscription(
    val assetId: String
) : Subscription<BinaryAssetSubscription.Data, BinaryAssetSubscription.Data,
    Operation.Variables> {
  /**
   * Built from assetId and skipped by Java serialization; as a body property it takes no part in
   * the data class equals or hashCode.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, so with assetId "a1" it yields {assetId=a1}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["assetId"] = assetId
      return result
    }

    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller { writer ->
          writer.writeString("assetId", assetId)
        }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each reader the parser passes in becomes a Data through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the parsing;
   * overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The first two overloads send the full query document and do not use automatic persisted
   * queries, while the third lets the caller choose both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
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

  /**
   * Data is returned unchanged, so it serves as both the raw and the wrapped result type.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val subscribeBinaryAsset: SubscribeBinaryAsset?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], subscribeBinaryAsset?.marshaller())
    }

    companion object {
      /**
       * The argument passes assetId as a reference to the variable of that name, not as a literal,
       * and the field is marked nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "subscribeBinaryAsset", "subscribeBinaryAsset",
              mapOf("assetId" to mapOf("kind" to "Variable", "variableName" to "assetId")), true, null
          )
      )

      /**
       * Reads the only field as a nested object, so a null subscribeBinaryAsset in the response
       * leaves the property null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(readObject<SubscribeBinaryAsset>(Data.RESPONSE_FIELDS[0]) { reader ->
          SubscribeBinaryAsset(reader)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class SubscribeBinaryAsset(
    val __typename: String = "BinaryAsset",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment fields into the same writer, so they end up side by
     * side in one object rather than nested.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A missing __typename makes the !! throw. Fragments gets this same reader, so the fragment
       * fields are read from the same object as __typename.
       */
      operator fun invoke(reader: ResponseReader): SubscribeBinaryAsset = reader.run {
        SubscribeBinaryAsset(readString(SubscribeBinaryAsset.RESPONSE_FIELDS[0])!!,
            Fragments(this))
      }

      fun Mapper(): ResponseFieldMapper<SubscribeBinaryAsset> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val binaryAssetFragment: BinaryAssetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(binaryAssetFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a missing BinaryAssetFragment into a NullPointerException instead of a
         * Fragments without a fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(readFragment<BinaryAssetFragment>(Fragments.RESPONSE_FIELDS[0]) { reader ->
            BinaryAssetFragment(reader)
          }!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "0f25d88bf6fe5be9d614bcbb277a946fd6b694e39a949dfbf33bc9ee1bf3e23b"

    /**
     * Built once when the companion loads. trimMargin strips each line up to its leading bar, and
     * ${'$'} gives a literal dollar sign instead of a Kotlin template. The document carries every
     * fragment it spreads, BinaryAssetFragment and the BinaryFragment used inside it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |subscription BinaryAsset(${'$'}assetId: String!) {
          |  subscribeBinaryAsset(assetId: ${'$'}assetId) {
          |    __typename
          |    ...BinaryAssetFragment
          |  }
          |}
          |fragment BinaryAssetFragment on BinaryAsset {
          |  __typename
          |  id
          |  file {
          |    __typename
          |    ...BinaryFragment
          |  }
          |  status
          |  error
          |  created
          |}
          |fragment BinaryFragment on Binary {
          |  __typename
          |  assetId
          |  name
          |  url
          |  size
          |  type
          |  contentType
          |  extension
          |}
          """.trimMargin()
      )

    /**
     * Matches the subscription name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BinaryAsset"
    }
  }
}

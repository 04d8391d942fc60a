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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.InventoryContractReviewFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostEnableContractMutation(
	val id: String,
	val isEnable: Boolean
) : Mutation<PostEnableContractMutation.Data, PostEnableContractMutation.Data, Operation.Variables> {
	override fun variables(): Operation.Variables = variables
	override fun queryDocument(): String = QUERY_DOCUMENT
	/**
	 * Data serves as both the raw and the wrapped type, so it passes through unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data
	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	/**
	 * Sends the full document and does not use a persisted query.
	 */
	override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
	override fun name(): OperationName = OPERATION_NAME
	override fun operationId(): String = OPERATION_ID
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			writer.writeString("id", this@PostEnableContractMutation.id)
			writer.writeBoolean("isEnable", this@PostEnableContractMutation.isEnable)
		}
		// Keys must match the $id and $isEnable variable names in QUERY_DOCUMENT and the names
		// written by marshaller above.
		override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
			put("id", this@PostEnableContractMutation.id)
		    put("isEnable", this@PostEnableContractMutation.isEnable)
		}
	}
	companion object {
		/**
		 * Identifies QUERY_DOCUMENT when queries are persisted, so it must change whenever the
		 * document text changes.
		 */
		const val OPERATION_ID: String = "dd45177897588b34d6be50bd7db403f12abb6855eb1dc269fce94bb167b110f7"
		/**
		 * The fragment definition has to travel with the mutation because the mutation spreads it.
		 * Minifying runs once, when the class initialises.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
				    |mutation PostEnableContract(${'$'}id: String!, ${'$'}isEnable: Boolean!) {
				    |  enableContract(state: ${'$'}isEnable, id: ${'$'}id) {
				    |    __typename
				    |    ...InventoryContractReviewFragment
				    |  }
				    |}
				    |fragment InventoryContractReviewFragment on Contract {
				    |  __typename
				    |  id
				    |  title
				    |  isFeatured
				    |  enabled
				    |  category
				    |  type
				    |  status
				    |  price
				    |  deliverables
				    |}
				    """.trimMargin()
		)
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "PostEnableContract"
		}
	}
	data class Data(
		val enableContract: EnableContract?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], this@Data.enableContract?.marshaller())
		}
		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
		        ResponseField.forObject("enableContract", "enableContract", mapOf("state" to mapOf("kind" to "Variable", "variableName" to "isEnable"), "id" to mapOf("kind" to "Variable", "variableName" to "id")), true, null
				)
			)
			operator fun invoke(reader: ResponseReader): Data = Data(
		        reader.readObject<EnableContract>(RESPONSE_FIELDS[0]) { EnableContract(it) }
			)
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
		}
	}
	data class EnableContract(
		val __typename: String = "Contract",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], this@EnableContract.__typename)
			// Fragment fields are written into the same object as __typename, not nested under a
			// key.
			this@EnableContract.fragments.marshaller().marshal(writer)
		}
		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			    ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
			)
			operator fun invoke(reader: ResponseReader): EnableContract = EnableContract(
			    reader.readString(RESPONSE_FIELDS[0])!!,
				Fragments(reader)
			)
			fun Mapper(): ResponseFieldMapper<EnableContract> = ResponseFieldMapper { EnableContract(it) }
		}
		data class Fragments(
		        val inventoryContractReviewFragment:  InventoryContractReviewFragment
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(this@Fragments.inventoryContractReviewFragment.marshaller())
			}
			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				        ResponseField.forFragment("__typename", "__typename", null)
				)
				/**
				 * The fragment has no type condition, and a null result throws instead of leaving
				 * fragments empty.
				 */
				operator fun invoke(reader: ResponseReader): Fragments  {
				    val inventoryContractReviewFragment = reader.readFragment<InventoryContractReviewFragment>(
				            RESPONSE_FIELDS[0]) { InventoryContractReviewFragment(it) }!!
				    return Fragments(inventoryContractReviewFragment = inventoryContractReviewFragment)
				}
				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
			}
		}
	}
}

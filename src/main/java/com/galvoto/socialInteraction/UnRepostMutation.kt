/*
 * Defines the GraphQL unrepost mutation for one item id, with an optional context input, on the
 * Apollo client runtime. The client takes the query text, id and name from the companion constants
 * and the arguments from the private variables object. OperationRequestBodyComposer combines these
 * into a request body. SimpleOperationResponseParser reads the reply and calls Data.Mapper to
 * build a Data holding one nullable unrepost flag. wrapData passes that Data through unchanged.
 */
package com.galvoto.socialInteraction

import com.apollographql.apollo.api.Input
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
import com.galvoto.type.InteractionItemContextInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UnRepostMutation(
	val itemId: String,
	val interactionItemContextInput: Input<InteractionItemContextInput> = Input.absent()
) : Mutation<UnRepostMutation.Data, UnRepostMutation.Data, Operation.Variables> {
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun wrapData(data: Data?): Data? = data

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			parse(Buffer().write(byteString), scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString =
			OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
			scalarTypeAdapters)

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Each call builds a new map; the itemId key is always present, but the context key
		// appears only when the Input is defined.
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { map: MutableMap<String, Any?> ->
			map["itemId"] = itemId
			if (interactionItemContextInput.defined) {
				map["interactionItemContextInput"] = interactionItemContextInput.value
			}
		}

		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
			writer: InputFieldWriter ->
			writer.writeString("itemId", itemId)
			if (interactionItemContextInput.defined) {
				// The nested input writes itself through its own marshaller; when the defined
				// value is null, a null marshaller is passed instead.
				writer.writeObject("interactionItemContextInput", interactionItemContextInput.value?.marshaller())
			}
		}
	}

	data class Data(
		val unrepost: Boolean?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			writer: ResponseWriter ->
			writer.writeBoolean(RESPONSE_FIELDS[0], unrepost)
		}

		companion object {
			/**
			 * This single field reads the nullable boolean unrepost. It records that the field's
			 * itemId and options arguments take the itemId and interactionItemContextInput
			 * variables, and the true flag marks the field as nullable.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("unrepost",
					"unrepost", mapOf<String, Any>("itemId" to mapOf<String, Any>("kind" to "Variable",
					"variableName" to "itemId"), "options" to mapOf<String, Any>("kind" to "Variable",
					"variableName" to "interactionItemContextInput")), true, null))

			/**
			 * Reading here and writing in marshaller both use RESPONSE_FIELDS[0], so the two stay
			 * symmetric; a null in the response gives unrepost = null.
			 */
			operator fun invoke(reader: ResponseReader): UnRepostMutation.Data {
				val unrepost = reader.readBoolean(RESPONSE_FIELDS[0])
				return UnRepostMutation.Data(unrepost = unrepost)
			}

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
				invoke(it)
			}
		}
	}

	companion object {
		const val OPERATION_ID: String = "ccbd753b192240a5d2e1eded07dbb7465b4875a80688f3e5b9e1e81e24211b7c"

		/**
		 * The text is trimmed of its margin and minified once, when the companion initializes. Its
		 * variable names must match the keys used in valueMap, the marshaller and RESPONSE_FIELDS.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""mutation UnRepost(${'$'}itemId: String!, ${'$'}interactionItemContextInput: InteractionItemContextInput) {
			  |  unrepost(itemId: ${'$'}itemId, options: ${'$'}interactionItemContextInput)
			  |}
			  """.trimMargin())

		/**
		 * The name returned here must equal the operation name written in the query text.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "UnRepost"
		}
	}
}

/*
 * Defines a GraphQL mutation that sends a password, an order id and a payment id to
 * authorizeOperation and reads back the resulting payment order. The three constructor values feed
 * both the variables map and the input marshaller, and composeRequestBody combines them with
 * QUERY_DOCUMENT to build the request body. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which uses responseFieldMapper, so decoding runs Data, then
 * AuthorizeOperation, then Fragments, all reading from one ResponseReader. The marshaller methods
 * walk the same nesting to write a decoded response back out.
 */
package com.galvoto.wallet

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
import com.galvoto.fragment.PaymentOrderFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostAuthorizeOperationMutation(
		val password: String,
		val orderId: String,
		val paymentId: String
) : Mutation<PostAuthorizeOperationMutation.Data, PostAuthorizeOperationMutation.Data, Operation.Variables> {
	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables

	/**
	 * Marked transient so Java serialization skips this anonymous object; it reads the outer
	 * instance's properties each time it is used rather than holding copies.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Builds a new map on every call, keyed exactly like the document's variables; for
		// password "p", orderId "o1" and paymentId "x1" it returns {password=p, orderId=o1,
		// paymentId=x1}.
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			result["password"] = password
			result["orderId"] = orderId
			result["paymentId"] = paymentId
			return result
		}

		override fun marshaller(): InputFieldMarshaller {
			return object : InputFieldMarshaller {
				/**
				 * Writes all three values as strings, matching the String! types the document
				 * declares, so none of them may be left out.
				 */
				override fun marshal(writer: InputFieldWriter) {
					writer.writeString("password", password)
					writer.writeString("orderId", orderId)
					writer.writeString("paymentId", paymentId)
				}
			}
		}
	}

	override fun name(): OperationName = OPERATION_NAME

	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return object : ResponseFieldMapper<Data> {
			override fun map(responseReader: ResponseReader): Data {
				return Data.invoke(responseReader)
			}
		}
	}

	/**
	 * Every other parse overload ends here: ByteString input is copied into a Buffer, and the
	 * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> =
			parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> =
			parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Both fixed-flag overloads always embed the full query text and never use persisted queries.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(
					operation = this,
					autoPersistQueries = false,
					withQueryDocument = true,
					scalarTypeAdapters =  scalarTypeAdapters
			)

	override fun composeRequestBody(): ByteString =
			OperationRequestBodyComposer.compose(
					operation = this,
					autoPersistQueries = false,
					withQueryDocument = true,
					scalarTypeAdapters =  ScalarTypeAdapters.DEFAULT
			)


    /**
     * Passes the caller's flags straight through, for callers that want to send only the operation
     * id or to turn on persisted queries.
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
                scalarTypeAdapters =  scalarTypeAdapters
        )

	override fun operationId(): String = OPERATION_ID

	/**
	 * Data is both the raw and the wrapped type here, so the value is returned unchanged.
	 */
	override fun wrapData(operationData: Data?): Data? = operationData

	/**
	 * __typename defaults to "PaymentOrder", the type that the fragment in the document targets.
	 */
	data class AuthorizeOperation(
			val __typename: String = "PaymentOrder",
			val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(RESPONSE_FIELDS[0], __typename)
					// The typename and the fragment fields go to the same writer, so the
					// fragment's fields sit flat beside __typename rather than under a nested key.
					fragments.marshaller().marshal(writer)
				}
			}
		}

		data class Fragments(
				val paymentOrderFragment: PaymentOrderFragment
		) {
			fun marshaller(): ResponseFieldMarshaller {
				return object : ResponseFieldMarshaller {
					override fun marshal(writer: ResponseWriter) {
						val `$paymentOrderFragment` = this@Fragments.paymentOrderFragment.marshaller()
						writer.writeFragment(`$paymentOrderFragment`)
					}
				}
			}

			companion object {
				/**
				 * No type conditions are given, so the fragment is read for every object and not
				 * only for matching types.
				 */
				private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename",
								null)
				)

				/**
				 * The `!!` throws if the reader returns no fragment, so a response without the
				 * PaymentOrderFragment fields cannot be decoded.
				 */
				operator fun invoke(reader: ResponseReader): Fragments = Fragments(
						paymentOrderFragment = reader.readFragment<PaymentOrderFragment>(RESPONSE_FIELDS[0]) { reader ->
							PaymentOrderFragment.invoke(reader)
						}!!
				)

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return object : ResponseFieldMapper<Fragments> {
						override fun map(responseReader: ResponseReader): Fragments {
							return Fragments.invoke(responseReader)
						}
					}
				}
			}
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
							null, false, null),
    ResponseField.forString("__typename", "__typename", null, false, null)
				)

			/**
			 * __typename is read before the fragment from the same reader, and the `!!` throws if
			 * the field is missing or null.
			 */
			operator fun invoke(reader: ResponseReader): AuthorizeOperation = AuthorizeOperation(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					fragments = Fragments.invoke(reader)
			)

			fun Mapper(): ResponseFieldMapper<AuthorizeOperation> {
				return object : ResponseFieldMapper<AuthorizeOperation> {
					override fun map(responseReader: ResponseReader): AuthorizeOperation {
						return AuthorizeOperation.invoke(responseReader)
					}
				}
			}
		}
	}

	data class Data(
			val authorizeOperation: AuthorizeOperation?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					// When authorizeOperation is null, a null marshaller is passed, so the field
					// is written as null.
					writer.writeObject(RESPONSE_FIELDS[0], authorizeOperation?.marshaller())
				}
			}
		}

		companion object {
			/**
			 * Each argument refers to an operation variable by name, so the field's arguments are
			 * filled from valueMap; the `true` marks the field as nullable, which is why
			 * Data.authorizeOperation may be null.
			 */
			private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject(
							"authorizeOperation",
							"authorizeOperation",
							mapOf<String, Any>(
											"password" to mapOf(
															"kind" to "Variable",
															"variableName" to "password"
											),
											"orderId" to mapOf(
															"kind" to "Variable",
															"variableName" to "orderId"
											),
											"paymentId" to mapOf(
															"kind" to "Variable",
															"variableName" to "paymentId"
											)
							),
							true,
							null
			)
			)

			operator fun invoke(reader: ResponseReader): Data = Data(
					authorizeOperation = reader.readObject<AuthorizeOperation>(RESPONSE_FIELDS[0]) { reader ->
						AuthorizeOperation.invoke(reader)
					}
			)

			fun Mapper(): ResponseFieldMapper<Data> {
				return object : ResponseFieldMapper<Data> {
					override fun map(responseReader: ResponseReader): Data {
						return Data.invoke(responseReader)
					}
				}
			}
		}
	}

	companion object {
		const val OPERATION_ID: String =
				"e4f9bba0e56b13002c065738b36ebc0734c5cdf32728c21387f60a8636413cb0"

		/**
		 * Minified once, when the companion object is initialized; the fragment definitions are
		 * part of the same text so the server can resolve both spreads.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
      mutation PostAuthorizeOperation(${'$'}password: String!, ${'$'}orderId: String!, ${'$'}paymentId: String!) {
        authorizeOperation(password: ${'$'}password, orderId: ${'$'}orderId, paymentId: ${'$'}paymentId) {
          __typename
          ...PaymentOrderFragment
        }
      }
      fragment PaymentOrderFragment on PaymentOrder {
        __typename
        fees {
          __typename
          ...MoneyAmountFragment
        }
        finalBalance {
          __typename
          ...MoneyAmountFragment
        }
        initialBalance {
          __typename
          ...MoneyAmountFragment
        }
        sourceAmount {
          __typename
          ...MoneyAmountFragment
        }
        targetAmount {
          __typename
          ...MoneyAmountFragment
        }
        withholdingAmount {
          __typename
          ...MoneyAmountFragment
        }
        orderId
        paymentId
        status
      }
      fragment MoneyAmountFragment on MoneyAmount {
        __typename
        currency
        amount
      }
    """.trimIndent()
		)

		/**
		 * Must match the operation name written after `mutation` in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "PostAuthorizeOperation"
		}
	}
}

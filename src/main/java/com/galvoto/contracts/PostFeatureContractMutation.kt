/*
 * Defines a GraphQL mutation that sends a contract id and a boolean to the server's
 * featureContract field and turns the reply into typed Kotlin objects. The variables object
 * supplies both values, as a map and as a marshaller for the request body, and composeRequestBody
 * serializes them with the query document. The parse overloads pass the reply to
 * SimpleOperationResponseParser, whose mapper builds Data. Data reads featureContract, which reads
 * __typename and then passes the same reader to Fragments to build
 * InventoryContractReviewFragment. The marshaller methods walk the same path in reverse, writing
 * each object in the same field order.
 */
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.InventoryContractReviewFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

data class PostFeatureContractMutation(
  val id: String,
  val isFeature: Boolean
) : Mutation<PostFeatureContractMutation.Data, PostFeatureContractMutation.Data, Operation.Variables> {
  /**
   * Built once per instance and reads id and isFeature through the outer reference. Because it is
   * a body property, it stays out of the data class equals, hashCode and toString, and the
   * transient mark keeps Java serialization from writing it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // These keys must match the $id and $isFeature names declared in QUERY_DOCUMENT.
      result["id"] = this@PostFeatureContractMutation.id
      result["isFeature"] = this@PostFeatureContractMutation.isFeature

      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes the same two values as valueMap, as a String and a Boolean, matching the String!
      // and Boolean! declarations.
      return InputFieldMarshaller { writer ->
          writer.writeString("id", this@PostFeatureContractMutation.id)
          writer.writeBoolean("isFeature", this@PostFeatureContractMutation.isFeature)
        }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The data and wrapped types are both Data, so the parsed value is returned unchanged.
   */
  override fun wrapData(`data`: PostFeatureContractMutation.Data?): PostFeatureContractMutation.Data? =
      data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<PostFeatureContractMutation.Data> =
      ResponseFieldMapper {
    PostFeatureContractMutation.Data.invoke(it)
  }

  override fun parse(source: BufferedSource,
                     scalarTypeAdapters: ScalarTypeAdapters): Response<PostFeatureContractMutation.Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer so this overload reuses the BufferedSource path.
   */
  override fun parse(byteString: ByteString,
                     scalarTypeAdapters: ScalarTypeAdapters): Response<PostFeatureContractMutation.Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource):
      Response<PostFeatureContractMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString):
      Response<PostFeatureContractMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the full query text is always sent.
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

  /**
   * Lets the caller choose both flags instead of using the fixed defaults of the overloads above.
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

  data class Data(
    val featureContract: FeatureContract?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // When featureContract is null, writeObject receives a null marshaller for the field.
      it.writeObject(RESPONSE_FIELDS[0], this@Data.featureContract?.marshaller())
    }

    companion object {
      /**
       * The server argument state is bound to the variable isFeature, so the boolean is sent as
       * state. optional true allows the field to be null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "featureContract",
          fieldName = "featureContract",
          arguments = mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName"
              to "id"), "state" to mapOf<String, Any>("kind" to "Variable", "variableName" to "isFeature")),
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): PostFeatureContractMutation.Data =
          PostFeatureContractMutation.Data(
        featureContract = reader.readObject<FeatureContract>(RESPONSE_FIELDS[0]) {
          PostFeatureContractMutation.FeatureContract.invoke(it)
        }
      )

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PostFeatureContractMutation.Data> = ResponseFieldMapper {
        PostFeatureContractMutation.Data.invoke(it)
      }
    }
  }

  data class FeatureContract(
    val __typename: String = "Contract",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this@FeatureContract.__typename)
        // Fragment fields go into the same writer, so they sit beside __typename rather than in a
        // nested object.
        this@FeatureContract.fragments.marshaller().marshal(it)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PostFeatureContractMutation.FeatureContract =
          PostFeatureContractMutation.FeatureContract(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = PostFeatureContractMutation.FeatureContract.Fragments.invoke(reader)
      )

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PostFeatureContractMutation.FeatureContract> =
          ResponseFieldMapper {
        PostFeatureContractMutation.FeatureContract.invoke(it)
      }
    }

    data class Fragments(
      val inventoryContractReviewFragment: InventoryContractReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeFragment(this@Fragments.inventoryContractReviewFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): PostFeatureContractMutation.FeatureContract.Fragments =
            PostFeatureContractMutation.FeatureContract.Fragments(
          inventoryContractReviewFragment = reader.readFragment<InventoryContractReviewFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractReviewFragment.invoke(it)
          }!!
        )

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<PostFeatureContractMutation.FeatureContract.Fragments> =
            ResponseFieldMapper {
          PostFeatureContractMutation.FeatureContract.Fragments.invoke(it)
        }
      }
    }
  }

  companion object {
    /**
     * A fixed identifier that operationId returns alongside QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "e4f954212da339eef433d4515c2741af01169ab86f793b65dd3d8907abe2f1c2"

    @Suppress("CONST_VAL_NOT_TRIMMED", "PropertyName")
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |mutation PostFeatureContract(${'$'}id: String!, ${'$'}isFeature: Boolean!) {
        |  featureContract(id: ${'$'}id, state: ${'$'}isFeature) {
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
        """.trimMargin())

    /**
     * The name returned here matches the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostFeatureContract"
    }
  }
}

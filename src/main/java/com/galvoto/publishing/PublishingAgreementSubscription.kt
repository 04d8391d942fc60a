/*
 * Defines a GraphQL subscription that sends one token variable and receives a deal object carrying
 * agreement fields. To send it, OperationRequestBodyComposer serializes the operation, its query
 * text and its variables. To receive it, SimpleOperationResponseParser reads the response. It
 * hands the data object to responseFieldMapper: Data reads SubscribeDeal, which reads __typename
 * and then delegates to Fragments for the AgreementFragment fields. The marshallers walk the same
 * tree in reverse to write it back. Each RESPONSE_FIELDS entry ties a read or write to a field in
 * QUERY_DOCUMENT, so the two must change together.
 */
package com.galvoto.publishing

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AgreementFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The token is the only input, and as a data class two instances with the same token compare
 * equal.
 */
data class PublishingAgreementSubscription(val token: String) : Subscription<PublishingAgreementSubscription.Data, PublishingAgreementSubscription.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is also the wrapped type, so the value is returned unchanged, and null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "token" must match the $token variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["token"] = token
      return result
    }

    // The document declares token as String!, and the Kotlin type is non-null, so a value is
    // always written.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("token", token)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are wrapped in a Buffer so that every overload ends in the BufferedSource parse; the
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full query text
   * rather than depending on a persisted id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this@PublishingAgreementSubscription,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@PublishingAgreementSubscription,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * This overload lets callers pick those two flags themselves.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@PublishingAgreementSubscription,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * subscribeDeal is nullable to match the nullable flag (true) passed to its ResponseField.
   */
  data class Data(val subscribeDeal: SubscribeDeal?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], subscribeDeal?.marshaller())
    }

    companion object {
      /**
       * The arguments map says that the field's token argument takes its value from the operation
       * variable named token.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("subscribeDeal", "subscribeDeal", mapOf("token" to mapOf(
              "kind" to "Variable",
              "variableName" to "token"
          )), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val subscribeDeal = readObject<SubscribeDeal>(RESPONSE_FIELDS[0]) { reader ->
          SubscribeDeal.invoke(reader)
        }
        Data(
            subscribeDeal = subscribeDeal
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * The default "Deal" is the type condition that AgreementFragment is declared on.
   */
  data class SubscribeDeal(val __typename: String = "Deal", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields sit beside __typename at one level
      // instead of in a nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SubscribeDeal = reader.run {
        // The field is declared non-null, so a response without __typename throws
        // NullPointerException here.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader at the same object level, after __typename has been
        // read.
        val fragments = Fragments.invoke(reader)
        SubscribeDeal(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<SubscribeDeal> = ResponseFieldMapper.invoke { reader ->
        SubscribeDeal.invoke(reader)
      }
    }

    data class Fragments(val agreementFragment: AgreementFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(agreementFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! throws if the reader returns null for the fragment, so agreementFragment is
          // never null once built.
          val agreementFragment = readFragment<AgreementFragment>(RESPONSE_FIELDS[0]) { reader ->
            AgreementFragment.invoke(reader)
          }!!
          Fragments(
              agreementFragment = agreementFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * This is the value returned by operationId(). It is tied to this query text, so editing
     * QUERY_DOCUMENT without updating it leaves the two out of step.
     */
    const val OPERATION_ID: String = "73498543f0abd52ac1709f349dfb46ff9200e45da20e6a3ce549625e6d481f0a"

    /**
     * trimMargin strips the | margins, and the minifier then compacts the text once, when the
     * companion loads. ${'$'} produces a literal dollar sign, because a bare $ would start a
     * Kotlin template. AddressFragment and ArtworkFileFragment must be included because
     * AgreementFragment spreads them.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |subscription PublishingAgreementSubscription(${'$'}token: String!) {
        |  subscribeDeal(token: ${'$'}token) {
        |    __typename
        |    ...AgreementFragment
        |  }
        |}
        |fragment AgreementFragment on Deal {
        |  __typename
        |  idNumber
        |  ipiNumber
        |  society
        |  firstName
        |  lastName
        |  professionalName
        |  citizenship
        |  address {
        |    __typename
        |    ...AddressFragment
        |  }
        |  idImagesV2 {
        |    __typename
        |    ...ArtworkFileFragment
        |  }
        |  incompleteReasons
        |  signUrl
        |  status
        |  error
        |  isBusinessEntityRequired
        |  businessIpiNumber
        |  businessPro
        |  hasLegalBusinessOwnerOfProBusiness
        |  businessOwnerOfProBusiness
        |  letterOfDirectionRequired
        |  managementPublisherName
        |  managementPublisherAgreementEndDate
        |  publisherManagementType
        |}
        |fragment AddressFragment on Address {
        |  __typename
        |  firstName
        |  lastName
        |  phone
        |  companyName
        |  street1
        |  street2
        |  region
        |  city
        |  country
        |  postalCode
        |}
        |fragment ArtworkFileFragment on ImageFile {
        |  __typename
        |  assetId
        |  signedUrl
        |  contentType
        |  name
        |  width
        |  height
        |}
        """.trimMargin()
    )

    /**
     * This name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PublishingAgreementSubscription"
    }
  }
}

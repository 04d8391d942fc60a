/*
 * Defines a GraphQL mutation that sends one asset id and reads back the resulting Deal through
 * AgreementFragment. composeRequestBody turns the query document and the variables object into a
 * request body. The parse overloads all end in SimpleOperationResponseParser, which calls
 * responseFieldMapper. From there, reading goes down a chain: Data, then
 * AttachPublishingDealIdImageAsset, then Fragments, then AgreementFragment. Writing back through
 * the marshallers follows the same chain.
 */
package com.galvoto.publishing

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AgreementFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * assetId is the only constructor property, so equality, hashCode and copy depend on it alone.
 */
data class PostAttachIdImageToPublishingAgreementMutation(
  val assetId: String
) : Mutation<PostAttachIdImageToPublishingAgreementMutation.Data, PostAttachIdImageToPublishingAgreementMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The data type and the wrapped type are both Data, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { responseReader -> Data(responseReader) }

  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so custom scalars need the
   * explicit variants.
   */
  override fun parse(source: BufferedSource): Response<Data>{
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data>{
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data>{
    // The ByteString is copied into an okio Buffer so that byte input reuses the BufferedSource
    // parsing path.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    // By default the full query document is sent and automatic query persistence is off.
    return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return composeRequestBody(false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // The key must match the $assetId name declared in QUERY_DOCUMENT, or the server sees an
      // undefined variable.
      override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("assetId", assetId)
      }

      override fun marshaller(): InputFieldMarshaller =  object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The value is written as a plain String, matching the String! type declared for the
          // variable.
          writer.writeString("assetId", assetId)
        }
      }
    }

  /**
   * The __typename default of "Deal" matches the type condition of AgreementFragment.
   */
  data class AttachPublishingDealIdImageAsset(
    val __typename: String = "Deal",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): AttachPublishingDealIdImageAsset {
        // The field is declared non-optional, so a missing or null __typename throws
        // NullPointerException here instead of producing a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment fields come from the same response
        // object as __typename.
        val fragments = Fragments(reader)
        return AttachPublishingDealIdImageAsset(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AttachPublishingDealIdImageAsset> =
          ResponseFieldMapper<AttachPublishingDealIdImageAsset> { responseReader ->
        AttachPublishingDealIdImageAsset(responseReader)
      }
    }

    data class Fragments(
      val agreementFragment: AgreementFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(agreementFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          // No type conditions are given, so the fragment is always read; the !! makes absent
          // fragment data fail the whole parse.
          val agreementFragment = reader.readFragment<AgreementFragment>(RESPONSE_FIELDS[0]) {
            AgreementFragment(it)
          }!!
          return Fragments(
            agreementFragment = agreementFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> { responseReader ->
          Fragments(responseReader)
        }
      }
    }
  }

  /**
   * The field is nullable because its ResponseField is marked optional, so a null mutation result
   * parses without error.
   */
  data class Data(
    val attachPublishingDealIdImageAsset: AttachPublishingDealIdImageAsset?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], attachPublishingDealIdImageAsset?.marshaller())
    }

    companion object {
      /**
       * The argument map marks assetId as a reference to the operation variable of the same name,
       * not a literal, so it resolves against the values from valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
          "attachPublishingDealIdImageAsset", "attachPublishingDealIdImageAsset",
          mapOf<String, Any>(
            "assetId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "assetId"
            )
          ), true, null)
        )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject yields null for a null field, and there is no !! here, so null passes through
        // to Data.
        val attachPublishingDealIdImageAsset = reader.readObject<AttachPublishingDealIdImageAsset>(RESPONSE_FIELDS[0]) {
          AttachPublishingDealIdImageAsset(it)
        }
        return Data(attachPublishingDealIdImageAsset = attachPublishingDealIdImageAsset)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { responseReader ->
        Data(responseReader)
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "23cc784ad07a6bba92efcd90bb1e32e16ad2fe9c590300af6ec1e12fab1d4281"

    /**
     * trimMargin strips the leading bars and ${'$'} yields a literal dollar sign inside the raw
     * string. AddressFragment and ArtworkFileFragment are included because AgreementFragment
     * spreads them, and every spread fragment must be defined in the same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PostAttachIdImageToPublishingAgreement(${'$'}assetId: String!) {
          |  attachPublishingDealIdImageAsset(assetId: ${'$'}assetId) {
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
     * This name matches the name on the mutation declaration in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostAttachIdImageToPublishingAgreement"
    }
  }
}

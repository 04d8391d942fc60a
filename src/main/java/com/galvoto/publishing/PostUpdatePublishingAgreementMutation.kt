/*
 * Sends one GraphQL mutation that saves a publishing deal from a DealInput, then turns the
 * server's JSON reply into typed objects. The mutation holds the input and exposes it through a
 * Variables object for request composition. It also supplies the fixed query text, name and id. On
 * the reply path, parse hands the bytes to SimpleOperationResponseParser, which calls
 * responseFieldMapper, and Data, SavePublishingDeal and Fragments each read their part from the
 * same ResponseReader. The marshaller methods go the other way, writing those objects back out
 * through a ResponseFieldMarshaller.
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
import com.galvoto.type.DealInput
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostUpdatePublishingAgreementMutation(
  val dealInput: DealInput
) : Mutation<PostUpdatePublishingAgreementMutation.Data, PostUpdatePublishingAgreementMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
            override fun marshaller(): InputFieldMarshaller =
                    object : InputFieldMarshaller {
                        @Suppress("UNCHECKED_CAST")
                        override fun marshal(writer: InputFieldWriter) {
                            // The key "dealInput" matches the $dealInput variable declared in
                            // QUERY_DOCUMENT and the variableName in Data's argument map, so
                            // renaming one of them alone leaves the required variable unbound.
                            writer.writeObject("dealInput", dealInput.marshaller())
                        }
                    }

            // Gives the same single entry as a raw map, holding the DealInput object itself rather
            // than its marshalled fields.
            override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                put("dealInput", dealInput)
            }
        }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Reply mapping starts here: the reader is positioned at the top-level data object, and
   * Data(reader) pulls savePublishingDeal out of it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): PostUpdatePublishingAgreementMutation.Data =
            PostUpdatePublishingAgreementMutation.Data(responseReader)
  }

  /**
   * Main parse entry; the other three overloads funnel into it, either wrapping a ByteString in a
   * Buffer or filling in ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<PostUpdatePublishingAgreementMutation.Data> =
          SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<PostUpdatePublishingAgreementMutation.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<PostUpdatePublishingAgreementMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<PostUpdatePublishingAgreementMutation.Data> =
          parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both fixed-argument overloads send the full query text with persisted queries off. Only the
   * three-argument form lets the caller choose, for example autoPersistQueries=true with
   * withQueryDocument=false.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(
              operation = this,
              autoPersistQueries = false,
              withQueryDocument = true,
              scalarTypeAdapters = scalarTypeAdapters
          )

  override fun composeRequestBody(): ByteString =
          OperationRequestBodyComposer.compose(
              operation = this,
              autoPersistQueries = false,
              withQueryDocument = true,
              scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
          )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * The parsed Data is already the type callers receive, so it passes through unchanged, null
   * included.
   */
  override fun wrapData(data: PostUpdatePublishingAgreementMutation.Data?): PostUpdatePublishingAgreementMutation.Data? = data

  /**
   * Holds the saved deal: its runtime type name plus the AgreementFragment fields grouped under
   * fragments. The "Deal" default applies only to direct construction, because parsing always
   * passes the value read from the reply.
   */
  data class SavePublishingDeal(
    val __typename: String = "Deal",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its fields into the same writer,
     * mirroring the read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SavePublishingDeal.__typename)
            this@SavePublishingDeal.fragments.marshaller().marshal(writer)
        }

    data class Fragments(
      val agreementFragment: AgreementFragment
    ) {
      /**
       * writeFragment hands the writer to AgreementFragment's own marshaller, so the fragment's
       * fields land beside __typename rather than nested under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(this@Fragments.agreementFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
                )
        /**
         * Reads the fragment from the same reader as the enclosing deal. If readFragment returns
         * null, the !! throws NullPointerException, so parsing fails instead of yielding a deal
         * without its fragment.
         */
        operator fun invoke(reader: ResponseReader): PostUpdatePublishingAgreementMutation.SavePublishingDeal.Fragments {
          val agreementFragment = reader.readFragment<AgreementFragment>(RESPONSE_FIELDS[0]) { AgreementFragment(it) }!!
          return Fragments(agreementFragment = agreementFragment)
        }

        /**
         * Wraps invoke for APIs that take a ResponseFieldMapper; the other two Mapper functions do
         * the same for their types.
         */
        fun Mapper(): ResponseFieldMapper<PostUpdatePublishingAgreementMutation.SavePublishingDeal.Fragments> = object : ResponseFieldMapper<PostUpdatePublishingAgreementMutation.SavePublishingDeal.Fragments> {
          override fun map(responseReader: ResponseReader): PostUpdatePublishingAgreementMutation.SavePublishingDeal.Fragments =
                  PostUpdatePublishingAgreementMutation.SavePublishingDeal.Fragments(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
                )
      /**
       * Order matters: __typename is read first, then Fragments reads from the same reader; a null
       * __typename throws through the !!.
       */
      operator fun invoke(reader: ResponseReader): PostUpdatePublishingAgreementMutation.SavePublishingDeal {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return SavePublishingDeal(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<PostUpdatePublishingAgreementMutation.SavePublishingDeal> = object : ResponseFieldMapper<PostUpdatePublishingAgreementMutation.SavePublishingDeal> {
        override fun map(responseReader: ResponseReader): PostUpdatePublishingAgreementMutation.SavePublishingDeal =
                PostUpdatePublishingAgreementMutation.SavePublishingDeal(responseReader)
      }
    }
  }

  /**
   * The top-level reply. savePublishingDeal is nullable because its field is declared optional
   * (the true argument in RESPONSE_FIELDS).
   */
  data class Data(
    val savePublishingDeal: SavePublishingDeal?
  ) : Operation.Data {
    /**
     * The safe call writes the field as a null object when there is no deal, rather than leaving
     * the field out.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0],
                    this@Data.savePublishingDeal?.marshaller())
        }

    companion object {
      /**
       * The argument map binds the field's deal argument to the variable named dealInput, the same
       * name that the Variables marshaller writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("savePublishingDeal", "savePublishingDeal",
                  mapOf<String, Any?>("deal" to
                          mapOf<String, Any?>("kind" to "Variable", "variableName" to "dealInput")),
                  true, null)
                )
      operator fun invoke(reader: ResponseReader): PostUpdatePublishingAgreementMutation.Data {
        // No !! here, so a null savePublishingDeal in the reply gives Data(savePublishingDeal =
        // null) instead of an exception.
        val savePublishingDeal = reader.readObject<PostUpdatePublishingAgreementMutation.SavePublishingDeal>(RESPONSE_FIELDS[0]) { SavePublishingDeal(it) }
        return PostUpdatePublishingAgreementMutation.Data(savePublishingDeal = savePublishingDeal)
      }

      fun Mapper(): ResponseFieldMapper<PostUpdatePublishingAgreementMutation.Data> = object : ResponseFieldMapper<PostUpdatePublishingAgreementMutation.Data> {
        override fun map(responseReader: ResponseReader): PostUpdatePublishingAgreementMutation.Data =
                PostUpdatePublishingAgreementMutation.Data(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
            "5eefe134df4dbd6df99680cc0fcdb27758da0b36608da9939bab3bf94eb5c85d"

    /**
     * Minified once when the companion loads. trimMargin strips each line up to its |, so the
     * indentation here never reaches the server. The text holds the mutation plus three fragments:
     * AgreementFragment spreads AddressFragment and ArtworkFileFragment, so all three travel with
     * the mutation in one document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PostUpdatePublishingAgreement(${'$'}dealInput: DealInput!) {
          |  savePublishingDeal(deal: ${'$'}dealInput) {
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
     * Returns the same name that follows the mutation keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PostUpdatePublishingAgreement"
        }
  }
}

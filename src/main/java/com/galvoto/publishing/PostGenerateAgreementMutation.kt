/*
 * Defines an Apollo GraphQL mutation that sends one string variable, callbackUrl, as the
 * redirectUrl argument of generatePublishingDealContract, and maps the reply into nested data
 * classes. For the request, variables() gives the value both as a map and as a marshaller, and
 * composeRequestBody passes the operation and the minified QUERY_DOCUMENT to
 * OperationRequestBodyComposer. For the reply, every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data; Data reads the
 * nullable contract object, and that object reads its __typename and its AgreementFragment from
 * the same reader. Each data class also has a marshaller that writes the same shape back out.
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

data class PostGenerateAgreementMutation(val callbackUrl: String) : Mutation<PostGenerateAgreementMutation.Data, PostGenerateAgreementMutation.Data, Operation.Variables> {
    /**
     * The field is JVM-transient, so Java serialization skips it, and it is not a constructor
     * property, so data-class equality ignores it. It is built once per instance and reads the
     * immutable callbackUrl, so both views always hold the same value.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val m = mutableMapOf<String, Any?>()
            m["callbackUrl"] = callbackUrl
            return m
        }
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The key must match the $callbackUrl variable declared as String! in
                    // QUERY_DOCUMENT; the Kotlin type is non-null, so a value is always written.
                    writer.writeString("callbackUrl", callbackUrl)
                }
            }
        }
    }
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This builds the same Data as Data.Mapper(), by delegating to Data.invoke with the reader the
     * parser provides.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data(responseReader)
            }
        }
    }

    /**
     * Every other parse overload funnels here: ByteString input is copied into an okio Buffer
     * first, and overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =

            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload always sends the full query text and never asks for automatic query
     * persistence; the three-argument overload passes the caller's flags through unchanged.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the parsed type and the wrapped type, so the value is returned as it is.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * __typename defaults to "Deal", the type that AgreementFragment is declared on.
     */
    data class GeneratePublishingDealContract(
        val __typename: String = "Deal",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            val writer = it
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment fields are written into the same writer as __typename, so they sit flat
            // beside it rather than under a nested key.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val agreementFragment: AgreementFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                val writer = it
                // Writing is delegated entirely to AgreementFragment's own marshaller.
                writer.writeFragment(this@Fragments.agreementFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(responseReader: ResponseReader): Fragments {
                    // The fragment field has no type conditions, so it is always read. The !!
                    // turns a null fragment result into a NullPointerException, which makes the
                    // fragment required in this model.
                    return Fragments(agreementFragment = responseReader.readFragment<AgreementFragment>(Fragments.RESPONSE_FIELDS[0]) { reader ->
                        AgreementFragment.invoke(reader)
                    }!!)
                }

                /**
                 * This wraps invoke for callers that need the ResponseFieldMapper interface; the
                 * companion Mapper functions in the other classes follow the same pattern.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper {
                        invoke(it)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read as a required string and the !! throws if it is null. The
             * fragments are then read from the same reader, not from a child object.
             */
            operator fun invoke(responseReader: ResponseReader): GeneratePublishingDealContract {
                return GeneratePublishingDealContract(
                        __typename = responseReader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(responseReader)
                )
            }

            fun Mapper(): ResponseFieldMapper<GeneratePublishingDealContract> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }
        }
    }

    data class Data(val generatePublishingDealContract: GeneratePublishingDealContract?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], generatePublishingDealContract?.marshaller())
        }

        companion object {
            /**
             * The arguments map binds the field's redirectUrl argument to the operation variable
             * callbackUrl. The true flag marks the field optional, which matches the nullable
             * property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("generatePublishingDealContract", "generatePublishingDealContract", mapOf("redirectUrl" to mapOf("kind" to "Variable", "variableName" to "callbackUrl")), true, null)
            )

            operator fun invoke(responseReader: ResponseReader): Data {
                // readObject yields null when the field is null, so generatePublishingDealContract
                // stays null. Otherwise the nested reader is handed to
                // GeneratePublishingDealContract.invoke.
                return Data(generatePublishingDealContract = responseReader.readObject<GeneratePublishingDealContract>(RESPONSE_FIELDS[0]) { reader ->
                    GeneratePublishingDealContract.invoke(reader)
                })
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PostGenerateAgreement"
        }
        /**
         * ${"$"} puts a literal dollar sign into the Kotlin string. The document carries
         * AgreementFragment and the two fragments it spreads, AddressFragment and
         * ArtworkFileFragment, because every fragment it references must be defined in the same
         * document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation PostGenerateAgreement(${"$"}callbackUrl: String!) {\n  generatePublishingDealContract(redirectUrl: ${"$"}callbackUrl) {\n    __typename\n    ...AgreementFragment\n  }\n}\nfragment AgreementFragment on Deal {\n  __typename\n  idNumber\n  ipiNumber\n  society\n  firstName\n  lastName\n  professionalName\n  citizenship\n  address {\n    __typename\n    ...AddressFragment\n  }\n  idImagesV2 {\n    __typename\n    ...ArtworkFileFragment\n  }\n  incompleteReasons\n  signUrl\n  status\n  error\n  isBusinessEntityRequired\n  businessIpiNumber\n  businessPro\n  hasLegalBusinessOwnerOfProBusiness\n  businessOwnerOfProBusiness\n  letterOfDirectionRequired\n  managementPublisherName\n  managementPublisherAgreementEndDate\n  publisherManagementType\n}\nfragment AddressFragment on Address {\n  __typename\n  firstName\n  lastName\n  phone\n  companyName\n  street1\n  street2\n  region\n  city\n  country\n  postalCode\n}\nfragment ArtworkFileFragment on ImageFile {\n  __typename\n  assetId\n  signedUrl\n  contentType\n  name\n  width\n  height\n}")
        /**
         * This constant is returned unchanged by operationId().
         */
        const val OPERATION_ID: String = "7d0ba72a39445d72ff05a80f1bf443e2a9121e05fa9d0c274e30299a737e69db"
    }
}

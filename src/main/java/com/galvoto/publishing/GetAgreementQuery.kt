/*
 * Describes one GraphQL query with no variables to the Apollo runtime. It holds the query text,
 * its operation id and its name, and it converts the JSON response to typed objects and back.
 * Parsing enters through parse, which hands the source to SimpleOperationResponseParser; that
 * parser uses responseFieldMapper to build Data, which builds PublishingDeal, which builds
 * Fragments and then AgreementFragment from the reader. Marshalling runs the same chain in reverse
 * through the nested marshaller methods. Each level has a private RESPONSE_FIELDS array that
 * describes its fields, and every read or write indexes into that array.
 */
package com.galvoto.publishing

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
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
import java.io.IOException

/**
 * Data serves as both the raw and the wrapped result type, so wrapData can return its argument
 * unchanged.
 */
class GetAgreementQuery : Query<GetAgreementQuery.Data, GetAgreementQuery.Data, Operation.Variables> {
    data class Data(
        val publishingDeal: PublishingDeal?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When publishingDeal is null, the safe call passes a null marshaller to
                    // writeObject for this field instead of calling into PublishingDeal.
                    writer.writeObject(RESPONSE_FIELDS[0], publishingDeal?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The fourth argument, true, marks publishingDeal as optional, which matches the
             * nullable property; the field takes no arguments and has no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "publishingDeal", "publishingDeal", null,
                    true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    publishingDeal = reader.readObject<PublishingDeal>(RESPONSE_FIELDS[0]) { reader ->
                        PublishingDeal(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                // Builds Data through the same invoke path that responseFieldMapper() uses.
                return ResponseFieldMapper.invoke { invoke(it) }
            }
        }
    }

    companion object {
        /**
         * operationId() returns this constant unchanged for every instance.
         */
        public const val OPERATION_ID: String =
            "ec5fc88be7011e683e7bf2af25571dca9fd48ac7632132ed421246ace7a22f33"

        /**
         * trimMargin strips each line up to its leading '|', and minify then compacts the text
         * once, when the companion is initialised. The query spreads AgreementFragment, which in
         * turn spreads AddressFragment and ArtworkFileFragment, so all three fragment definitions
         * must stay in this one document.
         */
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    |query GetAgreement {
    |  publishingDeal {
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

        public val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // This must match the operation name written in QUERY_DOCUMENT.
                return "GetAgreement"
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        // The query declares no variables, so the shared empty instance is enough.
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { Data(it) }
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Every other parse overload ends up here.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer so that the BufferedSource overload can read them.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Uses the default scalar adapters, which is enough because this query declares no custom
        // scalars of its own.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passes false for autoPersistQueries and true for withQueryDocument, so the body carries
        // the full query text; the no-argument overload below does the same with the default
        // adapters.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Here the caller chooses both flags instead of taking the fixed false/true pair used
        // above.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The default __typename is "Deal", the type condition of AgreementFragment; parsing always
     * overwrites it with the value read from the response.
     */
    data class PublishingDeal(
        val __typename: String = "Deal",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The fragment's fields are written to the same writer right after __typename,
                    // so they end up in this object and not in a nested one.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        data class Fragments(
            val agreementFragment: AgreementFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(agreementFragment.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * With no conditions, the fragment is read for every publishingDeal, whatever its
                 * __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename", "__typename",
                        null
                    )
                )

                /**
                 * The !! means that a null result from readFragment throws a NullPointerException
                 * and fails the parse, instead of producing a Fragments without its agreement.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        agreementFragment = reader.readFragment<AgreementFragment>(RESPONSE_FIELDS[0]) { reader ->
                            AgreementFragment(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke { invoke(it) }
                }
            }
        }

        companion object {
            /**
             * Index 0 describes __typename as a required string; the false argument marks it as
             * not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "__typename", "__typename",
                    null, false, null
                )
            )

            /**
             * __typename and the fragment are read from the same reader, so both come from the one
             * publishingDeal JSON object; a missing __typename fails through !!.
             */
            operator fun invoke(reader: ResponseReader): PublishingDeal {
                return PublishingDeal(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PublishingDeal> {
                return ResponseFieldMapper.invoke { invoke(it) }
            }
        }
    }
}

/*
 * Defines a GraphQL query that fetches one contract by its contractId and turns the JSON response
 * back into typed Kotlin objects. A caller builds the query with an id. The request body is
 * composed from the minified document plus a variables object that writes contractId as its only
 * variable. Parsing runs from raw bytes through SimpleOperationResponseParser into
 * responseFieldMapper, which builds Data, then Contract, then Fragments, and Fragments hands the
 * same reader to InventoryContractFormFragment. Each nested class also has a marshaller that
 * writes it back through a ResponseWriter in the same order it was read.
 */
package com.galvoto.contracts

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.galvoto.fragment.InventoryContractFormFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * contractId is the sole constructor property, so two queries with the same id are equal and hash
 * alike, while the variables field plays no part in equality. Data serves as both the raw and the
 * wrapped result type.
 */
data class GetInventoryContractFormQuery (
    val contractId: String
) : Query<GetInventoryContractFormQuery.Data, GetInventoryContractFormQuery.Data,
        Operation.Variables> {


    override fun operationId(): String  {
        return OPERATION_ID
    }

    override fun queryDocument(): String  {
        return QUERY_DOCUMENT
    }

    /**
     * Returns its argument unchanged because the raw and wrapped data types are both Data, so null
     * in gives null out.
     */
    override fun wrapData(data: Data?): Data?  {
        return data
    }

    override fun name(): OperationName  {
        return OPERATION_NAME
    }

    /**
     * Returns the one variables object built when the query was constructed, not a fresh one per
     * call.
     */
    override fun variables(): Operation.Variables  {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data>  {
        // The response parser calls this to turn the top-level reader into Data; Data.invoke shows
        // how the contract field is read.
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data>  {
        // Every other parse overload ends up here, and the parser is handed this query so it can
        // reach responseFieldMapper.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data>  {
        // Copies the bytes into a fresh okio Buffer so the ByteString form can reuse the
        // BufferedSource path.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data>  {
        // Uses the default scalar adapters, so custom scalar mappings need the two-argument
        // overload.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data>  {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString  {
        // Passes autoPersistQueries false and withQueryDocument true, so the full query text goes
        // into the body. The no-argument overload below makes the same choice with the default
        // adapters.
        return OperationRequestBodyComposer.compose(this, false, true,
                scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString  {
        return OperationRequestBodyComposer.compose(this, false, true,
                ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller choose whether to request persisted-query handling and whether
     * QUERY_DOCUMENT is included in the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString  {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables()  {
        override fun valueMap(): Map<String, Any?>  {
            // Keyed by the same name the document declares for its variable. For example,
            // contractId "c-1" yields a map with the single entry contractId to "c-1".
            val result = mutableMapOf<String, Any?>()
            result["contractId"] = this@GetInventoryContractFormQuery.contractId
            return result
        }

        override fun marshaller(): InputFieldMarshaller  {
            return object : InputFieldMarshaller  {
                @Throws(IOException::class)
                override fun marshal(writer: InputFieldWriter)  {
                    // Written as a string to match the String! type of the variable in the
                    // document, and the key must equal the variable name there.
                    writer.writeString("contractId",
                            this@GetInventoryContractFormQuery.contractId)
                }
            }
        }
    }

    /**
     * Holds the contract object from the response: its GraphQL type name plus the fields of
     * InventoryContractFormFragment, which are read from the same JSON object.
     */
    data class Contract(
        val __typename: String = "Contract",
        val fragments: Fragments
    )  {
        fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller  {
                override fun marshal(writer: ResponseWriter)  {
                    // Writes __typename first and then lets the fragment write its own fields into
                    // the same object, mirroring the read order in invoke.
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            /**
             * Only index 0 is read or written by this class.
             */
            private val RESPONSE_FIELDS:  Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader):  Contract = reader.run  {
                // The !! throws a NullPointerException if the response has no __typename, since
                // the field is declared non-null.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Passes the same reader rather than a child reader, so the fragment reads its
                // fields from the contract object itself.
                val fragments = Fragments(reader)
                Contract(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Contract> = ResponseFieldMapper  { reader ->
                Contract(reader)
            }
        }

        /**
         * Groups the fragments spread into the contract selection; here there is only
         * InventoryContractFormFragment.
         */
        data class Fragments(
            val inventoryContractFormFragment: InventoryContractFormFragment
        )  {
            fun marshaller(): ResponseFieldMarshaller  {
                return object : ResponseFieldMarshaller  {
                    override fun marshal(writer: ResponseWriter)  {
                        // writeFragment places the fragment's fields into the current object
                        // instead of nesting them under a key of their own.
                        writer.writeFragment(inventoryContractFormFragment.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * The fragment entry is keyed on __typename rather than on a child field name,
                 * because the fragment's fields sit in the contract object itself.
                 */
                private val RESPONSE_FIELDS:  Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader):  Fragments = reader.run  {
                    // If readFragment yields null, the !! below throws a NullPointerException, so
                    // a contract without the fragment's data fails the whole parse.
                    val inventoryContractFormFragment =
                            this.readFragment<InventoryContractFormFragment>(RESPONSE_FIELDS[0])  { reader2 ->
                        InventoryContractFormFragment(reader2)
                    }
                    Fragments(
                            inventoryContractFormFragment =
                            inventoryContractFormFragment!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper  { reader ->
                    Fragments(reader)
                }
            }
        }
    }

    /**
     * Top level of the response, where contract is null whenever the server returns null for it,
     * as the nullable field entry allows.
     */
    data class Data(
        val contract: Contract?
    ) : Operation.Data  {
        override fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller  {
                override fun marshal(writer: ResponseWriter)  {
                    // When contract is null, a null marshaller is passed, which matches the
                    // nullable field entry below.
                    writer.writeObject(RESPONSE_FIELDS[0],
                    contract?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The arguments map records that the field's id argument comes from the contractId
             * variable rather than from a literal. The true flag marks the field as optional,
             * which is why Data.contract is nullable.
             */
            private val RESPONSE_FIELDS:  Array<ResponseField> = arrayOf(
                ResponseField.forObject("contract", "contract",
                        mapOf<String, Any>("id"  to
                                mapOf<String, Any>("kind"  to "Variable", "variableName"  to "contractId")), true, null)
            )

            operator fun invoke(reader: ResponseReader):  Data = reader.run  {
                var contract: Contract? = null
                // readObject calls the block with a reader scoped to the contract object and
                // yields null without calling it when the field is null.
                contract =
                        this.readObject<Contract>(RESPONSE_FIELDS[0])  { reader2 ->
                    Contract(reader2)
                }
                Data(
                        contract = contract
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper  { reader ->
                Data(reader)
            }
        }
    }

    /**
     * ${'$'} in the document text emits a literal dollar sign, because a bare $contractId would be
     * taken as a Kotlin string template. The aliases flagSmallUrl, flagMediumUrl and flagLargeUrl
     * let the same flagUrl field be requested at three sizes in one selection.
     */
    companion object {
        /**
         * Minified GraphQL document of this query, including the fragments it uses.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetInventoryContractForm(${'$'}contractId: String!) {\n" +
                    "  contract(id: ${'$'}contractId) {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment InventoryContractFormFragment on Contract {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  category\n" +
                    "  title\n" +
                    "  enabled\n" +
                    "  price\n" +
                    "  minOfferPrice\n" +
                    "  offerOnly\n" +
                    "  deliverables\n" +
                    "  description\n" +
                    "  featureList\n" +
                    "  downloaderRequirement\n" +
                    "  socialMedias\n" +
                    "  variable {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment InventoryContractFormVariableFragment on ContractVariable {\n" +
                    "  __typename\n" +
                    "  allowForProfitPerformance\n" +
                    "  audioStream {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableSettingFragment\n" +
                    "  }\n" +
                    "  broadcastingRights\n" +
                    "  copy {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableSettingFragment\n" +
                    "  }\n" +
                    "  country {\n" +
                    "    __typename\n" +
                    "    ...CountryFragment\n" +
                    "  }\n" +
                    "  freeDownload {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableSettingFragment\n" +
                    "  }\n" +
                    "  monetizedMusicVideo {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableSettingFragment\n" +
                    "  }\n" +
                    "  nonMonetizedMusicVideo {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableSettingFragment\n" +
                    "  }\n" +
                    "  monetizedVideoStream {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableSettingFragment\n" +
                    "  }\n" +
                    "  nonMonetizedVideoStream {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableSettingFragment\n" +
                    "  }\n" +
                    "  notForProfitPerformance {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableSettingFragment\n" +
                    "  }\n" +
                    "  radioStation {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractFormVariableSettingFragment\n" +
                    "  }\n" +
                    "  royaltyAmount\n" +
                    "  state\n" +
                    "  termYears\n" +
                    "  writerPublishingShare {\n" +
                    "    __typename\n" +
                    "    beat\n" +
                    "    beatWithChorus\n" +
                    "    other\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment InventoryContractFormVariableSettingFragment on VariableSetting {\n" +
                    "  __typename\n" +
                    "  numberAllowed\n" +
                    "  unlimited\n" +
                    "}\n" +
                    "fragment CountryFragment on Country {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  currency\n" +
                    "  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)\n" +
                    "  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)\n" +
                    "  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)\n" +
                    "  iso\n" +
                    "  name\n" +
                    "  phonecode\n" +
                    "}")

        /**
         * Returned as is by operationId(); it is a fixed literal and does not depend on
         * contractId.
         */
        const val OPERATION_ID: String =
                "533f16f7cae42bcad3abb2e2f69e8b20671b369b4c56cc9faf1a117cab53b1e9"

        /**
         * Returned by name(), and it matches the operation name written at the start of
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName  {
            override fun name(): String  {
                return "GetInventoryContractForm"
            }
        }
    }
}

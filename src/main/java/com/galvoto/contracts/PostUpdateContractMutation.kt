/*
 * Builds an Apollo GraphQL mutation that updates the contract with a given id and reads back the
 * updated contract. The constructor's `id` and `contract` become the operation variables, which
 * are written into a request body together with the minified query document. On the way back,
 * `SimpleOperationResponseParser` drives `Data.Mapper`, which reads `Data`, then `UpdateContract`,
 * then `Fragments`, ending in `InventoryContractFormFragment`. The operation id, document and name
 * live in the companion, so every instance shares them.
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
import com.galvoto.fragment.InventoryContractFormFragment
import com.galvoto.type.ContractInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostUpdateContractMutation(val id: String, val contract: ContractInput) : Mutation<PostUpdateContractMutation.Data, PostUpdateContractMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Each call builds a new map. The keys must match the `$id` and `$contract` variable names
        // declared in `QUERY_DOCUMENT`.
        override fun valueMap(): MutableMap<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("id", id)
                put("contract", contract)
            }
        }

        // Writes `id` as a plain string. `contract` is written as a nested object through
        // `ContractInput`'s own marshaller, so its field layout comes from that type.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("id", id)
                writer.writeObject("contract", contract.marshaller())
            }
        }
    }

    /**
     * Returns the shared constant. The composer can send it in place of the document text when
     * persisted queries are requested.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Both the data type and the wrapped type are `Data`, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Every `parse` overload ends here. The parser maps the JSON response through
     * `responseFieldMapper()`.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into an okio `Buffer`, so byte input follows the same stream-parsing path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses the default scalar adapters, which suit a document with no custom scalar mappings.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Fixes `autoPersistQueries` to false and `withQueryDocument` to true, so the body always
     * carries the full document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags. With `autoPersistQueries` true and `withQueryDocument`
     * false, the body relies on `OPERATION_ID` alone.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * `updateContract` is nullable because its response field is declared optional, so a null
     * result from the server becomes a `Data` with null here.
     */
    data class Data(val updateContract: UpdateContract?) : Operation.Data {
        /**
         * Writes null for the field when `updateContract` is null, otherwise the nested object.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], updateContract?.marshaller())
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Data {
                // `readObject` runs the lambda on a nested reader only when the field is present.
                // A missing field yields null without calling `UpdateContract.invoke`.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader -> UpdateContract.invoke(reader) })
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * The single field binds its `id` and `contract` arguments to the operation variables
             * of the same names rather than to literal values. The `true` flag marks the field as
             * nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("updateContract", "updateContract", mapOf(
                    "id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "id"
                    ), "contract" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "contract"
                    )
                ), true, null)
            )
        }
    }

    /**
     * The `Contract` type name is only a default. `invoke` always replaces it with the value read
     * from the response.
     */
    data class UpdateContract(val __typename: String = "Contract", val fragments: Fragments) {
        /**
         * The fragment's fields are written onto the same writer after `__typename`, so they
         * appear flat in the object and are not nested under a key.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): UpdateContract {
                // Both `__typename` and the fragment are read from the same object. The `!!`
                // raises a `NullPointerException` when `__typename` is absent.
                return UpdateContract(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<UpdateContract> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        /**
         * Groups the object's fragment spreads. This query has one spread, so this class has one
         * property.
         */
        data class Fragments(val inventoryContractFormFragment: InventoryContractFormFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(inventoryContractFormFragment.marshaller())
                }
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is read from the same reader as its parent object. The `!!`
                    // turns a null fragment result into a `NullPointerException`, so `Fragments`
                    // never holds a null fragment.
                    return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader -> InventoryContractFormFragment.invoke(reader) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> invoke(reader) }
                }

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by `operationId()`. The value is used as is and is never
         * computed at runtime.
         */
        const val OPERATION_ID = "249e41538922a054d451ee95604418009ae5f0a2801b8150313db7ab6774c832"

        /**
         * The document includes every fragment reachable from the spread, both directly and
         * nested, because the query must define each fragment it uses. `${'$'}` emits a literal
         * dollar sign instead of a Kotlin template, and `trimMargin` removes the `|` margins
         * before `minify` compacts the text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
      |mutation PostUpdateContract(${'$'}id: String!, ${'$'}contract: ContractInput!) {
      |  updateContract(id: ${'$'}id, contract: ${'$'}contract) {
      |    __typename
      |    ...InventoryContractFormFragment
      |  }
      |}
      |fragment InventoryContractFormFragment on Contract {
      |  __typename
      |  id
      |  category
      |  title
      |  enabled
      |  price
      |  minOfferPrice
      |  offerOnly
      |  deliverables
      |  description
      |  featureList
      |  downloaderRequirement
      |  socialMedias
      |  variable {
      |    __typename
      |    ...InventoryContractFormVariableFragment
      |  }
      |}
      |fragment InventoryContractFormVariableFragment on ContractVariable {
      |  __typename
      |  allowForProfitPerformance
      |  audioStream {
      |    __typename
      |    ...InventoryContractFormVariableSettingFragment
      |  }
      |  broadcastingRights
      |  copy {
      |    __typename
      |    ...InventoryContractFormVariableSettingFragment
      |  }
      |  country {
      |    __typename
      |    ...CountryFragment
      |  }
      |  freeDownload {
      |    __typename
      |    ...InventoryContractFormVariableSettingFragment
      |  }
      |  monetizedMusicVideo {
      |    __typename
      |    ...InventoryContractFormVariableSettingFragment
      |  }
      |  nonMonetizedMusicVideo {
      |    __typename
      |    ...InventoryContractFormVariableSettingFragment
      |  }
      |  monetizedVideoStream {
      |    __typename
      |    ...InventoryContractFormVariableSettingFragment
      |  }
      |  nonMonetizedVideoStream {
      |    __typename
      |    ...InventoryContractFormVariableSettingFragment
      |  }
      |  notForProfitPerformance {
      |    __typename
      |    ...InventoryContractFormVariableSettingFragment
      |  }
      |  radioStation {
      |    __typename
      |    ...InventoryContractFormVariableSettingFragment
      |  }
      |  royaltyAmount
      |  state
      |  termYears
      |  writerPublishingShare {
      |    __typename
      |    beat
      |    beatWithChorus
      |    other
      |  }
      |}
      |fragment InventoryContractFormVariableSettingFragment on VariableSetting {
      |  __typename
      |  numberAllowed
      |  unlimited
      |}
      |fragment CountryFragment on Country {
      |  __typename
      |  id
      |  currency
      |  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)
      |  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)
      |  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)
      |  iso
      |  name
      |  phonecode
      |}
      """.trimMargin())

        /**
         * The returned name must match the `mutation PostUpdateContract` declaration in
         * `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "PostUpdateContract"
            }
        }
    }
}

/*
 * Defines the GraphQL query that fetches the current member's wallet balances and maps its JSON
 * response into nested Kotlin data classes. Parsing goes through the query's field mapper into
 * Data, which reads the optional member, then the member's optional wallet. The wallet's balance
 * fields are read by WalletFragment from the same reader. Marshalling runs the same chain in
 * reverse, with each class writing its own fields and then delegating to its child's marshaller.
 * The operation takes no variables.
 */
package com.galvoto.wallet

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.WalletFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The third type parameter is bound to the empty Operation.Variables, so every instance sends an
 * identical request.
 */
class GetWalletQuery : Query<GetWalletQuery.Data, GetWalletQuery.Data, Operation.Variables> {
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * The other parse overloads end up here: the ByteString ones wrap their bytes in an okio
     * Buffer, and those without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passing false and true means the body carries the full query document rather than asking
        // for an automatically persisted query.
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
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * The query's data and its wrapped data are the same type, so the parsed value is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Root of the response; member is null when the response's "member" field is null.
     */
    data class Data(
        val member: Member?
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                
                    val field = RESPONSE_FIELDS[0]
                    // A null member writes a null object under the "member" key instead of leaving
                    // the key out.
                    writer.writeObject(field, member?.marshaller())
                
                
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("member", "member", null, true, null)
            )

            /**
             * The lambda runs only when "member" is present; otherwise readObject yields null and
             * Data(null) is built.
             */
            operator fun invoke(reader: ResponseReader): Data =
                
                    Data(
                        reader.readObject(RESPONSE_FIELDS[0]) {
                            Member.invoke(it)
                        }

                    )
                

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }
        }
    }

    data class Wallet(
        val __typename: String = "Wallet",
        val fragments: Fragments
    ) {
        /**
         * Holds the fragment spread as a typed value so WalletFragment's fields live in one class
         * and are not repeated inside Wallet.
         */
        data class Fragments(
            val walletFragment: WalletFragment
        ) {
            @Suppress("UNCHECKED_CAST")
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(walletFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! means a null result from readFragment throws a NullPointerException,
                 * because walletFragment is non-null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(
                        walletFragment = reader.readFragment(RESPONSE_FIELDS[0]) { WalletFragment.invoke(it) }!!
                    )

                @Suppress("FunctionName")
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader ->
                        invoke(responseReader)
                    }
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                
                
                 // The fragment writes onto the same writer right after __typename, so its fields
                 // come out flat in the wallet object and are not nested.
                 fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first, then Fragments.invoke reads the fragment's fields from the
             * same reader, at the wallet object's level. A response without __typename fails on
             * the !!.
             */
            operator fun invoke(reader: ResponseReader): Wallet =
                Wallet(
                    
                        reader.readString(RESPONSE_FIELDS[0])!!
                    ,
                    Fragments.invoke(reader)
                )

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Wallet> {
                return ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }
        }
    }

    data class Member(
        val __typename: String = "Member",
        val wallet: Wallet?
    ) {
        /**
         * Writes __typename and then the wallet object, matching the order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                
                
                    val field = RESPONSE_FIELDS[1]
                    // As with member in Data, a missing wallet becomes an explicit null under
                    // "wallet".
                    writer.writeObject(field, wallet?.marshaller())
                
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("wallet", "wallet", null, true, null)
            )

            /**
             * __typename is required through !!, but wallet may be absent and is then null.
             */
            operator fun invoke(reader: ResponseReader): Member =
                Member(
                    
                        reader.readString(RESPONSE_FIELDS[0])!!
                    ,
                    reader.readObject(RESPONSE_FIELDS[1]) {
                        Wallet.invoke(it)
                    }

                )

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Member> {
                return ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetWallet"
            }
        }
        /**
         * operationId() returns this fixed string, which lets the request be identified without
         * the document text when persisted queries are used.
         */
        const val OPERATION_ID: String = "ad060b1b17db92a2e6f91eebde6096d2b512beb07970c3a0849a17050f88b4c3"
        /**
         * Minified once when the class loads. The text also contains the WalletFragment and
         * MoneyAmountFragment definitions, because a sent document must define every fragment it
         * spreads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetWallet {\n  member {\n    __typename\n    wallet {\n      __typename\n      ...WalletFragment\n    }\n  }\n}\nfragment WalletFragment on Wallet {\n  __typename\n  beatcoinsBalance {\n    __typename\n    ...MoneyAmountFragment\n  }\n  promoBalance {\n    __typename\n    ...MoneyAmountFragment\n  }\n  revenueBalance {\n    __typename\n    ...MoneyAmountFragment\n  }\n}\nfragment MoneyAmountFragment on MoneyAmount {\n  __typename\n  currency\n  amount\n}"
        )
    }
}

/*
 * Builds a GraphQL query that fetches page 0 of published contracts for one item id in four
 * categories at once (REGULAR, FREE, SONG and EXCLUSIVE), each under its own alias. The two
 * constructor values feed a Variables object that both maps and marshals them as the $id and $size
 * arguments. The companion holds the query text, the operation name and the identifier used for
 * request bodies. Every parse overload funnels into SimpleOperationResponseParser, which calls
 * Data.Mapper; Data reads each alias through its nested class, and each of those reads __typename
 * and then a PageContractFormFragment from the same reader. The marshaller methods walk the same
 * tree in the same field order to write a Data back out.
 */
package com.galvoto.contracts

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.galvoto.fragment.PageContractFormFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come from id and size only, so two instances with equal values describe
 * the same request. The size value goes unchanged to all four aliases: size = 10 sends size: 10 on
 * each aliased publishedContracts field.
 */
data class GetItemContractsQuery(
    val `id`: String,
    val size: Int,
) :
    Query<GetItemContractsQuery.Data,
            GetItemContractsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call, keyed by the variable names used in QUERY_DOCUMENT. For
        // id = "42" and size = 5 it returns {id=42, size=5}, with size kept as an Int.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            result["size"] = size
            return result
        }

        // Writes id and then size into the request's variables object, using writeString and
        // writeInt to match the String! and Int! types declared in the query.
        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller {
                it.writeString("id", id)
                it.writeInt("size", size)
            }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the same Variables instance on every call rather than building a new one.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each call returns a new mapper, which the parser uses to turn the response's data object
     * into a Data through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Every parse overload ends here: SimpleOperationResponseParser reads the JSON from source and
     * builds the Response using this operation's responseFieldMapper and the given adapters.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the
     * parsing. For example, parse(bytes) calls parse(bytes, DEFAULT), which calls this method,
     * which calls the overload above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Full form of request body building. The shorter overloads below fix autoPersistQueries to
     * false and withQueryDocument to true, so they always send the full query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the parsed data unchanged, since the Query's data type and its wrapped type are both
     * Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Default body: no persisted-query mode, full document included and default scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Root of the response, with one property per alias. Each property may be null, because all
     * four fields are declared with optional = true.
     */
    data class Data(
        val regular: Regular?,
        val free: Free?,
        val song: Song?,
        val exclusive: Exclusive?,
    ) : Operation.Data {

        // Writes the aliases in RESPONSE_FIELDS order. When an alias is null,
        // regular?.marshaller() and the others pass null to writeObject for that field.
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { it ->
                it.writeObject(RESPONSE_FIELDS[0], regular?.marshaller())
                it.writeObject(RESPONSE_FIELDS[1], free?.marshaller())
                it.writeObject(RESPONSE_FIELDS[2], song?.marshaller())
                it.writeObject(RESPONSE_FIELDS[3], exclusive?.marshaller())
            }

        companion object {
            /**
             * Describes the four aliased publishedContracts fields in the order that invoke and
             * marshaller index them: 0 regular, 1 free, 2 song, 3 exclusive. Each field carries
             * the arguments from the query text: page as the literal "0", itemId and size as
             * references to the id and size variables, and category as a literal enum name. These
             * arguments have to stay in step with QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forObject("regular", "publishedContracts", mapOf<String,
                        Any>("page" to "0", "itemId" to mapOf<String, Any>("kind" to "Variable",
                    "variableName" to "id"), "size" to mapOf<String, Any>("kind" to
                        "Variable", "variableName" to "size"), "category" to "REGULAR"), true,
                    null), ResponseField.forObject("free", "publishedContracts", mapOf<String,
                        Any>("page" to "0", "itemId" to mapOf<String, Any>("kind" to "Variable",
                    "variableName" to "id"), "size" to mapOf<String, Any>("kind" to
                        "Variable", "variableName" to "size"), "category" to "FREE"), true,
                    null), ResponseField.forObject("song", "publishedContracts", mapOf<String,
                        Any>("page" to "0", "itemId" to mapOf<String, Any>("kind" to "Variable",
                    "variableName" to "id"), "size" to mapOf<String, Any>("kind" to
                        "Variable", "variableName" to "size"), "category" to "SONG"), true,
                    null), ResponseField.forObject("exclusive", "publishedContracts", mapOf<String,
                        Any>("page" to "0", "itemId" to mapOf<String, Any>("kind" to "Variable",
                    "variableName" to "id"), "size" to mapOf<String, Any>("kind" to
                        "Variable", "variableName" to "size"), "category" to "EXCLUSIVE"), true,
                    null))

            /**
             * Reads each alias with readObject. The lambda gets a reader scoped to that alias's
             * object, shadowing the outer reader, and its result becomes the matching property.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(regular = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    Regular.invoke(reader)
                }, free = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    Free.invoke(reader)
                }, song = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Song.invoke(reader)
                }, exclusive = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                    Exclusive.invoke(reader)
                })
            }

            /**
             * Adapter returned by responseFieldMapper(). It is a function named like a type, so
             * callers write Data.Mapper().
             */
            fun Mapper(): ResponseFieldMapper<GetItemContractsQuery.Data> =
                ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One category's page: __typename plus the fields of PageContractFormFragment, which sit at
     * the same JSON level rather than under a separate key. The default __typename applies only
     * when code builds an instance directly; invoke always passes the value read from the
     * response.
     */
    data class Regular(
        val __typename: String = "Page_Contract",
        val fragments: Fragments,
    ) {
        /**
         * Writes __typename first and then lets the fragment write its own fields through the same
         * writer, mirroring the read order in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val pageContractFormFragment: PageContractFormFragment,
        ) {
            /**
             * writeFragment lets the fragment's marshaller write its fields into the enclosing
             * alias object, not into a nested one.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(pageContractFormFragment.marshaller())
            }

            companion object {
                /**
                 * Fragment-spread entry with no type conditions passed; readFragment uses it to
                 * read PageContractFormFragment from the current object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Reads the fragment from the reader already positioned on the alias object. The
                 * !! means a null result throws a NullPointerException instead of producing a
                 * Fragments without data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val pageContractFormFragment =
                        reader.readFragment<PageContractFormFragment>(RESPONSE_FIELDS[0]) { reader ->
                            PageContractFormFragment.invoke(reader)
                        }!!
                    return Fragments(pageContractFormFragment = pageContractFormFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }

        companion object {
            /**
             * Entry 0 describes __typename as a required String (optional = false); invoke and
             * marshaller use that entry.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename first and then hands the same reader to Fragments.invoke, so both
             * values come from the one alias object. A null __typename throws at the !!.
             */
            operator fun invoke(reader: ResponseReader): Regular {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                return Regular(__typename = __typename, fragments = Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<Regular> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Same shape as Regular, filled from the free alias (Data.RESPONSE_FIELDS[1], category FREE).
     * Its nested Fragments is a separate type from Regular.Fragments even though the fields match,
     * so values cannot be passed between the two without copying.
     */
    data class Free(
        val __typename: String = "Page_Contract",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val pageContractFormFragment: PageContractFormFragment,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(pageContractFormFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * As in Regular, the fragment is required here, and a null result from
                 * readFragment throws.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val pageContractFormFragment =
                        reader.readFragment<PageContractFormFragment>(RESPONSE_FIELDS[0]) { reader ->
                            PageContractFormFragment.invoke(reader)
                        }!!
                    return Fragments(pageContractFormFragment = pageContractFormFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename and then the fragment from the free alias's reader; both are
             * required.
             */
            operator fun invoke(reader: ResponseReader): Free {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                return Free(__typename = __typename, fragments = Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<Free> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds the song alias (Data.RESPONSE_FIELDS[2], category SONG), with the same read and write
     * order as Regular.
     */
    data class Song(
        val __typename: String = "Page_Contract",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val pageContractFormFragment: PageContractFormFragment,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(pageContractFormFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    val pageContractFormFragment =
                        reader.readFragment<PageContractFormFragment>(RESPONSE_FIELDS[0]) { reader ->
                            PageContractFormFragment.invoke(reader)
                        }!!
                    return Fragments(pageContractFormFragment = pageContractFormFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }

        /**
         * Same layout as in Regular: invoke and marshaller use entry 0 for the required
         * __typename.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Builds Song from the song alias's reader. Parsing stops with an exception if either
             * __typename or the fragment is missing.
             */
            operator fun invoke(reader: ResponseReader): Song {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                return Song(__typename = __typename, fragments = Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<Song> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds the exclusive alias, the last of the four (Data.RESPONSE_FIELDS[3], category
     * EXCLUSIVE).
     */
    data class Exclusive(
        val __typename: String = "Page_Contract",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val pageContractFormFragment: PageContractFormFragment,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(pageContractFormFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    val pageContractFormFragment =
                        reader.readFragment<PageContractFormFragment>(RESPONSE_FIELDS[0]) { reader ->
                            PageContractFormFragment.invoke(reader)
                        }!!
                    return Fragments(pageContractFormFragment = pageContractFormFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename and then the fragment, as the other three alias classes do, from
             * the reader scoped to the exclusive object.
             */
            operator fun invoke(reader: ResponseReader): Exclusive {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                return Exclusive(__typename = __typename, fragments = Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<Exclusive> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Returned by operationId() and handed to OperationRequestBodyComposer with the rest of
         * the operation when a body is composed. It is a fixed string and does not change when
         * QUERY_DOCUMENT is edited.
         */
        const val OPERATION_ID: String = "46291e4ab37bb9bc3677496c17dd48e75db53467a7cad6129d25c510780e4e7c"

        /**
         * The raw string uses ${'$'} to put a literal dollar sign before variable names, since a
         * bare $id would be read as a Kotlin template. trimMargin strips everything up to each |,
         * and minify then compacts the text once, when the companion initializes. The attachment
         * field in ContractFormFragment takes itemId: $id, so that fragment only works in queries
         * that declare an $id variable, as this one does.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query GetItemContracts(${'$'}id: String!, ${'$'}size: Int!) {
            |  regular: publishedContracts(page: 0, itemId: ${'$'}id, size: ${'$'}size, category: REGULAR) {
            |    __typename
            |    ...PageContractFormFragment
            |  }
            |  free: publishedContracts(page: 0, itemId: ${'$'}id, size: ${'$'}size, category: FREE) {
            |    __typename
            |    ...PageContractFormFragment
            |  }
            |  song: publishedContracts(page: 0, itemId: ${'$'}id, size: ${'$'}size, category: SONG) {
            |    __typename
            |    ...PageContractFormFragment
            |  }
            |  exclusive: publishedContracts(page: 0, itemId: ${'$'}id, size: ${'$'}size, category: EXCLUSIVE) {
            |    __typename
            |    ...PageContractFormFragment
            |  }
            |}
            |fragment PageContractFormFragment on Page_Contract {
            |  __typename
            |  content {
            |    __typename
            |    ...ContractFormFragment
            |  }
            |  first
            |  last
            |  number
            |  numberOfElements
            |  size
            |  totalElements
            |  totalPages
            |}
            |fragment ContractFormFragment on Contract {
            |  __typename
            |  id
            |  v2Id
            |  created
            |  title
            |  agreement
            |  defaultPrice
            |  description
            |  enabled
            |  isFeatured
            |  deliverables
            |  price
            |  category
            |  attachment(itemId: ${'$'}id) {
            |    __typename
            |    ...ContractAttachmentFragment
            |  }
            |  offerOnly
            |}
            |fragment ContractAttachmentFragment on ContractAttachmentDto {
            |  __typename
            |  contractId
            |  itemId
            |  isEnabled
            |  price
            |}
            """.trimMargin()
        )

        /**
         * Gives the same name that QUERY_DOCUMENT declares after the query keyword,
         * GetItemContracts.
         */
        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = "GetItemContracts"
            }
    }
}

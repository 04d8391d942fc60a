/*
 * Defines a GraphQL query that fetches one page of the current member's image assets for a given
 * page size and page number, and maps the JSON reply into nested Kotlin data classes. The two
 * constructor values feed the variables object, which lists them by name and writes them as Int
 * inputs when the request body is composed from this operation, its minified document and those
 * variables. A reply goes through SimpleOperationResponseParser, which uses responseFieldMapper.
 * Reading then descends Data, Member, Assets, ImageAssets and Fragments in that order, each
 * reading its own fields from the reader it is given. Each nested type also has a marshaller that
 * writes the same fields back in the same order.
 */
package com.galvoto.asset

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
import com.galvoto.fragment.PageImageAssetFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, equality, hashCode and copy cover only size and page, so two queries built with
 * the same values compare equal.
 */
data class GetImageAssetsQuery(val size: Int, val page: Int) : Query<GetImageAssetsQuery.Data, GetImageAssetsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // For GetImageAssetsQuery(size = 20, page = 3) this returns {size=20, page=3}; the keys
        // must match the variable names used in QUERY_DOCUMENT and in the argument map of Assets.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["size"] = size
            result["page"] = page
            return result
        }

        // Both values are written as Int inputs, matching the non-null $size: Int! and $page: Int!
        // declarations in the document.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("size", size)
                writer.writeInt("page", page)
            }
        }

    }

    companion object {
        const val OPERATION_ID: String = "0c3d4eda5d5adb88390314ee13c67ebdc09b213d5fa3dd6fe5080e30857db807"
        /**
         * The three fragment definitions follow the query because each is spread by the one before
         * it: the query spreads PageImageAssetFragment, which spreads ImageAssetFragment, which
         * spreads ImageFragment. ImageFragment requests fitInUrl five times under aliases, four
         * with square bounds and keepAspectRatio with a width only.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query GetImageAssets(\$size: Int!, \$page: Int!) {\n" +
                        "  member {\n" +
                        "    __typename\n" +
                        "    assets {\n" +
                        "      __typename\n" +
                        "      imageAssets(size: \$size, page: \$page) {\n" +
                        "        __typename\n" +
                        "        ...PageImageAssetFragment\n" +
                        "      }\n" +
                        "    }\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment PageImageAssetFragment on Page_ImageAsset {\n" +
                        "  __typename\n" +
                        "  content {\n" +
                        "    __typename\n" +
                        "    ...ImageAssetFragment\n" +
                        "  }\n" +
                        "  number\n" +
                        "  numberOfElements\n" +
                        "  last\n" +
                        "  totalPages\n" +
                        "}\n" +
                        "fragment ImageAssetFragment on ImageAsset {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  file {\n" +
                        "    __typename\n" +
                        "    ...ImageFragment\n" +
                        "  }\n" +
                        "  status\n" +
                        "  error\n" +
                        "  created\n" +
                        "}\n" +
                        "fragment ImageFragment on Image {\n" +
                        "  __typename\n" +
                        "  small: fitInUrl(width: 240, height: 240)\n" +
                        "  medium: fitInUrl(width: 400, height: 400)\n" +
                        "  large: fitInUrl(width: 800, height: 800)\n" +
                        "  extraLarge: fitInUrl(width: 1200, height: 1200)\n" +
                        "  keepAspectRatio: fitInUrl(width: 1200)\n" +
                        "  name\n" +
                        "  url\n" +
                        "  width\n" +
                        "  height\n" +
                        "  size\n" +
                        "  type\n" +
                        "  contentType\n" +
                        "  assetId\n" +
                        "  extension\n" +
                        "}"
        )
        /**
         * The name returned here is the same name the query is given in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetImageAssets"
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Parsing starts here: each reply builds a Data from the reader, and Data in turn builds every
     * nested type.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The bytes are wrapped in a new Buffer so that ByteString input follows the same
        // BufferedSource path.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Omitting the adapters means ScalarTypeAdapters.DEFAULT is used.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * This overload and the next always send the full query document with automatic persisted
     * queries off; only the scalar adapters differ.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this@GetImageAssetsQuery,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this@GetImageAssetsQuery,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Unlike the two overloads above, this one passes both flags through unchanged.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this@GetImageAssetsQuery,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Data is both the raw and the wrapped data type of this query, so it is returned as is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * assets may be null; the marshaller then writes a null object through the safe call.
     */
    data class Member(
            val __typename: String = "Member",
            val assets: Assets?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(Member.RESPONSE_FIELDS[0], this@Member.__typename)
                writer.writeObject(Member.RESPONSE_FIELDS[1], this@Member.assets?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("assets", "assets", null, true, null)
            )
            /**
             * The !! throws NullPointerException if the reply has no __typename for this object.
             */
            operator fun invoke(reader: ResponseReader): Member {
                return Member(
                        __typename = reader.readString(Member.RESPONSE_FIELDS[0])!!,
                        assets = reader.readObject(Member.RESPONSE_FIELDS[1]) { Assets(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Member> {
                return ResponseFieldMapper { Member(it) }
            }
        }
    }

    data class Assets(
            val __typename: String = "Assets",
            val imageAssets: ImageAssets?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(Assets.RESPONSE_FIELDS[0], this@Assets.__typename)
                writer.writeObject(Assets.RESPONSE_FIELDS[1], this@Assets.imageAssets?.marshaller())
            }
        }

        companion object {
            /**
             * The imageAssets arguments are stored as references to the size and page variables by
             * name rather than as fixed values, so renaming a variable means changing it here, in
             * valueMap and in the document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("imageAssets", "imageAssets", mapOf<String, Any?>(
                            "size" to mapOf<String, Any?>(
                                    "kind" to "Variable",
                                    "variableName" to "size"
                            ),
                            "page" to mapOf<String, Any?>(
                                    "kind" to "Variable",
                                    "variableName" to "page"
                            )
                    ), true, null)
            )
            /**
             * imageAssets is read as an optional object and is null when the reply holds null for
             * it.
             */
            operator fun invoke(reader: ResponseReader): Assets {
                return Assets(
                        __typename = reader.readString(Assets.RESPONSE_FIELDS[0])!!,
                        imageAssets = reader.readObject<ImageAssets>(Assets.RESPONSE_FIELDS[1]) { ImageAssets(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Assets> {
                return ResponseFieldMapper { Assets(it) }
            }
        }
    }

    data class ImageAssets(
            val __typename: String = "Page_ImageAsset",
            val fragments: Fragments
    ) {
        /**
         * The fragment fields are marshalled into the same writer rather than as a nested object,
         * because in the reply they belong to the same JSON object as __typename.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(ImageAssets.RESPONSE_FIELDS[0], this@ImageAssets.__typename)
                this@ImageAssets.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * __typename is read first, then Fragments reads the page fields from the same reader,
             * since the fragment's fields sit beside __typename in the reply.
             */
            operator fun invoke(reader: ResponseReader): ImageAssets {
                return ImageAssets(
                        __typename = reader.readString(ImageAssets.RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<ImageAssets> {
                return ResponseFieldMapper { ImageAssets(it) }
            }
        }

        /**
         * The only fragment held here is PageImageAssetFragment, and it is non-null.
         */
        data class Fragments(
                val pageImageAssetFragment: PageImageAssetFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.pageImageAssetFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            pageImageAssetFragment = reader.readFragment<PageImageAssetFragment>(Fragments.RESPONSE_FIELDS[0]) {
                                PageImageAssetFragment(it)
                            }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { Fragments(it) }
                }
            }
        }
    }

    /**
     * member is nullable because its field is declared optional, so a reply with a null member
     * still parses into a Data.
     */
    data class Data(val member: Member?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(Data.RESPONSE_FIELDS[0], this@Data.member?.marshaller())
            }
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("member", "member", null, true, null))
            /**
             * Called by responseFieldMapper for each parsed reply. It reads the member object and
             * hands its reader to Member, which reads its own nested objects.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        member = reader.readObject(Data.RESPONSE_FIELDS[0]) { Member(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { Data(it) }
            }
        }
    }
}

/*
 * Describes one GraphQL query to the Apollo runtime: it searches members by a text query, page and
 * size, and asks for each member's collaboration status on one playlist. The query class supplies
 * the variables, the minified document, the operation name and the operation id. The runtime
 * builds a request through composeRequestBody and reads the reply through parse, which hands the
 * JSON to Data.Mapper. Reading runs Data, then SearchMembers, then Fragments, all on the same
 * searchMembers object, and each marshaller follows the same path to write the data back out.
 */
package com.galvoto.collaborators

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PagePlaylistCollaborationFragment
import java.io.IOException
import java.util.LinkedHashMap
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only the four constructor properties take part in the data-class equals, hashCode and copy. The
 * variables object below is declared in the body, so two queries with equal arguments compare
 * equal.
 */
data class GetPlaylistCollaboratorsQuery(val query: String, val page: Int, val size: Int, val playlistID: String) :
    Query<GetPlaylistCollaboratorsQuery.Data,
        GetPlaylistCollaboratorsQuery.Data, Operation.Variables> {

    // Built once per query instance; the value map itself is rebuilt on every call.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A LinkedHashMap keeps insertion order, so for query "ann", page 0, size 20 and
        // playlistID "p1" the map iterates as query, page, size, playlistID.
        override fun valueMap(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            map["query"] = this@GetPlaylistCollaboratorsQuery.query
            map["page"] = this@GetPlaylistCollaboratorsQuery.page
            map["size"] = this@GetPlaylistCollaboratorsQuery.size
            map["playlistID"] = this@GetPlaylistCollaboratorsQuery.playlistID
            return map
        }

        // Writes the same four values as valueMap, with the two strings as String and the two
        // numbers as Int, matching the String! and Int! types declared in the document.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer: InputFieldWriter ->
                writer.writeString("query", this@GetPlaylistCollaboratorsQuery.query)
                writer.writeInt("page", this@GetPlaylistCollaboratorsQuery.page)
                writer.writeInt("size", this@GetPlaylistCollaboratorsQuery.size)
                writer.writeString("playlistID", this@GetPlaylistCollaboratorsQuery.playlistID)
            }
        }
    }

    /**
     * Returns the text minified once when the companion is initialised, not per call.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data serves as both the raw and the wrapped result type, which is why wrapData can return it
     * unchanged.
     */
    data class Data(val searchMembers: SearchMembers?) : Operation.Data {

        /**
         * When searchMembers is null, a null marshaller is passed, so the field is written as null
         * rather than skipped.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeObject(RESPONSE_FIELDS[0], searchMembers?.marshaller())
            }
        }

        companion object {
            /**
             * readObject runs the lambda only on a non-null JSON object. A null searchMembers in
             * the reply yields Data(null), which the optional flag on the field permits.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    searchMembers = reader.readObject<SearchMembers>(RESPONSE_FIELDS[0]) {
                        SearchMembers.invoke(it)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }

            /**
             * The argument map points each of size, page and query at the variable of the same
             * name. With size 20, page 0 and query "ann", the field resolves to
             * searchMembers(size: 20, page: 0, query: "ann"), as in the document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "searchMembers",
                    "searchMembers",
                    mapOf(
                        "size" to
                                mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "size"
                                ),
                        "page" to
                                mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "page"
                                ),
                        "query" to
                                mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "query"
                                )
                    ),
                    true, null
                )
            )
        }
    }

    /**
     * __typename defaults to "Page_Member", the type the fragment is declared on, when an instance
     * is built by hand.
     */
    data class SearchMembers(
        val __typename: String = "Page_Member",
        val fragments: Fragments
    ) {

        /**
         * The __typename is written first, then the fragment fields are merged into the same
         * object rather than nested under a key.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the fragment parsed from the same JSON object as SearchMembers itself.
         */
        data class Fragments(val pagePlaylistCollaborationFragment: PagePlaylistCollaborationFragment) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(pagePlaylistCollaborationFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The same reader that SearchMembers used is passed in. The !! throws a
                 * NullPointerException if the fragment reader yields null, so a SearchMembers can
                 * never hold a missing fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        pagePlaylistCollaborationFragment =
                        reader.readFragment<PagePlaylistCollaborationFragment>(RESPONSE_FIELDS[0]) {
                            PagePlaylistCollaborationFragment.invoke(it)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }

                /**
                 * A fragment field with null type conditions, so the fragment is read whatever
                 * __typename the object carries.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename", null
                    )
                )
            }
        }

        companion object {
            /**
             * __typename must be present, because the field is non-optional and the !! throws on
             * null. Fragments is read afterwards from the same position in the reply.
             */
            operator fun invoke(reader: ResponseReader): SearchMembers {
                return SearchMembers(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<SearchMembers> {
                return ResponseFieldMapper { invoke(it) }
            }

            /**
             * Both invoke and marshaller use index 0 for __typename.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Returns the single variables object built with this instance.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * A new mapper is made on each call. It only wraps Data.invoke and holds no state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * Every other parse overload ends here, where SimpleOperationResponseParser reads the JSON
     * into Response<Data> using this query's mapper.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
    {
        return SimpleOperationResponseParser.parse(
            source, this,
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Copies the bytes into an okio Buffer so that they can be read as a BufferedSource.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Falls back to the default scalar adapters. There are no custom scalars in the fields
        // read here.
        return parse(
            source,
            ScalarTypeAdapters.DEFAULT
        )
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(
            byteString,
            ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * Always sends the full query document and never a persisted-query request.
     */
    override fun composeRequestBody(
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Same as the overload above, but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * Only this overload lets the caller choose to auto-persist or to omit the document.
     */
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

    /**
     * Returns the fixed hash-like identifier from the companion. It is not computed from
     * QUERY_DOCUMENT at run time.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Identity, because Data is both the result type and the wrapped type.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    companion object {
        const val OPERATION_ID: String =
            "1fb6f3c907537e4de17fad170ef67dee0d3e73ec7e8c444be25333d6fcfdb0dd"
        /**
         * The document declares four variables. playlistID is not passed to searchMembers; it is
         * used deeper, by isCollaborator and isPendingApprovalForCollaborate. The fragments nest
         * as the paging fragment, then the member fragment, then the profile fragment, and the
         * profile fragment pulls in the artwork, social-link and activities fragments. Each
         * fragment is included once, after the query that uses it.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(
                "" +
                        "query GetPlaylistCollaborators(\$query: String!, \$page: Int!, \$size: Int!, \$playlistID : String!) {\n" +
                        "  searchMembers(size: \$size, page: \$page, query: \$query) {\n" +
                        "    __typename\n" +
                        "    ...PagePlaylistCollaborationFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment PagePlaylistCollaborationFragment on Page_Member {\n" +
                        "  __typename\n" +
                        "  content {\n" +
                        "    __typename\n" +
                        "    ...PlaylistCollaborationFragment\n" +
                        "  }\n" +
                        "  first\n" +
                        "  last\n" +
                        "  number\n" +
                        "  numberOfElements\n" +
                        "  size\n" +
                        "  totalElements\n" +
                        "  totalPages\n" +
                        "}\n" +
                        "fragment PlaylistCollaborationFragment on Member {\n" +
                        "  __typename\n" +
                        "  profile {\n" +
                        "    __typename\n" +
                        "    ...ProfileFragment\n" +
                        "  }\n" +
                        "  isCollaborator(id: \$playlistID)\n" +
                        "  isPendingApprovalForCollaborate(id: \$playlistID)\n" +
                        "}\n" +
                        "fragment ProfileFragment on Profile {\n" +
                        "  __typename\n" +
                        "  memberId\n" +
                        "  v2Id\n" +
                        "  avatar {\n" +
                        "    __typename\n" +
                        "    ...ArtworkFragment\n" +
                        "  }\n" +
                        "  displayName\n" +
                        "  username\n" +
                        "  location\n" +
                        "  bio\n" +
                        "  badges\n" +
                        "  socialLinks {\n" +
                        "    __typename\n" +
                        "    ...SocialLinkFragment\n" +
                        "  }\n" +
                        "  socialInteractions(actions: [FOLLOW])\n" +
                        "  activities {\n" +
                        "    __typename\n" +
                        "    ...ActivitiesFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment ArtworkFragment on Image {\n" +
                        "  __typename\n" +
                        "  small: fitInUrl(width: 240, height: 240)\n" +
                        "  medium: fitInUrl(width: 400, height: 400)\n" +
                        "  large: fitInUrl(width: 800, height: 800)\n" +
                        "  extraLarge: fitInUrl(width: 1200, height: 1200)\n" +
                        "  keepAspectRatio: fitInUrl(width: 1200)\n" +
                        "  assetId\n" +
                        "  contentType\n" +
                        "  name\n" +
                        "  size\n" +
                        "  width\n" +
                        "  height\n" +
                        "}\n" +
                        "fragment SocialLinkFragment on SocialLink {\n" +
                        "  __typename\n" +
                        "  profileName\n" +
                        "  link\n" +
                        "  network\n" +
                        "  friendlyName\n" +
                        "}\n" +
                        "fragment ActivitiesFragment on Activities {\n" +
                        "  __typename\n" +
                        "  comment\n" +
                        "  follow\n" +
                        "  itemId\n" +
                        "  like\n" +
                        "  play\n" +
                        "  purchase\n" +
                        "  rePost\n" +
                        "  sale\n" +
                        "}"
            )

        /**
         * Returns "GetPlaylistCollaborators", the same name the query carries in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetPlaylistCollaborators"
            }
        }
    }
}

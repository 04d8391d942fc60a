/*
 * Defines one GraphQL query that fetches a single album by id, reached through the path member →
 * inventory → album(id). It builds the request body from QUERY_DOCUMENT and the albumID variable,
 * and reads the JSON reply into nested immutable types: Data holds Member, Member holds Inventory,
 * Inventory holds Album, and Album wraps an AlbumFormFragment. Each nested type keeps a
 * RESPONSE_FIELDS array whose indexes must line up with the readXxx and writeXxx calls in its
 * invoke and marshaller, in the same order. The marshallers reverse the parse by writing each type
 * back through a ResponseWriter. Member, inventory and album may each be null, so callers have to
 * check every level.
 */
package com.galvoto.content.albums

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AlbumFormFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class with albumID as its only constructor property, equals, hashCode and
 * copy depend on albumID alone. The variables property declared in the body is left out of them.
 */
data class GetAlbumFullInformationQuery(val albumID: String) :
    Query<GetAlbumFullInformationQuery.Data, GetAlbumFullInformationQuery.Data, Operation.Variables> {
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
     * The parser calls this to turn the top-level "data" object into Data. It does the same work
     * as Data.Mapper(): both end in Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
    }

    /**
     * Every other parse overload ends up here. SimpleOperationResponseParser reads the JSON reply
     * and uses responseFieldMapper() to build the typed Data inside the Response.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * The ByteString is copied into a fresh okio Buffer so that this input takes the same
     * BufferedSource path as the others.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses the default scalar adapters, for callers that have not registered custom scalar types.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * false turns automatic persisted queries off and true puts the full query text in the body.
     * The no-argument overload below sends the same flags with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * The caller chooses both flags. For example, passing autoPersistQueries = true and
     * withQueryDocument = false leaves the query text out, so the composer has only operationId()
     * to name the operation.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * The query's data type and its wrapped type are both Data, so the value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Root of the reply. member is nullable, so a reply of {"member": null} parses to Data(member
     * = null).
     */
    data class Data(val member: Member?) :
        Operation.Data {
        /**
         * When member is null the field is written as null. Otherwise Member's own marshaller
         * writes the nested object.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    member?.marshaller()
                )
            }
        }

        companion object {
            /**
             * The single entry is optional (true) and has no arguments. It is the key that both
             * invoke and marshaller use through index 0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "member",
                    "member",
                    null,
                    true,
                    null
                )
            )
            /**
             * The lambda builds a Member only when the reader finds a member object. A null member
             * leaves the Data property null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(
                        RESPONSE_FIELDS[0]
                    ) { reader1 -> Member.invoke(reader1) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader: ResponseReader ->
                    invoke(
                        responseReader
                    )
                }
            }
        }
    }

    /**
     * The __typename default only matters when the class is built by hand. Parsing always passes
     * the value read from the reply.
     */
    data class Member(
        val __typename: String = "Member",
        val inventory: Inventory?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
                )
                // Written after __typename, matching the RESPONSE_FIELDS order. A null inventory
                // is written as null.
                writer.writeObject(RESPONSE_FIELDS[1], inventory?.marshaller())
            }
        }

        companion object {
            /**
             * __typename is marked required (false), while inventory is optional (true). Index 0
             * must stay __typename and index 1 must stay inventory, because invoke and marshaller
             * read them by position.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "inventory",
                    "inventory",
                    null,
                    true,
                    null
                )
            )
            /**
             * The !! throws a NullPointerException if the reply carries no __typename for member,
             * so a malformed member fails the whole parse instead of producing a partial Member.
             */
            operator fun invoke(reader: ResponseReader): Member {
                return Member(
                    reader.readString(
                        RESPONSE_FIELDS[0]
                    )!!,
                    reader.readObject(
                        RESPONSE_FIELDS[1]
                    ) { reader1: ResponseReader -> Inventory.invoke(reader = reader1) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Member> {
                return ResponseFieldMapper { reader: ResponseReader ->
                    invoke(
                        reader
                    )
                }
            }
        }
    }

    /**
     * Sits between Member and Album. Its nullable album lets a reply for an id that does not match
     * any album still parse into Data.
     */
    data class Inventory(
        val __typename: String = "Inventory",
        val album: Album?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
                )
                // Delegates to Album's marshaller, which writes the album's __typename and then
                // the fragment fields into the same album object.
                writer.writeObject(RESPONSE_FIELDS[1], album?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map on the album field says that its id argument comes from the
             * variable named albumID. It is resolved against the query's variables rather than
             * against a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "album",
                    "album",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "albumID"
                        )
                    ),
                    true,
                    null
                )
            )
            /**
             * __typename is read first and album second, following the RESPONSE_FIELDS order. The
             * non-null check on __typename waits until both reads are done.
             */
            operator fun invoke(reader: ResponseReader): Inventory {
                val __typename = reader.readString(
                    RESPONSE_FIELDS[0]
                )
                val album = reader.readObject(
                    RESPONSE_FIELDS[1]
                ) { reader1: ResponseReader -> Album.invoke(reader = reader1) }
                // Throws here if __typename came back null. A null album is kept as null.
                return Inventory(
                    __typename!!,
                    album
                )
            }

            fun Mapper(): ResponseFieldMapper<Inventory> {
                return ResponseFieldMapper { reader: ResponseReader ->
                    invoke(
                        reader
                    )
                }
            }
        }
    }

    /**
     * fragments is non-null. An Album therefore always carries a complete AlbumFormFragment, and
     * every album field beyond __typename is reached through it.
     */
    data class Album(val __typename: String = "Album", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
                )
                // The fragment writes its fields into the same writer as the album's __typename.
                // They appear as siblings inside the album object, not under a nested key.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the one fragment spread on Album. AlbumFormFragment parses and writes every album
         * field named in the fragment section of QUERY_DOCUMENT.
         */
        data class Fragments(
            val albumFormFragment: AlbumFormFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                // writeFragment hands the writer to the fragment's own marshaller, so the fragment
                // fields land in the current object.
                return ResponseFieldMarshaller { writer: ResponseWriter -> writer.writeFragment(albumFormFragment.marshaller()) }
            }

            companion object {
                /**
                 * forFragment is keyed on __typename. This is the field the reader consults when
                 * it reads the fragment.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename", "__typename", null
                    )
                )

                /**
                 * This receives the album's reader unchanged, so AlbumFormFragment reads its
                 * fields from the same album JSON object instead of a child object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val albumFormFragment = reader.readFragment(
                        RESPONSE_FIELDS[0]
                    ) { reader1: ResponseReader -> AlbumFormFragment.Companion.invoke(reader1) }
                    return Fragments(
                        albumFormFragment!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader: ResponseReader ->
                        invoke(
                            reader
                        )
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ), ResponseField.forString(
                    "__typename", "__typename", null, false,
                    null
                )
            )

            /**
             * Reads the album's __typename first, then passes the same reader to Fragments. The
             * fragment's fields share the album object with __typename.
             */
            operator fun invoke(reader: ResponseReader): Album {
                val __typename = reader.readString(
                    RESPONSE_FIELDS[0]
                )
                val fragments = Fragments.invoke(reader)
                // Throws if __typename is missing. No separate null check is made on fragments,
                // because Fragments.invoke already enforces it.
                return Album(
                    __typename!!,
                    fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Album> {
                return ResponseFieldMapper { reader: ResponseReader ->
                    invoke(
                        reader
                    )
                }
            }
        }
    }

    /**
     * kotlin.jvm.Transient marks the backing field transient, which keeps it out of Java
     * serialization. The property is created once per query instance and reads albumID from its
     * enclosing query.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new map is built on every call. For albumID = "a1" it returns {"albumID"="a1"}, and
        // this is how the album(id: $albumID) argument gets its value.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["albumID"] = albumID
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes albumID as a string, matching the String! type that the query text declares
            // for $albumID.
            return InputFieldMarshaller { writer ->
                writer.writeString("albumID", albumID)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "966ca24777f78ecd3549fa6d50a062d7740c4180b6e8c59cd91a6cce00a3e7a5"

        /**
         * Minified once, when the companion object is initialised. The text carries every fragment
         * definition it spreads, including nested ones such as StringPairFragment and
         * ProfileFragment, so the body sent with withQueryDocument = true is self-contained. Only
         * member, inventory and album are parsed by the types in this class; AlbumFormFragment
         * parses the rest. attachedContractsEnabled is fixed to page 0 with size 5, and assets is
         * aliased as totalTracks. The ${'$'} templates produce a literal dollar sign.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetAlbumFullInformation(${'$'}albumID: String!) {\n" +
                    "  member {\n" +
                    "    __typename\n" +
                    "    inventory {\n" +
                    "      __typename\n" +
                    "      album(id: ${'$'}albumID) {\n" +
                    "        __typename\n" +
                    "        ...AlbumFormFragment\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment AlbumFormFragment on Album {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  v2Id\n" +
                    "  title\n" +
                    "  description\n" +
                    "  category\n" +
                    "  shareUrl\n" +
                    "  visibility\n" +
                    "  featured\n" +
                    "  created\n" +
                    "  releaseDate\n" +
                    "  status\n" +
                    "  metadata {\n" +
                    "    __typename\n" +
                    "    ...MetadataFragment\n" +
                    "  }\n" +
                    "  artwork {\n" +
                    "    __typename\n" +
                    "    ...ArtworkFragment\n" +
                    "  }\n" +
                    "  profile {\n" +
                    "    __typename\n" +
                    "    ...ProfileFragment\n" +
                    "  }\n" +
                    "  activities {\n" +
                    "    __typename\n" +
                    "    ...ActivitiesFragment\n" +
                    "  }\n" +
                    "  totalTracks: assets {\n" +
                    "    __typename\n" +
                    "    totalElements\n" +
                    "  }\n" +
                    "  collaborations {\n" +
                    "    __typename\n" +
                    "    ...CollaborationFragment\n" +
                    "  }\n" +
                    "  attachedContractsEnabled(size: 5, page: 0) {\n" +
                    "    __typename\n" +
                    "    ...PageInventoryContractReviewFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment MetadataFragment on Metadata {\n" +
                    "  __typename\n" +
                    "  tags\n" +
                    "  bpm\n" +
                    "  free\n" +
                    "  offerOnly\n" +
                    "  exclusive\n" +
                    "  itemCount\n" +
                    "  keyNote {\n" +
                    "    __typename\n" +
                    "    ...StringPairFragment\n" +
                    "  }\n" +
                    "  genres {\n" +
                    "    __typename\n" +
                    "    ...StringPairFragment\n" +
                    "  }\n" +
                    "  moods {\n" +
                    "    __typename\n" +
                    "    ...StringPairFragment\n" +
                    "  }\n" +
                    "  vocalGender {\n" +
                    "    __typename\n" +
                    "    ...StringPairFragment\n" +
                    "  }\n" +
                    "  moodValence {\n" +
                    "    __typename\n" +
                    "    ...StringPairFragment\n" +
                    "  }\n" +
                    "  instruments {\n" +
                    "    __typename\n" +
                    "    ...StringPairFragment\n" +
                    "  }\n" +
                    "  vocalPresence {\n" +
                    "    __typename\n" +
                    "    ...StringPairFragment\n" +
                    "  }\n" +
                    "  energy {\n" +
                    "    __typename\n" +
                    "    ...StringPairFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment StringPairFragment on Pair {\n" +
                    "  __typename\n" +
                    "  key\n" +
                    "  value\n" +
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
                    "}\n" +
                    "fragment CollaborationFragment on Collaboration {\n" +
                    "  __typename\n" +
                    "  collaboratorId\n" +
                    "  confirmation\n" +
                    "  created\n" +
                    "  collaborationItem {\n" +
                    "    __typename\n" +
                    "    ...CollaborationItemFragment\n" +
                    "  }\n" +
                    "  guestCollaborator {\n" +
                    "    __typename\n" +
                    "    ...ProfileFragment\n" +
                    "  }\n" +
                    "  id\n" +
                    "  itemId\n" +
                    "  mainCollaborator {\n" +
                    "    __typename\n" +
                    "    ...ProfileFragment\n" +
                    "  }\n" +
                    "  profitShare\n" +
                    "  publishingShare\n" +
                    "  role\n" +
                    "  status\n" +
                    "  collaborationRole {\n" +
                    "    __typename\n" +
                    "    ...CollaborationRoleDtoFragment\n" +
                    "  }\n" +
                    "  v2Id\n" +
                    "}\n" +
                    "fragment CollaborationItemFragment on CollaborationItem {\n" +
                    "  __typename\n" +
                    "  artwork {\n" +
                    "    __typename\n" +
                    "    ...ArtworkFragment\n" +
                    "  }\n" +
                    "  id\n" +
                    "  memberId\n" +
                    "  title\n" +
                    "  activities {\n" +
                    "    __typename\n" +
                    "    ...ActivitiesFragment\n" +
                    "  }\n" +
                    "  metadata {\n" +
                    "    __typename\n" +
                    "    ...MetadataFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n" +
                    "  __typename\n" +
                    "  key\n" +
                    "  verboseName\n" +
                    "}\n" +
                    "fragment PageInventoryContractReviewFragment on Page_Contract {\n" +
                    "  __typename\n" +
                    "  content {\n" +
                    "    __typename\n" +
                    "    ...InventoryContractReviewFragment\n" +
                    "  }\n" +
                    "  first\n" +
                    "  last\n" +
                    "  number\n" +
                    "  numberOfElements\n" +
                    "  size\n" +
                    "  totalElements\n" +
                    "  totalPages\n" +
                    "}\n" +
                    "fragment InventoryContractReviewFragment on Contract {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  title\n" +
                    "  isFeatured\n" +
                    "  enabled\n" +
                    "  category\n" +
                    "  type\n" +
                    "  status\n" +
                    "  price\n" +
                    "  deliverables\n" +
                    "}"
        )

        /**
         * The returned name must match the GetAlbumFullInformation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetAlbumFullInformation"
            }
        }
    }
}

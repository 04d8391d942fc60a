/*
 * Wraps one GraphQL mutation that creates a playlist so the Apollo client can send it and decode
 * the reply. The constructor's input object reaches the request through the variables object, both
 * as a plain map and as a marshaller that writes it under "playlist", and composeRequestBody pairs
 * those variables with the minified query text. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data; Data then builds
 * CreatePlaylist, and that builds its Fragments from the same reader. Each nested type also has a
 * marshaller that writes its values back out through the same field definitions, in the order they
 * are read.
 */
package com.galvoto.media.playlist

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
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.type.CreatePlaylistInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, equality, hashCode and copy depend on playlist alone, because variables is
 * declared in the body and not in the primary constructor.
 */
data class CreatePlaylistMutation(
    val playlist: CreatePlaylistInput
) : Mutation<CreatePlaylistMutation.Data, CreatePlaylistMutation.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization skips this anonymous object. It reads playlist each
     * time it is asked rather than storing a copy, and playlist is a val, so its output always
     * reflects the constructor argument.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A fresh mutable map is built on every call, so callers that change the returned map
            // do not affect later calls.
            val result = mutableMapOf<String, Any?>()
            // The key must match the $playlist variable declared in QUERY_DOCUMENT and referenced
            // by the createPlaylist argument in Data's field definition.
            result["playlist"] = playlist
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // The nested layout of the input is left to CreatePlaylistInput's own marshaller; this
            // lambda only names the top-level variable.
            return InputFieldMarshaller { writer ->
                writer.writeObject("playlist", playlist.marshaller())
            }
        }
    }


    /**
     * Returns the text minified once in the companion object, so no work is repeated per call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response parser calls this to turn the top-level data object into Data, delegating to
     * Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { responseReader -> Data(responseReader) }


    /**
     * The other three parse overloads all funnel into this one, so changes to parsing belong here.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * An okio Buffer is a BufferedSource, so the bytes are copied into a new buffer and passed to
     * the source-based overload.
     */
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default adapters, which suits this operation because its own fields are strings and
     * objects; any custom scalars inside the fragments would need the two-argument overload.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries false and withQueryDocument true, the body carries the full query
     * text along with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * The same as the overload above, except that it fixes the adapters to
     * ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * Passes the caller's flags through unchanged, so the caller decides whether the query text is
     * included in the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * The fixed identifier from the companion object, handed to the library as this operation's
     * id.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Data serves as both the raw and the wrapped type in the Mutation generics, so wrapping is
     * the identity and a null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Holds the object returned by createPlaylist: its GraphQL type name plus the PlaylistFragment
     * fields read from the same JSON object. The "Playlist" default applies only to direct
     * construction, because invoke always passes the value read from the reader.
     */
    data class CreatePlaylist(
        val __typename: String = "Playlist",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then lets the fragments write their fields, mirroring the
         * order in which invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The !! makes a missing or null __typename throw NullPointerException during parsing,
             * although Data lets the whole createPlaylist object be null.
             */
            operator fun invoke(reader: ResponseReader): CreatePlaylist {
                return CreatePlaylist(
                    reader.readString(field = RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            /**
             * Returns a mapper that builds CreatePlaylist from a reader, the same step Data.invoke
             * runs inline through readObject.
             */
            fun Mapper(): ResponseFieldMapper<CreatePlaylist> =
                ResponseFieldMapper { responseReader -> CreatePlaylist(responseReader) }

        }

        /**
         * Groups the fragment data spread into createPlaylist; here it holds only
         * PlaylistFragment, which matches the single spread in the query.
         */
        data class Fragments(
            val playlistFragment: PlaylistFragment
        ) {
            /**
             * writeFragment writes the fragment's fields at the same level as __typename, not as a
             * nested object, matching how the spread appears in the query.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(playlistFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The fragment field is keyed by __typename, so readFragment reads from the same
                 * object whose type name CreatePlaylist reads.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! throws NullPointerException if the reader gives no PlaylistFragment for
                 * this object, so every parsed CreatePlaylist carries one.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        playlistFragment = reader.readFragment<PlaylistFragment>(RESPONSE_FIELDS[0]) { reader ->
                            PlaylistFragment(reader)
                        }!!,
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper { responseReader -> Fragments(responseReader) }
            }
        }
    }

    /**
     * The top-level result of the mutation; createPlaylist is nullable, matching the true optional
     * flag in its field definition below.
     */
    data class Data(
        val createPlaylist: CreatePlaylist?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // writeObject receives null when createPlaylist is null, so a null result is written
            // as a null field rather than skipped.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(field = RESPONSE_FIELDS[0], createPlaylist?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map tells the library that the field's playlist argument takes the
             * operation variable named playlist, not a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "createPlaylist",
                    "createPlaylist",
                    mapOf<String, Any?>(
                        "playlist" to mapOf<String, Any?>(
                            "kind" to "Variable",
                            "variableName" to "playlist"
                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * readObject returns null for a null field and does not call the lambda, so Data can
             * hold a null createPlaylist without throwing, unlike the nested reads.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    createPlaylist = reader.readObject<CreatePlaylist>(RESPONSE_FIELDS[0]) { reader ->
                        CreatePlaylist(reader)
                    }

                )
            }

            /**
             * Builds a mapper over the same invoke used by responseFieldMapper in the outer class.
             */
            fun Mapper(): ResponseFieldMapper<Data> =
                ResponseFieldMapper { responseReader ->
                    Data(responseReader)
                }
        }
    }

    companion object {

        /**
         * Minified once when the companion object is first used. GraphQL requires a definition for
         * each fragment that is spread, so every fragment reachable from PlaylistFragment is
         * included, and a new spread in any of them needs its definition added here too.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreatePlaylist(\$playlist: CreatePlaylistInput!) {\n"
                + "  createPlaylist(playlist: \$playlist) {\n"
                + "    __typename\n"
                + "    ...PlaylistFragment\n"
                + "  }\n"
                + "}\n"
                + "fragment PlaylistFragment on Playlist {\n"
                + "  __typename\n"
                + "  title\n"
                + "  created\n"
                + "  releaseDate\n"
                + "  description\n"
                + "  artwork {\n"
                + "    __typename\n"
                + "    ...ArtworkFragment\n"
                + "  }\n"
                + "  v2Id\n"
                + "  id\n"
                + "  metadata {\n"
                + "    __typename\n"
                + "    ...MetadataFragment\n"
                + "  }\n"
                + "  profile {\n"
                + "    __typename\n"
                + "    ...ProfileFragment\n"
                + "  }\n"
                + "  activities {\n"
                + "    __typename\n"
                + "    ...ActivitiesFragment\n"
                + "  }\n"
                + "  featured\n"
                + "  activeCollaborations {\n"
                + "    __typename\n"
                + "    ...CollaborationFragment\n"
                + "  }\n"
                + "  socialInteractions(actions: [LIKE, REPOST, FOLLOW])\n"
                + "  shareUrl\n"
                + "  permissions\n"
                + "}\n"
                + "fragment ArtworkFragment on Image {\n"
                + "  __typename\n"
                + "  small: fitInUrl(width: 240, height: 240)\n"
                + "  medium: fitInUrl(width: 400, height: 400)\n"
                + "  large: fitInUrl(width: 800, height: 800)\n"
                + "  extraLarge: fitInUrl(width: 1200, height: 1200)\n"
                + "  keepAspectRatio: fitInUrl(width: 1200)\n"
                + "  assetId\n"
                + "  contentType\n"
                + "  name\n"
                + "  size\n"
                + "  width\n"
                + "  height\n"
                + "}\n"
                + "fragment MetadataFragment on Metadata {\n"
                + "  __typename\n"
                + "  tags\n"
                + "  bpm\n"
                + "  free\n"
                + "  offerOnly\n"
                + "  exclusive\n"
                + "  itemCount\n"
                + "  keyNote {\n"
                + "    __typename\n"
                + "    ...StringPairFragment\n"
                + "  }\n"
                + "  genres {\n"
                + "    __typename\n"
                + "    ...StringPairFragment\n"
                + "  }\n"
                + "  moods {\n"
                + "    __typename\n"
                + "    ...StringPairFragment\n"
                + "  }\n"
                + "  vocalGender {\n"
                + "    __typename\n"
                + "    ...StringPairFragment\n"
                + "  }\n"
                + "  moodValence {\n"
                + "    __typename\n"
                + "    ...StringPairFragment\n"
                + "  }\n"
                + "  instruments {\n"
                + "    __typename\n"
                + "    ...StringPairFragment\n"
                + "  }\n"
                + "  vocalPresence {\n"
                + "    __typename\n"
                + "    ...StringPairFragment\n"
                + "  }\n"
                + "  energy {\n"
                + "    __typename\n"
                + "    ...StringPairFragment\n"
                + "  }\n"
                + "}\n"
                + "fragment StringPairFragment on Pair {\n"
                + "  __typename\n"
                + "  key\n"
                + "  value\n"
                + "}\n"
                + "fragment ProfileFragment on Profile {\n"
                + "  __typename\n"
                + "  memberId\n"
                + "  v2Id\n"
                + "  avatar {\n"
                + "    __typename\n"
                + "    ...ArtworkFragment\n"
                + "  }\n"
                + "  displayName\n"
                + "  username\n"
                + "  location\n"
                + "  bio\n"
                + "  badges\n"
                + "  socialLinks {\n"
                + "    __typename\n"
                + "    ...SocialLinkFragment\n"
                + "  }\n"
                + "  socialInteractions(actions: [FOLLOW])\n"
                + "  activities {\n"
                + "    __typename\n"
                + "    ...ActivitiesFragment\n"
                + "  }\n"
                + "}\n"
                + "fragment SocialLinkFragment on SocialLink {\n"
                + "  __typename\n"
                + "  profileName\n"
                + "  link\n"
                + "  network\n"
                + "  friendlyName\n"
                + "}\n"
                + "fragment ActivitiesFragment on Activities {\n"
                + "  __typename\n"
                + "  comment\n"
                + "  follow\n"
                + "  itemId\n"
                + "  like\n"
                + "  play\n"
                + "  purchase\n"
                + "  rePost\n"
                + "  sale\n"
                + "}\n"
                + "fragment CollaborationFragment on Collaboration {\n"
                + "  __typename\n"
                + "  collaboratorId\n"
                + "  confirmation\n"
                + "  created\n"
                + "  collaborationItem {\n"
                + "    __typename\n"
                + "    ...CollaborationItemFragment\n"
                + "  }\n"
                + "  guestCollaborator {\n"
                + "    __typename\n"
                + "    ...ProfileFragment\n"
                + "  }\n"
                + "  id\n"
                + "  itemId\n"
                + "  mainCollaborator {\n"
                + "    __typename\n"
                + "    ...ProfileFragment\n"
                + "  }\n"
                + "  profitShare\n"
                + "  publishingShare\n"
                + "  role\n"
                + "  status\n"
                + "  collaborationRole {\n"
                + "    __typename\n"
                + "    ...CollaborationRoleDtoFragment\n"
                + "  }\n"
                + "  v2Id\n"
                + "}\n"
                + "fragment CollaborationItemFragment on CollaborationItem {\n"
                + "  __typename\n"
                + "  artwork {\n"
                + "    __typename\n"
                + "    ...ArtworkFragment\n"
                + "  }\n"
                + "  id\n"
                + "  memberId\n"
                + "  title\n"
                + "  activities {\n"
                + "    __typename\n"
                + "    ...ActivitiesFragment\n"
                + "  }\n"
                + "  metadata {\n"
                + "    __typename\n"
                + "    ...MetadataFragment\n"
                + "  }\n"
                + "}\n"
                + "fragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n"
                + "  __typename\n"
                + "  key\n"
                + "  verboseName\n"
                + "}")
        /**
         * The name must match the word after "mutation" in QUERY_DOCUMENT, which is also
         * "CreatePlaylist".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CreatePlaylist"
        }
        /**
         * Returned unchanged by operationId(); nothing in this class computes it.
         */
        const val OPERATION_ID: String = "bf833e23985b21237555e19b9f77c81f7473d13b92ef885e438ea6f40b404a54"
    }

}

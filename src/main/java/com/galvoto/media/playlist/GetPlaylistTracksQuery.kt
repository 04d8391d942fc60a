/*
 * Builds and decodes one GraphQL query that fetches a page of a playlist's tracks, using the
 * Apollo Android runtime. A GetPlaylistTracksQuery instance holds the four variables and exposes
 * them through an Operation.Variables object. It also gives the request body composer the minified
 * document text. On the way back, the parse overloads feed the response bytes to
 * SimpleOperationResponseParser, which uses responseFieldMapper; the nested invoke functions then
 * build Data, Playlist and Fragments, leaving the track fields to PlaylistTracksFragment. The
 * marshaller methods walk the same tree the other way to write a Data value back out.
 */
package com.galvoto.media.playlist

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
import com.galvoto.fragment.PlaylistTracksFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data class equality and hashCode cover only the four constructor values, so two queries with the
 * same id, size, page and word compare equal. Only id selects the playlist; size, page and word
 * are used only inside the PlaylistTracksFragment selection.
 */
data class GetPlaylistTracksQuery(
    val id: String,
    val size: Int,
    val page: Int,
    val word: String
) : Query<GetPlaylistTracksQuery.Data, GetPlaylistTracksQuery.Data, Operation.Variables> {
    /**
     * Excluded from Java serialization. The anonymous object captures this query and reads its
     * properties when called, so both methods below report the constructor values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call with exactly the four keys the document declares as
        // variables: id, size, page and word.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            result["size"] = size
            result["page"] = page
            result["word"] = word
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                /**
                 * Writes the same four values as valueMap, typed for the JSON body: id and word as
                 * strings, size and page as ints. All four are non-null in Kotlin and required (!)
                 * in the document, so nothing here handles null.
                 */
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("id", id)
                    writer.writeInt("size", size)
                    writer.writeInt("page", page)
                    writer.writeString("word", word)
                }
            }
        }
    }

    /**
     * Returns the text built once in the companion, not a new string per call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this mapper with a reader on the top-level data object, and the mapper
     * delegates to Data.invoke, which starts the nested decoding.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Every other parse overload ends up here, so all decoding goes through
     * SimpleOperationResponseParser and this query's mapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Calls without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the no-argument one always send the full document text and never ask for
     * persisted queries. Only the three-argument overload lets the caller change those two flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * Returns the fixed identifier from the companion, not a value computed per instance.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the operation's data type and its wrapped type, so the value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Top-level response. The playlist is nullable, so a null playlist in the response yields
     * Data(null) rather than a decoding error.
     */
    data class Data(
        val playlist: Playlist?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A null playlist writes a null object for the field. Otherwise the Playlist
                    // marshaller writes its fields under the playlist key.
                    writer.writeObject(RESPONSE_FIELDS[0], playlist?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The argument map records that playlist's id argument comes from the variable named
             * id. The true flag marks the field as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "playlist", "playlist", mapOf<String, Any>(
                        "id" to mapOf<String, Any>(
                            "kind" to "Variable", "variableName" to "id"
                        )
                    ), true, null
                )
            )

            /**
             * Reads the playlist field and, when it is present, builds its contents with
             * Playlist.invoke on the nested reader that readObject supplies.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val playlist = reader.readObject<Playlist>(RESPONSE_FIELDS[0]) { reader ->
                    Playlist.invoke(reader)
                }
                return Data(
                    playlist
                )
            }

            /**
             * Does the same decoding as invoke, wrapped as a ResponseFieldMapper for callers that
             * need a mapper object.
             */
            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data {
                    return invoke(responseReader)
                }
            }
        }
    }

    /**
     * The playlist as this query selects it: its own __typename plus the PlaylistTracksFragment
     * fields. In the JSON those fields sit at the same level, and here they are kept in Fragments.
     */
    data class Playlist(
        val __typename: String = "Playlist",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes __typename first. The fragment then writes its fields into the same
                    // writer, so both end up in one flat playlist object.
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            /**
             * Only the first entry is read and written below.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Playlist {
                // If the response gives no __typename for the playlist, the !! throws a
                // NullPointerException, because the field is declared non-optional.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Passes on the same reader rather than a nested one, because the fragment fields
                // belong to this same object.
                val fragments = Fragments.invoke(reader)
                return Playlist(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            /**
             * The mapper form of invoke, as in Data.
             */
            fun Mapper(): ResponseFieldMapper<Playlist> {
                return object : ResponseFieldMapper<Playlist> {
                    override fun map(responseReader: ResponseReader): Playlist {
                        return invoke(responseReader)
                    }
                }
            }
        }

        /**
         * Holds the single fragment spread on Playlist. PlaylistTracksFragment decides how the
         * tracks page and its fields are read and written.
         */
        data class Fragments(
            val playlistTracksFragment: PlaylistTracksFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // writeFragment hands the current writer to the fragment's own marshaller
                        // and adds no key of its own.
                        writer.writeFragment(playlistTracksFragment.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * The one fragment field has no type conditions (the null argument).
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment returns a nullable value. The !! below turns a null result into
                    // a NullPointerException, so a playlist without the fragment's data fails to
                    // decode instead of yielding a partial object.
                    val playlistTracksFragment = reader.readFragment<PlaylistTracksFragment>(RESPONSE_FIELDS[0]) { reader ->
                        PlaylistTracksFragment.invoke(reader)
                    }
                    return Fragments(
                        playlistTracksFragment = playlistTracksFragment!!
                    )
                }

                /**
                 * The mapper form of invoke.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return invoke(responseReader)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Fixed string returned by operationId(). The request composer can use it when a body is
         * built with persisted queries, which only the three-argument composeRequestBody allows.
         */
        const val OPERATION_ID = "ed525ab08b26027df8c75f070bba20e8ad850f9dfbaba2cc5de6473da0ef300b"

        /**
         * The raw string uses ${'$'} because a bare $ would start a Kotlin string template, and
         * the minifier collapses the whitespace left after trimIndent. The query declares $page,
         * $word and $size although playlist takes only $id, because the PlaylistTracksFragment
         * selection passes them to tracks, with sort fixed to ADDED_TIME ascending. For example,
         * size 20, page 2 and word "lofi" give tracks(page: 2, search: "lofi", size: 20). Every
         * fragment reached from PlaylistTracksFragment is defined in this text, since GraphQL
         * requires each spread fragment to be defined in the same document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query getPlaylistTracks(${'$'}id: String!, ${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!) {
              playlist(id: ${'$'}id) {
                __typename
                ...PlaylistTracksFragment
              }
            }
            fragment PlaylistTracksFragment on Playlist {
              __typename
              tracks(page: ${'$'}page, search: ${'$'}word, size: ${'$'}size, sort: {direction: ASC, playlistTracksSortProperty: ADDED_TIME}) {
                __typename
                ...PageTracksFragment
              }
            }
            fragment PageTracksFragment on Page_Track {
              __typename
              first
              last
              number
              numberOfElements
              size
              totalElements
              totalPages
              content {
                __typename
                ...TrackFragment
              }
            }
            fragment TrackFragment on Track {
              __typename
              artwork {
                __typename
                ...ArtworkFragment
              }
              bundle {
                __typename
                hls {
                  __typename
                  duration
                }
              }
              v2Id
              id
              title
              price
              profile {
                __typename
                ...ProfileFragment
              }
              description
              category
              featured
              exclusiveOnly
              activities {
                __typename
                ...ActivitiesFragment
              }
              releaseDate
              metadata {
                __typename
                ...MetadataFragment
              }
              shareUrl
              streamUrl
              visibility
              activeCollaborations {
                __typename
                ...CollaborationFragment
              }
              socialInteractions(actions: [LIKE, REPOST, FOLLOW])
            }
            fragment ArtworkFragment on Image {
              __typename
              small: fitInUrl(width: 240, height: 240)
              medium: fitInUrl(width: 400, height: 400)
              large: fitInUrl(width: 800, height: 800)
              extraLarge: fitInUrl(width: 1200, height: 1200)
              keepAspectRatio: fitInUrl(width: 1200)
              assetId
              contentType
              name
              size
              width
              height
            }
            fragment ProfileFragment on Profile {
              __typename
              memberId
              v2Id
              avatar {
                __typename
                ...ArtworkFragment
              }
              displayName
              username
              location
              bio
              badges
              socialLinks {
                __typename
                ...SocialLinkFragment
              }
              socialInteractions(actions: [FOLLOW])
              activities {
                __typename
                ...ActivitiesFragment
              }
            }
            fragment SocialLinkFragment on SocialLink {
              __typename
              profileName
              link
              network
              friendlyName
            }
            fragment ActivitiesFragment on Activities {
              __typename
              comment
              follow
              itemId
              like
              play
              purchase
              rePost
              sale
            }
            fragment MetadataFragment on Metadata {
              __typename
              tags
              bpm
              free
              offerOnly
              exclusive
              itemCount
              keyNote {
                __typename
                ...StringPairFragment
              }
              genres {
                __typename
                ...StringPairFragment
              }
              moods {
                __typename
                ...StringPairFragment
              }
              vocalGender {
                __typename
                ...StringPairFragment
              }
              moodValence {
                __typename
                ...StringPairFragment
              }
              instruments {
                __typename
                ...StringPairFragment
              }
              vocalPresence {
                __typename
                ...StringPairFragment
              }
              energy {
                __typename
                ...StringPairFragment
              }
            }
            fragment StringPairFragment on Pair {
              __typename
              key
              value
            }
            fragment CollaborationFragment on Collaboration {
              __typename
              collaboratorId
              confirmation
              created
              collaborationItem {
                __typename
                ...CollaborationItemFragment
              }
              guestCollaborator {
                __typename
                ...ProfileFragment
              }
              id
              itemId
              mainCollaborator {
                __typename
                ...ProfileFragment
              }
              profitShare
              publishingShare
              role
              status
              collaborationRole {
                __typename
                ...CollaborationRoleDtoFragment
              }
              v2Id
            }
            fragment CollaborationItemFragment on CollaborationItem {
              __typename
              artwork {
                __typename
                ...ArtworkFragment
              }
              id
              memberId
              title
              activities {
                __typename
                ...ActivitiesFragment
              }
              metadata {
                __typename
                ...MetadataFragment
              }
            }
            fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
              __typename
              key
              verboseName
            }
            """.trimIndent()
        )

        /**
         * Matches the operation name declared in the document text, getPlaylistTracks.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "getPlaylistTracks"
        }
    }
}

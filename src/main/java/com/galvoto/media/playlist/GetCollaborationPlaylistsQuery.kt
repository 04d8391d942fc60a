/*
 * Defines a GraphQL query that fetches one page of collaboration playlists matching a search word,
 * following Apollo's operation contract. The caller supplies page size, page number, search word
 * and an optional sort input, and variables() exposes them both as a map and as a marshaller for
 * the request body. composeRequestBody sends the minified QUERY_DOCUMENT with those variables.
 * Every parse overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data, then CollaborationPlaylists, then its Fragments. The nested marshaller methods write
 * the same tree back out in the order it was read.
 */
package com.galvoto.media.playlist

import com.apollographql.apollo.api.Input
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
import com.galvoto.fragment.PagePlaylistListFrament
import com.galvoto.type.PlaylistSortFieldInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing come only from the four constructor values, so two queries with the same
 * arguments compare equal. The size, page and word values map to non-null GraphQL variables, while
 * the sort is wrapped in Input so that an absent value and an explicit null stay distinct.
 */
data class GetCollaborationPlaylistsQuery(val size: Int, val page: Int, val word: String, val playlistSortFieldInput: Input<PlaylistSortFieldInput> = Input.absent()) : Query<GetCollaborationPlaylistsQuery.Data, GetCollaborationPlaylistsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys here must match the variable names that the argument maps in Data's RESPONSE_FIELDS
        // refer to, so the sort argument resolves through the key playlistSortFieldInput.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["size"] = this@GetCollaborationPlaylistsQuery.size
            this["page"] = this@GetCollaborationPlaylistsQuery.page
            this["word"] = this@GetCollaborationPlaylistsQuery.word
            // The sort input is only sent when it was explicitly given
            if (this@GetCollaborationPlaylistsQuery.playlistSortFieldInput.defined) {
                // A defined Input whose value is null still stores a null entry, which differs
                // from leaving the key out.
                this["playlistSortFieldInput"] = this@GetCollaborationPlaylistsQuery.playlistSortFieldInput.value
            }
        }

        // Writes the same variables as valueMap into the request body, and the two must stay in
        // step: valueMap is what the argument maps look up, while this writer produces what is
        // sent.
        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeInt("size", size)
            writer.writeInt("page", page)
            writer.writeString("word", word)

            // When the sort is defined but its value is null, a null marshaller is passed, so an
            // explicit null is written instead of the field being skipped.
            if (playlistSortFieldInput.defined) writer.writeObject("playlistSortFieldInput", playlistSortFieldInput.value?.marshaller())
        }
    }

    override fun operationId() = OPERATION_ID

    /**
     * Data is both the raw and the wrapped type here, so it is returned unchanged.
     */
    override fun wrapData(data: Data?) = data

    override fun variables() = variables

    override fun name() = OPERATION_NAME

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * Used by the response parser to turn the top-level data object into Data.
     */
    override fun responseFieldMapper() = ResponseFieldMapper.invoke<Data> { reader -> Data(reader) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Both overloads without adapters use ScalarTypeAdapters.DEFAULT, so custom scalar adapters
     * apply only when they are passed explicitly.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * The default body sets autoPersistQueries to false and withQueryDocument to true, so the full
     * query text goes with every request.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * collaborationPlaylists is nullable because its response field is declared optional, and the
     * marshaller writes null when it is absent.
     */
    data class Data(val collaborationPlaylists: CollaborationPlaylists?) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], collaborationPlaylists?.marshaller())
        }

        companion object {
            /**
             * Each argument is a Variable reference that is resolved by name from
             * variables().valueMap(). The true marks the field as optional, and the final null
             * means there are no inclusion conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("collaborationPlaylists", "collaborationPlaylists", mapOf(
                    "sort" to mapOf("kind" to "Variable", "variableName" to "playlistSortFieldInput"),
                    "page" to mapOf("kind" to "Variable", "variableName" to "page"),
                    "size" to mapOf("kind" to "Variable", "variableName" to "size"),
                    "search" to mapOf("kind" to "Variable", "variableName" to "word")
                ), true, null)
            )

            /**
             * Reads the single top-level field. readObject hands a nested reader positioned on the
             * collaborationPlaylists object and yields null when that field is null.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                collaborationPlaylists = reader.readObject<CollaborationPlaylists>(RESPONSE_FIELDS[0]) { reader ->
                    CollaborationPlaylists(reader)
                }
            )

            /**
             * Performs the same conversion as invoke, wrapped as a ResponseFieldMapper for callers
             * that need one.
             */
            fun Mapper() = ResponseFieldMapper.invoke<Data> { reader -> invoke(reader) }
        }
    }

    /**
     * The default __typename is used only when building an instance by hand; parsed instances take
     * the value from the response.
     */
    data class CollaborationPlaylists(val __typename: String = "Page_Playlist", val fragments: Fragments) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields go into the same writer right after __typename, so the output object
            // stays flat, just as the fragment's fields sit beside __typename in the query.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename must be present, because the !! throws on a missing value. Fragments then
             * reads from the same reader, since the fragment's fields live on this same object.
             */
            operator fun invoke(reader: ResponseReader) = CollaborationPlaylists(reader.readString(CollaborationPlaylists.RESPONSE_FIELDS[0])!!, Fragments(reader))

            fun Mapper() = ResponseFieldMapper.invoke<CollaborationPlaylists> { reader -> invoke(reader) }
        }

        /**
         * Holds the single fragment spread on Page_Playlist, and its marshaller hands all writing
         * to the fragment's own marshaller.
         */
        data class Fragments(val pagePlaylistListFrament: PagePlaylistListFrament) {
            fun marshaller() = ResponseFieldMarshaller { writer ->
                writer.writeFragment(pagePlaylistListFrament.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment builds the PagePlaylistListFrament from this object's fields, and
                 * the !! makes parsing fail if that yields null instead of storing an absent
                 * fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val frament = reader.readFragment<PagePlaylistListFrament>(RESPONSE_FIELDS[0]) { reader ->
                        PagePlaylistListFrament(reader)
                    }!!

                    return Fragments(frament)
                }


                fun Mapper() = ResponseFieldMapper.invoke<Fragments> { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() to identify this operation when a request body is composed.
         */
        const val OPERATION_ID = "ba7344d6c29907e33e2d8eef05972d4cce613cbc7cc3963ce917e8666f6fd768"
        /**
         * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string
         * template. trimMargin strips the | prefixes before minify runs. The declared nullability
         * matches the constructor: size, page and word are non-null, while the sort may be left
         * out.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
            |query getCollaborationPlaylists(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput) {
            |  collaborationPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) {
            |    __typename
            |    ...PagePlaylistListFrament
            |  }
            |}
            |fragment PagePlaylistListFrament on Page_Playlist {
            |  __typename
            |  first
            |  last
            |  number
            |  numberOfElements
            |  size
            |  totalElements
            |  totalPages
            |  content {
            |    __typename
            |    ...PlaylistListFragment
            |  }
            |}
            |fragment PlaylistListFragment on Playlist {
            |  __typename
            |  title
            |  created
            |  description
            |  artwork {
            |    __typename
            |    ...ArtworkFragment
            |  }
            |  v2Id
            |  id
            |  metadata {
            |    __typename
            |    ...MetadataFragment
            |  }
            |  profile {
            |    __typename
            |    ...ProfileFragment
            |  }
            |}
            |fragment ArtworkFragment on Image {
            |  __typename
            |  small: fitInUrl(width: 240, height: 240)
            |  medium: fitInUrl(width: 400, height: 400)
            |  large: fitInUrl(width: 800, height: 800)
            |  extraLarge: fitInUrl(width: 1200, height: 1200)
            |  keepAspectRatio: fitInUrl(width: 1200)
            |  assetId
            |  contentType
            |  name
            |  size
            |  width
            |  height
            |}
            |fragment MetadataFragment on Metadata {
            |  __typename
            |  tags
            |  bpm
            |  free
            |  offerOnly
            |  exclusive
            |  itemCount
            |  keyNote {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  genres {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  moods {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  vocalGender {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  moodValence {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  instruments {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  vocalPresence {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  energy {
            |    __typename
            |    ...StringPairFragment
            |  }
            |}
            |fragment StringPairFragment on Pair {
            |  __typename
            |  key
            |  value
            |}
            |fragment ProfileFragment on Profile {
            |  __typename
            |  memberId
            |  v2Id
            |  avatar {
            |    __typename
            |    ...ArtworkFragment
            |  }
            |  displayName
            |  username
            |  location
            |  bio
            |  badges
            |  socialLinks {
            |    __typename
            |    ...SocialLinkFragment
            |  }
            |  socialInteractions(actions: [FOLLOW])
            |  activities {
            |    __typename
            |    ...ActivitiesFragment
            |  }
            |}
            |fragment SocialLinkFragment on SocialLink {
            |  __typename
            |  profileName
            |  link
            |  network
            |  friendlyName
            |}
            |fragment ActivitiesFragment on Activities {
            |  __typename
            |  comment
            |  follow
            |  itemId
            |  like
            |  play
            |  purchase
            |  rePost
            |  sale
            |}
            """.trimMargin())

        /**
         * Must equal the operation name declared in QUERY_DOCUMENT, which is
         * getCollaborationPlaylists.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name() = "getCollaborationPlaylists"
        }
    }
}

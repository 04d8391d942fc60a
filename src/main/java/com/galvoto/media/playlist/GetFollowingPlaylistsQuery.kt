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

data class GetFollowingPlaylistsQuery(
        val size: Int,
        val page: Int,
        val word: String,
        val playlistSortFieldInput: Input<PlaylistSortFieldInput> = Input.absent()
) : Query<GetFollowingPlaylistsQuery.Data, GetFollowingPlaylistsQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    /**
     * Kept out of serialization because it only reads the constructor properties when asked.
     * valueMap() and marshaller() therefore always reflect the current size, page, word and sort.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // These keys must match the variable names declared in QUERY_DOCUMENT: size, page,
            // word and playlistSortFieldInput.
            result["size"] = size
            result["page"] = page
            result["word"] = word
            // Absent input leaves the key out entirely, so the server applies its own default
            // sort. A defined input holding null still adds the key, with a null value.
            if (playlistSortFieldInput.defined) {
                result["playlistSortFieldInput"] = playlistSortFieldInput.value
            }

            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same entries as valueMap(), in the same order. Changes to one must be
            // mirrored in the other.
            return InputFieldMarshaller { writer ->
                writer.writeInt("size", size)
                writer.writeInt("page", page)
                writer.writeString("word", word)
                if (playlistSortFieldInput.defined) {
                    // When the input is defined but holds null, this writes an explicit null
                    // rather than skipping the field. That keeps it in step with valueMap() above.
                    writer.writeObject("playlistSortFieldInput", playlistSortFieldInput.value?.marshaller())
                }
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Builds the top-level Data from the response root. Nested objects are built through their own
     * invoke() functions.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)

    /**
     * Data is handed back unchanged; no wrapping takes place.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class FollowingPlaylists(
            val __typename: String = "Page_Playlist",
            val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then the fragment's fields into the same object. This
         * mirrors how invoke() reads them back.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
                val pagePlaylistListFrament: PagePlaylistListFrament
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(pagePlaylistListFrament.marshaller())
                }
            }

            companion object {
                /**
                 * The fragment is read through the __typename field with no type conditions. That
                 * means it is read for every object that reaches here.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        pagePlaylistListFrament = reader.readFragment(RESPONSE_FIELDS[0]) {
                            PagePlaylistListFrament.invoke(it)
                        }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }

        companion object {
            /**
             * Only index 0 is read or written in this class.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): FollowingPlaylists = FollowingPlaylists(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = reader.run {
                        Fragments.invoke(this)
                    }
            )

            fun Mapper(): ResponseFieldMapper<FollowingPlaylists> = ResponseFieldMapper { invoke(it) }
        }
    }

    data class Data(
            val followingPlaylists: FollowingPlaylists?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], followingPlaylists?.marshaller())
            }
        }

        companion object {
            /**
             * Maps each GraphQL argument to the variable that feeds it. Note that "search" takes
             * its value from the "word" variable. The field is declared nullable, so
             * Data.followingPlaylists is null when the server returns null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "followingPlaylists", "followingPlaylists", mapOf<String, Any>(
                            "sort" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "playlistSortFieldInput"
                            ),
                            "page" to mapOf("kind" to "Variable", "variableName" to "page"),
                            "size" to mapOf("kind" to "Variable", "variableName" to "size"),
                            "search" to mapOf("kind" to "Variable", "variableName" to "word")
                    ), true, null
                    )
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                    followingPlaylists = reader.readObject(RESPONSE_FIELDS[0]) {
                        FollowingPlaylists.invoke(it)
                    }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Returned by operationId(). It is kept next to QUERY_DOCUMENT so the two describe the
         * same operation. Change them together.
         */
        const val OPERATION_ID = "af37b9322a6116c05f48df0b1e0036a403fee9791ee97881db10217280b1bd33"

        /**
         * The raw string is minified once, when the companion object is initialised. trimMargin()
         * strips the leading "|" on each line before minifying. ${'$'} yields a literal "$" for
         * the GraphQL variable markers.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                |query getFollowingPlaylists(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput) {
                |  followingPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) {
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
                """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getFollowingPlaylists"
        }
    }
}

/*
 * Describes the GraphQL read GetAlbum, which fetches one album by ID through the member's
 * inventory, and turns its JSON reply into a chain of nested data classes.
 * SimpleOperationResponseParser calls responseFieldMapper, which calls Data, Member, Inventory,
 * Album and Fragments in turn. Each of these reads its own fields using the RESPONSE_FIELDS
 * descriptors kept in its companion. The marshallers walk the same chain back out to a writer. The
 * query text, its ID and its name are fixed in the outer companion, and the only input is albumID,
 * which feeds both the request variables and the album field's argument.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AlbumReviewFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing of a query depend only on albumID, because variables is declared in the
 * class body and not in the constructor.
 */
data class GetAlbumQuery(
    val albumID: String
) : Query<GetAlbumQuery.Data, GetAlbumQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // albumID is exposed under the same name the query text declares as $albumID, so the two
        // must be renamed together.
        override fun valueMap() = mapOf<String, Any?>(
            "albumID" to albumID
        )

        // The request body gets the same single value; writeString fits because the query declares
        // the variable as String!.
        override fun marshaller() = InputFieldMarshaller {
            it.writeString("albumID", albumID)
        }
    }

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables() = variables

    override fun name() = OPERATION_NAME

    /**
     * Parsing enters here: the mapper hands the root reader to Data.invoke, which descends through
     * every nested type.
     */
    override fun responseFieldMapper() = ResponseFieldMapper { reader ->
        Data.invoke(
            reader
        )
    }

    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // The shared parser reads the JSON envelope and uses this query's responseFieldMapper to
        // build Data inside the returned Response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * The bytes are written into a fresh okio Buffer so the BufferedSource overload above can read
     * them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
        (Buffer().write(byteString)),
        scalarTypeAdapters
    )

    /**
     * Uses the default scalar adapters, since the query reads only built-in scalar types.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The body carries the full query document and does not request automatic persisted queries,
     * so the server does not need to know OPERATION_ID beforehand.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody() = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's choices through unchanged; with withQueryDocument false, the server must
     * identify the query by OPERATION_ID alone.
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

    override fun operationId() = OPERATION_ID

    /**
     * Data serves as both the response data type and the wrapped type, so nothing is converted.
     */
    override fun wrapData(data: Data?) = data

    data class Data(
        val member: Member?
    ) : Operation.Data {

        /**
         * When member is null, null is written for the field, because marshaller is only called on
         * a present member.
         */
        override fun marshaller() = ResponseFieldMarshaller {
            it.writeObject(
                RESPONSE_FIELDS[0],
                (member)?.marshaller()
            )
        }

        companion object {

            /**
             * The optional flag true lets member be absent or null in the response.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("member", "member", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // If member is null in the JSON, readObject yields null and Member.invoke is not
                // reached.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) {
                    Member.invoke(it)
                })
            }

            fun Mapper() =
                ResponseFieldMapper { invoke(it) }
        }
    }

    data class Member(
        val __typename: String = "Member",
        val inventory: Inventory?
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(
                RESPONSE_FIELDS[1],
                (inventory)?.marshaller()
            )
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("inventory", "inventory", null, true, null)
            )

            /**
             * The !! makes parsing throw NullPointerException if __typename is missing, matching
             * its non-optional descriptor; inventory may still be null.
             */
            operator fun invoke(reader: ResponseReader): Member {
                return Member(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) {
                        Inventory(
                            it
                        )
                    })
            }

            fun Mapper() =
                ResponseFieldMapper { invoke(it) }
        }
    }

    data class Inventory(
        val __typename: String = "Inventory",
        val album: Album?
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(
                RESPONSE_FIELDS[1],
                (album)?.marshaller()
            )
        }

        companion object {

            /**
             * The album field's argument map points id at the variable albumID instead of a
             * literal, mirroring album(id: $albumID) in the query text.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "album", "album",
                    mapOf<String, Any>(
                        "id" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "albumID"
                        )
                    ), true, null
                )
            )

            /**
             * Reads __typename (required) and album (optional); album's nested fields come from
             * the reader passed into Album.
             */
            operator fun invoke(reader: ResponseReader): Inventory {
                return Inventory(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) {
                        Album(
                            it
                        )
                    })
            }

            fun Mapper() =
                ResponseFieldMapper { invoke(it) }
        }
    }

    data class Album(
        val __typename: String = "Album",
        val fragments: Fragments
    ) {
        /**
         * Fragment fields go into the same writer as __typename, not under a nested key, because
         * the query spreads AlbumReviewFragment directly inside album.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            (fragments).marshaller().marshal(it)
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments is built from this same reader, so AlbumReviewFragment reads fields from
             * the album's own JSON object.
             */
            operator fun invoke(reader: ResponseReader): Album {
                return Album(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )
            }

            fun Mapper() =
                ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
            val albumReviewFragment: AlbumReviewFragment
        ) {
            /**
             * Delegates all album detail fields to the fragment's own marshaller.
             */
            fun marshaller() = ResponseFieldMarshaller {
                it.writeFragment(
                    (albumReviewFragment).marshaller()
                )
            }

            companion object {

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! means that a null from readFragment stops parsing with
                 * NullPointerException, so an Album is never built without its fragment data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) {
                            AlbumReviewFragment.invoke(it)
                        }!!
                    )
                }

                fun Mapper() =
                    ResponseFieldMapper { invoke(it) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and passed to the request composer; it is a fixed value and is
         * not derived here from QUERY_DOCUMENT.
         */
        const val OPERATION_ID = "46c4e9ae5a16089581541d2e6e8cde82aa4bb02fca988655b2379bd42dc7a7a0"

        /**
         * trimMargin strips everything up to each |, then minify compacts the text. Writing
         * ${'$'}albumID puts a literal $albumID into the raw string instead of starting a Kotlin
         * template. The document carries every fragment it spreads, directly or through another
         * fragment. Aliases such as small and large request fitInUrl several times with different
         * sizes in one reply.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(
                """
          |query GetAlbum(${'$'}albumID: String!) {
          |  member {
          |    __typename
          |    inventory {
          |      __typename
          |      album(id: ${'$'}albumID) {
          |        __typename
          |        ...AlbumReviewFragment
          |      }
          |    }
          |  }
          |}
          |fragment AlbumReviewFragment on Album {
          |  __typename
          |  id
          |  v2Id
          |  title
          |  artwork {
          |    __typename
          |    ...ArtworkFragment
          |  }
          |  activities {
          |    __typename
          |    ...ActivitiesFragment
          |  }
          |  shareUrl
          |  visibility
          |  featured
          |  metadata {
          |    __typename
          |    ...MetadataFragment
          |  }
          |  created
          |  releaseDate
          |  status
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
        """.trimMargin()
            )

        /**
         * name() returns GetAlbum, which matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "GetAlbum"
        }
    }
}

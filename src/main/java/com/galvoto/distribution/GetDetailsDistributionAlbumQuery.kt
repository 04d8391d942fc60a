/*
 * Builds a GraphQL query that fetches one distribution album by a String id through the member and
 * artist fields, and maps the JSON reply into nested immutable data classes. The id goes into the
 * variables object. That object exposes the id as a map and writes it into the request, and
 * composeRequestBody sends it with the minified query text. On the way back, every parse overload
 * ends in SimpleOperationResponseParser, which uses responseFieldMapper to descend Data, Member,
 * Artist, Album and Fragments, each reading its own RESPONSE_FIELDS. Each marshaller writes those
 * same fields back out, so the field arrays, readers, writers and query text must change together.
 */
package com.galvoto.distribution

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
import com.galvoto.fragment.DetailsDistributionAlbumFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only id is in the primary constructor, so two queries with the same id are equal and hash alike;
 * the variables object is not part of equality.
 */
data class GetDetailsDistributionAlbumQuery(
    val id: String
) : Query<GetDetailsDistributionAlbumQuery.Data, GetDetailsDistributionAlbumQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Gives the variables as a plain name-to-value map, holding exactly one entry.
        override fun valueMap(): Map<String, Any?> {
            // A fresh map on each call, so a caller that edits the result does not change the
            // query; the key "id" must match the $id variable in QUERY_DOCUMENT and the
            // variableName bound on the artist's album field.
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            return result
        }

        // Writes the variables into the outgoing request body when composeRequestBody serializes
        // this operation.
        override fun marshaller(): InputFieldMarshaller {
            // id is a non-null Kotlin String, matching the String! declaration in the document, so
            // the variable is always written and never as null.
            return InputFieldMarshaller { writer ->
                writer.writeString("id", id)
            }
        }
    }

    override fun queryDocument(): String {
        // Returns the shared text computed once in the companion, not a new string per call.
        return GetDetailsDistributionAlbumQuery.QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        // The same object on every call for a given instance.
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // A new mapper per call; it holds no state and only delegates to Data.invoke, so creating
        // one is cheap.
        return Data.Companion.Mapper()
    }

    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Every other parse overload ends here; the parser reads the response JSON and builds Data
        // with responseFieldMapper, then returns it wrapped in a Response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Copies the bytes into a fresh Okio Buffer so they can be read as a BufferedSource by the
        // overload above.
        return parse(Buffer().write(byteString), scalarTypeAdapters);
    }

    override fun parse(source: BufferedSource): Response<Data> {
        // Uses ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Fixed flags: the body always carries the full query text and does not ask for automatic
        // persisted queries; same as the three-argument overload called with (false, true,
        // adapters).
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        );
    }

    /**
     * Same fixed flags as the overload above, with ScalarTypeAdapters.DEFAULT as the adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        );
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The only overload where the caller chooses both flags; they are passed straight through,
        // so with withQueryDocument false the body is composed without the query text.
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        );
    }

    override fun operationId(): String {
        // A fixed hex string held in the companion; it does not depend on id.
        return OPERATION_ID
    }

    override fun wrapData(data: Data?): Data? {
        // Identity, because both type parameters of Query are Data here, so the parsed data is
        // already the type callers receive.
        return data;
    }

    /**
     * Root of the reply; member is nullable because its field is declared optional, so a null
     * member in the JSON yields Data(member = null).
     */
    data class Data(
        val member: Member?
    ) : Operation.Data {
        /**
         * Writes member back under the same ResponseField used to read it; a null member passes a
         * null marshaller, which writes the field as null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    member?.marshaller()
                )
            }
        }

        companion object {
            /**
             * forObject arguments are response name, field name, arguments (none), optional (true)
             * and conditions (none); index 0 is the only entry, and both invoke and marshaller
             * refer to it by that index.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forObject("member", "member", null, true, null)
            )

            /**
             * readObject gives null when member is null in the JSON and otherwise hands a nested
             * reader to Member.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    member = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        Member(reader)
                    }
                )
            }

            /**
             * Wraps invoke in a ResponseFieldMapper for callers that need the interface form; this
             * is what responseFieldMapper returns.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The "Member" default applies only when the class is built by hand; invoke always sets
     * __typename from the reply.
     */
    data class Member(
        val __typename: String = "Member",
        val artist: Artist?
    ) {
        /**
         * Writes __typename and then artist, in the same order as RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null artist passes a null marshaller, so the field is written as null rather
                // than skipped.
                writer.writeObject(RESPONSE_FIELDS[1], artist?.marshaller())
            }
        }

        companion object {
            /**
             * __typename is declared non-optional (false) and artist optional (true); the readers
             * and writers use these by index, so reordering the array changes which field each
             * index names.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forObject(
                    "artist",
                    "artist",
                    null,
                    true,
                    null
                )
            )

            /**
             * __typename is read with !!, so a missing or null __typename throws
             * NullPointerException instead of giving a Member; a null artist is allowed.
             */
            operator fun invoke(reader: ResponseReader): Member {
                return Member(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    artist = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Artist(reader)
                    }
                )
            }

            /**
             * Same stateless delegating pattern as Data.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<Member> {
                return object : ResponseFieldMapper<Member> {
                    override fun map(responseReader: ResponseReader): Member {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * Same shape as Member, one level deeper; the "Artist" default typename is overwritten when
     * read from a reply.
     */
    data class Artist(
        val __typename: String = "Artist",
        val album: Album?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes album under the field that carries the albumId argument, so written data
                // matches the argument the query used.
                writer.writeObject(RESPONSE_FIELDS[1], album?.marshaller())
            }
        }

        companion object {
            /**
             * The album field carries an argument map that binds albumId to the operation variable
             * named "id"; for a query built with id "abc" the field is album(albumId: "abc"), so
             * renaming the variable in valueMap needs the same change here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forObject(
                    "album",
                    "album",
                    mapOf<String, Any>(
                        "albumId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * A null album in the reply gives Artist(album = null); __typename must be present, or
             * !! throws.
             */
            operator fun invoke(reader: ResponseReader): Artist {
                return Artist(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    album = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Album(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Artist> {
                return object : ResponseFieldMapper<Artist> {
                    override fun map(responseReader: ResponseReader): Artist {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The "DistributionAlbum" default matches the type condition of
     * DetailsDistributionAlbumFragment; fragment data is required, not nullable.
     */
    data class Album(
        val __typename: String = "DistributionAlbum",
        val fragments: Fragments
    ) {
        /**
         * Writes the album's __typename, then lets the fragment add its own fields.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes into the same writer as the album, so its fields sit beside
                // __typename in one object rather than in a nested one.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only index 0 is read or written in this class; fragment fields are handled by
             * Fragments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments(reader) gets the same reader as the album, because the fragment's fields
             * are at the album's JSON level.
             */
            operator fun invoke(reader: ResponseReader): Album {
                return Album(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Album> {
                return object : ResponseFieldMapper<Album> {
                    override fun map(responseReader: ResponseReader): Album {
                        return invoke(responseReader)
                    }
                }
            }
        }

        /**
         * Holds the single fragment spread on the album.
         */
        data class Fragments(
            val detailsDistributionAlbumFragment: DetailsDistributionAlbumFragment
        ) {
            /**
             * Delegates all writing to the fragment's own marshaller through writeFragment.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(detailsDistributionAlbumFragment.marshaller())
                }
            }

            companion object {
                /**
                 * A fragment entry keyed on __typename with no conditions; index 0 is the only
                 * entry.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.Companion.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment passes the reader to DetailsDistributionAlbumFragment; the !! means
                 * a null result throws NullPointerException, so an Album is never built without
                 * fragment data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        detailsDistributionAlbumFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            DetailsDistributionAlbumFragment(reader)
                        }!!
                    )
                }

                /**
                 * Same delegating pattern, for use where a ResponseFieldMapper of Fragments is
                 * wanted.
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

    /**
     * QUERY_DOCUMENT is minified once, when the companion is first used, and holds the operation
     * plus every fragment it uses, directly or through other fragments; ${'$'} puts a literal
     * dollar sign in the Kotlin string, so $id reaches the server as a GraphQL variable.
     */
    companion object {
        /**
         * Returned unchanged by operationId(); nothing in this file derives it from the query
         * text.
         */
        const val OPERATION_ID: String = "b40fca49df7bf1ebbdd338b874c0deb3f3e4492dfe755955d0f03a530e1e2b50"

        /**
         *      Query document
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
              |query GetDetailsDistributionAlbum(${'$'}id: String!) {
              |  member {
              |    __typename
              |    artist {
              |      __typename
              |      album(albumId: ${'$'}id) {
              |        __typename
              |        ...DetailsDistributionAlbumFragment
              |      }
              |    }
              |  }
              |}
              |fragment DetailsDistributionAlbumFragment on DistributionAlbum {
              |  __typename
              |  id
              |  error
              |  title
              |  status
              |  created
              |  releaseDate
              |  partner
              |  cover {
              |    __typename
              |    ...ArtworkFragment
              |  }
              |  distributionStatusList {
              |    __typename
              |    ...DistributionStatusFragment
              |  }
              |  availableDsps {
              |    __typename
              |    ...DistributionStoreFragment
              |  }
              |  tracks {
              |    __typename
              |    ...DistributionTrackFragment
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
              |fragment DistributionStatusFragment on DistributionStatus {
              |  __typename
              |  albumId
              |  dsp {
              |    __typename
              |    ...DistributionStoreFragment
              |  }
              |  dspName
              |  status
              |  requestType
              |  errorMessage
              |}
              |fragment DistributionStoreFragment on Dsp {
              |  __typename
              |  id
              |  displayName
              |  icon {
              |    __typename
              |    ...ArtworkFragment
              |  }
              |  available
              |  instrumentalOnly
              |  streamOnly
              |  type
              |}
              |fragment DistributionTrackFragment on DistributionTrack {
              |  __typename
              |  id
              |  albumId
              |  additionalArtists {
              |    __typename
              |    ...DistributionCollaboratorFragment
              |  }
              |  additionalFeaturingArtists {
              |    __typename
              |    ...DistributionCollaboratorFragment
              |  }
              |  collaborations {
              |    __typename
              |    ...CollaborationFragment
              |  }
              |  title
              |  status
              |  composer
              |  created
              |  file {
              |    __typename
              |    ...AudioFragment
              |  }
              |  price
              |  composer
              |  isrc
              |  instrumental
              |  explicit
              |  coverSong
              |  noDownloadRights
              |  locale {
              |    __typename
              |    ...DistributionAudioLocaleFragment
              |  }
              |}
              |fragment DistributionCollaboratorFragment on DistributionAdditionalArtist {
              |  __typename
              |  name
              |  contributorRole {
              |    __typename
              |    ...DistributionContributorRoleFragment
              |  }
              |  primary
              |}
              |fragment DistributionContributorRoleFragment on ContributorRole {
              |  __typename
              |  id
              |  name
              |}
              |fragment CollaborationFragment on Collaboration {
              |  __typename
              |  collaboratorId
              |  confirmation
              |  created
              |  collaborationItem {
              |    __typename
              |    ...CollaborationItemFragment
              |  }
              |  guestCollaborator {
              |    __typename
              |    ...ProfileFragment
              |  }
              |  id
              |  itemId
              |  mainCollaborator {
              |    __typename
              |    ...ProfileFragment
              |  }
              |  profitShare
              |  publishingShare
              |  role
              |  status
              |  collaborationRole {
              |    __typename
              |    ...CollaborationRoleDtoFragment
              |  }
              |  v2Id
              |}
              |fragment CollaborationItemFragment on CollaborationItem {
              |  __typename
              |  artwork {
              |    __typename
              |    ...ArtworkFragment
              |  }
              |  id
              |  memberId
              |  title
              |  activities {
              |    __typename
              |    ...ActivitiesFragment
              |  }
              |  metadata {
              |    __typename
              |    ...MetadataFragment
              |  }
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
              |fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
              |  __typename
              |  key
              |  verboseName
              |}
              |fragment AudioFragment on Audio {
              |  __typename
              |  assetId
              |  name
              |  url
              |  size
              |  type
              |  contentType
              |  duration
              |  extension
              |}
              |fragment DistributionAudioLocaleFragment on AudioLocale {
              |  __typename
              |  id
              |  name
              |}
            """.trimMargin()
        )

        /**
         *      Operation name
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name GetDetailsDistributionAlbum in QUERY_DOCUMENT.
            override fun name(): String {
                return "GetDetailsDistributionAlbum"
            }
        }
    }
}

/*
 * Sends a GraphQL mutation that passes an album ID and a list of strings named dsps to the server
 * field takedownDistributionAlbum, and reads back the album's details. A request is built by
 * composeRequestBody, which hands this object to OperationRequestBodyComposer; the composer reads
 * the query text, the operation name and the variables, whose marshaller writes albumID and dsps.
 * A response enters through parse, which wraps the bytes in an okio Buffer and lets
 * SimpleOperationResponseParser walk the JSON with the mapper. The mapper builds Data, then
 * TakedownDistributionAlbum, then Fragments, then DetailsDistributionAlbumFragment. Each nested
 * class also has a marshaller that writes the same fields back out in the same order.
 */
package com.galvoto.distribution

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.galvoto.fragment.DetailsDistributionAlbumFragment
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two instances with equal albumID and dsps are equal, because only constructor properties enter
 * data-class equality. The type arguments make the parsed data and the wrapped data the same Data
 * class.
 */
data class TakedownDistributionAlbumMutation(val albumID: String, val dsps: List<String>) :
        Mutation<TakedownDistributionAlbumMutation.Data, TakedownDistributionAlbumMutation.Data, Operation.Variables> {

    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    override fun name() = OPERATION_NAME

    /**
     * Returns the same private variables object on each call; that object has no state of its own
     * and reads albumID and dsps from this instance whenever it is asked.
     */
    override fun variables(): Operation.Variables = variables

    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload below does the
     * real work.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * All four parse overloads end here. The parser reads the response envelope and uses
     * responseFieldMapper() to build Data, so a missing required field surfaces as an exception
     * from the invoke chain below.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Identity, because the operation's data type and wrapped type are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        // Uses the same path as Data.Mapper(), so both entry points build identical objects.
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    /**
     * The defaults are autoPersistQueries false and withQueryDocument true, so the body carries
     * the full QUERY_DOCUMENT text together with the variables, encoded with the default scalar
     * adapters.
     */
    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Same flags as the overload above, but scalars are encoded with the caller's adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Lets the caller choose both flags; named arguments keep the two adjacent booleans from being
     * passed in the wrong order.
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

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // LinkedHashMap keeps insertion order, so albumID always comes before dsps. For
            // example, albumID "a1" and dsps ["x", "y"] give {albumID=a1, dsps=[x, y]}.
            val result: MutableMap<String, Any> = LinkedHashMap()
            result["albumID"] = this@TakedownDistributionAlbumMutation.albumID
            result["dsps"] = this@TakedownDistributionAlbumMutation.dsps
            return result
        }

        // The key names written here must match $albumID and $dsps in QUERY_DOCUMENT, or the
        // server sees the variables as missing.
        override fun marshaller(): InputFieldMarshaller =
                object : InputFieldMarshaller {
                    override fun marshal(writer: InputFieldWriter) {
                        writer.writeString("albumID", this@TakedownDistributionAlbumMutation.albumID)
                        // Elements are written as strings in list order. An empty dsps still
                        // writes the key with an empty list, which the non-null list type
                        // [String]! allows.
                        writer.writeList("dsps") { listItemWriter -> this@TakedownDistributionAlbumMutation.dsps.forEach { value -> listItemWriter.writeString(value) } }
                    }
                }
    }

    /**
     * The root response object. takedownDistributionAlbum is nullable because its field is marked
     * optional in RESPONSE_FIELDS, so a JSON null gives Data(null) rather than an error.
     */
    data class Data(val takedownDistributionAlbum: TakedownDistributionAlbum?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // A null child writes an explicit null object for the field instead of leaving the
            // field out.
            it.writeObject(RESPONSE_FIELDS[0], takedownDistributionAlbum?.marshaller())
        }

        companion object {
            /**
             * The argument map ties the server argument albumId to the variable albumID and the
             * argument dsps to the variable dsps, matching the query text letter for letter. The
             * true marks the field optional, and the final null means no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "takedownDistributionAlbum",
                            "takedownDistributionAlbum",
                            mapOf(
                                    Pair(
                                            "albumId",
                                            mapOf(
                                                    Pair("kind", "Variable"),
                                                    Pair("variableName", "albumID")
                                            )
                                    ),
                                    Pair(
                                            "dsps",
                                            mapOf(
                                                    Pair("kind", "Variable"),
                                                    Pair("variableName", "dsps")
                                            )
                                    )
                            ),
                            true,
                            null
                    )
            )

            /**
             * readObject runs the lambda only when the JSON object is present and returns null
             * otherwise, which feeds the nullable property.
             */
            operator fun invoke(reader: ResponseReader): Data =
                    Data(reader.readObject<TakedownDistributionAlbum>(RESPONSE_FIELDS[0]) { it ->
                        TakedownDistributionAlbum.invoke(it)
                    })

            /**
             * Gives callers a reusable mapper that goes through the same invoke as the operation's
             * own responseFieldMapper().
             */
            fun Mapper(): ResponseFieldMapper<Data> =
                    object : ResponseFieldMapper<Data> {
                        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
                    }

        }
    }

    /**
     * The default __typename only applies when an instance is built by hand; parsing always passes
     * the value read from the server.
     */
    data class TakedownDistributionAlbum(val __typename: String = "DistributionAlbum", val fragments: Fragments) {

        /**
         * Writes __typename first and then lets the fragment write its fields into the same
         * writer. This mirrors the response JSON, where the fragment's fields sit beside
         * __typename in one object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], this@TakedownDistributionAlbum.__typename)
            this@TakedownDistributionAlbum.fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString(
                            "__typename",
                            "__typename",
                            null,
                            false,
                            null
                    ),
                    ResponseField.forString(
                            "__typename",
                            "__typename",
                            null,
                            false,
                            null
                    )
            )

            /**
             * The !! throws NullPointerException when __typename is absent or null, since that
             * field is declared non-optional. Fragments.invoke gets the same reader because the
             * fragment's fields live in this same JSON object.
             */
            operator fun invoke(reader: ResponseReader): TakedownDistributionAlbum =
                    TakedownDistributionAlbum(
                            reader.readString(RESPONSE_FIELDS[0])!!,
                            Fragments.invoke(reader)
                    )

            fun Mapper(): ResponseFieldMapper<TakedownDistributionAlbum> =
                    object : ResponseFieldMapper<TakedownDistributionAlbum> {
                        override fun map(responseReader: ResponseReader): TakedownDistributionAlbum =
                                TakedownDistributionAlbum.invoke(responseReader)
                    }

        }

        /**
         * Holds the named fragment spreads of this selection; the query spreads only
         * DetailsDistributionAlbumFragment here.
         */
        data class Fragments(val detailsDistributionAlbumFragment: DetailsDistributionAlbumFragment) {

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // writeFragment merges the fragment's fields into the current object instead of
                // nesting them under a key of their own.
                it.writeFragment(this@Fragments.detailsDistributionAlbumFragment.marshaller())
            }

            companion object {
                /**
                 * The null argument means no type conditions are attached, so the fragment is read
                 * for any __typename the server returns.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment(
                                "__typename",
                                "__typename",
                                null
                        )
                )

                /**
                 * The !! throws NullPointerException if the reader returns null for the fragment,
                 * so a response without the album details fails to parse instead of producing a
                 * partial object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                        Fragments(
                                reader.readFragment<DetailsDistributionAlbumFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                                    DetailsDistributionAlbumFragment.invoke(fragmentReader)
                                }!!
                        )

                /**
                 * Same construction path as invoke, wrapped as a mapper for callers that need one.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> =
                        object : ResponseFieldMapper<Fragments> {
                            override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
                        }

            }
        }
    }

    companion object {

        /**
         * Constant reported through operationId(); it is kept as-is and is not derived in this
         * code.
         */
        const val OPERATION_ID = "e46bd6690b4b6d255cc5c0827ab633b050f5772604bdc205cc667d39e1e066ff"

        /**
         * The pipe on each line marks the margin that trimMargin strips, and ${'$'} inserts a
         * literal dollar sign, which a raw string would otherwise treat as a template. The
         * minifier then collapses the whitespace. Besides the mutation, the text defines every
         * fragment that DetailsDistributionAlbumFragment spreads directly or indirectly, since a
         * GraphQL document must define each fragment it uses. Adding a spread to any of them
         * therefore also requires adding that fragment's definition here.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation TakedownDistributionAlbum(${'$'}albumID: String!, ${'$'}dsps: [String]!) {
            |  takedownDistributionAlbum(albumId: ${'$'}albumID, dsps: ${'$'}dsps) {
            |    __typename
            |    ...DetailsDistributionAlbumFragment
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
            """
                .trimMargin()
        )

        /**
         * The returned name must equal the mutation name in QUERY_DOCUMENT,
         * "TakedownDistributionAlbum", because both are sent with the same request.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "TakedownDistributionAlbum"
        }
    }
}

/*
 * Defines one GraphQL mutation for the Apollo client: it adds a track, given as a
 * DistributionTrackInput, to the album with the given id, and reads the album back. The
 * constructor values reach the request through the variables object, which lists them in valueMap
 * and writes them through its marshaller; composeRequestBody sends them with the minified
 * QUERY_DOCUMENT. The reply takes the reverse path: parse hands the bytes to
 * SimpleOperationResponseParser, which calls Data.Mapper, then AddDistributionTrack.invoke, then
 * Fragments.invoke, which builds the DistributionAlbumFragment. The marshaller methods walk the
 * same tree in the same order to write a Data back out.
 */
package com.galvoto.distribution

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
import com.galvoto.fragment.DistributionAlbumFragment
import com.galvoto.type.DistributionTrackInput

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and copy depend only on albumId and track, because variables is a body
 * property, not a constructor parameter.
 */
data class CreateDistributionTrackMutation(val albumId: String, val track: DistributionTrackInput) :
    Mutation<CreateDistributionTrackMutation.Data, CreateDistributionTrackMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call. The keys must match the $albumId and $track names
        // declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["albumId"] = albumId
            result["track"] = track
            return result
        }

        // Writes albumId as a plain string. The nested input is handed to track's own marshaller,
        // so DistributionTrackInput decides the JSON shape of the track object.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("albumId", albumId)
                // The track object is written under the key "track", the same name valueMap uses,
                // so both views of the variables agree.
                writer.writeObject(
                    "track",
                    track.marshaller()
                )
            }
        }
    }

    /**
     * Data and the wrapped data type are the same here, so the parsed value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser uses this mapper to turn the "data" part of a reply into a Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Returns the single variables object built for this instance, so repeated calls share it.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Root of the reply. addDistributionTrack is nullable because its ResponseField is declared
     * optional, so a reply with null for it still parses.
     */
    data class Data(val addDistributionTrack: AddDistributionTrack?) : Operation.Data {
        /**
         * Writes the field under RESPONSE_FIELDS[0]. When addDistributionTrack is null the lambda
         * passes null, and no nested marshaller runs.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    addDistributionTrack?.marshaller()
                )
            }
        }

        companion object {
            /**
             * The argument map gives both arguments the kind "Variable", so their values come from
             * the operation's variables by name and are not stored as literals. The true argument
             * marks the field as nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "addDistributionTrack",
                    "addDistributionTrack",
                    mapOf<String, Any>(
                        "albumId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "albumId"
                        ),
                        "track" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "track"
                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * The lambda's reader is a nested reader placed inside the addDistributionTrack object
             * and is separate from the outer one. readObject returns null without calling it when
             * the field is null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    addDistributionTrack = reader.readObject<AddDistributionTrack>(
                        RESPONSE_FIELDS[0]
                    ) { reader ->
                        AddDistributionTrack.invoke(
                            reader
                        )
                    }
                )
            }

            /**
             * Wraps invoke so it can be passed to Apollo as a ResponseFieldMapper. This is what
             * responseFieldMapper returns.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }
    }

    /**
     * Holds the selected album object: its __typename plus the fields gathered through
     * DistributionAlbumFragment. The "DistributionAlbum" default applies only when an instance is
     * built by hand; invoke always passes the value read from the reply.
     */
    data class AddDistributionTrack(

        val __typename: String = "DistributionAlbum",

        val fragments: Fragments

    ) {
        /**
         * Writes __typename first, then lets the fragment write its own fields into the same
         * writer. Both end up on one object level, matching how they were read.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
                )
                // Writing the fragment after __typename keeps the output order the same as the
                // field order in the selection set.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and the fragment from the same reader, because the fragment's
             * fields sit on the same JSON object as __typename.
             */
            operator fun invoke(reader: ResponseReader): AddDistributionTrack {
                // The field is declared non-null. If a reply lacks __typename, the !! throws a
                // NullPointerException and parsing fails.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                return AddDistributionTrack(
                    __typename = __typename,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<AddDistributionTrack> =
                ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
        }

        /**
         * Holds the one fragment spread on the album. It is the only field and is not optional.
         */
        data class Fragments(val distributionAlbumFragment: DistributionAlbumFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(distributionAlbumFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * If readFragment yields null, the !! throws a NullPointerException, so the reply
                 * parses only when the album fragment is present.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        distributionAlbumFragment = reader.readFragment<DistributionAlbumFragment>(
                            RESPONSE_FIELDS[0]
                        ) { reader ->
                            DistributionAlbumFragment.invoke(
                                reader
                            )
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper { responseReader ->
                        invoke(responseReader)
                    }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(). The two overloads of composeRequestBody that take no flags
         * turn automatic persisted queries off and always include the full document.
         */
        const val OPERATION_ID: String =
            "18258f0b5c6f3c3e47cdc2adaef01f0b345aafa2fbf2535711ad740f1d3e9276"

        /**
         * Minified once, when the companion object is first initialised. The text holds the
         * mutation and every fragment it spreads, directly or nested, because each spread fragment
         * must be defined in the same document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation CreateDistributionTrack(\$albumId: String!, \$track: DistributionTrackInput!) {\n  addDistributionTrack(albumId: \$albumId, track: \$track) {\n    __typename\n    ...DistributionAlbumFragment\n  }\n}\nfragment DistributionAlbumFragment on DistributionAlbum {\n  __typename\n  id\n  error\n  availableDsps {\n    __typename\n    ...DistributionStoreFragment\n  }\n  additionalFeaturingArtists {\n    __typename\n    ...DistributionCollaboratorFragment\n  }\n  tracks {\n    __typename\n    ...DistributionTrackFragment\n  }\n  distributionStatusList {\n    __typename\n    ...DistributionStatusFragment\n  }\n  partner\n  status\n  title\n  created\n  releaseDate\n  preorderReleaseDate\n  albumGenre\n  albumSubGenre\n  language\n  cline\n  pline\n  upc\n  explicit\n  cover {\n    __typename\n    ...ArtworkFragment\n  }\n  profile {\n    __typename\n    ...ProfileFragment\n  }\n}\nfragment DistributionStoreFragment on Dsp {\n  __typename\n  id\n  displayName\n  icon {\n    __typename\n    ...ArtworkFragment\n  }\n  available\n  instrumentalOnly\n  streamOnly\n  type\n}\nfragment ArtworkFragment on Image {\n  __typename\n  small: fitInUrl(width: 240, height: 240)\n  medium: fitInUrl(width: 400, height: 400)\n  large: fitInUrl(width: 800, height: 800)\n  extraLarge: fitInUrl(width: 1200, height: 1200)\n  keepAspectRatio: fitInUrl(width: 1200)\n  assetId\n  contentType\n  name\n  size\n  width\n  height\n}\nfragment DistributionCollaboratorFragment on DistributionAdditionalArtist {\n  __typename\n  name\n  contributorRole {\n    __typename\n    ...DistributionContributorRoleFragment\n  }\n  primary\n}\nfragment DistributionContributorRoleFragment on ContributorRole {\n  __typename\n  id\n  name\n}\nfragment DistributionTrackFragment on DistributionTrack {\n  __typename\n  id\n  albumId\n  additionalArtists {\n    __typename\n    ...DistributionCollaboratorFragment\n  }\n  additionalFeaturingArtists {\n    __typename\n    ...DistributionCollaboratorFragment\n  }\n  collaborations {\n    __typename\n    ...CollaborationFragment\n  }\n  title\n  status\n  composer\n  created\n  file {\n    __typename\n    ...AudioFragment\n  }\n  price\n  composer\n  isrc\n  instrumental\n  explicit\n  coverSong\n  noDownloadRights\n  locale {\n    __typename\n    ...DistributionAudioLocaleFragment\n  }\n}\nfragment CollaborationFragment on Collaboration {\n  __typename\n  collaboratorId\n  confirmation\n  created\n  collaborationItem {\n    __typename\n    ...CollaborationItemFragment\n  }\n  guestCollaborator {\n    __typename\n    ...ProfileFragment\n  }\n  id\n  itemId\n  mainCollaborator {\n    __typename\n    ...ProfileFragment\n  }\n  profitShare\n  publishingShare\n  role\n  status\n  collaborationRole {\n    __typename\n    ...CollaborationRoleDtoFragment\n  }\n  v2Id\n}\nfragment CollaborationItemFragment on CollaborationItem {\n  __typename\n  artwork {\n    __typename\n    ...ArtworkFragment\n  }\n  id\n  memberId\n  title\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n  metadata {\n    __typename\n    ...MetadataFragment\n  }\n}\nfragment ActivitiesFragment on Activities {\n  __typename\n  comment\n  follow\n  itemId\n  like\n  play\n  purchase\n  rePost\n  sale\n}\nfragment MetadataFragment on Metadata {\n  __typename\n  tags\n  bpm\n  free\n  offerOnly\n  exclusive\n  itemCount\n  keyNote {\n    __typename\n    ...StringPairFragment\n  }\n  genres {\n    __typename\n    ...StringPairFragment\n  }\n  moods {\n    __typename\n    ...StringPairFragment\n  }\n  vocalGender {\n    __typename\n    ...StringPairFragment\n  }\n  moodValence {\n    __typename\n    ...StringPairFragment\n  }\n  instruments {\n    __typename\n    ...StringPairFragment\n  }\n  vocalPresence {\n    __typename\n    ...StringPairFragment\n  }\n  energy {\n    __typename\n    ...StringPairFragment\n  }\n}\nfragment StringPairFragment on Pair {\n  __typename\n  key\n  value\n}\nfragment ProfileFragment on Profile {\n  __typename\n  memberId\n  v2Id\n  avatar {\n    __typename\n    ...ArtworkFragment\n  }\n  displayName\n  username\n  location\n  bio\n  badges\n  socialLinks {\n    __typename\n    ...SocialLinkFragment\n  }\n  socialInteractions(actions: [FOLLOW])\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n}\nfragment SocialLinkFragment on SocialLink {\n  __typename\n  profileName\n  link\n  network\n  friendlyName\n}\nfragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n  __typename\n  key\n  verboseName\n}\nfragment AudioFragment on Audio {\n  __typename\n  assetId\n  name\n  url\n  size\n  type\n  contentType\n  duration\n  extension\n}\nfragment DistributionAudioLocaleFragment on AudioLocale {\n  __typename\n  id\n  name\n}\nfragment DistributionStatusFragment on DistributionStatus {\n  __typename\n  albumId\n  dsp {\n    __typename\n    ...DistributionStoreFragment\n  }\n  dspName\n  status\n  requestType\n  errorMessage\n}"
        )

        /**
         * The name reported to Apollo for this operation. It matches the mutation name in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CreateDistributionTrack"
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The only overload that does the work; every other parse overload ends here. The parser reads
     * the JSON, runs responseFieldMapper on "data" and returns a Response holding the data and any
     * errors.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(
        source,
        this,
        scalarTypeAdapters
    )

    /**
     * Copies the bytes into a new okio Buffer and reads from that, so the ByteString itself is not
     * consumed.
     */
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT, which has no custom scalar adapters. Use the
     * two-argument overload if the reply needs custom adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(
        source,
        ScalarTypeAdapters.DEFAULT
    )

    /**
     * Chains through the ByteString overload above, which in turn wraps the bytes in a Buffer.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(
        byteString,
        ScalarTypeAdapters.DEFAULT
    )

    /**
     * Always sends the full query document and never requests automatic persisted queries,
     * whatever adapters are given.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * Has the same body as the overload above but uses ScalarTypeAdapters.DEFAULT. All three
     * overloads end in OperationRequestBodyComposer.compose with this operation.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * The only overload that passes both flags through unchanged. Callers use it to choose
     * persisted-query mode or to leave out the document text.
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
     * Exposes OPERATION_ID, which the composer uses when persisted queries are turned on.
     */
    override fun operationId(): String = OPERATION_ID

}

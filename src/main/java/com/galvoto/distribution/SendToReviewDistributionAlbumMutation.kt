/*
 * Defines the GraphQL mutation that sends one distribution album, named by its id, to review, and
 * turns the server's reply into typed Kotlin objects. The operation class hands the query text,
 * id, name and a single albumId variable to the Apollo runtime, which builds the request body and
 * parses the reply through the parse overloads. Parsing goes from Data to
 * SendToReviewDistributionAlbum to Fragments, each built from the same ResponseReader, and ends in
 * DistributionAlbumFragment. Marshallers walk the same chain in reverse to write the objects back
 * out.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The data class takes equality, hashing and toString from albumId alone, because variables is
 * declared in the body rather than in the constructor, so two instances for the same album compare
 * equal. The parsed type and the wrapped type are both Data.
 */
data class SendToReviewDistributionAlbumMutation(val albumId: String) : Mutation<SendToReviewDistributionAlbumMutation.Data, SendToReviewDistributionAlbumMutation.Data, Operation.Variables> {
    /**
     * Returns the fixed id from the companion object; the request body composer uses it when
     * persisted queries are requested.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified document built once in the companion object, not a fresh copy per call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * No conversion is needed because the parsed and wrapped types are the same Data class, so the
     * value passes through, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Hands out the single variables object built for this instance, so its values always reflect
     * this instance's albumId.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each call creates a new mapper object that only forwards to Data.invoke, the same path
     * Data.Mapper() takes.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    /**
     * Every other parse overload ends here, and the library parser reads the JSON reply with this
     * operation's field mapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer so the BufferedSource overload can read them; the
     * ByteString itself is not consumed.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Supplies the library's default scalar adapters; a custom scalar needs the overload that
     * takes adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Goes through the ByteString overload with default adapters, then through a Buffer, then to
     * the library parser.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false for automatic persisted queries and true for including the query document, so
     * the body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same flags as the overload above, with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags, for example true and false to send only the persisted id
     * without the document text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        // Kept as a constant so it stays fixed however the query string is formatted.
        const val OPERATION_ID = "b110abe13187b781796b91c6bba9fd40eeeaffe38c6926f436380a2de0a2e1a1"
        // Built once when the companion loads; the minifier strips the extra whitespace. Every
        // fragment spread in the mutation, including nested ones such as ArtworkFragment inside
        // DistributionStoreFragment, has its definition in the same string, since GraphQL rejects
        // a document that uses an undefined fragment. The aliases in ArtworkFragment request
        // fitInUrl several times with different arguments, so small at 240 by 240 and large at 800
        // by 800 come back under separate keys.
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation SendToReviewDistributionAlbum(\$albumId: String!) {\n"
                    + "  sendToReviewDistributionAlbum(albumId: \$albumId) {\n"
                    + "    __typename\n"
                    + "    ...DistributionAlbumFragment\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment DistributionAlbumFragment on DistributionAlbum {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  error\n"
                    + "  availableDsps {\n"
                    + "    __typename\n"
                    + "    ...DistributionStoreFragment\n"
                    + "  }\n"
                    + "  additionalFeaturingArtists {\n"
                    + "    __typename\n"
                    + "    ...DistributionCollaboratorFragment\n"
                    + "  }\n"
                    + "  tracks {\n"
                    + "    __typename\n"
                    + "    ...DistributionTrackFragment\n"
                    + "  }\n"
                    + "  distributionStatusList {\n"
                    + "    __typename\n"
                    + "    ...DistributionStatusFragment\n"
                    + "  }\n"
                    + "  partner\n"
                    + "  status\n"
                    + "  title\n"
                    + "  created\n"
                    + "  releaseDate\n"
                    + "  preorderReleaseDate\n"
                    + "  albumGenre\n"
                    + "  albumSubGenre\n"
                    + "  language\n"
                    + "  cline\n"
                    + "  pline\n"
                    + "  upc\n"
                    + "  explicit\n"
                    + "  cover {\n"
                    + "    __typename\n"
                    + "    ...ArtworkFragment\n"
                    + "  }\n"
                    + "  profile {\n"
                    + "    __typename\n"
                    + "    ...ProfileFragment\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment DistributionStoreFragment on Dsp {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  displayName\n"
                    + "  icon {\n"
                    + "    __typename\n"
                    + "    ...ArtworkFragment\n"
                    + "  }\n"
                    + "  available\n"
                    + "  instrumentalOnly\n"
                    + "  streamOnly\n"
                    + "  type\n"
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
                    + "fragment DistributionCollaboratorFragment on DistributionAdditionalArtist {\n"
                    + "  __typename\n"
                    + "  name\n"
                    + "  contributorRole {\n"
                    + "    __typename\n"
                    + "    ...DistributionContributorRoleFragment\n"
                    + "  }\n"
                    + "  primary\n"
                    + "}\n"
                    + "fragment DistributionContributorRoleFragment on ContributorRole {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  name\n"
                    + "}\n"
                    + "fragment DistributionTrackFragment on DistributionTrack {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  albumId\n"
                    + "  additionalArtists {\n"
                    + "    __typename\n"
                    + "    ...DistributionCollaboratorFragment\n"
                    + "  }\n"
                    + "  additionalFeaturingArtists {\n"
                    + "    __typename\n"
                    + "    ...DistributionCollaboratorFragment\n"
                    + "  }\n"
                    + "  collaborations {\n"
                    + "    __typename\n"
                    + "    ...CollaborationFragment\n"
                    + "  }\n"
                    + "  title\n"
                    + "  status\n"
                    + "  composer\n"
                    + "  created\n"
                    + "  file {\n"
                    + "    __typename\n"
                    + "    ...AudioFragment\n"
                    + "  }\n"
                    + "  price\n"
                    + "  composer\n"
                    + "  isrc\n"
                    + "  instrumental\n"
                    + "  explicit\n"
                    + "  coverSong\n"
                    + "  noDownloadRights\n"
                    + "  locale {\n"
                    + "    __typename\n"
                    + "    ...DistributionAudioLocaleFragment\n"
                    + "  }\n"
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
                    + "fragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n"
                    + "  __typename\n"
                    + "  key\n"
                    + "  verboseName\n"
                    + "}\n"
                    + "fragment AudioFragment on Audio {\n"
                    + "  __typename\n"
                    + "  assetId\n"
                    + "  name\n"
                    + "  url\n"
                    + "  size\n"
                    + "  type\n"
                    + "  contentType\n"
                    + "  duration\n"
                    + "  extension\n"
                    + "}\n"
                    + "fragment DistributionAudioLocaleFragment on AudioLocale {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  name\n"
                    + "}\n"
                    + "fragment DistributionStatusFragment on DistributionStatus {\n"
                    + "  __typename\n"
                    + "  albumId\n"
                    + "  dsp {\n"
                    + "    __typename\n"
                    + "    ...DistributionStoreFragment\n"
                    + "  }\n"
                    + "  dspName\n"
                    + "  status\n"
                    + "  requestType\n"
                    + "  errorMessage\n"
                    + "}"
        )

        // A single shared object; its name must match the operation name written inside
        // QUERY_DOCUMENT.
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = "SendToReviewDistributionAlbum"
        }
    }

    /**
     * Kotlin's Transient leaves this field out of Java serialization; the object captures albumId
     * from the enclosing instance.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a new map on each call with the one entry the query declares as $albumId.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // The key must match both the $albumId declaration in the query and the variableName
            // in Data's argument map.
            this["albumId"] = albumId
        }

        // Writes the variable as a String, matching the non-null String! type in the mutation's
        // signature.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("albumId", albumId)
        }
    }

    /**
     * Root of the parsed reply; it holds null when the server returns no object for the mutation
     * field.
     */
    data class Data(
        @Deprecated("Create new mutation that receives album and dsp list - sendToReviewDistributionAlbumDps")
        val sendToReviewDistributionAlbum: SendToReviewDistributionAlbum?
    ) : Operation.Data {
        /**
         * A null child is written as null, because the safe call skips the nested marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], sendToReviewDistributionAlbum?.marshaller())
        }

        companion object {
            /**
             * The one field is marked optional, and its albumId argument is bound to the operation
             * variable rather than a literal value, so the field takes its argument from variables
             * at request time.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("sendToReviewDistributionAlbum", "sendToReviewDistributionAlbum", mapOf("albumId" to mapOf("kind" to "Variable", "variableName" to "albumId")), true, null)
            )

            /**
             * readObject calls the nested constructor only when the field holds an object;
             * otherwise Data gets null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS[0]) { reader: ResponseReader -> SendToReviewDistributionAlbum(reader) })

            /**
             * Wraps invoke in a ResponseFieldMapper for APIs that take a mapper instead of a
             * function.
             */
            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
            }
        }
    }

    /**
     * The default typename matches the DistributionAlbum type condition of the fragment; the
     * album's own fields are held only inside fragments.
     */
    data class SendToReviewDistributionAlbum(
        val __typename: String = "DistributionAlbum",
        val fragments: Fragments
    ) {
        /**
         * Writes the typename first and then lets the fragment write its own fields into the same
         * writer, mirroring the read order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Only the first entry is read or written by this class.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The non-null assertion throws NullPointerException when the reply has no __typename.
             * Fragments reads from the same reader, so the album fields sit at the same level as
             * __typename and not in a child object.
             */
            operator fun invoke(reader: ResponseReader): SendToReviewDistributionAlbum = SendToReviewDistributionAlbum(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )

            /**
             * Same construction as invoke, exposed as a mapper object.
             */
            fun Mapper(): ResponseFieldMapper<SendToReviewDistributionAlbum> = object : ResponseFieldMapper<SendToReviewDistributionAlbum> {
                override fun map(responseReader: ResponseReader): SendToReviewDistributionAlbum = SendToReviewDistributionAlbum.invoke(responseReader)
            }
        }

        /**
         * Wraps the shared album fragment so several typed objects can reuse one set of album
         * fields.
         */
        data class Fragments(val distributionAlbumFragment: DistributionAlbumFragment) {
            /**
             * writeFragment adds the fragment's fields to the current object instead of nesting
             * them under a new key.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(distributionAlbumFragment.marshaller())
            }

            companion object {
                /**
                 * The fragment entry is keyed on __typename and carries no type conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The non-null assertion throws NullPointerException if the reader returns no
                 * fragment, so a reply without the album fields fails here rather than giving a
                 * partial object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    distributionAlbumFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader -> DistributionAlbumFragment(reader) }!!
                )

                /**
                 * Same construction as invoke, exposed as a mapper object.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
                    override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
                }
            }
        }
    }
}

/*
 * Defines a GraphQL mutation that sends an album id and a list of store ids, then turns the reply
 * into typed Kotlin objects. A caller builds the mutation with both values. The composeRequestBody
 * overloads serialize the query document together with the variables object. The parse overloads
 * feed the response through responseFieldMapper, which reads Data, then
 * DistributeDistributionAlbum, then its Fragments, and finally DetailsDistributionAlbumFragment.
 * Each level also has a marshaller that writes the same fields back out in the same order, using
 * the RESPONSE_FIELDS arrays kept in its companion.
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
import com.galvoto.fragment.DetailsDistributionAlbumFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, equals and hashCode compare only albumId and dsps. The variables
 * object declared in the body does not take part, so two mutations with the same inputs are equal.
 */
data class UpdateDistributeDistributionAlbumMutation(
  val albumId: String,
  val dsps: List<String>
) : Mutation<UpdateDistributeDistributionAlbumMutation.Data, UpdateDistributeDistributionAlbumMutation.Data, Operation.Variables> {
  /**
   * Marks the JVM backing field transient, so Java serialization skips this anonymous object; it
   * is rebuilt from the constructor values instead.
   */
  @Transient
  private val variables = object : Operation.Variables() {
    // Builds a new map on every call. The keys must match the $albumId and $dsps names declared in
    // QUERY_DOCUMENT and referenced by the argument maps in Data.RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
      it["albumId"] = albumId
      it["dsps"] = dsps
    }

    // Writes the same two values as valueMap in typed form: albumId as a string and dsps as a list
    // written one item at a time. An empty dsps list is written as an empty list rather than being
    // left out.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("albumId", albumId)
      writer.writeList("dsps") { listItemWriter ->
        dsps.forEach { it.let { listItemWriter.writeString(it) } }
      }
    }
  }

  /**
   * Returns the minified document built once in the companion, so every instance sends the same
   * text.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point the response parser uses to build Data from a reader; it delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * The other parse overloads all end here. SimpleOperationResponseParser reads the JSON from the
   * source and builds Data through responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = this.parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and turns automatic persisted queries off, using the caller's scalar
   * adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the overload above but with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller choose whether to use persisted queries and whether to
   * include the document text.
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
   * Returns the constant string defined in the companion.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped data type, so no conversion is needed and null
   * passes through as null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response. The single field is nullable because RESPONSE_FIELDS declares it
   * optional.
   */
  data class Data(
    @Deprecated(
      message = "Create new mutation that receives album and dsp list - sendToReviewDistributionAlbumDps"
    )
    val distributeDistributionAlbum: DistributeDistributionAlbum?
  ) : Operation.Data {
    /**
     * Writes the object under RESPONSE_FIELDS[0]. A null field is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], distributeDistributionAlbum?.marshaller())
    }

    companion object {
      /**
       * The argument map ties the field's albumId and dsps arguments to the operation variables of
       * the same names. The true flag marks the field as nullable, and null means it has no
       * conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "distributeDistributionAlbum",
          "distributeDistributionAlbum",
          mapOf<String, Any?>(
            "albumId" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "albumId"
            ),
            "dsps" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "dsps"
            )
          ),
          true,
          null
        )
      )

      /**
       * readObject calls the lambda only for a non-null object, so a null field yields Data with
       * distributeDistributionAlbum set to null rather than failing.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val distributeDistributionAlbum = reader.readObject<DistributeDistributionAlbum>(RESPONSE_FIELDS[0]) { reader ->
          DistributeDistributionAlbum(reader)
        }

        return Data(
          distributeDistributionAlbum = distributeDistributionAlbum
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need the mapper form.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * __typename defaults to the fragment's type condition. The Fragments are read from the same
   * JSON object as __typename, not from a nested one.
   */
  data class DistributeDistributionAlbum(
    val __typename: String = "DistributionAlbum",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its fields into the same writer, so
     * they end up flat in one object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the fragment spread in the query. Its fields share the parent object's reader and
     * writer.
     */
    data class Fragments(
      val detailsDistributionAlbumFragment: DetailsDistributionAlbumFragment
    ) {
      /**
       * writeFragment merges the fragment's own marshaller output into the current object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(detailsDistributionAlbumFragment.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on the __typename field with no type conditions.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment result into a NullPointerException. A reply without the
         * fragment therefore fails parsing instead of producing a partial object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val detailsDistributionAlbumFragment =
              reader.readFragment<DetailsDistributionAlbumFragment>(RESPONSE_FIELDS[0]) { reader ->
            DetailsDistributionAlbumFragment(reader)
          }!!

          return Fragments(
            detailsDistributionAlbumFragment = detailsDistributionAlbumFragment
          )
        }

        /**
         * Mapper form of invoke, mirroring the other levels.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      /**
       * Field descriptors for this level. Both invoke and marshaller use index 0 for __typename;
       * the String type is non-null and has no arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The reader must be positioned on the distributeDistributionAlbum object, which
       * Data.invoke's readObject ensures.
       */
      operator fun invoke(reader: ResponseReader): DistributeDistributionAlbum {
        // A missing __typename throws here, since the field is declared non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader on, so the fragment reads its fields from the object that
        // __typename came from.
        val fragments = DistributeDistributionAlbum.Fragments(reader)

        return DistributeDistributionAlbum(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Mapper form of invoke for nested reads.
       */
      fun Mapper(): ResponseFieldMapper<DistributeDistributionAlbum> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Value returned by operationId. It is kept as an opaque constant and is not derived anywhere
     * in this code.
     */
    const val OPERATION_ID: String =
        "2430bfd0cb35f5882aee3f328c65e9109a5bb161a9cc93c1dbfb766efeea57de"

    /**
     * The ${'$'} sequences produce literal dollar signs inside the raw string, and trimMargin
     * removes everything up to each leading bar. The result is then minified before it is sent.
     * The document carries every fragment reached from DetailsDistributionAlbumFragment, so the
     * request is complete on its own. In the document, dsps is declared as [String]!, which makes
     * the list required but allows null items. The Kotlin List<String> can only ever send non-null
     * items.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation UpdateDistributeDistributionAlbum(${'$'}albumId: String!, ${'$'}dsps: [String]!) {
      |  distributeDistributionAlbum(albumId: ${'$'}albumId, dsps: ${'$'}dsps) {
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
      """.trimMargin()
    )

    /**
     * Must match the operation name in QUERY_DOCUMENT, since both are sent with the request.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateDistributeDistributionAlbum"
    }
  }
}

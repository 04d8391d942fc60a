/*
 * Sends a GraphQL mutation that passes one album id and a list of store ids to the server, and
 * turns the reply into typed Kotlin objects. To send, Apollo asks the operation for variables(),
 * queryDocument() and operationId(), and composeRequestBody combines them. To read the reply, the
 * parse overloads hand the bytes to Apollo's parser, which calls responseFieldMapper(). That
 * mapper then reads down the chain Data, DistributeDistributionAlbum, Fragments and
 * DistributionAlbumFragment, and the marshaller methods write the same tree back out. Each nested
 * class keeps a private RESPONSE_FIELDS array that its read and write code index by position, so
 * those positions must stay in step.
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

data class DistributeAlbumMutation(
  val albumId: String,
  val dsps: List<String>
) : Mutation<DistributeAlbumMutation.Data, DistributeAlbumMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys here must match the $albumId and $dsps names in QUERY_DOCUMENT and the variableName
    // entries in Data.RESPONSE_FIELDS, or the argument references will not resolve to these
    // values.
    override fun valueMap(): Map<String, Any?> {
      // A fresh mutable map is built on each call, so a caller that edits the returned map does
      // not change later results.
      val result = mutableMapOf<String, Any?>()
      result["albumId"] = albumId
      result["dsps"] = dsps
      return result
    }

    // Writes the same two values as valueMap into the JSON variables object of the request body.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("albumId", albumId)
        // Each store id is written as one string element, in list order; an empty dsps gives an
        // empty JSON array rather than an omitted field.
        writer.writeList("dsps") { listItemWriter ->
          (dsps).forEach { item -> listItemWriter.writeString(item) }
        }
      }
    }
  }

  /**
   * Returns a fixed identifier for this exact document text; whether it is sent with or instead of
   * the document depends on the flags passed to composeRequestBody.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the data unchanged, so the operation's wrapped result type is Data itself.
   */
  override fun wrapData(data: DistributeAlbumMutation.Data?): DistributeAlbumMutation.Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for reading a reply: each map call builds a complete Data tree from the reader
   * handed in by the parser.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<DistributeAlbumMutation.Data> =
      object : ResponseFieldMapper<DistributeAlbumMutation.Data> {
    override fun map(responseReader: ResponseReader): DistributeAlbumMutation.Data = DistributeAlbumMutation.Data(responseReader)
  }

  /**
   * All four parse overloads end here. A ByteString is first copied into an okio Buffer, and
   * overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<DistributeAlbumMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<DistributeAlbumMutation.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<DistributeAlbumMutation.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<DistributeAlbumMutation.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The false and true arguments mean no automatic persisted query and include the full query
   * document, which are the same defaults the no-argument overload uses.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose persisted-query behaviour; passing withQueryDocument false sends the
   * body without the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * The default __typename only applies when a caller builds this directly; invoke always passes
   * the value read from the reply.
   */
  data class DistributeDistributionAlbum(
    val __typename: String = "DistributionAlbum",
    val fragments: DistributeDistributionAlbum.Fragments
  ) {
    // Writes __typename first, then the fragment's fields into the same writer. This mirrors the
    // query, where __typename and the DistributionAlbumFragment spread sit in the same selection.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Read and write code here use only index 0; both entries describe the same __typename
       * field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * Reads __typename and then the fragment from the same reader, so the fragment's fields are
       * taken from the same JSON object and not from a nested one.
       */
      operator fun invoke(reader: ResponseReader): DistributeDistributionAlbum =
          reader.run {
        // The field is declared non-optional; a null from the reader makes !! throw a
        // NullPointerException and aborts parsing of the whole reply.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        DistributeDistributionAlbum(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object instead of the
       * operator.
       */
      fun Mapper(): ResponseFieldMapper<DistributeDistributionAlbum> =
          ResponseFieldMapper<DistributeDistributionAlbum> { reader ->
        invoke(reader)
      }
    }

    data class Fragments(
      val distributionAlbumFragment: DistributionAlbumFragment
    ) {
      /**
       * writeFragment merges the fragment's own fields into the enclosing object rather than
       * nesting them under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(distributionAlbumFragment.marshaller())
      }

      companion object {
        /**
         * The conditions argument is null, so the fragment is read without a type check, which
         * matches the query applying DistributionAlbumFragment unconditionally on
         * DistributionAlbum.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        /**
         * DistributionAlbumFragment's constructor does the field-by-field reading; this class only
         * binds it to the selection.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null result from readFragment makes !! throw, so a reply missing the fragment fails
          // parsing instead of producing a partial object.
          val distributionAlbumFragment =
              readFragment<DistributionAlbumFragment>(RESPONSE_FIELDS[0]) { reader ->
            DistributionAlbumFragment(reader)
          }!!

          Fragments(
            distributionAlbumFragment = distributionAlbumFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> { reader ->
          invoke(reader)
        }
      }
    }
  }

  /**
   * Root of the parsed reply, holding the single top-level mutation field.
   */
  data class Data(
    @Deprecated(message = "Create new mutation that receives album and dsp list - sendToReviewDistributionAlbumDps")
    val distributeDistributionAlbum: DistributeAlbumMutation.DistributeDistributionAlbum?
  ) : Operation.Data {
    /**
     * When distributeDistributionAlbum is null the safe call passes a null marshaller, so the
     * field is written as null and not skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], distributeDistributionAlbum?.marshaller())
    }

    companion object {
      /**
       * The arguments map describes albumId and dsps as references to variables by name, rather
       * than literal values; optional = true allows a null result.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "distributeDistributionAlbum",
          fieldName = "distributeDistributionAlbum",
          arguments = mapOf(
            "albumId" to mapOf(
            "kind" to "Variable", 
            "variableName" to "albumId"
        ), "dsps" to mapOf(
            "kind" to "Variable", 
            "variableName" to "dsps"
        )),
          optional = true,
          conditions = null
        )
      )

      /**
       * readObject returns null for a null field instead of calling the block, so a null mutation
       * result gives a Data with a null property rather than an exception.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val distributeDistributionAlbum =
            readObject<DistributeAlbumMutation.DistributeDistributionAlbum>(RESPONSE_FIELDS[0]) { reader ->
          DistributeDistributionAlbum(reader)
        }

        Data(
          distributeDistributionAlbum = distributeDistributionAlbum
        )
      }

      /**
       * Same mapping as invoke, packaged as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Kept as a compile-time constant so it always matches the text in QUERY_DOCUMENT; changing
     * the document text without changing this value breaks persisted-query lookups.
     */
    const val OPERATION_ID: String =
        "4fa9bf1c72d951caf7bb0d0ff7456e6be5db2cf0a663d3ecb6f964205bd26216"

    /**
     * Built once when the companion loads. ${'$'} emits a literal dollar sign that Kotlin would
     * otherwise treat as a template, trimMargin removes the leading | margins, and minify then
     * compacts the whitespace. The definition of every spread fragment is included because GraphQL
     * requires fragments to be defined in the same document that uses them. $dsps is declared
     * [String]!, so the list itself is required while its items may be null on the schema side.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |mutation DistributeAlbum(${'$'}albumId: String!, ${'$'}dsps: [String]!) {
        |  distributeDistributionAlbum(albumId: ${'$'}albumId, dsps: ${'$'}dsps) {
        |    __typename
        |    ...DistributionAlbumFragment
        |  }
        |}
        |fragment DistributionAlbumFragment on DistributionAlbum {
        |  __typename
        |  id
        |  error
        |  availableDsps {
        |    __typename
        |    ...DistributionStoreFragment
        |  }
        |  additionalFeaturingArtists {
        |    __typename
        |    ...DistributionCollaboratorFragment
        |  }
        |  tracks {
        |    __typename
        |    ...DistributionTrackFragment
        |  }
        |  distributionStatusList {
        |    __typename
        |    ...DistributionStatusFragment
        |  }
        |  partner
        |  status
        |  title
        |  created
        |  releaseDate
        |  preorderReleaseDate
        |  albumGenre
        |  albumSubGenre
        |  language
        |  cline
        |  pline
        |  upc
        |  explicit
        |  cover {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  profile {
        |    __typename
        |    ...ProfileFragment
        |  }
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
      """.trimMargin())

    /**
     * The name "DistributeAlbum" matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DistributeAlbum"
    }
  }
}

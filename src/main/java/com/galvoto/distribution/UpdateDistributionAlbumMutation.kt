/*
 * Describes one GraphQL mutation that updates a distribution album, in the form the Apollo client
 * runtime expects. The constructor arguments become the albumId and album variables. The companion
 * holds the query text, an operation id and the operation name. The client asks the mutation for a
 * request body, which OperationRequestBodyComposer builds from the query document and variables.
 * The reply goes through SimpleOperationResponseParser, which calls responseFieldMapper to build
 * Data; Data reads the nullable updateDistributionAlbum object, whose fields reach a
 * DistributionAlbumFragment through nested Fragments, and every marshaller walks the same tree
 * back out to a writer.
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
import com.galvoto.type.DistributionAlbumInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode of this data class come from albumId and album only, so two mutations
 * built with the same arguments compare equal. The generic parameters make Data both the parsed
 * type and the wrapped result type.
 */
public data class UpdateDistributionAlbumMutation(
  public val albumId: String,
  public val album: DistributionAlbumInput
) : Mutation<UpdateDistributionAlbumMutation.Data, UpdateDistributionAlbumMutation.Data,
    Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this anonymous object. It keeps no state of its
   * own and reads albumId and album from the enclosing instance each time it is asked.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, so for albumId "a1" it returns {albumId=a1, album=<the
    // input object>} with the input left unconverted. The keys must match the $albumId and $album
    // names declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("albumId", albumId)
      put("album", album)
    }

    // Writes the variables in wire form for the request body, whereas valueMap only hands out the
    // raw values.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("albumId", albumId)
      // The input type supplies its own marshaller, so its nested fields are written by
      // DistributionAlbumInput rather than here.
      writer.writeObject("album", album.marshaller())
    }
  }

  /**
   * Returns the text minified once in the companion, not a new string on each call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Always returns the same instance held in the field above.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser uses this to turn the top-level response object into Data. It delegates to the Data
   * companion's invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data(responseReader)
  }

  /**
   * Every parse overload ends here. The parser reads the JSON reply from the source, builds Data
   * through responseFieldMapper and puts it, together with any GraphQL errors, into the Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source,
      this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so the overload above can read them as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next fall back to ScalarTypeAdapters.DEFAULT. Callers who need custom
   * scalar mappings must pass their own adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The body always carries the full query text and no persisted-query extension.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above, but built with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Only this overload lets the caller turn persisted queries on or leave out the query text. When
   * persisted queries are on, the composer identifies the operation through operationId().
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = 
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Returns the fixed constant from the companion that the request composer uses when persisted
   * queries are on.
   */
  public override fun operationId(): String = OPERATION_ID

  /**
   * Returns the parsed Data unchanged, because the wrapped type is the same Data type.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The object returned by the mutation. __typename falls back to "DistributionAlbum" only when an
   * instance is built by hand, while parsing always takes the value from the response.
   */
  public data class UpdateDistributionAlbum(
    public val __typename: String = "DistributionAlbum",
    public val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets Fragments add the fragment's fields to the same
     * object. The output is one flat object, not a nested one.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      /**
       * Invoke and the marshaller read only the first entry, a non-null String field named
       * __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads both parts from the same reader, which stays on the updateDistributionAlbum object,
       * so the fragment is built from the same fields as __typename.
       */
      operator fun invoke(reader: ResponseReader): UpdateDistributionAlbum = reader.run {
          // The !! turns a missing or null __typename into a NullPointerException instead of a
          // partial result.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Fragments has no field of its own in the reply and reads straight from this object.
          val fragments = Fragments(reader)
          UpdateDistributionAlbum(__typename, fragments)
      }

      /**
       * Wraps invoke so that other parsing code can read this type through the ResponseFieldMapper
       * interface.
       */
      public fun Mapper(): ResponseFieldMapper<UpdateDistributionAlbum> =
          ResponseFieldMapper { reader ->
        UpdateDistributionAlbum.invoke(reader)
      }
    }

    /**
     * Holds the data that the query spreads into updateDistributionAlbum with
     * ...DistributionAlbumFragment.
     */
    public data class Fragments(
      public val distributionAlbumFragment: DistributionAlbumFragment
    ) {
      /**
       * writeFragment hands off to the fragment's own marshaller, which writes its fields into the
       * enclosing object.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(distributionAlbumFragment.marshaller())
      }

      public companion object {
        /**
         * The single fragment entry is keyed on __typename and has no type conditions given.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds the fragment through the DistributionAlbumFragment constructor that takes a
         * reader, over the fields of the parent object.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
            // The !! makes a null fragment result fail with a NullPointerException, so a
            // constructed Fragments always holds a fragment.
            val distributionAlbumFragment =
                readFragment<DistributionAlbumFragment>(RESPONSE_FIELDS[0]) {
              DistributionAlbumFragment(it)
            }!!
            Fragments(distributionAlbumFragment)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  /**
   * The root of the parsed reply. The field is nullable because the schema entry below is marked
   * optional, so a null updateDistributionAlbum is a valid reply and not a parse error.
   */
  public data class Data(
    public val updateDistributionAlbum: UpdateDistributionAlbum?
  ) : Operation.Data {
    /**
     * A null album writes a null object value rather than leaving the field out.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], updateDistributionAlbum?.marshaller())
    }

    public companion object {
      /**
       * Describes the single root field, whose two arguments are variable references rather than
       * literals. For albumId "a1", the albumId argument is resolved to "a1" from variables()
       * whenever the field's arguments are needed.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "updateDistributionAlbum",
          "updateDistributionAlbum",
          mapOf<String, Any?>(
              "albumId" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "albumId"
            ),
              "album" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "album"
            )
            ),
          true,
          null
        )
      )

      /**
       * readObject passes a reader for the nested object to the lambda. When the field is null it
       * returns null without calling the lambda.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
          // The resulting null or object goes straight into Data with no further check.
          val updateDistributionAlbum = readObject<UpdateDistributionAlbum>(RESPONSE_FIELDS[0]) {
            UpdateDistributionAlbum.invoke(it)
          }
          Data(updateDistributionAlbum)
      }

      /**
       * Does the same as invoke, but through the mapper interface.
       */
      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
          Data.invoke(reader)
      }
    }
  }

  public companion object {
    /**
     * Opaque constant returned by operationId(). Nothing in this class derives or checks its
     * value.
     */
    public const val OPERATION_ID: String =
        "15fcfc7960c0f19c05bc6ac6ca3e09b5f47583a92695e47bed210fd1b06773a1"

    /**
     * Minified once when the class loads. The document holds the mutation plus every fragment it
     * spreads, directly or through other fragments, so that all of them travel in one document.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation UpdateDistributionAlbum(${'$'}albumId: String!, ${'$'}album: DistributionAlbumInput!) {\n" +
          "  updateDistributionAlbum(albumId: ${'$'}albumId, album: ${'$'}album) {\n" +
          "    __typename\n" +
          "    ...DistributionAlbumFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment DistributionAlbumFragment on DistributionAlbum {\n" +
          "  __typename\n" +
          "  id\n" +
          "  error\n" +
          "  availableDsps {\n" +
          "    __typename\n" +
          "    ...DistributionStoreFragment\n" +
          "  }\n" +
          "  additionalFeaturingArtists {\n" +
          "    __typename\n" +
          "    ...DistributionCollaboratorFragment\n" +
          "  }\n" +
          "  tracks {\n" +
          "    __typename\n" +
          "    ...DistributionTrackFragment\n" +
          "  }\n" +
          "  distributionStatusList {\n" +
          "    __typename\n" +
          "    ...DistributionStatusFragment\n" +
          "  }\n" +
          "  partner\n" +
          "  status\n" +
          "  title\n" +
          "  created\n" +
          "  releaseDate\n" +
          "  preorderReleaseDate\n" +
          "  albumGenre\n" +
          "  albumSubGenre\n" +
          "  language\n" +
          "  cline\n" +
          "  pline\n" +
          "  upc\n" +
          "  explicit\n" +
          "  cover {\n" +
          "    __typename\n" +
          "    ...ArtworkFragment\n" +
          "  }\n" +
          "  profile {\n" +
          "    __typename\n" +
          "    ...ProfileFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment DistributionStoreFragment on Dsp {\n" +
          "  __typename\n" +
          "  id\n" +
          "  displayName\n" +
          "  icon {\n" +
          "    __typename\n" +
          "    ...ArtworkFragment\n" +
          "  }\n" +
          "  available\n" +
          "  instrumentalOnly\n" +
          "  streamOnly\n" +
          "  type\n" +
          "}\n" +
          "fragment ArtworkFragment on Image {\n" +
          "  __typename\n" +
          "  small: fitInUrl(width: 240, height: 240)\n" +
          "  medium: fitInUrl(width: 400, height: 400)\n" +
          "  large: fitInUrl(width: 800, height: 800)\n" +
          "  extraLarge: fitInUrl(width: 1200, height: 1200)\n" +
          "  keepAspectRatio: fitInUrl(width: 1200)\n" +
          "  assetId\n" +
          "  contentType\n" +
          "  name\n" +
          "  size\n" +
          "  width\n" +
          "  height\n" +
          "}\n" +
          "fragment DistributionCollaboratorFragment on DistributionAdditionalArtist {\n" +
          "  __typename\n" +
          "  name\n" +
          "  contributorRole {\n" +
          "    __typename\n" +
          "    ...DistributionContributorRoleFragment\n" +
          "  }\n" +
          "  primary\n" +
          "}\n" +
          "fragment DistributionContributorRoleFragment on ContributorRole {\n" +
          "  __typename\n" +
          "  id\n" +
          "  name\n" +
          "}\n" +
          "fragment DistributionTrackFragment on DistributionTrack {\n" +
          "  __typename\n" +
          "  id\n" +
          "  albumId\n" +
          "  additionalArtists {\n" +
          "    __typename\n" +
          "    ...DistributionCollaboratorFragment\n" +
          "  }\n" +
          "  additionalFeaturingArtists {\n" +
          "    __typename\n" +
          "    ...DistributionCollaboratorFragment\n" +
          "  }\n" +
          "  collaborations {\n" +
          "    __typename\n" +
          "    ...CollaborationFragment\n" +
          "  }\n" +
          "  title\n" +
          "  status\n" +
          "  composer\n" +
          "  created\n" +
          "  file {\n" +
          "    __typename\n" +
          "    ...AudioFragment\n" +
          "  }\n" +
          "  price\n" +
          "  composer\n" +
          "  isrc\n" +
          "  instrumental\n" +
          "  explicit\n" +
          "  coverSong\n" +
          "  noDownloadRights\n" +
          "  locale {\n" +
          "    __typename\n" +
          "    ...DistributionAudioLocaleFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment CollaborationFragment on Collaboration {\n" +
          "  __typename\n" +
          "  collaboratorId\n" +
          "  confirmation\n" +
          "  created\n" +
          "  collaborationItem {\n" +
          "    __typename\n" +
          "    ...CollaborationItemFragment\n" +
          "  }\n" +
          "  guestCollaborator {\n" +
          "    __typename\n" +
          "    ...ProfileFragment\n" +
          "  }\n" +
          "  id\n" +
          "  itemId\n" +
          "  mainCollaborator {\n" +
          "    __typename\n" +
          "    ...ProfileFragment\n" +
          "  }\n" +
          "  profitShare\n" +
          "  publishingShare\n" +
          "  role\n" +
          "  status\n" +
          "  collaborationRole {\n" +
          "    __typename\n" +
          "    ...CollaborationRoleDtoFragment\n" +
          "  }\n" +
          "  v2Id\n" +
          "}\n" +
          "fragment CollaborationItemFragment on CollaborationItem {\n" +
          "  __typename\n" +
          "  artwork {\n" +
          "    __typename\n" +
          "    ...ArtworkFragment\n" +
          "  }\n" +
          "  id\n" +
          "  memberId\n" +
          "  title\n" +
          "  activities {\n" +
          "    __typename\n" +
          "    ...ActivitiesFragment\n" +
          "  }\n" +
          "  metadata {\n" +
          "    __typename\n" +
          "    ...MetadataFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment ActivitiesFragment on Activities {\n" +
          "  __typename\n" +
          "  comment\n" +
          "  follow\n" +
          "  itemId\n" +
          "  like\n" +
          "  play\n" +
          "  purchase\n" +
          "  rePost\n" +
          "  sale\n" +
          "}\n" +
          "fragment MetadataFragment on Metadata {\n" +
          "  __typename\n" +
          "  tags\n" +
          "  bpm\n" +
          "  free\n" +
          "  offerOnly\n" +
          "  exclusive\n" +
          "  itemCount\n" +
          "  keyNote {\n" +
          "    __typename\n" +
          "    ...StringPairFragment\n" +
          "  }\n" +
          "  genres {\n" +
          "    __typename\n" +
          "    ...StringPairFragment\n" +
          "  }\n" +
          "  moods {\n" +
          "    __typename\n" +
          "    ...StringPairFragment\n" +
          "  }\n" +
          "  vocalGender {\n" +
          "    __typename\n" +
          "    ...StringPairFragment\n" +
          "  }\n" +
          "  moodValence {\n" +
          "    __typename\n" +
          "    ...StringPairFragment\n" +
          "  }\n" +
          "  instruments {\n" +
          "    __typename\n" +
          "    ...StringPairFragment\n" +
          "  }\n" +
          "  vocalPresence {\n" +
          "    __typename\n" +
          "    ...StringPairFragment\n" +
          "  }\n" +
          "  energy {\n" +
          "    __typename\n" +
          "    ...StringPairFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment StringPairFragment on Pair {\n" +
          "  __typename\n" +
          "  key\n" +
          "  value\n" +
          "}\n" +
          "fragment ProfileFragment on Profile {\n" +
          "  __typename\n" +
          "  memberId\n" +
          "  v2Id\n" +
          "  avatar {\n" +
          "    __typename\n" +
          "    ...ArtworkFragment\n" +
          "  }\n" +
          "  displayName\n" +
          "  username\n" +
          "  location\n" +
          "  bio\n" +
          "  badges\n" +
          "  socialLinks {\n" +
          "    __typename\n" +
          "    ...SocialLinkFragment\n" +
          "  }\n" +
          "  socialInteractions(actions: [FOLLOW])\n" +
          "  activities {\n" +
          "    __typename\n" +
          "    ...ActivitiesFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment SocialLinkFragment on SocialLink {\n" +
          "  __typename\n" +
          "  profileName\n" +
          "  link\n" +
          "  network\n" +
          "  friendlyName\n" +
          "}\n" +
          "fragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n" +
          "  __typename\n" +
          "  key\n" +
          "  verboseName\n" +
          "}\n" +
          "fragment AudioFragment on Audio {\n" +
          "  __typename\n" +
          "  assetId\n" +
          "  name\n" +
          "  url\n" +
          "  size\n" +
          "  type\n" +
          "  contentType\n" +
          "  duration\n" +
          "  extension\n" +
          "}\n" +
          "fragment DistributionAudioLocaleFragment on AudioLocale {\n" +
          "  __typename\n" +
          "  id\n" +
          "  name\n" +
          "}\n" +
          "fragment DistributionStatusFragment on DistributionStatus {\n" +
          "  __typename\n" +
          "  albumId\n" +
          "  dsp {\n" +
          "    __typename\n" +
          "    ...DistributionStoreFragment\n" +
          "  }\n" +
          "  dspName\n" +
          "  status\n" +
          "  requestType\n" +
          "  errorMessage\n" +
          "}"
        )

    /**
     * Named UpdateDistributionAlbum to match the operation name in QUERY_DOCUMENT. The composed
     * request body sends this name alongside the query.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateDistributionAlbum"
    }
  }
}

/*
 * Sends a GraphQL mutation that takes one album id string and turns the response into typed Kotlin
 * objects. The mutation class exposes a fixed query text, an operation id and name, and a
 * variables object built from albumId; Apollo's request composer combines these into a request
 * body. On the way back, every parse overload ends in SimpleOperationResponseParser. The parser
 * drives the response mapper, which reads Data, then RefreshDistributionAlbum, then its Fragments,
 * each from the same ResponseReader. Each nested type also has a marshaller that writes the same
 * fields back out in the same order they are read.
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
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import java.io.IOException
import okio.ByteString

/**
 * Instances are immutable data objects keyed only by albumId, so two mutations for the same album
 * compare equal. Data serves as both the raw and the wrapped result type, because wrapData passes
 * it through unchanged.
 */
data class UpdateRefreshDistributionAlbumMutation(
  val albumId: String
) : Mutation<UpdateRefreshDistributionAlbumMutation.Data, UpdateRefreshDistributionAlbumMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data comes back unchanged, including null, so callers receive exactly what the mapper
   * produced.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The mapper is the entry point the parser uses to build the root Data from a ResponseReader. It
   * gives the same result as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

  /**
   * The other three parse overloads end here. The parser is given this operation, so it uses
   * responseFieldMapper and the variables of this instance.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh okio Buffer, so the BufferedSource overload can handle both
   * input kinds through one path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, which is enough because the fields read in this file are
   * strings or fragments.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The full query text is always included and automatic persisted queries are off, so the server
   * gets the whole document instead of only the operation id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * This overload behaves the same as the one above, but uses the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Both flags are passed through unchanged, so the caller decides whether the body carries the
   * query text, the persisted-query data, or both.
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
    // Each call builds a new map with a single entry. The key "albumId" must match the $albumId
    // variable declared in QUERY_DOCUMENT and the variableName in the field arguments below.
    // Otherwise the server, or the cache key lookup, would not find the value.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["albumId"] = this@UpdateRefreshDistributionAlbumMutation.albumId
      return result
    }

    // Writes albumId as a plain string, which matches the String! type that the mutation declares
    // for the variable.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("albumId", this@UpdateRefreshDistributionAlbumMutation.albumId)
      }
    }
  }

  /**
   * The single root field is nullable because its ResponseField is marked optional. A null
   * response for that field produces Data(null) instead of an error.
   */
  data class Data(
    val refreshDistributionAlbum: RefreshDistributionAlbum?
  ) : Operation.Data {
    /**
     * If the album is null, the safe call passes a null marshaller, so the object is written as
     * null rather than throwing.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.refreshDistributionAlbum?.marshaller())
      }
    }

    companion object {
      /**
       * The forObject arguments are the response name, the field name, the argument map, optional
       * = true and no conditions. The argument map records albumId as a Variable reference, not a
       * literal. Apollo then resolves it from valueMap() when it needs the field's arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("refreshDistributionAlbum", "refreshDistributionAlbum",
            mapOf<String, Any>(
          "albumId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "albumId"
          )
        ), true, null)
      )

      /**
       * readObject calls the lambda only when the field holds an object. When the field is absent
       * or null, refreshDistributionAlbum becomes null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          refreshDistributionAlbum = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              RefreshDistributionAlbum.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }
    }
  }

  /**
   * The default __typename applies only when the class is built by hand. invoke always replaces it
   * with the value read from the response.
   */
  data class RefreshDistributionAlbum(
    val __typename: String = "DistributionAlbum",
    val fragments: Fragments
  ) {
    /**
     * __typename is written first. The fragment marshaller then writes into the same writer, so
     * the fragment's fields sit at the same level as __typename instead of being nested under a
     * separate key.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@RefreshDistributionAlbum.__typename)
        this@RefreshDistributionAlbum.fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the spread fragment as a non-null value. Reading fails rather than leaving the
     * fragment absent.
     */
    data class Fragments(
      val detailsDistributionAlbumFragment: DetailsDistributionAlbumFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.detailsDistributionAlbumFragment.marshaller())
        }
      }

      companion object {
        /**
         * The fragment is keyed on __typename with no type conditions, so readFragment hands the
         * reader on to DetailsDistributionAlbumFragment for this object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! operator throws a NullPointerException if readFragment returns null, for example
         * when the object does not match the fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          detailsDistributionAlbumFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              DetailsDistributionAlbumFragment.invoke(reader)
          }!!
        )

        /**
         * Builds a Fragments instance directly from a reader, through the same invoke path that
         * RefreshDistributionAlbum uses.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments.invoke(it) }
      }
    }

    companion object {
      /**
       * invoke reads only index 0. It is a required string field (optional = false), which is why
       * the !! in invoke is expected to succeed on a valid response.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, then the fragment from the same reader and object, in the same
       * order the marshaller writes them. A missing __typename throws at the !!.
       */
      operator fun invoke(reader: ResponseReader): RefreshDistributionAlbum =
          RefreshDistributionAlbum(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<RefreshDistributionAlbum> = ResponseFieldMapper.invoke {
          RefreshDistributionAlbum.invoke(it)
      }
    }
  }

  companion object {
    /**
     * This value is returned as-is from operationId() and is used as the operation's identifier
     * when building requests.
     */
    const val OPERATION_ID: String = "9a2612e845620b19f2bcefd5382a345f5d6cc28dc835f077d951868d83f07952"

    /**
     * In this string, ${'$'} inserts a literal dollar sign so Kotlin does not treat $albumId as
     * string interpolation. trimMargin removes everything up to each leading "|", and minify then
     * compacts the text. The document carries the mutation together with every fragment it
     * spreads, directly or through other fragments. The server needs every named fragment to be
     * present in the same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation UpdateRefreshDistributionAlbum(${'$'}albumId: String!) {
          |  refreshDistributionAlbum(albumId: ${'$'}albumId) {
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
     * The returned name must match the operation name written in QUERY_DOCUMENT, since name()
     * reports the operation that is actually being sent.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateRefreshDistributionAlbum"
    }
  }
}

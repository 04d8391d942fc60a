/*
 * Defines the Apollo GraphQL mutation that adds a track to an album by their two ids and returns
 * the new album asset in the shape of AlbumAssetFragment. The two ids passed to the constructor
 * are exposed through variables(), both as a map and as a marshaller that writes them as string
 * inputs. The composeRequestBody overloads pass this operation and the query document to
 * OperationRequestBodyComposer. Every parse overload ends in SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data, then the nullable AddAlbumAsset, then its Fragments, all
 * from one reader tree. The marshaller methods walk the same tree in the other direction to write
 * a parsed result back out.
 */
package com.galvoto.content.albums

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
import com.galvoto.fragment.AlbumAssetFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Immutable request holding the album and track ids. Because it is a data class, copy() builds a
 * fresh instance whose variables object reads the new ids.
 */
data class PostAddAlbumAssetMutation(
  val albumId: String,
  val trackId: String
) : Mutation<PostAddAlbumAssetMutation.Data, PostAddAlbumAssetMutation.Data, Operation.Variables> {
  /**
   * Returns a fixed identifier string held in the companion; nothing here computes it from the
   * query document.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The other parse overloads all reach this one: a ByteString is first wrapped in a Buffer, and
   * overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Never uses persisted queries and always sends the full query document; only the scalar
   * adapters can vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
              operation = this,
              autoPersistQueries = false,
              withQueryDocument = true,
              scalarTypeAdapters = scalarTypeAdapters
          )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose persisted-query mode and whether the document text is included.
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
   * Called by the parser with the root reader; Data(it) resolves to the companion invoke, not the
   * constructor.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Data is both the raw and the wrapped type, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Transient, so Java serialization skips this field; it reads albumId and trackId from the
   * enclosing instance each time it is used.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $albumId and $trackId names in QUERY_DOCUMENT and the variableName
    // entries in Data.RESPONSE_FIELDS. A new map is built on each call.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["albumId"] = albumId
      this["trackId"] = trackId
    }

    // Both values are non-null Kotlin Strings, so they always satisfy the String! declarations in
    // the mutation.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("albumId", albumId)
      writer.writeString("trackId", trackId)
    }
  }

  /**
   * Root of the response, holding the single top-level addAlbumAsset field.
   */
  data class Data(
    val addAlbumAsset: AddAlbumAsset?
  ) : Operation.Data {
    /**
     * Passes a null marshaller when addAlbumAsset is null, so the field is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], addAlbumAsset?.marshaller())
    }

    companion object {
      /**
       * readObject runs the lambda only when the field holds an object. A JSON null gives null,
       * which the optional flag in RESPONSE_FIELDS allows.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val addAlbumAsset = reader.readObject<AddAlbumAsset>(RESPONSE_FIELDS[0]) { reader ->
          AddAlbumAsset(reader)
        }

        return Data(addAlbumAsset)
      }

      /**
       * Same mapper as responseFieldMapper(), for callers that need a Data mapper without the
       * operation.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

      /**
       * Response name and field name are both addAlbumAsset. The argument map points at variables
       * by name, so their values come from valueMap(). The true flag marks the field as optional,
       * matching the nullable property.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("addAlbumAsset", "addAlbumAsset",
        mapOf("trackId" to
          mapOf("kind" to "Variable", "variableName" to "trackId"), "albumId" to
          mapOf("kind" to "Variable", "variableName" to "albumId")),
        true, null)
      )
    }
  }

  /**
   * @param __typename The name of the current Object type at runtime.
   */
  data class AddAlbumAsset(
    val __typename: String = "AlbumAsset",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment write its fields into the same object, not into a
     * nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): AddAlbumAsset {
        // __typename is declared non-optional, so a missing value throws NullPointerException here
        // rather than creating a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Uses the same reader as __typename because the fragment's fields sit beside __typename
        // in one JSON object.
        val fragments = Fragments(reader)

        return AddAlbumAsset(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<AddAlbumAsset> = ResponseFieldMapper { AddAlbumAsset(it) }

      /**
       * Only index 0 is read and written by this class.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
        null),
        ResponseField.forString("__typename", "__typename", null, false,
        null)
      )
    }

    /**
     * Holds the AlbumAssetFragment view of the asset. More fragments would be added here as
     * further fields.
     */
    data class Fragments(
      val albumAssetFragment: AlbumAssetFragment
    ) {
      /**
       * writeFragment adds the fragment's fields into the enclosing writer.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(albumAssetFragment.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null fragment result throw, so a built AddAlbumAsset always has its
          // fragment data.
          val albumAssetFragment = reader.readFragment<AlbumAssetFragment>(RESPONSE_FIELDS[0]) { reader ->
            AlbumAssetFragment(reader)
          }!!

          return Fragments(albumAssetFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

        /**
         * Fragment field keyed on __typename. The null third argument gives no type conditions.
         */
        val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )}
    }
  }

  companion object {
    /**
     * Returned by operationId().
     */
    const val OPERATION_ID: String =
        "36425e389ccfe5b3df02bbf68ea39053854076b850a2d08d63f6df78c3362161"

    /**
     * Built once when the companion is initialised. ${'$'} inserts a literal dollar sign, which a
     * raw string cannot escape otherwise. trimMargin removes the leading margin up to each |
     * before minify compacts the text. Every fragment that is referenced, directly or through
     * another fragment, must be defined in this one document, or the server cannot resolve the
     * spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PostAddAlbumAsset(${'$'}albumId: String!, ${'$'}trackId: String!) {
      |  addAlbumAsset(trackId: ${'$'}trackId, albumId: ${'$'}albumId) {
      |    __typename
      |    ...AlbumAssetFragment
      |  }
      |}
      |fragment AlbumAssetFragment on AlbumAsset {
      |  __typename
      |  id
      |  track {
      |    __typename
      |    ...TrackReviewFragment
      |  }
      |}
      |fragment TrackReviewFragment on Track {
      |  __typename
      |  id
      |  v2Id
      |  title
      |  artwork {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  profile {
      |    __typename
      |    ...ProfileFragment
      |  }
      |  streamUrl
      |  shareUrl
      |  visibility
      |  featured
      |  metadata {
      |    __typename
      |    ...MetadataFragment
      |  }
      |  bundle {
      |    __typename
      |    ...TrackBundleFragment
      |  }
      |  created
      |  releaseDate
      |  status
      |  activities {
      |    __typename
      |    ...ActivitiesFragment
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
      |fragment TrackBundleFragment on TrackBundle {
      |  __typename
      |  progress
      |  error
      |  hls {
      |    __typename
      |    ...AudioFragment
      |  }
      |  stream {
      |    __typename
      |    ...AudioFragment
      |  }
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
      """.trimMargin()
      )

    /**
     * The returned name must equal the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostAddAlbumAsset"
    }
  }
}

/*
 * Sends the setInventoryAlbumTrackPosition mutation with a required id and two optional strings,
 * next and previous, and reads back the affected Track through TrackReviewFragment. The
 * constructor values feed the private variables object, which the request body composer serializes
 * next to QUERY_DOCUMENT. On the way back, each parse overload ends in
 * SimpleOperationResponseParser. That parser calls responseFieldMapper, which builds Data, then
 * SetInventoryAlbumTrackPosition, then Fragments, all from the same ResponseReader. The nested
 * classes also carry marshallers that write the same fields back out in the order they are read.
 */
package com.galvoto.content.albums

import com.apollographql.apollo.api.Input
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
import com.galvoto.fragment.TrackReviewFragment
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * next and previous default to Input.absent(), so they are left out of the request entirely. An
 * Input that is defined but holds null is still written, and it goes out as an explicit null.
 */
data class PostSetInventoryAlbumTrackPositionMutation(
  val next: Input<String> = Input.absent(),
  val previous: Input<String> = Input.absent(),
  val id: String
) : Mutation<PostSetInventoryAlbumTrackPositionMutation.Data, PostSetInventoryAlbumTrackPositionMutation.Data, Operation.Variables> {
  /**
   * This is declared in the class body rather than in the constructor, so it takes no part in the
   * data class equals, hashCode or copy. A copy builds a fresh instance from the copied values.
   * Transient keeps the anonymous object out of Java serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // This map and marshaller() below must stay in step: both skip undefined Inputs and always
    // include id. For example, next defined as "a" with previous absent gives {next=a, id=<id>}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (next.defined) {
        put("next", next.value)
      }
      if (previous.defined) {
        put("previous", previous.value)
      }
      put("id", id)
    }

    // This writes the same keys as valueMap(), in the same order, into the JSON variables of the
    // request.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (next.defined) {
        writer.writeString("next", next.value)
      }
      if (previous.defined) {
        writer.writeString("previous", previous.value)
      }
      writer.writeString("id", id)
    }
  }

  /**
   * The minified document is built once, when the companion object is initialized, and shared by
   * every instance.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper to turn the response's data object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here, and the ones without adapters pass
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The default request body carries the full query text, and autoPersistQueries is switched off.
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
   * The flags are passed to the composer unchanged, so the caller decides whether the query text
   * and persisted-query handling are included.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is also the wrapped type in the Mutation signature, so it is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * This holds the returned Track: its __typename plus the fields read through
   * TrackReviewFragment.
   */
  data class SetInventoryAlbumTrackPosition(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    /**
     * __typename and the fragment fields go into the same writer, which matches the single flat
     * JSON object they were read from.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val trackReviewFragment: TrackReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(trackReviewFragment.marshaller())
      }

      companion object {
        /**
         * The fragment field has no type conditions, so the fragment is read whatever __typename
         * the object reports.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! requires a non-null fragment result, and a null here throws
          // NullPointerException during parsing.
          val trackReviewFragment = reader.readFragment<TrackReviewFragment>(RESPONSE_FIELDS[0]) {
            TrackReviewFragment.invoke(it)
          }!!
          return Fragments(
            trackReviewFragment = trackReviewFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments.invoke(it)
        }
      }
    }

    companion object {
      /**
       * Both entries describe __typename, but only index 0 is read or written by this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetInventoryAlbumTrackPosition {
        // The field is declared non-optional, and the !! makes a missing __typename fail the
        // parse.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment's fields sit in the same JSON object as __typename, so the same reader is
        // passed on rather than a nested one.
        val fragments = Fragments.invoke(reader)
        return SetInventoryAlbumTrackPosition(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<SetInventoryAlbumTrackPosition> = ResponseFieldMapper.invoke {
        SetInventoryAlbumTrackPosition.invoke(it)
      }
    }
  }

  /**
   * This is the root of the response. The field is nullable, so a successful parse can still hold
   * no track.
   */
  data class Data(
    val setInventoryAlbumTrackPosition: SetInventoryAlbumTrackPosition?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      val field = RESPONSE_FIELDS[0]
      // A null track is written as a JSON null, because the safe call passes a null marshaller.
      it.writeObject(field, setInventoryAlbumTrackPosition?.marshaller())
    }

    companion object {
      /**
       * Each argument is a Variable reference by name, resolved against the operation's variables
       * rather than a fixed value. The true flag marks the field as optional, which allows the
       * null case.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("setInventoryAlbumTrackPosition", "setInventoryAlbumTrackPosition",
            mapOf<String, Any>(
              "next" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "next"
              ),
              "previous" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "previous"
              ),
              "id" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "id"
              )
            ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject only runs the block when the field is present and non-null; otherwise
        // setInventoryAlbumTrackPosition stays null.
        val setInventoryAlbumTrackPosition =
            reader.readObject<SetInventoryAlbumTrackPosition>(RESPONSE_FIELDS[0]) {
          SetInventoryAlbumTrackPosition.invoke(it)
        }
        return Data(
          setInventoryAlbumTrackPosition = setInventoryAlbumTrackPosition
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.invoke(it)
      }
    }
  }

  companion object {
    /**
     * This constant is what operationId() returns for this operation.
     */
    const val OPERATION_ID: String =
        "b660433c2b401ecf47a114d56e3897a48b3f6210f972691d6e8c242a840274c6"

    /**
     * trimMargin removes the leading pipes, and ${'$'} yields a literal dollar sign for the
     * GraphQL variables. The document carries every fragment that TrackReviewFragment pulls in,
     * directly or nested, so the server can resolve the whole selection.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation PostSetInventoryAlbumTrackPosition(${'$'}next: String, ${'$'}previous: String, ${'$'}id: String!) {
        |  setInventoryAlbumTrackPosition(next: ${'$'}next, previous: ${'$'}previous, id: ${'$'}id) {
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
     * This is the name returned by name(), and it matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostSetInventoryAlbumTrackPosition"
    }
  }
}

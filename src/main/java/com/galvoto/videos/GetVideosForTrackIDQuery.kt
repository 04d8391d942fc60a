/*
 * Builds a GraphQL query that fetches the videos listed under one track identifier, then turns the
 * JSON reply into typed Kotlin objects. The query object gives the Apollo runtime its document,
 * operation name, identifier and a one-entry variable map, and the runtime composes the request
 * body from these. On reply, parse hands the bytes to SimpleOperationResponseParser, which calls
 * back into responseFieldMapper. Data then reads the list, each ListVideosByItem reads its type
 * name, and Fragments reads the VideoReviewFragment from the same reader. Each nested class also
 * has a marshaller that writes the same fields back out in the same order.
 */
package com.galvoto.videos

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.VideoReviewFragment

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * trackID is the only input, and because this is a data class, two queries with the same trackID
 * compare equal.
 */
data class GetVideosForTrackIDQuery(
  val trackID: String
) : Query<GetVideosForTrackIDQuery.Data, GetVideosForTrackIDQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns data unchanged, since both the query's data type and its view type are Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Produces a map with exactly one key: a trackID of "abc" yields {"trackID": "abc"}, and that
    // key matches $trackID in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["trackID"] = trackID
      return result
    }

    // Writes the same single variable as valueMap, as a string under the same key.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("trackID", trackID)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this mapper to build Data from the reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> GetVideosForTrackIDQuery.Data.invoke(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString overloads copy the bytes into a fresh okio Buffer and reuse the BufferedSource
   * path. The overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short forms send the full query text and turn off automatic persisted queries. Only the
   * three-argument form lets the caller choose either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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
   * listVideosByItem is nullable at two levels: the whole list may be null, and so may any entry
   * in it.
   */
  data class Data(
    val listVideosByItem: List<ListVideosByItem?>?
  ) : Operation.Data {
    // A null list writes nothing from the lambda. A null entry writes a null object through
    // item0?.marshaller(), so written positions stay aligned with the list.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], listVideosByItem) { value, listItemWriter -> if (value != null) {
              for (item0 in value) {
                  listItemWriter.writeObject(item0?.marshaller())
              }
              }
          }
      }

    companion object {
      /**
       * The argument map binds the server argument itemId to the query variable trackID rather
       * than to a literal value. The true flag marks the field optional, which matches the
       * nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("listVideosByItem", "listVideosByItem", mapOf<String, Any>("itemId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "trackID")), true, null))

      /**
       * Each list item is read as an object and handed to ListVideosByItem, so every entry is
       * built from its own reader.
       */
      operator fun invoke(reader: ResponseReader): GetVideosForTrackIDQuery.Data = Data(
          listVideosByItem = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
            listItemReader.readObject { reader ->
              GetVideosForTrackIDQuery.ListVideosByItem(reader)
            } }
        )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> GetVideosForTrackIDQuery.Data.invoke(responseReader)
      }
    }
  }

  /**
   * __typename defaults to "Video", the type that VideoReviewFragment is declared on in
   * QUERY_DOCUMENT.
   */
  data class ListVideosByItem(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    /**
     * The type name is written first. The fragment fields are then merged into the same object
     * rather than nested under a separate key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@ListVideosByItem.__typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * __typename is asserted non-null with !!, so a reply item without it throws
       * NullPointerException here. Fragments reads from this same reader, not from a child reader.
       */
      operator fun invoke(reader: ResponseReader): GetVideosForTrackIDQuery.ListVideosByItem = ListVideosByItem(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = GetVideosForTrackIDQuery.ListVideosByItem.Fragments(reader)
        )

      fun Mapper(): ResponseFieldMapper<ListVideosByItem> = ResponseFieldMapper { responseReader ->
          GetVideosForTrackIDQuery.ListVideosByItem.invoke(responseReader)
        }
    }

    /**
     * videoReviewFragment is non-nullable, so there is no entry without the fragment.
     */
    data class Fragments(
      val videoReviewFragment: VideoReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(this@Fragments.videoReviewFragment.marshaller()) }

      companion object {
        /**
         * The fragment field is keyed on __typename, which readFragment receives together with the
         * reader.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment returns null, the !! throws NullPointerException, so the entry fails
          // instead of being built partly.
          val videoReviewFragment = reader.readFragment<VideoReviewFragment>(RESPONSE_FIELDS[0]) { reader -> VideoReviewFragment(reader) }!!

          return Fragments(
              videoReviewFragment = videoReviewFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
            GetVideosForTrackIDQuery.ListVideosByItem.Fragments.invoke(responseReader)
          }
      }
    }
  }

  companion object {
    /**
     * A fixed identifier that operationId() returns for this operation.
     */
    const val OPERATION_ID: String = "257ba8b71c4ce80f2b3988c0f4d79ed49ca5645803625d378184de91a6abf11d"

    /**
     * The margin-indented text is minified once, when the companion object is initialised.
     * VideoReviewFragment nests ArtworkFragment, ProfileFragment, SocialLinkFragment and
     * ActivitiesFragment, and all of them are defined within this one string. ${'$'} puts a
     * literal dollar sign before trackID, so Kotlin does not read it as a string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetVideosForTrackID(${'$'}trackID: String!) {
          |  listVideosByItem(itemId: ${'$'}trackID) {
          |    __typename
          |    ...VideoReviewFragment
          |  }
          |}
          |fragment VideoReviewFragment on Video {
          |  __typename
          |  id
          |  v2Id
          |  title
          |  description
          |  artwork {
          |    __typename
          |    ...ArtworkFragment
          |  }
          |  profile {
          |    __typename
          |    ...ProfileFragment
          |  }
          |  visibility
          |  featured
          |  created
          |  releaseDate
          |  visibility
          |  status
          |  youTubeId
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
          """.trimMargin()
        )

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetVideosForTrackID"
    }
  }
}

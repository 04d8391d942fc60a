/*
 * Fetches one track by its string id over GraphQL and turns the reply into typed Kotlin objects.
 * For the request, the query exposes its id as the only variable. OperationRequestBodyComposer
 * then builds the body from this object and the minified document text in the companion. For the
 * response, parse passes the bytes to SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data reads the nullable track, Track reads its type name and then
 * Fragments, and Fragments hands all remaining track fields to TrackFragment. Each nested class
 * also has a marshaller that writes its values back in the same field order.
 */
package com.galvoto.content.tracks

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
import com.galvoto.fragment.TrackFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * As a data class whose only property is id, two queries for the same id are equal and share one
 * hash code.
 */
data class GetPublishTrackQuery(
  val id: String
) : Query<GetPublishTrackQuery.Data, GetPublishTrackQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A linked map keeps variable keys in insertion order; with only "id" there is one entry, so
    // id "abc" gives {id=abc}.
    override fun valueMap(): Map<String, Any?> = linkedMapOf(
      "id" to this@GetPublishTrackQuery.id
    )

    // Writes id as a String input named "id", matching the $id: String! declaration in
    // QUERY_DOCUMENT, so the two names must change together.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", this@GetPublishTrackQuery.id)
    }
  }

  /**
   * Returns the fixed OPERATION_ID constant, which is not computed from the document at run time,
   * so editing QUERY_DOCUMENT leaves it unchanged.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped data type here, so the parsed value is passed
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call creates a new mapper that delegates to Data.invoke; the response parser uses it to
   * build Data from the root reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * scalarTypeAdapters converts any custom scalar values while reading; the other three parse
   * overloads all end in this one.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source,
      this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalars get only the default conversions.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query document and turns off automatic persisted queries; the next overload
   * does the same with default adapters, and the third lets the caller set both flags.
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
   * Root of the reply; track is null when the server returns null for it, since its response field
   * is declared optional.
   */
  data class Data(
    val track: Track?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], track?.marshaller())
    }

    companion object {
      /**
       * The "track" field takes its "id" argument from the operation variable named id rather than
       * from a literal, so renaming the variable means changing it here as well.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("track", "track", mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id")), true, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }

      /**
       * Fields are read by their position in RESPONSE_FIELDS, so index 0 must stay the track
       * field.
       */
      operator fun invoke(reader: ResponseReader): Data = with(reader) {
        val `$fields` = RESPONSE_FIELDS
        Data(
          track = readObject<Track>(`$fields`[0]) { reader -> Track(reader) }
        )
      }
    }
  }

  /**
   * __typename defaults to "Track", so code building a Track by hand needs to pass only fragments.
   */
  data class Track(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its fields into the same writer, so
     * all track fields sit side by side in one object rather than under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Track> = object : ResponseFieldMapper<Track> {
        override fun map(responseReader: ResponseReader): Track = Track(responseReader)
      }

      /**
       * The !! on __typename throws NullPointerException if the reply omits it. Fragments receives
       * the same reader because fragment fields sit at the track's own level.
       */
      operator fun invoke(reader: ResponseReader): Track = with(reader) {
        val `$fields` = RESPONSE_FIELDS
        Track(
          __typename = readString(`$fields`[0])!!,
          fragments = Fragments(this)
        )
      }
    }

    /**
     * Fragment data is reached as fragments.trackFragment and not through fields copied onto
     * Track.
     */
    data class Fragments(
      val trackFragment: TrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(trackFragment.marshaller())
      }

      companion object {
        /**
         * A fragment entry with null type conditions, so nothing limits which object type it is
         * read for.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
        }

        /**
         * If readFragment returns null, the !! aborts parsing with NullPointerException rather
         * than yielding a Track without fragment data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = with(reader) {
          Fragments(
            trackFragment = readFragment<TrackFragment>(RESPONSE_FIELDS[0]) { reader ->
              TrackFragment(reader)
            }!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * Fixed identifier passed to the request composer as the operation id.
     */
    const val OPERATION_ID: String =
        "d8192cf44364266564565f7ec8c5d8738c07e3e020ba04a471ae937316d40e21"

    /**
     * Built once when the companion initializes. The ${"$"} pieces insert a literal dollar sign so
     * $id is not read as a Kotlin template, trimMargin removes the | markers, and minify compacts
     * the text. Every fragment that TrackFragment spreads, directly or through other fragments, is
     * defined here, because a GraphQL document must define each fragment it uses.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetPublishTrack(${"$"}id: String!) {
      |  track(id: ${"$"}id) {
      |    __typename
      |    ...TrackFragment
      |  }
      |}
      |fragment TrackFragment on Track {
      |  __typename
      |  artwork {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  bundle {
      |    __typename
      |    hls {
      |      __typename
      |      duration
      |    }
      |  }
      |  v2Id
      |  id
      |  title
      |  price
      |  profile {
      |    __typename
      |    ...ProfileFragment
      |  }
      |  description
      |  category
      |  featured
      |  exclusiveOnly
      |  activities {
      |    __typename
      |    ...ActivitiesFragment
      |  }
      |  releaseDate
      |  metadata {
      |    __typename
      |    ...MetadataFragment
      |  }
      |  shareUrl
      |  streamUrl
      |  visibility
      |  activeCollaborations {
      |    __typename
      |    ...CollaborationFragment
      |  }
      |  socialInteractions(actions: [LIKE, REPOST, FOLLOW])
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
      |fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
      |  __typename
      |  key
      |  verboseName
      |}
      """.trimMargin()
    )

    /**
     * The name returned here must match the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetPublishTrack"
    }
  }
}

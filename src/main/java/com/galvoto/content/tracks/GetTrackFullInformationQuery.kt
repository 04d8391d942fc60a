/*
 * Defines a GraphQL query operation that, for one track id, fetches the member's inventory track
 * with the TrackFormFragment fields and the videos listed for that same item with the
 * VideoReviewFragment fields. The single trackID variable feeds both the track(id:) argument and
 * the listVideosByItem(itemId:) argument. Request bodies go through OperationRequestBodyComposer,
 * and responses go through SimpleOperationResponseParser, which uses Data.Mapper to walk Data to
 * Member to Inventory to Track to Fragments, and Data to ListVideosByItem to Fragments. Each
 * nested class pairs an invoke(reader), which reads its fields in RESPONSE_FIELDS order, with a
 * marshaller that writes them back in the same order.
 */
package com.galvoto.content.tracks

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.TrackFormFragment
import com.galvoto.fragment.VideoReviewFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, equals, hashCode and copy consider only trackID, because the variables property
 * is declared in the body and not in the primary constructor; two instances with the same trackID
 * therefore describe the same request.
 */
data class GetTrackFullInformationQuery(
  val trackID: String
) : Query<GetTrackFullInformationQuery.Data, GetTrackFullInformationQuery.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The raw data type and the wrapped type are both Data, so the parsed data is handed back
   * unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * A fresh Data.Mapper is returned on each call; the parser uses it to turn the top-level
   * response object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Every other parse overload ends here, so all parsing shares one path and one set of scalar
   * adapters.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    // The ByteString is written into a new okio Buffer so it can be read as a BufferedSource by
    // the overload above.
    val source = Buffer().write(byteString)
    return parse(source, scalarTypeAdapters)
  }

  /**
   * ScalarTypeAdapters.DEFAULT is used when the caller supplies no adapters, so scalars are read
   * with the built-in mappings only.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text is sent (withQueryDocument = true) and automatic persisted
   * queries are off.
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
   * The caller picks both flags here; passing withQueryDocument = false leaves the query text out
   * of the body.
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
    // A new map with the single key "trackID" is built on each call, so callers can modify it
    // without affecting later calls.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
      it["trackID"] = trackID
    }

    override fun marshaller() = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // trackID is written as a String, matching the non-null String! type declared for $trackID
        // in QUERY_DOCUMENT.
        writer.writeString("trackID", trackID)
      }
    }
  }

  /**
   * Both top-level fields are nullable: a null member or a missing video list leaves the property
   * null instead of failing the whole parse.
   */
  data class Data(
    val member: Member?,
    val listVideosByItem: List<ListVideosByItem?>?
  ) : Operation.Data {
    /**
     * Fields are written in the same order as RESPONSE_FIELDS; a null entry in listVideosByItem is
     * written as a null object, so list positions are kept.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
      writer.writeList(RESPONSE_FIELDS[1], listVideosByItem) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument map for listVideosByItem marks itemId as a reference to the trackID variable
       * rather than a literal, so the field is resolved with this operation's trackID value.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("member", "member", null, true, null),
        ResponseField.forList("listVideosByItem", "listVideosByItem", mapOf<String, Any>(
          "itemId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "trackID"
        )), true, null)
      )

      /**
       * The member object is read first and the list second; the list lambda reads each element as
       * an object, and elements may come back null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val member = reader.readObject<Member>(RESPONSE_FIELDS[0]) { Member(it) }
        val listVideosByItem = reader.readList<ListVideosByItem>(RESPONSE_FIELDS[1]) {
          it.readObject { ListVideosByItem(it) } }
        return Data(
          member = member,
          listVideosByItem = listVideosByItem
        )
      }

      /**
       * The method name is capitalised so that call sites read like a constructor;
       * responseFieldMapper() calls it each time a response is parsed.
       */
      fun Mapper() = ResponseFieldMapper<Data> { Data(it) }
    }
  }

  /**
   * The __typename default applies only when a Member is built by hand; invoke always replaces it
   * with the value from the response.
   */
  data class Member(
    val __typename: String = "Member",
    val inventory: Inventory?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], inventory?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("inventory", "inventory", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Member = Member(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        inventory = reader.readObject<Inventory>(RESPONSE_FIELDS[1]) { Inventory(it) }
      )

      fun Mapper() = ResponseFieldMapper<Member> { Member(it) }
    }
  }

  data class Inventory(
    val __typename: String = "Inventory",
    val track: Track?
  ) {
    /**
     * The __typename is written before the nested track, mirroring the read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], track?.marshaller())
    }

    companion object {
      /**
       * The track field's id argument refers to the same trackID variable as listVideosByItem's
       * itemId, so both selections are driven by one id. For trackID "t1", the query requests
       * track(id: "t1") and listVideosByItem(itemId: "t1").
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("track", "track", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "trackID"
        )), true, null)
      )

      operator fun invoke(reader: ResponseReader): Inventory = Inventory(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        track = reader.readObject<Track>(RESPONSE_FIELDS[1]) { Track(it) }
      )

      fun Mapper() = ResponseFieldMapper<Inventory> { Inventory(it) }
    }
  }

  /**
   * Unlike the other nested objects, fragments is non-null, so a Track cannot be built without
   * TrackFormFragment data.
   */
  data class Track(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer as __typename, so they sit at the
      // same level of the track object and are not nested under their own key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader that has just read __typename, because the fragment's
       * fields live in the same JSON object as the track's own fields.
       */
      operator fun invoke(reader: ResponseReader): Track = Track(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper() = ResponseFieldMapper<Track> { Track(it) }
    }

    data class Fragments(
      val trackFormFragment: TrackFormFragment
    ) {
      /**
       * writeFragment delegates all field output to TrackFormFragment's own marshaller.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(trackFormFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment yields null, the !! throws NullPointerException, so a successful parse
          // requires the track object to carry the TrackFormFragment fields.
          val _fragment0 = reader.readFragment<TrackFormFragment>(RESPONSE_FIELDS[0]) { TrackFormFragment(it) }!!
          return Fragments(
            trackFormFragment = _fragment0
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { Fragments(it) }
      }
    }
  }

  /**
   * "Video" matches the type condition of VideoReviewFragment in the query; invoke overwrites the
   * default with the response's __typename.
   */
  data class ListVideosByItem(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The VideoReviewFragment fields are written flat beside __typename, just as Track does with
      // its fragment.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The __typename read and the fragment read share one reader, so both come from the same
       * list element object.
       */
      operator fun invoke(reader: ResponseReader): ListVideosByItem = ListVideosByItem(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper() = ResponseFieldMapper<ListVideosByItem> { ListVideosByItem(it) }
    }

    data class Fragments(
      val videoReviewFragment: VideoReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(videoReviewFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As with the track fragment, a null fragment result makes the !! throw
          // NullPointerException, which fails the parse of this list element.
          val _fragment0 = reader.readFragment<VideoReviewFragment>(RESPONSE_FIELDS[0]) {
            VideoReviewFragment(it) }!!
          return Fragments(
            videoReviewFragment = _fragment0
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { Fragments(it) }
      }
    }
  }

  companion object {
    /**
     * operationId() returns this constant as the operation's identifier; it is fixed at compile
     * time and does not depend on trackID.
     */
    const val OPERATION_ID: String =
        "e0d8b7d3d986f94784ae14fefb2d503d13fe8ede956377e792b63c2cc59d959c"

    /**
     * The document is built once, when the companion object is initialised. ${'$'} produces a
     * literal dollar sign, so $trackID stays a GraphQL variable instead of becoming Kotlin string
     * interpolation. trimMargin removes the leading "|" margins, and minify then compacts the
     * whitespace. Every fragment that is referenced, even indirectly, is appended after the
     * operation; for example TrackFormFragment pulls in ProfileFragment, which in turn pulls in
     * ArtworkFragment and ActivitiesFragment. Fixed arguments such as
     * attachedContractsEnabled(size: 5, page: 0) and the aliased fitInUrl widths of 240, 400, 800
     * and 1200 are part of the text, and changing them means editing this string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetTrackFullInformation(${'$'}trackID: String!) {
          |  member {
          |    __typename
          |    inventory {
          |      __typename
          |      track(id: ${'$'}trackID) {
          |        __typename
          |        ...TrackFormFragment
          |      }
          |    }
          |  }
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
          |fragment TrackFormFragment on Track {
          |  __typename
          |  id
          |  v2Id
          |  title
          |  lyrics
          |  created
          |  releaseDate
          |  visibility
          |  status
          |  category
          |  description
          |  streamUrl
          |  visibility
          |  featured
          |  artwork {
          |    __typename
          |    ...ArtworkFragment
          |  }
          |  profile {
          |    __typename
          |    ...ProfileFragment
          |  }
          |  metadata {
          |    __typename
          |    ...MetadataFragment
          |  }
          |  bundle {
          |    __typename
          |    ...TrackFormBundleFragment
          |  }
          |  thirdPartyLoopsAndSample {
          |    __typename
          |    ...ThirdPartyLoopAndSampleFragment
          |  }
          |  collaborations {
          |    __typename
          |    ...CollaborationFragment
          |  }
          |  attachedContractsEnabled(size: 5, page: 0) {
          |    __typename
          |    ...PageInventoryContractReviewFragment
          |  }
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
          |fragment TrackFormBundleFragment on TrackBundle {
          |  __typename
          |  mainAudioFile {
          |    __typename
          |    ...AudioFragment
          |  }
          |  stemsFile {
          |    __typename
          |    ...BinaryFragment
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
          |fragment BinaryFragment on Binary {
          |  __typename
          |  assetId
          |  name
          |  url
          |  size
          |  type
          |  contentType
          |  extension
          |}
          |fragment ThirdPartyLoopAndSampleFragment on ThirdPartyLoopsAndSample {
          |  __typename
          |  title
          |  source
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
          |fragment PageInventoryContractReviewFragment on Page_Contract {
          |  __typename
          |  content {
          |    __typename
          |    ...InventoryContractReviewFragment
          |  }
          |  first
          |  last
          |  number
          |  numberOfElements
          |  size
          |  totalElements
          |  totalPages
          |}
          |fragment InventoryContractReviewFragment on Contract {
          |  __typename
          |  id
          |  title
          |  isFeatured
          |  enabled
          |  category
          |  type
          |  status
          |  price
          |  deliverables
          |}
          """.trimMargin()
        )

    /**
     * The name returned here matches the operation name written after "query" in QUERY_DOCUMENT;
     * renaming one without the other makes them disagree.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetTrackFullInformation"
    }
  }
}

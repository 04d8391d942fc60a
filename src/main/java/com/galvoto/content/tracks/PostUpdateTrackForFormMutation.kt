/*
 * Sends a GraphQL mutation that saves a track under a given id and reads the saved track back as a
 * TrackFormFragment. The outer class supplies the two variables, the query text and the operation
 * name, and composeRequestBody turns them into a request body. All four parse overloads end in
 * SimpleOperationResponseParser, which reads the response through Data, then SaveTrack, then
 * Fragments. Each nested type has an invoke that reads its fields from a ResponseReader and a
 * marshaller that writes them back out, both keyed by its own RESPONSE_FIELDS array.
 */
package com.galvoto.content.tracks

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
import com.galvoto.fragment.TrackFormFragment
import com.galvoto.type.TrackInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing use only id and track, because variables is declared in the body rather
 * than in the constructor, so two mutations with the same inputs compare equal.
 */
data class PostUpdateTrackForFormMutation(
    val id: String,
    val track: TrackInput
) : Mutation<PostUpdateTrackForFormMutation.Data, PostUpdateTrackForFormMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // The keys "id" and "track" must match the variable names declared in QUERY_DOCUMENT, which
      // the saveTrack arguments in Data's RESPONSE_FIELDS also refer to.
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      result["track"] = track
      return result
    }

    // Writes the same two variables into the request: id as a plain string, and track through
    // TrackInput's own marshaller, which decides how its nested fields are written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("id", id)
      it.writeObject("track", track.marshaller())
    }
  }

  /**
   * The query text, name and operation id are the same for every instance and come from the
   * companion object; only the variables differ from one call to the next.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser uses this to build Data from the root of the response data; it reads the same way
   * as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * This is the main parse path. The ByteString overloads wrap their bytes in an okio Buffer, and
   * the one-argument overloads fill in ScalarTypeAdapters.DEFAULT, before both end here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(
          source, this, scalarTypeAdapters
  )

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource):
      Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString):
      Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Leaves out the persisted-query mode and includes the full query text, so the server receives
   * the whole QUERY_DOCUMENT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the one-argument form, with ScalarTypeAdapters.DEFAULT supplied.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose the persisted-query mode and whether to include the query text; the
   * other two overloads fix these to false and true.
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
   * Data is returned unchanged, because this operation uses Data as both its raw and its wrapped
   * type.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  /**
   * saveTrack is nullable because its field is marked optional in RESPONSE_FIELDS, so a response
   * without a saveTrack object still yields a Data.
   */
  data class Data(
    val saveTrack: SaveTrack?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // When saveTrack is null, a null marshaller is passed to the writer rather than the field
      // being skipped.
      it.writeObject(RESPONSE_FIELDS[0], saveTrack?.marshaller())
    }

    companion object {
      /**
       * Holds the single field saveTrack, whose id and track arguments are bound to the operation
       * variables of the same names. The true marks the field as nullable, and the trailing null
       * means it has no conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject(
              "saveTrack", "saveTrack", mapOf(
              "id" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "id"
              ),
              "track" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "track"
              )
          ), true,
              null
          )
      )

      /**
       * Reads saveTrack as a nested object and hands the sub-reader to SaveTrack.invoke; a missing
       * or null value gives Data(saveTrack = null).
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          saveTrack = reader.readObject<SaveTrack>(RESPONSE_FIELDS[0]) { reader2 ->
            SaveTrack.invoke(reader2)
          }
      )

      /**
       * Offers the same read as invoke in ResponseFieldMapper form.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Pairs the server's __typename with the fragment data read from the same object. The "Track"
   * default applies only when a SaveTrack is built by hand; invoke always passes the value it
   * reads.
   */
  data class SaveTrack(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Writes __typename first; the fragment marshaller then writes its fields into this same
      // object.
      it.writeString(RESPONSE_FIELDS[0], __typename)

      fragments.marshaller().marshal(it)
    }

    companion object {
      /**
       * Only the first entry is read or written by this class.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename must be present, or the !! throws. Fragments.invoke reads from the same reader,
       * so the fragment's fields come from this object and not from a nested one.
       */
      operator fun invoke(reader: ResponseReader): SaveTrack = SaveTrack(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<SaveTrack> = ResponseFieldMapper {
        invoke(it)
      }
    }

    /**
     * Wraps the single fragment spread on saveTrack.
     */
    data class Fragments(
      val trackFormFragment: TrackFormFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // writeFragment merges TrackFormFragment's fields into the enclosing object instead of
        // nesting them under a key.
        it.writeFragment(trackFormFragment.marshaller())
      }

      companion object {
        /**
         * forFragment is given no conditions, so the fragment is read whatever __typename the
         * object carries.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Because of the !!, a fragment read that returns null throws a NullPointerException
         * instead of producing Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            trackFormFragment = reader.readFragment(RESPONSE_FIELDS[0]) { responseReader ->
              TrackFormFragment(responseReader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

  companion object {
    /**
     * Opaque identifier string that operationId() returns.
     */
    const val OPERATION_ID =
        "e9633155c18135b512bbc8a6457b7270f13a6020fc09fa73fc5385561456d8ae"

    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template.
     * trimMargin strips everything up to each leading '|', and minify then compacts the
     * whitespace. The text includes every fragment that TrackFormFragment uses, directly or
     * through other fragments, because the full document is sent to the server.
     * attachedContractsEnabled requests page 0 with size 5, and ArtworkFragment uses aliases to
     * fetch several fitInUrl sizes in one object.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PostUpdateTrackForForm(${'$'}id: String!, ${'$'}track: TrackInput!) {
          |  saveTrack(id: ${'$'}id, track: ${'$'}track) {
          |    __typename
          |    ...TrackFormFragment
          |  }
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
     * The returned name matches the name after "mutation" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdateTrackForForm"
    }
  }
}

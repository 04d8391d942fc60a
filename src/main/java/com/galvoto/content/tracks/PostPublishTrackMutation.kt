/*
 * Describes a GraphQL mutation that publishes a track: it sends a string id and a TrackInput, then
 * reads back the published track through the TrackFormFragment selection. The outer class holds
 * the two inputs and exposes them as variables, both as a map and through a marshaller. It passes
 * itself to OperationRequestBodyComposer to build a request body and to
 * SimpleOperationResponseParser to read a response. Parsing goes through responseFieldMapper into
 * Data, which reads publishTrack as PublishTrack, which reads __typename and then the fragment
 * through Fragments. Each nested type also has a marshaller that writes the same shape back, so
 * the reading side, the writing side and QUERY_DOCUMENT must stay in step.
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
 * The request value: id and track are fixed at construction, so every call to variables,
 * composeRequestBody or parse reflects the same inputs. As a data class, equals and hashCode use
 * only id and track, because the variables property is declared in the body and not in the
 * constructor.
 */
@Suppress("CanBeVal", "CanBeParameter", "CascadeIf", "ClassName", "ConvertToStringTemplate", "EscapedCharacter", "KDocUnknownTag", "KotlinArithmeticOperatorName", "KotlinNothingValueType", "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "MemberVisibilityCanBePrivate", "NothingToInline", "ObjectLiteralToLambda", "RemoveCurlyBracesFromTemplate", "RemoveExplicitTypeArguments", "RemoveRedundantQualifierName", "RemoveSingleExpressionStringTemplate", "SpellCheckingInspection", "SuspiciousCallableReferenceInLambda", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedImport", "UnusedVariable", "VariableNeverRead", "WeakerAccess")
data class PostPublishTrackMutation(
  public val id: String,
  public val track: TrackInput
) : Mutation<PostPublishTrackMutation.Data, PostPublishTrackMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, keyed by the variable names declared in QUERY_DOCUMENT ($id
    // and $track). The TrackInput is stored as a single object and is not expanded into its
    // fields.
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      result["track"] = track
      return result
    }

    // Writes the same two variables through the input writer. Unlike valueMap, track goes through
    // its own marshaller, so its nested input fields are serialized one by one. Both names must
    // match the non-null $id and $track declarations, or a required variable would be missing.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", id)
      writer.writeObject("track", track.marshaller())
    }
  }

  /**
   * Returns the text minified once in the companion, so every request carries identical query
   * text.
   */
  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single variables object created with this instance instead of building a new one.
   */
  public override fun variables(): Operation.Variables = variables

  /**
   * The operation name must match the name after the mutation keyword in QUERY_DOCUMENT.
   */
  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Used when a response is parsed: each call returns a mapper that turns the top-level data
   * reader into Data through Data.invoke.
   */
  public override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = ResponseFieldMapper.Companion.invoke { responseReader ->
    Data(responseReader)
  }

  /**
   * The core parse path, which the other three overloads all reach. The parser reads the JSON
   * response and uses this operation's responseFieldMapper to build Data.
   */
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource overload above can read them.
   */
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters when the caller passes none.
   */
  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the query text and never asks for automatic persisted queries; only the scalar
   * adapters vary.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Uses the same fixed flags as the overload above, with the default scalar adapters.
   */
  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Leaves both flags to the caller, for example to leave the query text out of the body.
   */
  public override fun composeRequestBody(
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
   * Returns the companion constant unchanged.
   */
  public override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the parsed type and the exposed type, so nothing is converted, and null stays
   * null.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Top-level response data. publishTrack is nullable because its field is declared optional, so a
   * null result produces Data(null) instead of an exception.
   */
  public data class Data(
    public val publishTrack: PublishTrack?
  ) : Operation.Data {
    /**
     * Writes publishTrack back under the same field definition used for reading. A null
     * publishTrack is written as a null object.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], publishTrack?.marshaller())
    }

    public companion object {
      /**
       * Holds the one field definition shared by invoke and marshaller. Its arguments refer to the
       * id and track variables by name, so renaming a variable means changing this map, the
       * variables object and QUERY_DOCUMENT together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.Companion.forObject(
          responseName = "publishTrack",
          fieldName = "publishTrack",
          arguments = mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id"
            ),
            "track" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "track"
            )
          ),
          optional = true,
          conditions = null
        )
      )

      /**
       * Reads the object at RESPONSE_FIELDS[0] and passes the nested reader to
       * PublishTrack.invoke.
       */
      public operator fun invoke(reader: ResponseReader): Data = Data(
        publishTrack = reader.readObject<PublishTrack>(RESPONSE_FIELDS[0]) { reader ->
          PublishTrack(reader)
        }
      )

      /**
       * Gives the same reader-to-Data conversion as the outer responseFieldMapper.
       */
      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.Companion.invoke { reader ->
        Data(reader)
      }
    }
  }

  /**
   * The track returned by the mutation. __typename defaults to "Track", but invoke always passes
   * the value read from the response.
   */
  public data class PublishTrack(
    public val __typename: String = "Track",
    public val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment marshaller write into the same writer, in
     * the same order that invoke reads.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.Companion.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.Companion.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      public operator fun invoke(reader: ResponseReader): PublishTrack {
        // The field is non-optional, so the non-null assertion turns a missing value into a
        // NullPointerException instead of storing a null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the same reader, because TrackFormFragment's fields sit beside
        // __typename in the same JSON object and not in a nested one.
        val fragments = Fragments(reader)
        return PublishTrack(__typename = __typename, fragments = fragments)
      }

      /**
       * Creates a mapper that reads a PublishTrack from a reader positioned on a track object.
       */
      public fun Mapper(): ResponseFieldMapper<PublishTrack> = ResponseFieldMapper.Companion.invoke { reader ->
        PublishTrack(reader)
      }
    }

    /**
     * Groups the fragments spread on publishTrack. Only TrackFormFragment is spread there, so it
     * is the only member, and it is non-null.
     */
    public data class Fragments(
      public val trackFormFragment: TrackFormFragment
    ) {
      /**
       * Writes the fragment's fields inline into the enclosing object instead of under a key of
       * their own.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
        writer.writeFragment(trackFormFragment.marshaller())
      }

      public companion object {
        /**
         * The fragment marker is keyed on __typename and has no type conditions attached.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.Companion.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment passes the same reader to TrackFormFragment. The assertion turns a null
          // result into a NullPointerException, so a Fragments object never holds a missing
          // member.
          val trackFormFragment = reader.readFragment<TrackFormFragment>(RESPONSE_FIELDS[0]) { reader ->
            TrackFormFragment(reader)
          }!!
          return Fragments(trackFormFragment = trackFormFragment)
        }

        /**
         * Creates a mapper that matches Fragments.invoke.
         */
        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.Companion.invoke { reader ->
          Fragments(reader)
        }
      }
    }
  }

  public companion object {
    /**
     * This value is returned by operationId(). It is a literal and does not change when
     * QUERY_DOCUMENT is edited.
     */
    public const val OPERATION_ID: String =
        "8d162acbc681cc90b4b87d717f29399f72ec67e79fa7ca950fd6ab57ed49287e"

    /**
     * Contains the mutation and every fragment it reaches, directly or through other fragments, so
     * the document is self-contained. trimMargin strips the leading | markers, and the minifier
     * then collapses the whitespace once, when the companion is initialised. ${'$'} produces a
     * literal dollar sign for each variable. Paging is fixed in the text: attachedContractsEnabled
     * asks for page 0 with size 5, so at most five contracts come back.
     */
    @Suppress("LocalVariableName")
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PostPublishTrack(${'$'}id: String!, ${'$'}track: TrackInput!) {
          |  publishTrack(id: ${'$'}id, track: ${'$'}track) {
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
     * Its name() returns the same string as the mutation name in QUERY_DOCUMENT; the outer name()
     * returns this object.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "PostPublishTrack"
    }
  }
}

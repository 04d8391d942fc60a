/*
 * Sends a GraphQL mutation that updates one distribution track, identified by trackId, with a
 * DistributionTrackInput, and turns the server's reply into typed Kotlin objects. The outer class
 * gives the Apollo runtime the operation id, the minified document, the name and the variables,
 * and the runtime builds the request through composeRequestBody. Replies come in through the parse
 * overloads, which all lead to SimpleOperationResponseParser. That parser drives
 * responseFieldMapper to build Data, then UpdateDistributionTrack, then its Fragments wrapper
 * around DistributionTrackFragment. The marshaller methods walk the same tree the other way,
 * writing each level back out field by field.
 */
package com.galvoto.distribution

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.DistributionTrackFragment
import com.galvoto.type.DistributionTrackInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both variables are fixed at construction, so one instance can be composed and parsed any number
 * of times. Data is both the raw and the wrapped result type, which is why wrapData returns its
 * argument unchanged.
 */
data class UpdateDistributionTrackMutation(
  val trackId: String,
  val track: DistributionTrackInput
) : Mutation<UpdateDistributionTrackMutation.Data, UpdateDistributionTrackMutation.Data, Operation.Variables> {

  /**
   * The id is a fixed constant, not derived from QUERY_DOCUMENT, so editing the document text does
   * not change what this returns.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the single transient variables object built for this instance below.
   */
  override fun variables(): Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  /**
   * The runtime applies this mapper to the top-level response object, and each call builds a fresh
   * Data through Data's invoke operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Parsing happens only in this overload. The other three fill in defaults or convert their input
   * and then delegate here.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource. For example,
   * parse(bytes) goes to parse(bytes, DEFAULT), then to this method, then to the source overload
   * above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By the parameter order of the three-argument overload, this passes false for
   * autoPersistQueries and true for withQueryDocument, so the request carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose both flags, which the shorter overloads fix as false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  /**
   * The root of the parsed reply. updateDistributionTrack is nullable and its response field is
   * declared optional, so a null result from the server gives Data(null) rather than a parse
   * error.
   */
  data class Data(
    val updateDistributionTrack: UpdateDistributionTrack?
  ) : Operation.Data {
    // When updateDistributionTrack is null, the writer gets a null marshaller and the field is
    // written as null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], updateDistributionTrack?.marshaller())
    }

    companion object {
      /**
       * The arguments map binds each GraphQL argument to the operation variable of the same name
       * through kind Variable, so the field's arguments come from the variables object rather than
       * from literal values.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("updateDistributionTrack", "updateDistributionTrack", mapOf<String, Any>(
            "trackId" to mapOf(
                "kind" to "Variable", 
                "variableName" to "trackId"
                ),
            "track" to mapOf(
                "kind" to "Variable", 
                "variableName" to "track"
                )
             ), true, null)
      )

      /**
       * Reads the single object field. The lambda runs only for a non-null object and passes its
       * nested reader to UpdateDistributionTrack's invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        updateDistributionTrack = reader.readObject<UpdateDistributionTrack>(RESPONSE_FIELDS[0]) {
          UpdateDistributionTrack(it)
        }
      )

      /**
       * Does the same as responseFieldMapper on the outer class: both build Data from a reader.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  /**
   * The object the mutation returns. __typename defaults to "DistributionTrack" for objects built
   * in code, but parsing always takes the value from the response. All track fields sit in the
   * fragment held by fragments.
   */
  data class UpdateDistributionTrack(
    val __typename: String = "DistributionTrack",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its own fields into the same
     * writer, so the output is one flat object that matches the query's selection.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the fragment spreads of this selection. There is only DistributionTrackFragment, which
     * the query spreads without a condition.
     */
    data class Fragments(
      val distributionTrackFragment: DistributionTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(distributionTrackFragment.marshaller())
      }

      companion object {
        /**
         * A fragment field keyed on __typename. Reading it gives the fragment constructor a reader
         * for the current object rather than a nested one.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The non-null assertion turns a null fragment result into a NullPointerException, so
          // the whole parse fails instead of producing Fragments with a missing value.
          val distributionTrackFragment =
              reader.readFragment<DistributionTrackFragment>(RESPONSE_FIELDS[0]) {
            DistributionTrackFragment(it)
          }!!

          return Fragments(
            distributionTrackFragment = distributionTrackFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UpdateDistributionTrack {
        // __typename is declared non-optional, and a missing value throws here and stops parsing.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, not a nested one, because the fragment's fields
        // sit beside __typename in the same response object.
        val fragments = Fragments(reader)

        return UpdateDistributionTrack(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<UpdateDistributionTrack> = ResponseFieldMapper {
        UpdateDistributionTrack(it)
      }
    }
  }

  /**
   * Constants shared by every instance. QUERY_DOCUMENT is minified once, when the companion is
   * initialized.
   */
  companion object {
    const val OPERATION_ID: String =
        "da95990644a50b50aa4adfa15ffb56510cf81e576b4c7d6fe7ab03b5bcf86063"

    /**
     * The text holds the mutation and every fragment it spreads, directly or through other
     * fragments, because the server needs every fragment definition in one document. trimMargin
     * removes each line's margin up to the pipe, each ${'$'} expression puts a dollar sign before
     * a variable name, and the minifier then compacts the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation UpdateDistributionTrack(${'$'}trackId: String!, ${'$'}track: DistributionTrackInput!) {
          |  updateDistributionTrack(trackId: ${'$'}trackId, track: ${'$'}track) {
          |    __typename
          |    ...DistributionTrackFragment
          |  }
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
     * Returns the same operation name that QUERY_DOCUMENT declares for the mutation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateDistributionTrack"
    }
  }

  /**
   * Marked transient so Java serialization of the mutation skips this object. It closes over
   * trackId and track, so its values always match the constructor arguments.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, keyed by the variable names the query declares. For example,
    // trackId "42" gives a map with trackId=42 and track set to the input object.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("trackId", trackId)
        put("track", track)
      }

    // Writes trackId as a string and hands track to its own input marshaller, so
    // DistributionTrackInput writes its nested fields itself.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("trackId", trackId)
    
        writer.writeObject("track", track.marshaller())
      }
    }
  }
}

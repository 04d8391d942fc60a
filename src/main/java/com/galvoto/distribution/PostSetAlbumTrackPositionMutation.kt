/*
 * Defines one GraphQL mutation for Apollo's Operation API, which asks the server to move an album
 * track, identified by id, relative to optional next and previous ids, and returns the updated
 * track. The caller builds an instance, and Apollo reads variables() and composeRequestBody() to
 * send queryDocument() with those values. Each parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper() to build Data. Data reads
 * SetDistributionAlbumTrackPosition, which reads its __typename and then Fragments, which holds a
 * DistributionTrackFragment. The marshaller() methods walk the same tree in reverse, writing
 * objects back out in the order they are read.
 */
package com.galvoto.distribution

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.DistributionTrackFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * next and previous are Inputs, so "not set" and "set to null" differ: an absent Input is left out
 * of the variables, while a defined Input holding null is sent as an explicit null; id is required
 * and always sent.
 */
data class PostSetAlbumTrackPositionMutation(
  val next: Input<String> = Input.absent(),
  val previous: Input<String> = Input.absent(),
  val id: String
) : Mutation<PostSetAlbumTrackPositionMutation.Data, PostSetAlbumTrackPositionMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Example: id = "a", next defined as "b" and previous absent gives {"next": "b", "id": "a"},
    // with no "previous" key at all.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (next.defined) {
        result["next"] = next.value
      }
      if (previous.defined) {
        result["previous"] = previous.value
      }
      result["id"] = id
      return result
    }

    // Uses the same keys and the same defined-checks as valueMap(); a variable added to one must
    // be added to the other, or the map and the written request will disagree.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (next.defined) {
          writer.writeString("next", next.value)
        }
        if (previous.defined) {
          writer.writeString("previous", previous.value)
        }
        writer.writeString("id", this@PostSetAlbumTrackPositionMutation.id)
      }
    }
  }

  /**
   * Returns the constant hash that identifies this document when a request is composed with
   * autoPersistQueries enabled.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed and the exposed type, so wrapping returns the value unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call returns a fresh mapper that delegates to Data.invoke, the root of the
   * response-reading chain.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          Data(it) }

  /**
   * Every other parse overload ends here; the parser reads the response envelope and uses
   * responseFieldMapper() to turn its data object into Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into a new okio Buffer so it can be read as a BufferedSource by the
   * overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without adapters use ScalarTypeAdapters.DEFAULT, which holds no custom scalar
   * mappings.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one always embed the full query text and turn off persisted
   * queries; only the three-argument form lets the caller choose.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@PostSetAlbumTrackPositionMutation,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@PostSetAlbumTrackPositionMutation,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@PostSetAlbumTrackPositionMutation,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * One object returned by the mutation; __typename defaults to the concrete type, and fragments
   * carries the full track fields read from the same JSON object.
   */
  data class SetDistributionAlbumTrackPosition(
    val __typename: String = "DistributionTrack",
    val fragments: Fragments
  ) {
    // Writes __typename first and then the fragment's fields into the same object, in the same
    // order that invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SetDistributionAlbumTrackPosition.__typename)
      this@SetDistributionAlbumTrackPosition.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val distributionTrackFragment: DistributionTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.distributionTrackFragment.marshaller())
      }

      companion object {
        /**
         * A fragment entry with no type condition, so the fragment is read for every response
         * object whatever its __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws a NullPointerException if the reader yields no fragment, so a response
         * object missing the track fields fails parsing instead of producing a partial Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val distributionTrackFragment = reader.readFragment<DistributionTrackFragment>(RESPONSE_FIELDS[0]) { reader ->
              DistributionTrackFragment(reader) }!!

          return Fragments(
            distributionTrackFragment = distributionTrackFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it)
                }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetDistributionAlbumTrackPosition {
        // __typename is non-nullable; if it is missing or null, the !! throws during parsing.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from the same reader with no nested field read, because fragment
        // fields sit in the same JSON object as __typename.
        val fragments = reader.run {
          val fragments = Fragments(reader)

          fragments
        }

        return SetDistributionAlbumTrackPosition(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<SetDistributionAlbumTrackPosition> =
          ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Root of the mutation result; setDistributionAlbumTrackPosition is nullable and stays null when
   * the server returns null for that field.
   */
  data class Data(
    val setDistributionAlbumTrackPosition: SetDistributionAlbumTrackPosition?
  ) : Operation.Data {
    /**
     * When the field is null, the null marshaller makes writeObject write a null value instead of
     * an object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0],
          this@Data.setDistributionAlbumTrackPosition?.marshaller())
    }

    companion object {
      /**
       * The argument map ties each field argument to the operation variable of the same name
       * ("kind" = "Variable"), so Apollo resolves the field's arguments from the values returned
       * by valueMap(); the true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("setDistributionAlbumTrackPosition",
            "setDistributionAlbumTrackPosition",
            mapOf("next" to mapOf(
                "kind" to "Variable",
                "variableName" to "next"
                ),
                "previous" to mapOf(
                "kind" to "Variable",
                "variableName" to "previous"
                ),
                "id" to mapOf(
                "kind" to "Variable",
                "variableName" to "id"
                )), true, null)
      )

      /**
       * readObject yields null for a null field, and unlike the nested readers there is no !!, so
       * a null result does not throw.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val setDistributionAlbumTrackPosition =
            reader.readObject<SetDistributionAlbumTrackPosition>(RESPONSE_FIELDS[0]) { reader ->
            SetDistributionAlbumTrackPosition(reader) }

        return Data(
          setDistributionAlbumTrackPosition = setDistributionAlbumTrackPosition
        )
      }

      /**
       * Factory with the same behavior as responseFieldMapper(), for callers that only hold the
       * Data type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Must stay paired with QUERY_DOCUMENT; a server that looks documents up by this id would
     * otherwise resolve a different text.
     */
    const val OPERATION_ID: String =
        "03d3e6d81e397e9bc4075bb5db493909d231d977862e7053b6eaf1dd0f46f6c9"

    /**
     * Computed once when the class loads. In the raw string, ${'$'} yields a literal dollar sign
     * for GraphQL variables, and trimMargin strips the leading "|" margins before minification.
     * The text must define every fragment reached from DistributionTrackFragment, because the
     * server rejects a spread whose fragment is not defined.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PostSetAlbumTrackPosition(${'$'}next: String, ${'$'}previous: String, ${'$'}id: String!) {
          |  setDistributionAlbumTrackPosition(next: ${'$'}next, previous: ${'$'}previous, id: ${'$'}id) {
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
     * The name returned here must match the operation name in QUERY_DOCUMENT, since both are sent
     * in the request body.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostSetAlbumTrackPosition"
    }
  }
}

/*
 * Sends a GraphQL mutation that passes one CollaborationInput as the $collaboration variable and
 * reads back the created collaboration. To build a request, composeRequestBody hands this
 * operation to OperationRequestBodyComposer, which takes the query text, operation name and
 * variables from the overrides below. On the response side, every parse overload ends in
 * SimpleOperationResponseParser. That parser runs responseFieldMapper, which steps from Data to
 * AddCollaboration to Fragments and then to CollaborationFragment. The marshaller methods walk the
 * same tree the other way. Each RESPONSE_FIELDS array is shared by its reader and its writer, so
 * both must use the same indices.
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
import com.galvoto.fragment.CollaborationFragment
import com.galvoto.type.CollaborationInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, equality, hashCode and copy depend only on the collaboration input, because
 * every other member is declared in the body.
 */
data class CreateCollaborationTrackMutation(
    val collaboration: CollaborationInput
) : Mutation<CreateCollaborationTrackMutation.Data, CreateCollaborationTrackMutation.Data, Operation.Variables> {
  /**
   * This object captures the enclosing instance and reads collaboration on each call. Because it
   * is declared in the body rather than the constructor, it stays out of the data-class equals,
   * hashCode and copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The single key "collaboration" must match both $collaboration in QUERY_DOCUMENT and the
    // variableName in Data.RESPONSE_FIELDS; renaming any one of them breaks the binding.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
      "collaboration" to this@CreateCollaborationTrackMutation.collaboration
    )

    // The input is written as a nested object through its own marshaller, so the JSON variables
    // carry all of the CollaborationInput fields under one key.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller { writer ->
          writer.writeObject("collaboration", this@CreateCollaborationTrackMutation.collaboration.marshaller())
        }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName  = OPERATION_NAME

  /**
   * The parser calls this mapper for the root object of the response data, and Data.invoke reads
   * it from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * The other three parse overloads end up here. The ByteString forms first wrap the bytes in an
   * okio Buffer, and the forms without adapters use ScalarTypeAdapters.DEFAULT, so custom scalars
   * need the two-argument form.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<CreateCollaborationTrackMutation.Data> =
          SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<CreateCollaborationTrackMutation.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<CreateCollaborationTrackMutation.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<CreateCollaborationTrackMutation.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the full query text goes into every
   * request; only the three-argument overload can omit it.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * A caller using persisted queries can pass autoPersistQueries true and withQueryDocument false,
   * which sends OPERATION_ID in place of the query text.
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
   * Data serves as both the data type and the wrapped type here, so the value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Holds the addCollaboration payload: its __typename plus the CollaborationFragment fields read
   * from the same JSON object.
   */
  data class AddCollaboration(
    val __typename: String = "Collaboration",
    val fragments: Fragments
  ) {
    /**
     * __typename is written first and the fragment is then written into the same writer, so the
     * fragment fields land at the same JSON level, mirroring `__typename ...CollaborationFragment`
     * in the query.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AddCollaboration.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The field is declared non-optional, and the !! makes a missing or null __typename throw a
       * NullPointerException. Fragments.invoke then reads from the same reader, at the same object
       * level.
       */
      operator fun invoke(reader: ResponseReader): AddCollaboration {
        val addCollaboration_typename = reader.readString(RESPONSE_FIELDS[0])!!
        val collaborationFragment = Fragments.invoke(reader)

        return AddCollaboration(
          __typename = addCollaboration_typename,
          fragments = collaborationFragment
        )
      }

      fun Mapper(): ResponseFieldMapper<AddCollaboration> = ResponseFieldMapper {
          invoke(it) }
    }

    /**
     * Groups the spread fragments of addCollaboration; the query spreads only
     * CollaborationFragment.
     */
    data class Fragments(
      val collaborationFragment: CollaborationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.collaborationFragment.marshaller())
      }

      companion object {
        /**
         * Because this fragment field has no type conditions, the fragment is read from the
         * current object for any __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment result into a NullPointerException, so a Fragments instance
         * always holds a CollaborationFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val collaborationFragment = reader.readFragment<CollaborationFragment>(
              RESPONSE_FIELDS[0]) {
            CollaborationFragment.invoke(it)
          }!!

          return Fragments(
            collaborationFragment = collaborationFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<AddCollaboration.Fragments> =
            ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * This is the root of the response. The flag true in its RESPONSE_FIELDS entry marks
   * addCollaboration as optional, so the server may return null for it.
   */
  data class Data(
    val addCollaboration: AddCollaboration?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], this@Data.addCollaboration?.marshaller())
        }

    companion object {
      /**
       * The argument map marks collaboration as a reference to the operation variable of that name
       * rather than a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("addCollaboration", "addCollaboration", mapOf<String, Any>(
          "collaboration" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "collaboration"
          )
          ), true, null)
      )

      /**
       * readObject returns null for a null field without running the block, so
       * Data(addCollaboration = null) is a valid result.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val addCollaboration = reader.readObject<AddCollaboration>(RESPONSE_FIELDS[0]) { AddCollaboration.invoke(
                  it) }

        return Data(
          addCollaboration = addCollaboration
        )
      }

      fun Mapper(): ResponseFieldMapper<CreateCollaborationTrackMutation.Data> =
          ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * The identifier is kept as a fixed string and is not recomputed from QUERY_DOCUMENT, so
     * editing the query text leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "a420ff72e8b9dcfb3cb194f5992a4c8fc5d102bf2711dd3bb3dee57921a6b878"

    /**
     * trimMargin strips the leading '|' margins and minify then collapses the whitespace. Each
     * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template.
     * The document defines every fragment that the CollaborationFragment tree spreads, since
     * GraphQL rejects spreads of undefined fragments.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation CreateCollaborationTrack(${'$'}collaboration: CollaborationInput!) {
        |  addCollaboration(collaboration: ${'$'}collaboration) {
        |    __typename
        |    ...CollaborationFragment
        |  }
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
        """.trimMargin()
        )

    /**
     * The name returned here must match the operation name "CreateCollaborationTrack" declared in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateCollaborationTrack"
    }
  }
}

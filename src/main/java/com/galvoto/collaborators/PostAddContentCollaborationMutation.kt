/*
 * Defines a GraphQL mutation that sends one CollaborationInput and reads back the created
 * collaboration. On the way out, the variables object marshals the input under the key
 * "collaboration", and OperationRequestBodyComposer places it, with the full QUERY_DOCUMENT, into
 * the request body. On the way back, SimpleOperationResponseParser walks the JSON through
 * responseFieldMapper. That mapper goes Data.invoke, then AddCollaboration.invoke, then
 * Fragments.invoke, then CollaborationFragment.invoke, each level reading its own RESPONSE_FIELDS.
 * The companion constants hold the shared document, identifier and name, and every instance
 * returns them unchanged.
 */
package com.galvoto.collaborators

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
import com.galvoto.fragment.CollaborationFragment
import com.galvoto.type.CollaborationInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, equality and hashCode come from collaboration alone, so two mutations with
 * equal inputs compare equal.
 */
data class PostAddContentCollaborationMutation(
  val collaboration: CollaborationInput
) : Mutation<PostAddContentCollaborationMutation.Data, PostAddContentCollaborationMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // This key must match the $collaboration variable in QUERY_DOCUMENT and the "variableName"
      // in Data.RESPONSE_FIELDS, or the server and the response cache would see different names.
      result["collaboration"] = collaboration
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Nested input fields are written by the input type's own marshaller, so this method only
        // names the top-level object.
        writer.writeObject("collaboration", collaboration.marshaller())
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    // Called by the parser with a reader positioned on the response "data" object.
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * The other three parse overloads all funnel into this one.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into a fresh okio Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always embed the full document and never ask for
   * persisted queries, so the server does not need to know OPERATION_ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(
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
   * The general form, which lets a caller choose whether to use persisted queries and whether to
   * embed the query text.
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
   * Data is used directly as the wrapped result, so this returns its input unchanged, including
   * null.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val addCollaboration: AddCollaboration?
  ) : Operation.Data {
    /**
     * When addCollaboration is null, null is passed as the marshaller, which writes the field as
     * null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeObject(RESPONSE_FIELDS[0], addCollaboration?.marshaller())
    }

    companion object {
      /**
       * The field is declared optional (the true argument), and its arguments point to the
       * "collaboration" variable rather than a literal, so the variable's value becomes part of
       * the field's identity.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          "addCollaboration",
          "addCollaboration",
          mapOf<String, Any?>(
          "collaboration" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "collaboration"
          )
          ),
          true,
          null
          )
          )

      /**
       * readObject invokes the lambda only when the field is present and non-null; otherwise
       * addCollaboration stays null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          addCollaboration = reader.readObject<AddCollaboration> (RESPONSE_FIELDS[0]) { reader2 ->
        AddCollaboration.invoke(reader2)
      }
          )

      /**
       * Gives the same result as the operation's responseFieldMapper and can be used where only
       * Data is needed.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }

  data class AddCollaboration(
    val __typename: String = "Collaboration",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields are written into the same writer, so they appear next to __typename in
      // one flat object rather than nested under a "fragments" key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read or written by this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AddCollaboration {
        // The field is declared non-optional, so a missing or null __typename throws
        // NullPointerException here and aborts parsing.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader, so the fragment's fields come from the same JSON object as
        // __typename.
        val fragments = Fragments.invoke(reader)
        return AddCollaboration(
          __typename,
          fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AddCollaboration> = object :
          ResponseFieldMapper<AddCollaboration> {
        override fun map(responseReader: ResponseReader): AddCollaboration =
            AddCollaboration.invoke(responseReader)
      }
    }

    data class Fragments(
      val collaborationFragment: CollaborationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer ->
        writer.writeFragment(collaborationFragment.marshaller())
      }

      companion object {
        /**
         * The null condition list means the fragment is read for every __typename, with no type
         * check.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            collaborationFragment = reader.readFragment<CollaborationFragment>
            (RESPONSE_FIELDS[0]) {
          // If readFragment yields null, the !! throws, so a response whose collaboration cannot
          // be read as a CollaborationFragment fails to parse.
          reader2 ->
      CollaborationFragment.invoke(reader2)
    }!!
            )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments =
              Fragments.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Paired with QUERY_DOCUMENT and returned by operationId(); it is sent in place of the
     * document only when a caller requests persisted queries.
     */
    const val OPERATION_ID: String =
        "172a6667179fb62f99fde45bb9fca13218b0264fed5c87ea423b8f765c6e5463"

    /**
     * ${'$'} produces a literal dollar sign, because a bare $ starts a Kotlin string template.
     * trimMargin drops everything up to each "|", and minify then compacts the whitespace. Every
     * fragment reached through a spread, directly or transitively, is defined in this text,
     * because GraphQL requires a definition for each spread used.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostAddContentCollaboration(${'$'}collaboration: CollaborationInput!) {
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
     * Must equal the operation name declared in QUERY_DOCUMENT, "mutation
     * PostAddContentCollaboration".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostAddContentCollaboration"
    }
  }
}

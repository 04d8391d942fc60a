/*
 * Defines the UpdateCollaborationTrack GraphQL mutation. It sends a collaboration input and an id
 * to the setCollaboration field and maps the reply into typed data. The caller builds the mutation
 * with both values, and variables() exposes them both as a map and as a marshaller for the request
 * JSON. When sending, composeRequestBody hands this operation to OperationRequestBodyComposer,
 * which takes the document, name and variables from it. When receiving, every parse overload ends
 * in SimpleOperationResponseParser, which reads through responseFieldMapper into Data, then
 * SetCollaboration, then Fragments, and leaves the full field set to CollaborationFragment.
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
 * The constructor holds only the two variable values. The data class derives equals and hashCode
 * from those parameters alone, so two mutations with equal collaboration and id compare equal.
 */
data class UpdateCollaborationTrackMutation(
  val collaboration: CollaborationInput,
  val id: String
) : Mutation<UpdateCollaborationTrackMutation.Data, UpdateCollaborationTrackMutation.Data, Operation.Variables>  {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $collaboration and $id names declared in QUERY_DOCUMENT and the
    // variableName entries in Data's RESPONSE_FIELDS. A new mutable map is built on every call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("collaboration", collaboration)
        put("id", id)
    }

    // The collaboration value goes through its own input marshaller as a nested object, and id is
    // written as a plain string. This matches the CollaborationInput! and String! types declared
    // in the document.
    override fun marshaller(): InputFieldMarshaller =InputFieldMarshaller { writer ->
        writer.writeObject("collaboration",collaboration.marshaller() )
        writer.writeString("id",id )
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for the response parser. Each call to map reads one top-level data object through
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

  /**
   * All other parse overloads funnel here. ByteString input is wrapped in a fresh okio Buffer, and
   * the one-argument forms pass ScalarTypeAdapters.DEFAULT, so custom scalar handling applies only
   * when adapters are passed explicitly.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short forms send the full query document with automatic persisted queries turned off.
   * Only the three-argument overload lets a caller change either choice.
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
   * Returns the fixed OPERATION_ID constant, which the composer includes when automatic persisted
   * queries are requested.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data is returned unchanged, so the operation's data type and its wrapped type are the same,
   * and a null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  @Suppress("NAME_SHADOWING")
  data class Data(
    @Deprecated(message = "replaced with `saveCollaboration`")
    val setCollaboration: SetCollaboration?
  ) : Operation.Data {
    /**
     * Writes setCollaboration back under the same response field. When the value is absent, null
     * is passed to the writer.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], setCollaboration?.marshaller())
    }

    companion object {
      /**
       * The arguments map records which variables fed the field, keyed by argument name and
       * pointing at the collaboration and id variables. The true flag marks setCollaboration as
       * nullable in the response.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("setCollaboration", "setCollaboration", mapOf<String, Any>(
              "collaboration" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "collaboration"
              ),
                  "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id"
              )
              ), true, null))

      /**
       * readObject calls the nested SetCollaboration reader only when the field holds an object. A
       * null setCollaboration in the response therefore gives Data with a null property instead of
       * an error.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val setCollaboration = reader.readObject<SetCollaboration>(RESPONSE_FIELDS[0]) { reader ->
            SetCollaboration(reader) }

        return Data(
            setCollaboration = setCollaboration
        )
      }

      /**
       * Standalone mapper that builds the same result as the operation's responseFieldMapper, for
       * callers that hold only a reader.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  /**
   * __typename defaults to "Collaboration" only for values built in code. Values read from a
   * response carry whatever typename the server returned.
   */
  @Suppress("NAME_SHADOWING")
  data class SetCollaboration(
    val __typename: String = "Collaboration",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into the same object as __typename, not nested under a
        // separate key. This mirrors how the document spreads ...CollaborationFragment inline.
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): SetCollaboration {
        // The !! makes a missing or null __typename throw a NullPointerException, since the field
        // is declared non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        
        // Fragments reads from the same reader, so the fragment's fields come from this same
        // setCollaboration object.
        val fragments =         Fragments(reader)
        return SetCollaboration(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<SetCollaboration> = object : ResponseFieldMapper<SetCollaboration> {
          override fun map(responseReader: ResponseReader): SetCollaboration = SetCollaboration(responseReader)
      }
    }

    /**
     * Groups the fragment spreads selected on setCollaboration; here CollaborationFragment is the
     * only one.
     */
    data class Fragments(
      val collaborationFragment: CollaborationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(collaborationFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is keyed on __typename. The !! makes a null fragment result throw, so
          // every SetCollaboration read from a response carries a CollaborationFragment.
          val collaborationFragment = reader.readFragment<CollaborationFragment>(RESPONSE_FIELDS[0]) { reader ->
              CollaborationFragment(reader) }!!

          return Fragments(
              collaborationFragment = collaborationFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader): Fragments= Fragments(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and sent by the composer as the persisted-query identifier when
     * autoPersistQueries is true.
     */
    const val OPERATION_ID: String =
        "ca72df860be7ad172602ef3ecbeeaedb8a74e29dc7db91058a47c93f6786dcf1"

    /**
     * Minified once, when the companion object is initialised. It holds the mutation plus every
     * fragment it reaches, directly or through other fragments, because each spread fragment must
     * be defined in the same document. A field left out of these selections would be missing when
     * CollaborationFragment and its nested readers run.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation UpdateCollaborationTrack(\$collaboration: CollaborationInput!, \$id: String!) {\n" +
        "  setCollaboration(collaboration: \$collaboration, id: \$id) {\n" +
        "    __typename\n" + 
        "    ...CollaborationFragment\n" + 
        "  }\n" + 
        "}\n" + 
        "fragment CollaborationFragment on Collaboration {\n" + 
        "  __typename\n" + 
        "  collaboratorId\n" + 
        "  confirmation\n" + 
        "  created\n" + 
        "  collaborationItem {\n" + 
        "    __typename\n" + 
        "    ...CollaborationItemFragment\n" + 
        "  }\n" + 
        "  guestCollaborator {\n" + 
        "    __typename\n" + 
        "    ...ProfileFragment\n" + 
        "  }\n" + 
        "  id\n" + 
        "  itemId\n" + 
        "  mainCollaborator {\n" + 
        "    __typename\n" + 
        "    ...ProfileFragment\n" + 
        "  }\n" + 
        "  profitShare\n" + 
        "  publishingShare\n" + 
        "  role\n" + 
        "  status\n" + 
        "  collaborationRole {\n" + 
        "    __typename\n" + 
        "    ...CollaborationRoleDtoFragment\n" + 
        "  }\n" + 
        "  v2Id\n" + 
        "}\n" + 
        "fragment CollaborationItemFragment on CollaborationItem {\n" + 
        "  __typename\n" + 
        "  artwork {\n" + 
        "    __typename\n" + 
        "    ...ArtworkFragment\n" + 
        "  }\n" + 
        "  id\n" + 
        "  memberId\n" + 
        "  title\n" + 
        "  activities {\n" + 
        "    __typename\n" + 
        "    ...ActivitiesFragment\n" + 
        "  }\n" + 
        "  metadata {\n" + 
        "    __typename\n" + 
        "    ...MetadataFragment\n" + 
        "  }\n" + 
        "}\n" + 
        "fragment ArtworkFragment on Image {\n" + 
        "  __typename\n" + 
        "  small: fitInUrl(width: 240, height: 240)\n" + 
        "  medium: fitInUrl(width: 400, height: 400)\n" + 
        "  large: fitInUrl(width: 800, height: 800)\n" + 
        "  extraLarge: fitInUrl(width: 1200, height: 1200)\n" + 
        "  keepAspectRatio: fitInUrl(width: 1200)\n" + 
        "  assetId\n" + 
        "  contentType\n" + 
        "  name\n" + 
        "  size\n" + 
        "  width\n" + 
        "  height\n" + 
        "}\n" + 
        "fragment ActivitiesFragment on Activities {\n" + 
        "  __typename\n" + 
        "  comment\n" + 
        "  follow\n" + 
        "  itemId\n" + 
        "  like\n" + 
        "  play\n" + 
        "  purchase\n" + 
        "  rePost\n" + 
        "  sale\n" + 
        "}\n" + 
        "fragment MetadataFragment on Metadata {\n" + 
        "  __typename\n" + 
        "  tags\n" + 
        "  bpm\n" + 
        "  free\n" + 
        "  offerOnly\n" + 
        "  exclusive\n" + 
        "  itemCount\n" + 
        "  keyNote {\n" + 
        "    __typename\n" + 
        "    ...StringPairFragment\n" + 
        "  }\n" + 
        "  genres {\n" + 
        "    __typename\n" + 
        "    ...StringPairFragment\n" + 
        "  }\n" + 
        "  moods {\n" + 
        "    __typename\n" + 
        "    ...StringPairFragment\n" + 
        "  }\n" + 
        "  vocalGender {\n" + 
        "    __typename\n" + 
        "    ...StringPairFragment\n" + 
        "  }\n" + 
        "  moodValence {\n" + 
        "    __typename\n" + 
        "    ...StringPairFragment\n" + 
        "  }\n" + 
        "  instruments {\n" + 
        "    __typename\n" + 
        "    ...StringPairFragment\n" + 
        "  }\n" + 
        "  vocalPresence {\n" + 
        "    __typename\n" + 
        "    ...StringPairFragment\n" + 
        "  }\n" + 
        "  energy {\n" + 
        "    __typename\n" + 
        "    ...StringPairFragment\n" + 
        "  }\n" + 
        "}\n" + 
        "fragment StringPairFragment on Pair {\n" + 
        "  __typename\n" + 
        "  key\n" + 
        "  value\n" + 
        "}\n" + 
        "fragment ProfileFragment on Profile {\n" + 
        "  __typename\n" + 
        "  memberId\n" + 
        "  v2Id\n" + 
        "  avatar {\n" + 
        "    __typename\n" + 
        "    ...ArtworkFragment\n" + 
        "  }\n" + 
        "  displayName\n" + 
        "  username\n" + 
        "  location\n" + 
        "  bio\n" + 
        "  badges\n" + 
        "  socialLinks {\n" + 
        "    __typename\n" + 
        "    ...SocialLinkFragment\n" + 
        "  }\n" + 
        "  socialInteractions(actions: [FOLLOW])\n" + 
        "  activities {\n" + 
        "    __typename\n" + 
        "    ...ActivitiesFragment\n" + 
        "  }\n" + 
        "}\n" + 
        "fragment SocialLinkFragment on SocialLink {\n" + 
        "  __typename\n" + 
        "  profileName\n" + 
        "  link\n" + 
        "  network\n" + 
        "  friendlyName\n" + 
        "}\n" + 
        "fragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n" + 
        "  __typename\n" + 
        "  key\n" + 
        "  verboseName\n" + 
        "}"
    )

    /**
     * Returned by name(); it matches the operation name written at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "UpdateCollaborationTrack"
    }
  }
}

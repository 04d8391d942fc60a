/*
 * Sends a GraphQL mutation that takes one collaborator id, calls the server's rejectCollaboration
 * field with it, and turns the reply into typed Kotlin objects. A caller builds the mutation with
 * the id. The variables object exposes that id both as a map and as a string written by a
 * marshaller. On the way out, composeRequestBody passes the whole operation to
 * OperationRequestBodyComposer. On the way back, parse hands the JSON to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then
 * RejectCollaboration, then Fragments, and finally CollaborationFragment. Each nested type can
 * also write itself back out through its marshaller, in the same field order.
 */
package com.galvoto.collaborators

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, two mutations with the same collaboratorId are equal. Data serves
 * as both the raw and the wrapped result type, which is why wrapData can return its argument as
 * is.
 */
data class RejectDistributionCollaborationMutation(val collaboratorId: String) : Mutation<RejectDistributionCollaborationMutation.Data, RejectDistributionCollaborationMutation.Data, Operation.Variables> {
  /**
   * The field is kept out of JVM serialization. The anonymous object reads collaboratorId from
   * this instance, and that id is the operation's only input.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $collaboratorId variable in QUERY_DOCUMENT. Renaming one without the
    // other leaves the argument unbound.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
      "collaboratorId" to collaboratorId
    )

    // The id is written as a string to match its declared type String!. For example,
    // collaboratorId "abc" becomes {"collaboratorId":"abc"} in the request.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke(
      { writer ->
        writer.writeString("collaboratorId", collaboratorId)
      })
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser uses this mapper to read the top-level data object. It builds the same result as
   * Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data>  = ResponseFieldMapper.invoke { responseReader ->
      Data.invoke(responseReader)
  }

  /**
   * Every parse overload ends here. IOExceptions raised while reading the source propagate to the
   * caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into an okio Buffer so it can be read as a BufferedSource. The
   * overloads below that take no adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next both send the full query document with automatic persisted queries
   * off. The next one also fixes the adapters to DEFAULT.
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

  /**
   * Only this overload lets the caller choose both request flags.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this,  autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Returns the fixed OPERATION_ID constant. It is not derived from QUERY_DOCUMENT at runtime, so
   * editing the document leaves this value unchanged.
   */
  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  /**
   * rejectCollaboration is nullable, matching the optional flag (true) on its response field. A
   * null result gives Data(null).
   */
  data class Data(
    /**
     * Mutation for rejecting a collaboration.
     */
    val rejectCollaboration: RejectCollaboration?
  ) : Operation.Data {
    /**
     * When rejectCollaboration is null, the marshaller passed is null and the field is written
     * without a nested object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke(
      { writer ->
        writer.writeObject(
          field = RESPONSE_FIELDS[0],
          marshaller = rejectCollaboration?.marshaller()
        )
      })

    companion object {
      // The single field maps the server argument "id" to the variable collaboratorId, mirroring
      // rejectCollaboration(id: $collaboratorId) in the document.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("rejectCollaboration", "rejectCollaboration", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "collaboratorId"
          )
        ), true, null)
      )

      // The nested object is read with RejectCollaboration.invoke and stored as a nullable value.
      operator fun invoke(reader: ResponseReader): Data {
        val rejectCollaboration = reader.readObject<RejectCollaboration>(RESPONSE_FIELDS[0]) { reader ->
          RejectCollaboration.invoke(reader)
        }

        return Data(
          rejectCollaboration = rejectCollaboration
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
          Data.invoke(responseReader)
      }
    }
  }

  /**
   * __typename defaults to "Collaboration", the type CollaborationFragment applies to. fragments
   * carries the fields spread into the same object.
   */
  data class RejectCollaboration(
    val __typename: String = "Collaboration",
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, then the fragment writes its fields into the same writer. This
     * matches the flat JSON, where fragment fields sit beside __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    })

    companion object {
      // Only index 0 of this array is read or written below.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RejectCollaboration {
        // The !! throws NullPointerException when __typename is absent or null. The field is
        // declared non-optional.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so its fields come from this JSON object and not
        // from a nested one.
        val fragments = Fragments.invoke(reader)

        return RejectCollaboration(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<RejectCollaboration> = ResponseFieldMapper.invoke { responseReader ->
          RejectCollaboration.invoke(responseReader)
      }
    }

    /**
     * Holds the typed result of the ...CollaborationFragment spread.
     */
    data class Fragments(
      /**
       * Collaboration information.
       */
      val collaborationFragment: CollaborationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
        writer.writeFragment(collaborationFragment.marshaller())
      })

      companion object {
        // The fragment field has no type conditions (null), so nothing here limits it to a
        // particular __typename.
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws NullPointerException if readFragment yields null. Fragments therefore
          // always holds a non-null CollaborationFragment.
          val collaborationFragment = reader.readFragment<CollaborationFragment>(RESPONSE_FIELDS[0]) { reader ->
            CollaborationFragment.invoke(reader)
          }!!

          return Fragments(
            collaborationFragment = collaborationFragment
          )
        }

        // Gives the same result as calling Fragments.invoke directly.
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
            Fragments.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "3e922cba5beeff1d01acb40f1fd6fe52e093b7bf6cfbb8a270602f5f828a0518"

    /**
     * The document is compacted once, when the companion object is initialized. It holds the
     * mutation plus every fragment it reaches: CollaborationFragment leads to
     * CollaborationItemFragment, ProfileFragment and CollaborationRoleDtoFragment. Those in turn
     * pull in ArtworkFragment, ActivitiesFragment, MetadataFragment, StringPairFragment and
     * SocialLinkFragment. Each of these needs its definition in the same document. ArtworkFragment
     * uses aliases to ask for fitInUrl at several sizes; for example, small is 240 by 240 and
     * keepAspectRatio passes only width 1200.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation RejectDistributionCollaboration(${'$'}collaboratorId: String!) {\n" +
          "  rejectCollaboration(id: ${'$'}collaboratorId) {\n" +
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
     * This name must match the "mutation RejectDistributionCollaboration" header inside
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RejectDistributionCollaboration"
    }
  }
}

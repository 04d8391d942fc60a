/*
 * Wraps one GraphQL mutation for the Apollo client. The mutation sends a CollaborationInput as the
 * "collaboration" variable to saveCollaboration and reads the saved collaboration back. To send
 * it, composeRequestBody hands this operation to OperationRequestBodyComposer, which uses the
 * minified QUERY_DOCUMENT, the operation name and the variables marshaller. To read the reply,
 * parse hands the JSON to SimpleOperationResponseParser, which calls responseFieldMapper. Decoding
 * then runs down Data.invoke, SaveCollaboration.invoke, Fragments.invoke and
 * CollaborationFragment, and the marshaller methods walk the same chain in reverse. The only state
 * is the immutable input and the objects built from it, so calls need no set order.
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
import com.galvoto.type.CollaborationInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two mutations are equal when their CollaborationInput values are equal.
 */
data class PostUpdateContentCollaborationMutation(
    val collaboration: CollaborationInput
) : Mutation<PostUpdateContentCollaborationMutation.Data, PostUpdateContentCollaborationMutation.Data, Operation.Variables> {
  
  
  /**
   * Returns the fixed hash in OPERATION_ID unchanged; this code does not compute it from the
   * document.
   */
  override fun operationId(): String = OPERATION_ID
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  override fun name(): OperationName = OPERATION_NAME
  
  /**
   * Passes the parsed Data through unchanged, which is why both result type parameters of Mutation
   * are the same Data class.
   */
  override fun wrapData(data: Data?): Data? = data
  
  override fun variables(): Operation.Variables = variables
  
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, holding the single entry "collaboration" mapped to the
    // constructor input.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply { this["collaboration"] = this@PostUpdateContentCollaborationMutation.collaboration }
    
    // Writes the input as a nested JSON object through the CollaborationInput's own marshaller,
    // under the same name the document declares as its variable.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("collaboration", this@PostUpdateContentCollaborationMutation.collaboration.marshaller())
    }
  }
  
  /**
   * Does the same as Data.Mapper(); the parser uses it to turn the "data" section of the reply
   * into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
  
  /**
   * The parser reads the whole response, including any errors, and wraps the mapped Data in a
   * Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  
  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  
  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalars need the overload that takes adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  
  /**
   * Always sends the full query text and never a persisted-query hash; only the scalar adapters
   * vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )
  
  /**
   * The same as the overload above, with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )
  
  /**
   * Lets the caller choose persisted queries and whether to include the document, for example
   * sending only the hash when withQueryDocument is false.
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
   * saveCollaboration is null when the server returns null for that field, which the response
   * field allows.
   */
  data class Data(
      val saveCollaboration: SaveCollaboration?
  ) : Operation.Data {
    // The safe call writes a null object when there is no saveCollaboration, so a null value
    // survives a round trip.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.saveCollaboration?.marshaller())
    }
    
    companion object {
      /**
       * The argument map binds saveCollaboration's "collaboration" argument to the variable of
       * that name instead of a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("saveCollaboration", "saveCollaboration",
              mapOf<String, Any>("collaboration" to mapOf<String, Any>("kind" to "Variable", "variableName"
                  to "collaboration")), true, null)
      )
      
      /**
       * The lambda runs only when the object is present; otherwise readObject yields null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          SaveCollaboration.invoke(reader)
        })
      }
      
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    }
  }
  
  /**
   * __typename defaults to "Collaboration" when the object is built by hand; when parsed, it comes
   * from the response.
   */
  data class SaveCollaboration(
      val __typename: String = "Collaboration",
      val fragments: Fragments
  ) {
    /**
     * The fragment fields are written into the same writer after __typename, so they sit flat
     * beside it, as in the query.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SaveCollaboration.__typename)
      this@SaveCollaboration.fragments.marshaller().marshal(writer)
    }
    
    companion object {
      /**
       * invoke and marshaller read only index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null))
      
      /**
       * The !! throws when __typename is missing, because the field is declared non-optional.
       * Fragments reads from this same reader because the fragment's fields share this object's
       * level.
       */
      operator fun invoke(reader: ResponseReader): SaveCollaboration {
        return SaveCollaboration(
            reader.readString(RESPONSE_FIELDS[0])!!,
            Fragments.invoke(reader)
        )
      }
      
      fun Mapper(): ResponseFieldMapper<SaveCollaboration> = ResponseFieldMapper { SaveCollaboration.invoke(it) }
    }
    
    /**
     * Holds the spread CollaborationFragment as a typed object.
     */
    data class Fragments(
        val collaborationFragment: CollaborationFragment
    ) {
      /**
       * writeFragment merges the fragment's fields into the enclosing object instead of nesting
       * them under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.collaborationFragment.marshaller())
      }
      
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))
        
        /**
         * The !! turns a null fragment read into a NullPointerException, so parsing fails instead
         * of building a Fragments with no data.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                CollaborationFragment.invoke(reader)
              }!!
          )
        }
        
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }
      }
    }
  }
  
  companion object {
    /**
     * Returned by operationId().
     */
    const val OPERATION_ID: String = "63f86ab0444dee10326f9e16d93170ed7b770852811746c955070ff3134e5fe4"
    
    /**
     * Computed once when the class loads. trimMargin removes the "|" margins, ${'$'} yields a
     * literal dollar sign inside the raw string, and minify collapses whitespace. Each fragment
     * that is spread, even one nested several levels deep, is defined in this one document. For
     * example, ArtworkFragment asks for square URLs of 240, 400, 800 and 1200 pixels, and
     * keepAspectRatio passes only a width of 1200.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostUpdateContentCollaboration(${'$'}collaboration: CollaborationInput!) {
        |  saveCollaboration(collaboration: ${'$'}collaboration) {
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
     * Returns the same name as the mutation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdateContentCollaboration"
    }
  }
}

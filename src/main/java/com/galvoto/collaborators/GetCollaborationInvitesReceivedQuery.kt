/*
 * Fetches one page of the collaborationInvitesReceived GraphQL field for a given item type and
 * optional filter map, and maps the JSON reply into Kotlin objects. A caller builds the query from
 * page, size and type, the client sends the body from composeRequestBody, and parse hands the
 * reply to SimpleOperationResponseParser. That parser walks Data.invoke, then
 * CollaborationInvitesReceived.invoke, then Fragments.invoke, down into PageCollaborationFragment.
 * The marshallers write the same tree back out in that order. Variables are read from this
 * instance's own properties each time they are asked for.
 */
package com.galvoto.collaborators

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.galvoto.fragment.PageCollaborationFragment
import com.galvoto.type.CustomType
import com.galvoto.type.ItemType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * page, size and type are non-null GraphQL variables. filters defaults to Input.absent(), so the
 * filters variable is left out of the request unless the caller supplies it.
 */
data class GetCollaborationInvitesReceivedQuery(
  val page: Int,
  val size: Int,
  val type: ItemType,
  val filters: Input<Any> = Input.absent()
) : Query<GetCollaborationInvitesReceivedQuery.Data,
    GetCollaborationInvitesReceivedQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Builds the same mapper as Data.Mapper(), so the parser and any direct use of Data read the
   * reply the same way.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * Data is both the raw and the wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Each overload ends in the BufferedSource one: a ByteString is copied into an okio Buffer
   * first, and the two overloads without an adapter argument pass ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The positional flags match the parameter names of the three-argument overload:
   * autoPersistQueries is false and withQueryDocument is true, so the full QUERY_DOCUMENT text
   * goes into the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The root field is nullable, so a null reply for collaborationInvitesReceived gives Data(null)
   * rather than a parse failure.
   */
  data class Data(
    val collaborationInvitesReceived: CollaborationInvitesReceived?
  ) : Operation.Data {
    // When the field is null, a null object marshaller is written for it, so the key still appears
    // with a null value.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], collaborationInvitesReceived?.marshaller())
    }

    companion object {
      /**
       * Each field argument is bound to the query variable of the same name. The true flag marks
       * the field optional, which matches the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("collaborationInvitesReceived",
            "collaborationInvitesReceived", mapOf(
            "page" to mapOf(
                "kind" to "Variable",
                "variableName" to "page"
            ),
            "size" to mapOf(
                "kind" to "Variable",
                "variableName" to "size"
            ),
            "type" to mapOf(
                "kind" to "Variable",
                "variableName" to "type"
            ),
            "filters" to mapOf(
                "kind" to "Variable",
                "variableName" to "filters"
            )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda runs only when the reply holds an object at this key. objectReader is scoped
        // to that nested object.
        val collaborationInvitesReceived = reader.readObject<CollaborationInvitesReceived>(RESPONSE_FIELDS[0]) {
            objectReader -> CollaborationInvitesReceived.invoke(objectReader)
        }

        return Data(
          collaborationInvitesReceived = collaborationInvitesReceived
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  data class CollaborationInvitesReceived(
    val __typename: String = "Page_Collaboration",
    val fragments: Fragments
  ) {
    /**
     * __typename is written first. The fragment then writes into the same writer, so its fields
     * sit beside __typename at one level instead of under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageCollaborationFragment: PageCollaborationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageCollaborationFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is read from the current object, not from a child object. The !! makes a
          // null result throw NullPointerException, which ends the whole parse.
          val pageCollaborationFragment = reader.readFragment<PageCollaborationFragment>(RESPONSE_FIELDS[0]) {
              fragmentReader -> PageCollaborationFragment.invoke(fragmentReader)
          }!!
          return Fragments(
            pageCollaborationFragment = pageCollaborationFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written by the code here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): CollaborationInvitesReceived {
        // A missing __typename throws at this point, before any fragment field is read.
        // Fragments.invoke then reuses the same reader, because the fragment's fields belong to
        // this object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments.invoke(reader)

        return CollaborationInvitesReceived(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<CollaborationInvitesReceived> = ResponseFieldMapper { responseReader ->
        CollaborationInvitesReceived.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * The fixed identifier returned by operationId(). The client reads it when it builds request
     * bodies.
     */
    const val OPERATION_ID: String = "a6df6710e2ca4b97d39f40ed006709f2e88a4c45deb1decd5000e6f643beb65b"

    /**
     * Minified once, when the companion loads. ${'$'} produces a literal dollar sign so Kotlin
     * does not treat $page as a string template. trimMargin strips everything up to each leading
     * "|". Every fragment that is spread, directly or through another fragment, must be defined in
     * this text or the server will reject the document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetCollaborationInvitesReceived(${'$'}page: Int!, ${'$'}size: Int!, ${'$'}type: ItemType!, ${'$'}filters: Map_String_StringScalar) {
      |  collaborationInvitesReceived(page: ${'$'}page, size: ${'$'}size, type: ${'$'}type, filters: ${'$'}filters) {
      |    __typename
      |    ...PageCollaborationFragment
      |  }
      |}
      |fragment PageCollaborationFragment on Page_Collaboration {
      |  __typename
      |  content {
      |    __typename
      |    ...CollaborationFragment
      |  }
      |  first
      |  last
      |  number
      |  numberOfElements
      |  size
      |  totalElements
      |  totalPages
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
     * This name must match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetCollaborationInvitesReceived"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables()
      {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["page"] = page
      result["size"] = size
      // The map holds the ItemType enum itself, while the marshaller below writes its rawValue
      // string.
      result["type"] = type
      // Input.absent() leaves the key out entirely, so the map holds three entries. A defined
      // Input with a null value adds a fourth entry with a null value, which is sent as an
      // explicit null.
      if (filters.defined) {
        result["filters"] = filters.value
      }

      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("page", page)
      writer.writeInt("size", size)
      // The enum is sent as its rawValue, the string the GraphQL schema expects for ItemType.
      writer.writeString("type", type.rawValue)
      if (filters.defined) {
        // The map is written through the adapter registered for MAP_STRING_STRINGSCALAR in the
        // ScalarTypeAdapters passed to composeRequestBody. The same defined check keeps an absent
        // filter out of the body, as in valueMap.
        writer.writeCustom("filters", CustomType.MAP_STRING_STRINGSCALAR, filters.value)
      }
    }
  }
}

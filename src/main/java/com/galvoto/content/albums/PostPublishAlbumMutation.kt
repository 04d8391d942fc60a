/*
 * Sends a GraphQL mutation that publishes an album, given its id and an AlbumInput, and turns the
 * server's reply into typed objects. The query text, operation name and id live in the companion
 * object, and the variables object writes id and album into the request body that
 * OperationRequestBodyComposer builds. On the way back, a parse overload hands the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper. Reading then runs through Data,
 * PublishAlbum and Fragments, and ends in AlbumFormFragment. The marshaller methods walk the same
 * nesting to write the objects back out.
 */
package com.galvoto.content.albums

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
import com.galvoto.fragment.AlbumFormFragment
import com.galvoto.type.AlbumInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and copy depend only on id and album, because variables is declared in the
 * class body rather than in the constructor.
 */
data class PostPublishAlbumMutation (
  val id: String,
  val album: AlbumInput
) : Mutation<PostPublishAlbumMutation.Data, PostPublishAlbumMutation.Data, Operation.Variables> {

  /**
   * Returns the minified text built once when the companion object is first used, so every call
   * hands back the same string.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the fixed OPERATION_ID constant, which is not derived from QUERY_DOCUMENT at runtime
   * here.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Builds a new mapper on each call, and that mapper reads the top-level response through
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  @Throws(IOException::class)
  override
      /**
       * The other parse overloads all end up here, where the parser reads the response from source
       * and maps its data through this operation's responseFieldMapper.
       */
      fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override
      /**
       * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can read
       * them.
       */
      fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next use ScalarTypeAdapters.DEFAULT when the caller gives no adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the body carries the
   * full query text. This matches calling the three-argument overload below with those values.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new mutable map on each call. The keys must match the $id and $album names declared
    // in QUERY_DOCUMENT and named in the argument map of Data's field.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("id", id)
      put("album", album)
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("id", id)
        // The album is written as a nested object through its own marshaller, not as a string.
        writer.writeObject("album", album.marshaller())
      }
    }
  }

  /**
   * publishAlbum is nullable because its field is declared optional, so a null in the reply leaves
   * it null instead of failing.
   */
  data class Data(
    val publishAlbum: PublishAlbum?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], publishAlbum?.marshaller())
    }

    companion object {
      /**
       * The argument map records that publishAlbum was called with the id and album variables,
       * given as variable references rather than literal values.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("publishAlbum", "publishAlbum",
            mapOf(
                Pair("id", mapOf("kind" to "Variable", "variableName" to "id")),
                Pair("album", mapOf("kind" to "Variable", "variableName" to "album"))
            ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Reading of the nested object is handed to PublishAlbum.invoke.
        val publishAlbum = reader.readObject<PublishAlbum>(RESPONSE_FIELDS[0], { reader ->
        PublishAlbum.invoke(reader)
        })
        return Data(publishAlbum)
      }

      /**
       * Does the same mapping as invoke, wrapped for callers that need a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        responseReader -> invoke(responseReader) }
    }
  }

  /**
   * __typename defaults to Album only when an instance is built by hand; when the object is read
   * from a response, the server's value is stored instead.
   */
  data class PublishAlbum(
    val __typename: String = "Album",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets Fragments add the AlbumFormFragment fields. The fragment
     * is spread into this object rather than nested under a key of its own.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PublishAlbum {
        // The !! makes a missing or null __typename throw a NullPointerException during parsing.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, because the fragment's fields sit beside
        // __typename in the same JSON object.
        val fragments = Fragments.invoke(reader)
        return PublishAlbum(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<PublishAlbum> = ResponseFieldMapper {
        responseReader -> invoke(responseReader) }
    }

    data class Fragments(
      val albumFormFragment: AlbumFormFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val `$albumFormFragment` = albumFormFragment.marshaller()
        // The fragment's fields are written through the current writer, at this object's level.
        writer.writeFragment(`$albumFormFragment`)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so every parsed
          // publishAlbum object must carry the AlbumFormFragment fields.
          val albumFormFragment = reader.readFragment<AlbumFormFragment>(RESPONSE_FIELDS[0], { reader ->
          AlbumFormFragment.invoke(reader)
          })!!

          return Fragments(albumFormFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          responseReader -> invoke(responseReader) }
      }
    }
  }

  companion object {
    /**
     * This name matches the one after the mutation keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostPublishAlbum"
    }

    const val OPERATION_ID: String =
        "d3a303366f432cf74320ee0894861a1c9f6576e5a85780ae03bfb87525af61e6"

    /**
     * Every fragment reached from AlbumFormFragment, directly or through other fragments, is
     * defined in this string, because a GraphQL document must define each fragment it spreads.
     * ProfileFragment, for example, is reached from profile and from both collaborators in
     * CollaborationFragment, yet it is defined once. attachedContractsEnabled always asks for page
     * 0 with size 5. The margin text is trimmed and minified once, when the companion object is
     * first used.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation PostPublishAlbum(${'$'}id: String!, ${'$'}album: AlbumInput!) {
        |  publishAlbum(id: ${'$'}id, album: ${'$'}album) {
        |    __typename
        |    ...AlbumFormFragment
        |  }
        |}
        |fragment AlbumFormFragment on Album {
        |  __typename
        |  id
        |  v2Id
        |  title
        |  description
        |  category
        |  shareUrl
        |  visibility
        |  featured
        |  created
        |  releaseDate
        |  status
        |  metadata {
        |    __typename
        |    ...MetadataFragment
        |  }
        |  artwork {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  profile {
        |    __typename
        |    ...ProfileFragment
        |  }
        |  activities {
        |    __typename
        |    ...ActivitiesFragment
        |  }
        |  totalTracks: assets {
        |    __typename
        |    totalElements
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
        """.trimMargin())
  }

  /**
   * Returns the parsed Data unchanged, so the operation's wrapped type is the same as its data
   * type.
   */
  override fun wrapData(data: PostPublishAlbumMutation.Data?) = data
}

/*
 * Sends an album update to a GraphQL server and turns the reply into typed objects, using the
 * Apollo Android runtime. The constructor's id and album become the operation variables, and the
 * request body pairs them with QUERY_DOCUMENT. A reply is read through responseFieldMapper into
 * Data, then SaveAlbum, then Fragments, which finally builds an AlbumFormFragment from the same
 * JSON object. Each nested type also has a marshaller that writes the same shape back out, and
 * both directions depend on the RESPONSE_FIELDS tables. Nothing is shared between calls except the
 * constant document, identifier and name in the companion object.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AlbumFormFragment
import com.galvoto.type.AlbumInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, two mutations with equal id and album compare equal and hash
 * alike.
 */
data class PostUpdateAlbumFormMutation(
  val id: String,
  val album: AlbumInput,
) : Mutation<PostUpdateAlbumFormMutation.Data, PostUpdateAlbumFormMutation.Data, Operation.Variables> {
  /**
   * Kept out of the Java-serialized form; the anonymous object reads id and album from the
   * enclosing instance each time it is asked, and both are vals, so the values never change.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // Builds a new map on every call, and its two keys must match the $id and $album variables
      // declared in QUERY_DOCUMENT.
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["id"] = this@PostUpdateAlbumFormMutation.id
        result["album"] = this@PostUpdateAlbumFormMutation.album
        return result
      }

      // Writes id as a plain string and album as a nested object by handing off to AlbumInput's
      // own marshaller; the field names here must also match the declared variables.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("id", this@PostUpdateAlbumFormMutation.id)
        writer.writeObject("album", this@PostUpdateAlbumFormMutation.album.marshaller())
      }
    }

  /**
   * Returns the same Variables instance on every call.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The operation uses Data both as the raw result and as the wrapped result, so wrapping returns
   * its input unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the parse chain: the response parser calls this mapper, which hands the reader to
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  /**
   * Parses a JSON response stream with this operation's field mapper and the given scalar
   * adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they can go through the stream-based overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, so custom scalar mappings are not applied.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the full query text is sent and
   * persisted-query hashing is not requested.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose whether persisted queries are used and whether the document text is
   * included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Holds the object returned in the saveAlbum field. __typename defaults to "Album" when built by
   * hand, but a parsed value takes whatever the server sent.
   */
  data class SaveAlbum(
    val __typename: String = "Album",
    val fragments: Fragments,
  ) {
    // Writes __typename first, then lets the fragment write its fields onto the same writer,
    // because a fragment spread puts its fields at the same level as __typename.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    // Wraps the fragment spread so the album's fields are reached as fragments.albumFormFragment.
    data class Fragments(
      val albumFormFragment: AlbumFormFragment,
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(albumFormFragment.marshaller())
      }

      companion object {
        /**
         * A fragment field with a null condition list, so the fragment is read no matter what type
         * name the server reports.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The non-null assertion throws if the reader yields no fragment, so a saveAlbum object
          // that cannot be read as AlbumFormFragment fails the parse.
          val albumFormFragment = reader.readFragment<AlbumFormFragment>(RESPONSE_FIELDS[0]) {
            AlbumFormFragment.invoke(it)
          }!!

          return Fragments(
            albumFormFragment = albumFormFragment,
          )
        }
      }
    }

    companion object {
      /**
       * invoke and marshaller use only index 0, the non-null __typename string.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SaveAlbum> = ResponseFieldMapper { SaveAlbum.invoke(it) }

      operator fun invoke(reader: ResponseReader): SaveAlbum {
        // __typename is declared non-null, so a missing or null value ends in an exception here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Reads the fragment from the same reader, not from a nested object, which matches how the
        // marshaller writes it.
        val fragments = Fragments.invoke(reader)

        return SaveAlbum(
          __typename = __typename,
          fragments = fragments,
        )
      }
    }
  }

  /**
   * Root of the response. saveAlbum is nullable because the server may return null for the field.
   */
  data class Data(
    val saveAlbum: SaveAlbum?,
  ) : Operation.Data {
    /**
     * When saveAlbum is null, a null marshaller is passed, so the field is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(
        RESPONSE_FIELDS[0],
        saveAlbum?.marshaller()
      )
    }

    companion object {
      /**
       * The argument maps use kind Variable, which tells the runtime to resolve id and album from
       * valueMap when the request runs. The true flag marks the field as optional, which is why
       * saveAlbum can be null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "saveAlbum",
          "saveAlbum",
          mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id"
            ),
            "album" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "album"
            )
          ),
          true,
          null
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

      operator fun invoke(reader: ResponseReader): Data {
        // readObject returns null without calling the lambda when the field is null, so Data can
        // hold no album at all.
        val saveAlbum = reader.readObject<SaveAlbum>(RESPONSE_FIELDS[0]) {
          SaveAlbum.invoke(it)
        }

        return Data(
          saveAlbum = saveAlbum,
        )
      }
    }
  }

  companion object {
    /**
     * A fixed identifier for this exact operation text. It is only used when a caller asks for
     * persisted queries through the three-argument composeRequestBody.
     */
    const val OPERATION_ID: String =
        "8e665710ca63ae3b3a01751bb309130953d2bea2cde2bc60c120ec7defa52212"

    /**
     * ${'$'} places a literal dollar sign inside the raw string, trimMargin strips everything up
     * to each leading bar, and minify then shrinks the whitespace. Every fragment the mutation
     * uses, including nested ones such as StringPairFragment and ArtworkFragment, must be defined
     * in this one text for the server to accept it. Fixed arguments are part of the query: for
     * example, attachedContractsEnabled(size: 5, page: 0) always asks for the first page of at
     * most five contracts, and totalTracks is an alias that reads only assets.totalElements.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostUpdateAlbumForm(${'$'}id: String!, ${'$'}album: AlbumInput!) {
        |  saveAlbum(id: ${'$'}id, album: ${'$'}album) {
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
        """.trimMargin()
      )

    /**
     * The returned name must equal the mutation name in QUERY_DOCUMENT, PostUpdateAlbumForm.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "PostUpdateAlbumForm"
      }
  }
}

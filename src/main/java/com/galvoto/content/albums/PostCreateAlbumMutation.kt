/*
 * Defines a GraphQL mutation with no arguments that calls the server's addAlbum field and reads
 * back the result through the AlbumFormFragment selection, using the Apollo runtime. The
 * composeRequestBody overloads build outgoing requests from the fixed query document, the
 * operation id and the empty variables held in the companion object. The parse overloads send
 * incoming responses to SimpleOperationResponseParser, which drives the mapper from
 * responseFieldMapper: Data reads the nullable addAlbum object, and AddAlbum reads __typename and
 * then passes the same reader to Fragments, which builds AlbumFormFragment. Each marshaller walks
 * the same chain back out to a writer, in the same order.
 */
package com.galvoto.content.albums

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AlbumFormFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds no instance state; every method either reads the companion constants or builds a new
 * mapper or marshaller.
 */
class PostCreateAlbumMutation : Mutation<PostCreateAlbumMutation.Data, PostCreateAlbumMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The mutation in QUERY_DOCUMENT declares no variables, so the shared empty variables object is
   * returned and the request carries no variable values.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data and the wrapped type are the same class here, so parsed data passes through unchanged,
   * null included.
   */
  override fun wrapData(data: PostCreateAlbumMutation.Data?): PostCreateAlbumMutation.Data? = data

  /**
   * A new mapper is created on each call; the parser uses it to turn the response's data object
   * into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<PostCreateAlbumMutation.Data> =
      Data.Mapper()

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<PostCreateAlbumMutation.Data> {
    // Every parse overload ends here; the parser reads the response envelope and uses this
    // operation's responseFieldMapper for the data part, with scalarTypeAdapters converting custom
    // scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  /**
   * The bytes are written into a fresh okio Buffer so the BufferedSource overload above can read
   * them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<PostCreateAlbumMutation.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no custom scalar adapters.
   */
  override fun parse(source: BufferedSource): Response<PostCreateAlbumMutation.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<PostCreateAlbumMutation.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query document and turns automatic persisted queries off, so the request does
   * not depend on the server recognizing OPERATION_ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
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
   * The only overload that lets the caller turn on automatic persisted queries or leave out the
   * document text; with withQueryDocument false, the server has only the operation id to identify
   * the query.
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
   * Root of the response; addAlbum is null when the server returns null for it, which the field
   * definition allows.
   */
  data class Data(
    val addAlbum: AddAlbum?
  ) : Operation.Data {
    // Writes addAlbum under the same field definition used for reading; a null album is written as
    // a null object.
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], addAlbum?.marshaller())
      }
    }

    companion object {
      /**
       * Index 0 is the only entry; the true argument marks the field optional, which matches the
       * nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("addAlbum", "addAlbum", null, true, null)
      )

      /**
       * readObject calls the lambda only for a non-null object, so a null addAlbum in the JSON
       * yields Data(addAlbum = null).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          addAlbum = readObject<AddAlbum>(RESPONSE_FIELDS[0]) { reader ->
           AddAlbum.invoke(reader) 
          }
        )
      }

      /**
       * Entry point that responseFieldMapper returns; reading starts at the response's data
       * object.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  /**
   * The created album, as its typename plus the AlbumFormFragment fields, which sit at the same
   * JSON level instead of in a nested object.
   */
  data class AddAlbum(
    val __typename: String = "Album",
    val fragments: Fragments
  ) {
    /**
     * Writes the typename first, then merges the fragment's fields into this same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AddAlbum = reader.run {
        // __typename is non-optional, so a missing or null value makes !! throw
        // NullPointerException out of the parse.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment sees this object's own fields
        // rather than a child object.
        val fragments = Fragments.invoke(reader)
        AddAlbum(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Lets AddAlbum be mapped on its own; the Data path calls invoke directly instead.
       */
      fun Mapper(): ResponseFieldMapper<AddAlbum> = ResponseFieldMapper { responseReader ->
        AddAlbum.invoke(responseReader)
      }
    }

    /**
     * Wraps the single fragment spread in the selection; unlike addAlbum itself, it is required.
     */
    data class Fragments(
      val albumFormFragment: AlbumFormFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(albumFormFragment.marshaller())
      }

      companion object {
        /**
         * A fragment field keyed on __typename, with no type conditions passed.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // If the reader returns null for the fragment, !! throws NullPointerException, so a
          // response whose album lacks the fragment's fields is rejected.
          val albumFormFragment = readFragment<AlbumFormFragment>(RESPONSE_FIELDS[0]) { reader ->
            AlbumFormFragment.invoke(reader) 
          }!!
          Fragments(
            albumFormFragment = albumFormFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Fixed identifier that operationId returns and that the request composer receives along with
     * this operation.
     */
    const val OPERATION_ID: String =
        "712fc7864c59ab96f72a5b39f6b5747b9601ac2a865b7716346184b9bc59b8d4"

    /**
     * Minified once, when the companion is initialized. AlbumFormFragment pulls in the other
     * fragment definitions, and every fragment that a spread uses must be defined in this string
     * for the document to be valid. attachedContractsEnabled requests page 0 with size 5, so at
     * most five contracts come back. totalTracks is an alias on assets that keeps only
     * totalElements. ArtworkFragment fetches one fitInUrl per alias: squares of 240, 400, 800 and
     * 1200, plus a width-only 1200 for keepAspectRatio.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation PostCreateAlbum {\n" +
        "  addAlbum {\n" +
        "    __typename\n" +
        "    ...AlbumFormFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment AlbumFormFragment on Album {\n" +
        "  __typename\n" +
        "  id\n" +
        "  v2Id\n" +
        "  title\n" +
        "  description\n" +
        "  category\n" +
        "  shareUrl\n" +
        "  visibility\n" +
        "  featured\n" +
        "  created\n" +
        "  releaseDate\n" +
        "  status\n" +
        "  metadata {\n" +
        "    __typename\n" +
        "    ...MetadataFragment\n" +
        "  }\n" +
        "  artwork {\n" +
        "    __typename\n" +
        "    ...ArtworkFragment\n" +
        "  }\n" +
        "  profile {\n" +
        "    __typename\n" +
        "    ...ProfileFragment\n" +
        "  }\n" +
        "  activities {\n" +
        "    __typename\n" +
        "    ...ActivitiesFragment\n" +
        "  }\n" +
        "  totalTracks: assets {\n" +
        "    __typename\n" +
        "    totalElements\n" +
        "  }\n" +
        "  collaborations {\n" +
        "    __typename\n" +
        "    ...CollaborationFragment\n" +
        "  }\n" +
        "  attachedContractsEnabled(size: 5, page: 0) {\n" +
        "    __typename\n" +
        "    ...PageInventoryContractReviewFragment\n" +
        "  }\n" +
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
        "fragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n" +
        "  __typename\n" +
        "  key\n" +
        "  verboseName\n" +
        "}\n" +
        "fragment PageInventoryContractReviewFragment on Page_Contract {\n" +
        "  __typename\n" +
        "  content {\n" +
        "    __typename\n" +
        "    ...InventoryContractReviewFragment\n" +
        "  }\n" +
        "  first\n" +
        "  last\n" +
        "  number\n" +
        "  numberOfElements\n" +
        "  size\n" +
        "  totalElements\n" +
        "  totalPages\n" +
        "}\n" +
        "fragment InventoryContractReviewFragment on Contract {\n" +
        "  __typename\n" +
        "  id\n" +
        "  title\n" +
        "  isFeatured\n" +
        "  enabled\n" +
        "  category\n" +
        "  type\n" +
        "  status\n" +
        "  price\n" +
        "  deliverables\n" +
        "}")

    /**
     * Returns "PostCreateAlbum", the same name the mutation carries in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostCreateAlbum"
    }
  }
}

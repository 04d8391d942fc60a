/*
 * Defines one GraphQL query for the Apollo runtime. It fetches a page of playlists from the
 * myPlaylists field, with paging, a search word and a sort input, and asks the server for each
 * playlist whether a given track can be added. Callers build the data class from five inputs,
 * which reach the request through the Variables object. composeRequestBody then pairs those
 * variables with the minified query document. Responses go through SimpleOperationResponseParser,
 * which hands a ResponseReader to Data, then MyPlaylists, then Fragments, and each level reads its
 * own fields. The marshaller methods walk the same tree to write a Data back out.
 */
package com.galvoto.media.playlist

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.galvoto.fragment.PagePlaylistListTrackFrament
import com.galvoto.type.PlaylistSortFieldInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come from the five constructor values, so two queries built with the same
 * inputs compare equal. The variables and the request body depend only on these values.
 */
data class GetMyPlaylistCanAddTrackQuery(
  val size: Int,
  val page: Int,
  val word: String,
  val playlistSortFieldInput: PlaylistSortFieldInput,
  val trackId: String
) :
    Query<GetMyPlaylistCanAddTrackQuery.Data, GetMyPlaylistCanAddTrackQuery.Data, Operation.Variables> {
  /**
   * Marked transient, so JVM serialization of the query skips this anonymous object. The object
   * reads the constructor properties each time it is called instead of copying them.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the dollar-prefixed variable names declared in QUERY_DOCUMENT. The sort
    // input is stored as the input object itself, not as a nested map.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["size"] = size
      result["page"] = page
      result["word"] = word
      result["playlistSortFieldInput"] = playlistSortFieldInput
      result["trackId"] = trackId
      return result
    }

    // Writes the same five variables into the request's variables section. All five are non-null,
    // so every key is always written. The sort input serializes itself through its own marshaller
    // as a nested object.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("size", size)
        writer.writeInt("page", page)
        writer.writeString("word", word)
        writer.writeObject("playlistSortFieldInput", playlistSortFieldInput.marshaller())
        writer.writeString("trackId", trackId)
      }
    }
  }

  /**
   * Returns the document minified once when the companion object was initialized, so repeated
   * calls do no string work.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds a new mapper on each call. The mapper only reads what it is given, so it keeps no state
   * between responses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Every other parse overload ends up here. Parsing reads the JSON envelope and passes the data
   * object to responseFieldMapper.
   */
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so the ByteString path reuses the stream parser above.
   */
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)


  /**
   * Uses the default adapters, which is enough when the response needs no custom scalar mapping.
   */
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text with auto-persisted queries off, so the server receives the whole
   * document along with the variables.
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
   * Lets the caller choose persisted-query mode. For example, withQueryDocument set to false sends
   * only the operation id, not the text.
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
   * Returns the fixed id constant from the companion object. It is not computed from the document
   * at runtime.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data needs no wrapping, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val myPlaylists: MyPlaylists?
  ) : Operation.Data {
    /**
     * If myPlaylists is null, the field is written as null instead of calling a nested marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], myPlaylists?.marshaller())
    }

    companion object {
      /**
       * Each server argument names the variable that feeds it, and the names differ. search takes
       * the variable word, and sort takes playlistSortFieldInput. The true flag marks the field
       * optional, so a null from the server is accepted.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("myPlaylists", "myPlaylists", mapOf<String, Any>(
              "sort" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "playlistSortFieldInput"
              ),
              "page" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "page"
              ),
              "size" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "size"
              ),
              "search" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "word"
              )
          ), true, null)
      )

      /**
       * readObject yields null when the response field is null, which is why myPlaylists stays
       * nullable all the way to Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val myPlaylists = readObject<MyPlaylists>(RESPONSE_FIELDS[0]) { reader ->
          MyPlaylists(reader)
        }

        Data(
            myPlaylists = myPlaylists
        )
      }

      /**
       * A factory function named like a type, so callers read it like a constructor call.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * __typename defaults to the type name used in the fragment's on-condition, so objects built by
   * hand carry the expected value.
   */
  data class MyPlaylists(
    val __typename: String = "Page_Playlist",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields into the same JSON object as __typename, not into a nested
      // one, because the query spreads the fragment inline.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MyPlaylists = reader.run {
        // The non-null assertion throws if the response lacks __typename, which the field declares
        // as non-optional.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, because the spread fragment's fields sit in the
        // same JSON object as __typename.
        val fragments = Fragments(this)

        MyPlaylists(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<MyPlaylists> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val pagePlaylistListTrackFrament: PagePlaylistListTrackFrament
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pagePlaylistListTrackFrament.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // readFragment is keyed on __typename. The non-null assertion throws if it returns null,
          // so a MyPlaylists always holds a fragment.
          val pagePlaylistListTrackFrament = readFragment(RESPONSE_FIELDS[0]) { reader ->
            PagePlaylistListTrackFrament(reader)
          }!!

          Fragments(
              pagePlaylistListTrackFrament = pagePlaylistListTrackFrament
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "42351a8e578abbed9376e3d928cd7bd256d14d7afb38e6d8b9e23ec57eda88f8"

    /**
     * Built once when the class loads. trimMargin strips the leading pipe margins, and each
     * dollar-sign expression yields a literal dollar sign so Kotlin does not start a string
     * template. All referenced fragment definitions are included because the full text is sent.
     * trackId is declared on the query but used only inside the fragment's canAddToPlaylist
     * argument.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query getMyPlaylistCanAddTrack(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput!, ${'$'}trackId: String!) {
        |  myPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) {
        |    __typename
        |    ...PagePlaylistListTrackFrament
        |  }
        |}
        |fragment PagePlaylistListTrackFrament on Page_Playlist {
        |  __typename
        |  first
        |  last
        |  number
        |  numberOfElements
        |  size
        |  totalElements
        |  totalPages
        |  content {
        |    __typename
        |    ...PlaylistListFragment
        |    canAddToPlaylist(trackId: ${'$'}trackId)
        |  }
        |}
        |fragment PlaylistListFragment on Playlist {
        |  __typename
        |  title
        |  created
        |  description
        |  artwork {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  v2Id
        |  id
        |  metadata {
        |    __typename
        |    ...MetadataFragment
        |  }
        |  profile {
        |    __typename
        |    ...ProfileFragment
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
        """.trimMargin()
    )

    /**
     * The returned name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getMyPlaylistCanAddTrack"
    }
  }
}

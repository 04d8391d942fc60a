/*
 * Sends a GraphQL mutation that saves an album under a given id and turns the server's reply into
 * typed Kotlin objects. The two constructor values become the operation variables, both as a map
 * and as a marshaller that writes them into the request, and composeRequestBody pairs them with
 * the minified QUERY_DOCUMENT. A reply goes through parse to SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data, then SaveAlbum, then Fragments. Each of these reads its
 * own RESPONSE_FIELDS by index. The marshaller methods go the other way, writing the objects back
 * out in the same field order.
 */
package com.galvoto.content.albums

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.galvoto.fragment.AlbumReviewFragment
import com.galvoto.type.AlbumInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostUpdateAlbumReviewMutation(
        val id: String,
        val album: AlbumInput
) : Mutation<PostUpdateAlbumReviewMutation.Data, PostUpdateAlbumReviewMutation.Data, Operation.Variables> {
  /**
   * Java serialization skips this anonymous object. Both of its methods read id and album from the
   * enclosing instance each time they are called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys have to match the $id and $album names declared in QUERY_DOCUMENT. A fresh map is
    // built on every call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          put("id", id)
          put("album", album)
        }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // id is written as a plain string to match the String! declaration. album hands off to
        // AlbumInput's own marshaller, so its nested fields follow that type's rules.
        writer.writeString("id", id)
        writer.writeObject("album", album.marshaller())
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call returns a new mapper that just forwards the reader to Data's invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> = SimpleOperationResponseParser.parse(source,
      this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new Buffer so this overload can reuse the BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  /**
   * Both no-adapter overloads fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the one below always send the full query text with automatic persisting
   * turned off. Only the three-argument overload lets a caller change either setting.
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
   * Data is already the result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val saveAlbum: SaveAlbum?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        // A null saveAlbum writes a null object, which the field's nullable flag allows.
        it.writeObject(RESPONSE_FIELDS[0], this.saveAlbum?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map points to the operation variables by name, so its entries must stay in
       * step with valueMap. The true flag marks saveAlbum as optional, which matches SaveAlbum?.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("saveAlbum", "saveAlbum", mapOf<String, Any>(
	  "id" to mapOf<String, Any>(
	    "kind" to "Variable", 
	    "variableName" to "id"),
	  "album" to mapOf<String, Any>(
	    "kind" to "Variable", 
	    "variableName" to "album")), true, null)
      )

      /**
       * readObject runs the block only for a present, non-null object. Otherwise Data ends up
       * holding null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          reader.readObject(RESPONSE_FIELDS[0]) {
            SaveAlbum.invoke(it)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  data class SaveAlbum(
    val __typename: String = "Album",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this.__typename)
        this.fragments.marshaller().marshal(it)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is declared non-null, so the !! throws if the reply leaves it out. Fragments is
       * read from the same reader, so the fragment's fields come from this same JSON object.
       */
      operator fun invoke(reader: ResponseReader): SaveAlbum {
        return SaveAlbum(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<SaveAlbum> = object : ResponseFieldMapper<SaveAlbum> {
        override fun map(responseReader: ResponseReader): SaveAlbum = invoke(responseReader)
      }
    }

    data class Fragments(
      val albumReviewFragment: AlbumReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          // The fragment writes its own fields into the same writer, alongside __typename.
          it.writeFragment(this.albumReviewFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is keyed on __typename. If readFragment returns null, the !! throws instead
         * of producing a Fragments with no data.
         */
        operator fun invoke(reader: ResponseReader) = reader.readFragment<AlbumReviewFragment>(RESPONSE_FIELDS[0]) {
	  AlbumReviewFragment.invoke(it)
	}!!.let(::Fragments)

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * The text is minified once, at class load. It has to carry every fragment it spreads,
     * including nested ones such as StringPairFragment, because the server resolves spreads only
     * against definitions sent in the same document. The four artwork aliases ask for the same
     * fitInUrl at 240, 400, 800 and 1200 pixels square.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation PostUpdateAlbumReview(${'$'}id: String!, ${'$'}album: AlbumInput!) {\n  saveAlbum(id: ${'$'}id, album: ${'$'}album) {\n    __typename\n    ...AlbumReviewFragment\n  }\n}\nfragment AlbumReviewFragment on Album {\n  __typename\n  id\n  v2Id\n  title\n  artwork {\n    __typename\n    ...ArtworkFragment\n  }\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n  shareUrl\n  visibility\n  featured\n  metadata {\n    __typename\n    ...MetadataFragment\n  }\n  created\n  releaseDate\n  status\n}\nfragment ArtworkFragment on Image {\n  __typename\n  small: fitInUrl(width: 240, height: 240)\n  medium: fitInUrl(width: 400, height: 400)\n  large: fitInUrl(width: 800, height: 800)\n  extraLarge: fitInUrl(width: 1200, height: 1200)\n  keepAspectRatio: fitInUrl(width: 1200)\n  assetId\n  contentType\n  name\n  size\n  width\n  height\n}\nfragment ActivitiesFragment on Activities {\n  __typename\n  comment\n  follow\n  itemId\n  like\n  play\n  purchase\n  rePost\n  sale\n}\nfragment MetadataFragment on Metadata {\n  __typename\n  tags\n  bpm\n  free\n  offerOnly\n  exclusive\n  itemCount\n  keyNote {\n    __typename\n    ...StringPairFragment\n  }\n  genres {\n    __typename\n    ...StringPairFragment\n  }\n  moods {\n    __typename\n    ...StringPairFragment\n  }\n  vocalGender {\n    __typename\n    ...StringPairFragment\n  }\n  moodValence {\n    __typename\n    ...StringPairFragment\n  }\n  instruments {\n    __typename\n    ...StringPairFragment\n  }\n  vocalPresence {\n    __typename\n    ...StringPairFragment\n  }\n  energy {\n    __typename\n    ...StringPairFragment\n  }\n}\nfragment StringPairFragment on Pair {\n  __typename\n  key\n  value\n}"
        )
    const val OPERATION_ID: String = "66dad770cd814cf962bdecf545b488f205f240d130f86e1b73416bfe16c6dc7b"
    /**
     * The name returned here has to equal the operation name written in QUERY_DOCUMENT,
     * PostUpdateAlbumReview.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdateAlbumReview"
    }
  }
}

/*
 * Defines the GetAlbums GraphQL query: the constructor's size, page and filters become the
 * operation variables, and the class supplies the minified query text, operation name and id that
 * OperationRequestBodyComposer uses to build a request body. On the way back,
 * SimpleOperationResponseParser uses responseFieldMapper to build Data, and each nested type's
 * invoke reads its fields in RESPONSE_FIELDS order, following the member, inventory, albums path
 * of the query text. Albums passes its page contents to PageAlbumFragment through its Fragments
 * holder. Each type's marshaller writes the same fields in the same order its reader reads them,
 * so a parsed tree can be written back out.
 */
package com.galvoto.content.albums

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PageAlbumFragment
import com.galvoto.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * GraphQL query GetAlbums
 */
data class GetAlbumsQuery(
  val size: Int,
  val page: Int,
  val filters: Any
) : Query<GetAlbumsQuery.Data, GetAlbumsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, keyed by the same names the query text declares as its
    // variables; GetAlbumsQuery(20, 2, f) yields {size=20, page=2, filters=f}.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["size"] = size
      result["page"] = page
      result["filters"] = filters
      return result
    }

    // Writes the same three variables as valueMap, in the same order.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer->
        writer.writeInt("size", size)
        writer.writeInt("page", page)
        // filters is written through whatever adapter the ScalarTypeAdapters in use maps to
        // MAP_STRING_STRINGSCALAR, matching the Map_String_StringScalar! type of the variable in
        // the query text.
        writer.writeCustom("filters", CustomType.MAP_STRING_STRINGSCALAR, filters)
      }
    }
  }

  /**
   * Returns the text minified once when the companion object loads, not re-minified per request.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with a reader on the root of the response's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper{
    reader->Data(reader)
  }

  /**
   * Every other parse overload ends up here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into a fresh Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both no-adapter overloads fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Defaults to autoPersistQueries=false and withQueryDocument=true, so the full query text
   * travels with each request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation=this,
      autoPersistQueries=autoPersistQueries,
      withQueryDocument=withQueryDocument,
      scalarTypeAdapters=scalarTypeAdapters
      
  )

  /**
   * The id is a fixed constant; it does not depend on the variables.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the parsed type and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the parsed response; member is null when the server returns null for it, since its
   * field is marked optional.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(
        field = RESPONSE_FIELDS[0],
        marshaller = member?.marshaller()		
      )
    }

    companion object {
      /**
       * Arguments of forObject: response name, field name, no arguments, optional = true, no
       * conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
            "member", "member",  null , true, null 
          )
      )

      /**
       * readObject hands a nested reader positioned on the member object to Member(reader).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val member = readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
          Member(reader)
        }
        Data(
          member = member
        )
      }

      
      
      /**
       * Builds the same Data as responseFieldMapper does.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper{
        reader:ResponseReader -> GetAlbumsQuery.Data(reader)
      }

    }
  }

  data class Member(
    val __typename: String = "Member",
    val inventory: Inventory?
  ) {
    /**
     * Writes __typename before inventory, matching the order of RESPONSE_FIELDS and of the reader.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
     writer.writeString(field = RESPONSE_FIELDS[0], value= this.__typename)
      writer.writeObject(
        field = RESPONSE_FIELDS[1],
        marshaller = inventory?.marshaller()		
      )
    }

    companion object {
      /**
       * __typename is marked non-optional while inventory is optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            "__typename", "__typename", null, false, null 
          ),
          ResponseField.forObject(
            "inventory", "inventory",  null , true, null 
          )
      )

      /**
       * If the response carries no __typename, readString returns null and the !! throws a
       * NullPointerException, failing the parse.
       */
      operator fun invoke(reader: ResponseReader): Member = reader.run {
        Member(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          inventory = readObject<Inventory>(RESPONSE_FIELDS[1]) { reader ->
            Inventory(reader)
          }
        )
      }

      
      
      fun Mapper(): ResponseFieldMapper<Member> = ResponseFieldMapper{
        reader:ResponseReader -> Member(reader)
      }

    }
  }

  data class Inventory(
    val __typename: String = "Inventory",
    val albums: Albums?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
     writer.writeString(field = RESPONSE_FIELDS[0], value= this.__typename) 
      writer.writeObject(
        field = RESPONSE_FIELDS[1],
        marshaller = albums?.marshaller()		
      )
    }

    companion object {
      /**
       * Unlike the other object fields, albums carries an argument map; each entry names an
       * operation variable instead of holding a value, so the field's arguments follow the size,
       * page and filters the query was built with.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            "__typename", "__typename", null, false, null 
          ),
          ResponseField.forObject(
            "albums", "albums", mapOf<String, Any>("size" to
                    mapOf<String, Any>("kind" to "Variable", "variableName" to "size"), "page" to
                    mapOf<String, Any>("kind" to "Variable", "variableName" to "page"), "filters" to
                    mapOf<String, Any>("kind" to "Variable", "variableName" to "filters")), true,
                null 
          )
      )

      /**
       * Same read order as the writer: __typename first, then the optional albums page.
       */
      operator fun invoke(reader: ResponseReader): Inventory = reader.run {
        Inventory(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          albums = readObject<Albums>(RESPONSE_FIELDS[1]) { reader ->
            Albums(reader)
          }
        )
      }

      
      
      fun Mapper(): ResponseFieldMapper<Inventory> = ResponseFieldMapper{
        reader:ResponseReader -> Inventory(reader)
      }

    }
  }

  /**
   * One page of albums as returned by the albums field; its content and paging numbers live in
   * PageAlbumFragment.
   */
  data class Albums(
    val __typename: String = "Page_Album",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
     writer.writeString(field = RESPONSE_FIELDS[0], value= this.__typename) 
      // The fragment writes into the same writer, so its fields sit beside __typename in the same
      // object rather than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageAlbumFragment: PageAlbumFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
        writer.writeFragment(pageAlbumFragment.marshaller())
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
              "__typename", "__typename",  null 
            )
        )

        /**
         * The !! makes a null fragment result throw rather than produce Albums without page data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            pageAlbumFragment = readFragment<PageAlbumFragment>(RESPONSE_FIELDS[0]) { reader -> 
                PageAlbumFragment(reader)}!!
          )
        }

        
        
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper{
          reader:ResponseReader -> GetAlbumsQuery.Albums.Fragments(reader)
        }

      }
    }

    companion object {
      /**
       * Albums reads only the first entry; Fragments reads from its own list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            "__typename", "__typename", null, false, null 
          ),
          ResponseField.forString(
            "__typename", "__typename", null, false, null 
          )
      )

      /**
       * Fragments is built from the same reader as __typename, because the fragment's fields are
       * spread into the albums object itself.
       */
      operator fun invoke(reader: ResponseReader): Albums = reader.run {
        Albums(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      
      
      fun Mapper(): ResponseFieldMapper<Albums> = ResponseFieldMapper{
        reader:ResponseReader -> Albums(reader)
      }

    }
  }

  companion object {
    /**
     * Returned by operationId(); OperationRequestBodyComposer takes the operation itself, so it
     * can read this id along with the query text.
     */
    const val OPERATION_ID: String =
        "898aef20f8684f8f58323fdaf6ca36f43a7c0edef10bf7ed44807a1e73627e6c"

    /**
     * Every fragment spread in the text must also be defined in it, so PageAlbumFragment and each
     * fragment it spreads in turn (AlbumReviewFragment, ArtworkFragment, ActivitiesFragment,
     * MetadataFragment, StringPairFragment) are appended after the query. The variable types here
     * must match what the marshaller writes: size and page as Int!, filters as
     * Map_String_StringScalar!.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetAlbums(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}filters: Map_String_StringScalar!) {\n"
              + "  member {\n"
              + "    __typename\n"
              + "    inventory {\n"
              + "      __typename\n"
              + "      albums(size: ${'$'}size, page: ${'$'}page, filters: ${'$'}filters) {\n"
              + "        __typename\n"
              + "        ...PageAlbumFragment\n"
              + "      }\n"
              + "    }\n"
              + "  }\n"
              + "}\n"
              + "fragment PageAlbumFragment on Page_Album {\n"
              + "  __typename\n"
              + "  content {\n"
              + "    __typename\n"
              + "    ...AlbumReviewFragment\n"
              + "  }\n"
              + "  first\n"
              + "  last\n"
              + "  number\n"
              + "  numberOfElements\n"
              + "  size\n"
              + "  totalElements\n"
              + "  totalPages\n"
              + "}\n"
              + "fragment AlbumReviewFragment on Album {\n"
              + "  __typename\n"
              + "  id\n"
              + "  v2Id\n"
              + "  title\n"
              + "  artwork {\n"
              + "    __typename\n"
              + "    ...ArtworkFragment\n"
              + "  }\n"
              + "  activities {\n"
              + "    __typename\n"
              + "    ...ActivitiesFragment\n"
              + "  }\n"
              + "  shareUrl\n"
              + "  visibility\n"
              + "  featured\n"
              + "  metadata {\n"
              + "    __typename\n"
              + "    ...MetadataFragment\n"
              + "  }\n"
              + "  created\n"
              + "  releaseDate\n"
              + "  status\n"
              + "}\n"
              + "fragment ArtworkFragment on Image {\n"
              + "  __typename\n"
              + "  small: fitInUrl(width: 240, height: 240)\n"
              + "  medium: fitInUrl(width: 400, height: 400)\n"
              + "  large: fitInUrl(width: 800, height: 800)\n"
              + "  extraLarge: fitInUrl(width: 1200, height: 1200)\n"
              + "  keepAspectRatio: fitInUrl(width: 1200)\n"
              + "  assetId\n"
              + "  contentType\n"
              + "  name\n"
              + "  size\n"
              + "  width\n"
              + "  height\n"
              + "}\n"
              + "fragment ActivitiesFragment on Activities {\n"
              + "  __typename\n"
              + "  comment\n"
              + "  follow\n"
              + "  itemId\n"
              + "  like\n"
              + "  play\n"
              + "  purchase\n"
              + "  rePost\n"
              + "  sale\n"
              + "}\n"
              + "fragment MetadataFragment on Metadata {\n"
              + "  __typename\n"
              + "  tags\n"
              + "  bpm\n"
              + "  free\n"
              + "  offerOnly\n"
              + "  exclusive\n"
              + "  itemCount\n"
              + "  keyNote {\n"
              + "    __typename\n"
              + "    ...StringPairFragment\n"
              + "  }\n"
              + "  genres {\n"
              + "    __typename\n"
              + "    ...StringPairFragment\n"
              + "  }\n"
              + "  moods {\n"
              + "    __typename\n"
              + "    ...StringPairFragment\n"
              + "  }\n"
              + "  vocalGender {\n"
              + "    __typename\n"
              + "    ...StringPairFragment\n"
              + "  }\n"
              + "  moodValence {\n"
              + "    __typename\n"
              + "    ...StringPairFragment\n"
              + "  }\n"
              + "  instruments {\n"
              + "    __typename\n"
              + "    ...StringPairFragment\n"
              + "  }\n"
              + "  vocalPresence {\n"
              + "    __typename\n"
              + "    ...StringPairFragment\n"
              + "  }\n"
              + "  energy {\n"
              + "    __typename\n"
              + "    ...StringPairFragment\n"
              + "  }\n"
              + "}\n"
              + "fragment StringPairFragment on Pair {\n"
              + "  __typename\n"
              + "  key\n"
              + "  value\n"
              + "}"
    )

    /**
     * The name matches the one after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetAlbums"
    }
  }
}

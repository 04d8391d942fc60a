/*
 * Defines an Apollo GraphQL query that asks for one page of the member's audio assets, optionally
 * filtered by extension, and maps the JSON reply into nested data classes. The constructor
 * arguments become a Variables object, which composeRequestBody serializes together with
 * QUERY_DOCUMENT. parse hands the reply to SimpleOperationResponseParser, which uses
 * responseFieldMapper to walk Data, Member, Assets, AudioAssets and Fragments down to
 * PageAudioAssetFragment. Each class reads and writes its fields through its own private
 * RESPONSE_FIELDS array, so its marshaller writes back the same shape its reader consumes.
 */
package com.galvoto.asset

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
import com.galvoto.fragment.PageAudioAssetFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode cover only extension, size and page; when extension is left absent, the
 * variable is omitted from the request rather than sent as null.
 */
data class GetAudioAssetsQuery(
  val extension: Input<String> = Input.absent(),
  val size: Int,
  val page: Int
) : Query<GetAudioAssetsQuery.Data, GetAudioAssetsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Response data and wrapped data are the same type here, so the parsed Data passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every other parse overload ends up here, either supplying ScalarTypeAdapters.DEFAULT or first
   * wrapping a ByteString in a fresh okio Buffer.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * These defaults send the full query document and do not request automatic persisted queries;
   * use the three-argument overload to change either choice.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Member(
    val __typename: String = "Member",
    val assets: Assets?
  ) {
    // Writes __typename and then assets; a null assets is written as a null field.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], assets?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("assets", "assets", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Member = reader.run {
        // The !! throws a NullPointerException if the reply lacks __typename, because that field
        // is declared non-null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // assets is nullable, so a null in the reply yields a Member with null assets instead of a
        // failure.
        val assets = readObject<Assets>(RESPONSE_FIELDS[1]) { reader ->
          Assets.invoke(reader)
        }
        Member(
          __typename = __typename,
          assets = assets
        )
      }

      fun Mapper(): ResponseFieldMapper<Member> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Assets(
    val __typename: String = "Assets",
    val audioAssets: AudioAssets?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], audioAssets?.marshaller())
    }

    companion object {
      /**
       * The audioAssets field carries its arguments as references to the extension, size and page
       * operation variables, matching the argument list in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("audioAssets", "audioAssets", mapOf<String, Any>(
          "extension" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "extension"
          ),
          "size" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "size"
          ),
          "page" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "page"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Assets = reader.run {
        // As in Member, a missing __typename makes this !! throw during parsing.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // audioAssets is nullable, so a null in the reply yields Assets with null audioAssets.
        val audioAssets = readObject<AudioAssets>(RESPONSE_FIELDS[1]) { reader ->
          AudioAssets.invoke(reader)
        }
        Assets(
          __typename = __typename,
          audioAssets = audioAssets
        )
      }

      fun Mapper(): ResponseFieldMapper<Assets> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class AudioAssets(
    val __typename: String = "Page_AudioAsset",
    val fragments: Fragments
  ) {
    /**
     * The writer receives __typename and then the fragment fields, in the same order that invoke
     * reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer as __typename, so they sit at the same JSON
      // level as this object rather than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the one fragment spread on audioAssets; the fragment is required, so it is never null
     * once parsing succeeds.
     */
    data class Fragments(
      val pageAudioAssetFragment: PageAudioAssetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val pageAudioAssetFragmentFieldMarshaller = pageAudioAssetFragment.marshaller()
        writer.writeFragment(pageAudioAssetFragmentFieldMarshaller)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is read from the same object as the enclosing AudioAssets; if the reader
          // returns no fragment, the !! below throws a NullPointerException.
          val pageAudioAssetFragment = readFragment<PageAudioAssetFragment>(RESPONSE_FIELDS[0]) { reader ->
            PageAudioAssetFragment.invoke(reader)
          }
          Fragments(
            pageAudioAssetFragment = pageAudioAssetFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AudioAssets = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader rather than from a nested object, because the
        // fragment spread in the query adds its fields directly to audioAssets.
        val fragments = Fragments.invoke(reader)
        AudioAssets(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AudioAssets> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Private holder of the operation variables; valueMap and marshaller must agree, listing size
   * and page every time and extension only when it is defined.
   */
  private class Variables(
    private val extension: Input<String> = Input.absent(),
    private val size: Int,
    private val page: Int
  ) : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        // An Input built from a null value counts as defined and sends an explicit null, while
        // Input.absent() leaves the key out entirely.
        if (extension.defined) {
          put("extension", extension.value)
        }
        put("size", size)
        put("page", page)
      }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (extension.defined) {
          writer.writeString("extension", extension.value)
        }
        // size and page are declared Int! in the query, so they are written unconditionally.
        writer.writeInt("size", size)
        writer.writeInt("page", page)
      }
  }

  data class Data(
    val member: Member?
  ) : Operation.Data {
    /**
     * member is the only top-level field, so the whole reply round-trips through this single
     * write.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      /**
       * member is nullable, so a null member field in the reply yields Data(member = null).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val member = readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
          Member.invoke(reader)
        }
        Data(
          member = member
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * SimpleOperationResponseParser calls this mapper on the reply's data object to build the root
   * Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data.invoke(it)
    }

  @Transient
  private val variables: Variables = Variables(extension, size, page)

  companion object {
    // Fixed identifier returned by operationId(), which the request composer uses to refer to this
    // operation.
    const val OPERATION_ID: String =
        "f6098c16f12fbff11b93c99ebe0ca6f6a9f2c1751126b7efe8fa4e2d92835b87"

    // The text includes the three fragment definitions that the spread depends on; trimMargin
    // strips the leading bars, and minify compacts whitespace before the document is sent.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetAudioAssets(${'$'}extension: String, ${'$'}size: Int!, ${'$'}page: Int!) {
      |  member {
      |    __typename
      |    assets {
      |      __typename
      |      audioAssets(extension: ${'$'}extension, size: ${'$'}size, page: ${'$'}page) {
      |        __typename
      |        ...PageAudioAssetFragment
      |      }
      |    }
      |  }
      |}
      |fragment PageAudioAssetFragment on Page_AudioAsset {
      |  __typename
      |  content {
      |    __typename
      |    ...AudioAssetFragment
      |  }
      |  number
      |  numberOfElements
      |  last
      |  totalPages
      |}
      |fragment AudioAssetFragment on AudioAsset {
      |  __typename
      |  id
      |  file {
      |    __typename
      |    ...AudioFragment
      |  }
      |  status
      |  error
      |  created
      |  signedUrl
      |}
      |fragment AudioFragment on Audio {
      |  __typename
      |  assetId
      |  name
      |  url
      |  size
      |  type
      |  contentType
      |  duration
      |  extension
      |}
      """.trimMargin()
    )

    // This name matches the operation name declared in QUERY_DOCUMENT and is what name() returns.
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetAudioAssets"
    }
  }
}

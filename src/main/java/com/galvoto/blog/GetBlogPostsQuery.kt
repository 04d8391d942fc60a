/*
 * Defines a GraphQL query that fetches one page of blog posts, with optional size and page
 * arguments, and maps the JSON reply into typed Kotlin objects using the Apollo runtime. A
 * variable is sent only when its Input is defined, so an absent argument is left out of the
 * request entirely. Outgoing request bodies are built by OperationRequestBodyComposer from the
 * query text and the variables. Incoming responses pass through SimpleOperationResponseParser,
 * which calls responseFieldMapper to build Data. Data reads blogPostsSorted, which reads
 * __typename and then hands the same reader to Fragments, which fills in PageBlogPostFragment. The
 * marshaller methods walk the same tree to write the objects back out.
 */
package com.galvoto.blog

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PageBlogPostFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetBlogPostsQuery(
  val size: Input<Int> = Input.absent(),
  val page: Input<Int> = Input.absent()
) : Query<GetBlogPostsQuery.Data, GetBlogPostsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only defined inputs become keys. For example, GetBlogPostsQuery(size =
    // Input.fromNullable(10)) yields {"size": 10} with no "page" key, because page defaults to
    // Input.absent().
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (size.defined) {
        result["size"] = size.value
      }
      if (page.defined) {
        result["page"] = page.value
      }
      return result
    }

    // Uses the same defined-only rule as valueMap, so the JSON variables written into the request
    // match that map.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@GetBlogPostsQuery.size.defined) {
        writer.writeInt("size", this@GetBlogPostsQuery.size.value)
      }
      if (this@GetBlogPostsQuery.page.defined) {
        writer.writeInt("page", this@GetBlogPostsQuery.page.value)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this to turn the response's "data" object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke()
      { responseReader ->
    Data(responseReader)
  }

  /**
   * The other three parse overloads funnel into this one. A ByteString is first wrapped in an okio
   * Buffer, and ScalarTypeAdapters.DEFAULT is used when no adapters are given.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both of the first two overloads send the full query text and never a persisted-query hash. The
   * three-argument overload lets callers choose both settings.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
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

  /**
   * This is a fixed string constant and is not computed from the query text at runtime.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped data type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Holds one page of blog posts. All fields apart from __typename live in the fragment held by
   * fragments.
   */
  data class BlogPostsSorted(
    val __typename: String = "Page_BlogPost",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment's fields into the same object, in the same
     * order they are read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@BlogPostsSorted.__typename)
      this@BlogPostsSorted.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! throws a NullPointerException if __typename is missing. The same reader then goes
       * to Fragments, so the fragment's fields come from this same JSON object.
       */
      operator fun invoke(reader: ResponseReader): BlogPostsSorted {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return BlogPostsSorted(__typename, Fragments(reader))
      }

      fun Mapper(): ResponseFieldMapper<BlogPostsSorted> = ResponseFieldMapper.invoke { responseReader ->
        BlogPostsSorted(responseReader)
      }
    }

    data class Fragments(
      val pageBlogPostFragment: PageBlogPostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.pageBlogPostFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment result into a NullPointerException here, rather than
         * producing a Fragments object without a page.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val pageBlogPostFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
            PageBlogPostFragment(reader)
          }
          Fragments(pageBlogPostFragment!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
          Fragments(responseReader)
        }
      }
    }
  }

  /**
   * The root of the response. blogPostsSorted is nullable because its field is declared optional.
   */
  data class Data(
    val blogPostsSorted: BlogPostsSorted?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.blogPostsSorted?.marshaller())
    }

    companion object {
      /**
       * The arguments name the size and page variables instead of fixed values. They are therefore
       * resolved from the operation's variables when the field is read or keyed.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          responseName = "blogPostsSorted",
          fieldName = "blogPostsSorted",
          arguments = mapOf(
          "size" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "size"
                ),
          "page" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "page"
                )
          ),
          optional = true,
          conditions = null
      )
      )

      /**
       * readObject yields null when blogPostsSorted is null in the JSON, so Data(null) is a valid
       * result.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(blogPostsSorted = readObject<BlogPostsSorted>(
                RESPONSE_FIELDS[0]
            ) { reader ->
          BlogPostsSorted(reader)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID =
        "6f963e355d11cbdd7029ceaf676fd1e0f6c3fcf69c6bcef564c4fba0da6624eb"

    /**
     * Holds the query together with its three nested fragments. It is minified once, when the
     * companion is initialised. ArtworkFragment requests fitInUrl at several sizes under the
     * aliases small through keepAspectRatio.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query getBlogPosts(\$size: Int, \$page: Int) {\n  blogPostsSorted(size: \$size, page: \$page) {\n    __typename\n    ...PageBlogPostFragment\n  }\n}\nfragment PageBlogPostFragment on Page_BlogPost {\n  __typename\n  first\n  last\n  number\n  numberOfElements\n  size\n  totalElements\n  totalPages\n  content {\n    __typename\n    ...BlogPostFragment\n  }\n}\nfragment BlogPostFragment on BlogPost {\n  __typename\n  author\n  created\n  id\n  image {\n    __typename\n    ...ArtworkFragment\n  }\n  sortId\n  targetUrl\n  title\n  v2Id\n}\nfragment ArtworkFragment on Image {\n  __typename\n  small: fitInUrl(width: 240, height: 240)\n  medium: fitInUrl(width: 400, height: 400)\n  large: fitInUrl(width: 800, height: 800)\n  extraLarge: fitInUrl(width: 1200, height: 1200)\n  keepAspectRatio: fitInUrl(width: 1200)\n  assetId\n  contentType\n  name\n  size\n  width\n  height\n}"
    )

    /**
     * This name matches the one in the query declaration inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getBlogPosts"
    }
  }
}

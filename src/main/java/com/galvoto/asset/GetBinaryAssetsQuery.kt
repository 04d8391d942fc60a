/*
 * Builds an Apollo GraphQL query that fetches one page of the member's binary assets, with page
 * length and index taken from the size and page constructor values. The request body is composed
 * from QUERY_DOCUMENT and the variables object. A response is parsed through responseFieldMapper
 * into Data, then Member, Assets and BinaryAssets, and finally the shared PageBinaryAssetFragment.
 * Each nested type reads and writes its fields through its own RESPONSE_FIELDS array, so
 * marshallers and readers stay aligned by index.
 */
package com.galvoto.asset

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
import com.galvoto.fragment.PageBinaryAssetFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetBinaryAssetsQuery(
    val size: Int,
    val page: Int
) : Query<GetBinaryAssetsQuery.Data, GetBinaryAssetsQuery.Data, Operation.Variables> {
  /**
   * Skipped by Java serialization. The anonymous object captures size and page from this instance,
   * and data-class equality uses only those two constructor values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // For example, size = 20 and page = 3 give {size=20, page=3}. The keys must match the $size
      // and $page declarations in QUERY_DOCUMENT and the variableName entries in
      // Assets.RESPONSE_FIELDS.
      val result = mutableMapOf<String, Any>()

      result["size"] = size
      result["page"] = page

      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer ->
        writer.writeInt("size", size)
        writer.writeInt("page", page)
      }
    }
  }


  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * SimpleOperationResponseParser calls this mapper to turn the response's data object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    responseReader -> Data.invoke(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so both byte inputs go through the same BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Default adapters are enough because the query's variables are plain Int values.
   */
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passing false and true means the request is not sent as an automatically persisted query and
   * always carries the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the response type and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the parsed result. member is null when the server returns no member.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      /**
       * readObject yields null for a null member, and the nullable field accepts that.
       */
      operator fun invoke(reader: ResponseReader) =
          Data(reader.readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
              Member.invoke(reader)
            }
          )

      fun Mapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader) =
            Data.invoke(responseReader)
        }
      }
    }
  }

  /**
   * The default __typename applies only when a Member is built by hand. invoke always takes the
   * value from the response.
   */
  data class Member(
    val __typename: String = "Member",
    val assets: Assets?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(Member.RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], assets?.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("assets", "assets", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Member {
        // __typename is declared non-null, so a missing value throws here instead of producing a
        // partial Member.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val assets = reader.readObject<Assets>(RESPONSE_FIELDS[1]) { reader ->
          Assets.invoke(reader)
        }
        return Member(
          __typename = __typename,
          assets = assets
        )
      }

      fun Mapper(): ResponseFieldMapper<Member> {
        return object : ResponseFieldMapper<Member> {
          override fun map(responseReader: ResponseReader) =
            Member.invoke(responseReader)
        }
      }
    }
  }

  data class Assets(
    val __typename: String = "Assets",
    val binaryAssets: BinaryAssets?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(Assets.RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], binaryAssets?.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("binaryAssets", "binaryAssets",
            mapOf<String, Any>(
              "size" to mapOf(
                "kind" to "Variable",
                "variableName" to "size"
              ),
              "page" to mapOf(
                "kind" to "Variable",
                "variableName" to "page"
              )
            ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Assets {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val binaryAssets = reader.readObject<BinaryAssets>(RESPONSE_FIELDS[1]) { reader ->
          BinaryAssets.invoke(reader)
        }
        return Assets(
          __typename = __typename,
          binaryAssets = binaryAssets
        )
      }

      fun Mapper(): ResponseFieldMapper<Assets> {
        return object : ResponseFieldMapper<Assets> {
          override fun map(responseReader: ResponseReader) =
            Assets.invoke(responseReader)
        }
      }
    }
  }

  /**
   * Holds the page data only through fragments. Its own fields stop at __typename.
   */
  data class BinaryAssets(
    val __typename: String = "Page_BinaryAsset",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(BinaryAssets.RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same object as __typename, not nested under a
      // separate key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read or written here. The fragment uses Fragments.RESPONSE_FIELDS instead.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BinaryAssets {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader and the same JSON object, after __typename.
        val fragments = Fragments.invoke(reader)
        return BinaryAssets(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<BinaryAssets> {
        return object : ResponseFieldMapper<BinaryAssets> {
          override fun map(responseReader: ResponseReader) =
            BinaryAssets.invoke(responseReader)
        }
      }
    }

    /**
     * Groups the fragment spreads selected on binaryAssets. Here that is only
     * PageBinaryAssetFragment.
     */
    data class Fragments(
      val pageBinaryAssetFragment: PageBinaryAssetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(pageBinaryAssetFragment.marshaller())
      }

      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment yields null when the fragment does not apply to the object, and the !! then
         * throws. A successful parse therefore always has a non-null fragment.
         */
        operator fun invoke(reader: ResponseReader) =
            Fragments(reader.readFragment<PageBinaryAssetFragment>(RESPONSE_FIELDS[0]) { reader ->
                PageBinaryAssetFragment.invoke(reader)
              }!!
            )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader) =
              Fragments.invoke(responseReader)
          }
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It has to be kept in step with QUERY_DOCUMENT by hand, because
     * nothing here derives it from the text.
     */
    const val OPERATION_ID: String =
        "a2f1580dc0afe5f3fd04267af845e4a24b0cc2d632703e39269f6cd101d0b94e"

    /**
     * Minified once, when the companion is initialized. ${'$'} emits a literal dollar sign, since
     * $ starts a template in a Kotlin raw string. The three fragment definitions are included
     * because every spread in the query must be defined in the same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          query GetBinaryAssets(${'$'}size: Int!, ${'$'}page: Int!) {
            member {
              __typename
              assets {
                __typename
                binaryAssets(size: ${'$'}size, page: ${'$'}page) {
                  __typename
                  ...PageBinaryAssetFragment
                }
              }
            }
          }
          fragment PageBinaryAssetFragment on Page_BinaryAsset {
            __typename
            content {
              __typename
              ...BinaryAssetFragment
            }
            number
            numberOfElements
            last
            totalPages
          }
          fragment BinaryAssetFragment on BinaryAsset {
            __typename
            id
            file {
              __typename
              ...BinaryFragment
            }
            status
            error
            created
          }
          fragment BinaryFragment on Binary {
            __typename
            assetId
            name
            url
            size
            type
            contentType
            extension
          }
          """.trimIndent()
        )

    /**
     * Must equal the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetBinaryAssets"
    }
  }
}

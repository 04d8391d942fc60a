/*
 * Builds a GraphQL request that fetches one scan copy by its copyId, and turns the server's JSON
 * reply into typed Kotlin objects. Each query instance holds the copyId. Its variables object
 * feeds that value into the request body built by OperationRequestBodyComposer and into the
 * findScanCopy argument. Replies go through SimpleOperationResponseParser and responseFieldMapper,
 * so reading flows from Data to FindScanCopy to Fragments to RsCopyFragment. Each nested class
 * also has a marshaller that writes the same fields back out, in the same order they are read.
 */
package com.galvoto.rightsscan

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
import com.galvoto.fragment.RsCopyFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only copyId is a constructor property, so only copyId decides equals and hashCode; the variables
 * object plays no part in equality.
 */
data class GetScanCopyQuery(
  val copyId: String
) : Query<GetScanCopyQuery.Data, GetScanCopyQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "copyId" must match the variableName in Data's argument map and the $copyId declared
    // in QUERY_DOCUMENT, so that the argument can be bound to this value.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("copyId", copyId)
    }

    // The value is written as a string because the document declares $copyId as String!.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("copyId", copyId)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call returns a mapper that reads the top-level Data straight from the reader that the
   * parser supplies.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data(responseReader)
    }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are written into a new okio Buffer and passed to the BufferedSource overload, so
   * every parse overload ends in SimpleOperationResponseParser.parse.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full minified
   * QUERY_DOCUMENT text.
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
   * This overload lets the caller set both flags; the two overloads above fix them to false and
   * true.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is used both as the parsed type and as the returned type, so data passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val findScanCopy: FindScanCopy?
  ) : Operation.Data {
    /**
     * When findScanCopy is null, a null object is written under the field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], findScanCopy?.marshaller())
    }

    companion object {
      /**
       * The argument map binds findScanCopy's copyId argument to the query variable "copyId". The
       * true flag marks the field as nullable, which matches the nullable findScanCopy property.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "findScanCopy",
          "findScanCopy",
          mapOf<String, Any>(
            "copyId" to mapOf(
              "kind" to "Variable",
              "variableName" to "copyId"
            )
          ),
          true,
          null
        )
      )

      /**
       * readObject calls the FindScanCopy reader only for a non-null JSON object; a null field
       * yields a null findScanCopy.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          findScanCopy = readObject<FindScanCopy>(RESPONSE_FIELDS[0]) { reader -> FindScanCopy.invoke(reader)
              }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
          Data(responseReader)
        }
    }
  }

  data class FindScanCopy(
    val __typename: String = "RmCopy",
    val fragments: Fragments
  ) {
    /**
     * __typename is written first. The fragment marshaller then writes its fields into the same
     * writer, so the output stays one flat object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is declared non-null, so a missing value fails at !! with a
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): FindScanCopy = reader.run {
        FindScanCopy(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(this)
        )
      }

      fun Mapper(): ResponseFieldMapper<FindScanCopy> = ResponseFieldMapper { responseReader ->
          FindScanCopy(responseReader)
        }
    }

    data class Fragments(
      val rsCopyFragment: RsCopyFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(rsCopyFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment must yield a fragment; a null result throws at !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            rsCopyFragment = readFragment<RsCopyFragment>(RESPONSE_FIELDS[0]) { reader -> RsCopyFragment.invoke(reader)
                }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
            Fragments(responseReader)
          }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "8c4d1932a5132cee7a4afb893fca7b80a695ea231694e272a0befabee915e150"

    /**
     * trimMargin strips everything up to each "|", and minify compacts the text. The document
     * defines every fragment reached from RsCopyFragment (platform, artwork, statistics, match
     * data and segments), because each spread must be defined in the same document. ${'$'}
     * produces a literal dollar sign, since "$copyId" would be treated as a Kotlin string
     * template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetScanCopy(${'$'}copyId: String!) {
          |  findScanCopy(copyId: ${'$'}copyId) {
          |    __typename
          |    ...RsCopyFragment
          |  }
          |}
          |fragment RsCopyFragment on RmCopy {
          |  __typename
          |  id
          |  assetId
          |  copyTitle
          |  copyMediaUrl
          |  created
          |  platform {
          |    __typename
          |    ...RsPlatformFragment
          |  }
          |  matchCategory
          |  copyStatistics {
          |    __typename
          |    ...RsCopyStatisticsFragment
          |  }
          |  duration
          |  matchData {
          |    __typename
          |    ...RsMatchDataFragment
          |  }
          |}
          |fragment RsPlatformFragment on RmPlatform {
          |  __typename
          |  key
          |  icon {
          |    __typename
          |    ...ArtworkFragment
          |  }
          |  name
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
          |fragment RsCopyStatisticsFragment on RmCopyStatisticsDto {
          |  __typename
          |  commentsCount
          |  dislikesCount
          |  likesCount
          |  sharesCount
          |  viewsCount
          |}
          |fragment RsMatchDataFragment on RmMatchDataDto {
          |  __typename
          |  copyPercentageCopy
          |  copyPercentageAsset
          |  lengthOfMatch
          |  matchingSegmentsInAsset {
          |    __typename
          |    ...RsMatchSegmentFragment
          |  }
          |  matchingSegmentsInCopy {
          |    __typename
          |    ...RsMatchSegmentFragment
          |  }
          |}
          |fragment RsMatchSegmentFragment on RmMatchSegmentDto {
          |  __typename
          |  start
          |  end
          |}
          """.trimMargin()
        )

    /**
     * "GetScanCopy" matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetScanCopy"
    }
  }
}

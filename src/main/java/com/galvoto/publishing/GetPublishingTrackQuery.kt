/*
 * Defines an Apollo GraphQL query that fetches one publishing track by its id and turns the JSON
 * reply into typed objects. The query object carries the id variable, supplies the minified query
 * document and builds request bodies. Parsing runs from the byte-level parse overloads into
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data reads the
 * nullable publishingTrack object, PublishingTrack reads __typename and then Fragments, and
 * Fragments reads PublishingTrackFragment from the same reader. The marshaller chain writes these
 * objects back out in the same order.
 */
package com.galvoto.publishing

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
import com.galvoto.fragment.PublishingTrackFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Name GetPublishingTrack
 */
data class GetPublishingTrackQuery(
  val id: String
) : Query<GetPublishingTrackQuery.Data, GetPublishingTrackQuery.Data, Operation.Variables> {
  /**
   * The variables object is not a constructor parameter, so it plays no part in the data class's
   * equals, hashCode or copy, and it reads id from the enclosing query each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must be "id" to match $id in the query document, and because id is a non-null String
    // the map always holds exactly one entry.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this@GetPublishingTrackQuery.id.let { put("id", it) }
    }

    override fun marshaller(): InputFieldMarshaller {
      return object: InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter)  {
          // The value is written as a string input, which matches the String! type declared for
          // $id.
          writer.writeString("id", this@GetPublishingTrackQuery.id)
        }
      }
    }
  }

  /**
   * The fixed hash identifies this operation when a request is sent as a persisted query.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The operation's raw data type and its wrapped data type are both Data, so the value is passed
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> GetPublishingTrackQuery.Data(responseReader) }

  override fun variables(): Operation.Variables = variables

  /**
   * Both parse paths end here, and the parser uses responseFieldMapper to build Data from the JSON
   * "data" object.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The byte string is copied into an okio Buffer so that the source-based overload can do the
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT
  )

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT
  )

  /**
   * The body always includes the full query text and never requests automatic persisted queries.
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
   * The caller chooses whether to send the persisted-query hash and whether to include the
   * document text.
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
   * publishingTrack is nullable because the field is declared optional, so a reply with no
   * matching track gives null here rather than an error.
   */
  data class Data(
    val publishingTrack: PublishingTrack?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], publishingTrack?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the "id" argument to the request variable "id" when the request is
       * sent, not to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("publishingTrack", "publishingTrack", mapOf<String, Any>(
              "id" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "id"
          )
          ), true, null)
      )

      /**
       * When the reply's publishingTrack is null, readObject returns null without calling the
       * lambda.
       */
      operator fun invoke(reader: ResponseReader): GetPublishingTrackQuery.Data {
        return GetPublishingTrackQuery.Data(
          publishingTrack = reader.readObject<PublishingTrack>(RESPONSE_FIELDS[0]) { reader ->
            PublishingTrack(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> GetPublishingTrackQuery.Data(responseReader) }
    }
  }

  data class PublishingTrack(
    val __typename: String = "PublishingTrack",
    val fragments: Fragments
  ) {
    /**
     * The writer gets __typename first and then the fragment's fields, in the same order the
     * reader consumes them.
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

      operator fun invoke(reader: ResponseReader): GetPublishingTrackQuery.PublishingTrack {
        // The !! throws NullPointerException if the reply lacks __typename, which is declared
        // non-null.
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment's fields come from the same JSON
        // object as __typename.
        val fragments: Fragments = Fragments(reader)
        return GetPublishingTrackQuery.PublishingTrack(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PublishingTrack> = ResponseFieldMapper { responseReader -> GetPublishingTrackQuery.PublishingTrack(responseReader) }
    }


    data class Fragments(
      val publishingTrackFragment: PublishingTrackFragment
    ) {
      /**
       * writeFragment writes the fragment's fields directly into this object instead of nesting
       * them under a separate key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(publishingTrackFragment.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! means a null fragment result throws instead of leaving publishingTrackFragment
         * empty.
         */
        operator fun invoke(reader: ResponseReader): GetPublishingTrackQuery.PublishingTrack.Fragments {
          return GetPublishingTrackQuery.PublishingTrack.Fragments(
            publishingTrackFragment = reader.readFragment<PublishingTrackFragment>(RESPONSE_FIELDS[0]) { reader ->
            PublishingTrackFragment(reader)
          }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> GetPublishingTrackQuery.PublishingTrack.Fragments(responseReader) }
      }
    }

  }

  companion object {
    const val OPERATION_ID: String =
        "0d8214a8197336e09bcaa70999bd4e11b55e08d4ce8e4d5924399ebd8b71ca82"

    /**
     * The document is minified once, when the companion object is initialized. ${'$'} puts a
     * literal $ into the raw string, and trimMargin removes the "|" margin from each line.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |query GetPublishingTrack(${'$'}id: String!) {
      |  publishingTrack(id : ${'$'}id) {
      |    __typename
      |    ...PublishingTrackFragment
      |  }
      |}
      |fragment PublishingTrackFragment on PublishingTrack {
      |  __typename
      |  id
      |  isrc
      |  iswc
      |  albumName
      |  title
      |  recordLabel
      |  status
      |  upc
      |  v2Id
      |  created
      |  coverUrl
      |  duration
      |  writers {
      |    __typename
      |    ...PublishingWriterFragment
      |  }
      |  artistFirstName
      |  artistLastName
      |}
      |fragment PublishingWriterFragment on PublishingWriter {
      |  __typename
      |  memberId
      |  firstName
      |  lastName
      |  role
      |  share
      |  virtual
      |}
      """.trimMargin()
        )

    /**
     * The returned name matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetPublishingTrack"
    }
  }
}

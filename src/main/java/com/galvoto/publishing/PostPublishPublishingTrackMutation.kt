package com.galvoto.publishing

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PublishingTrackFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostPublishPublishingTrackMutation(
    public val trackID: String
) : Mutation<PostPublishPublishingTrackMutation.Data, PostPublishPublishingTrackMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // Key must equal the $trackID name in QUERY_DOCUMENT and the variableName in Data's field
      // arguments.
      this["trackID"] = this@PostPublishPublishingTrackMutation.trackID
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        it.writeString("trackID", trackID)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The default body carries the full query text and no persisted-query hash.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument =  true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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
   * Data serves as both the parsed and the exposed type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    public val publishPublishingTrack: PublishPublishingTrack?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], publishPublishingTrack?.marshaller())
      }
    }

    override fun toString(): String = "Data(publishPublishingTrack=" + "$publishPublishingTrack" +
        ")"

    public companion object {
      /**
       * The id argument is a variable reference, resolved at request time from the map under
       * "trackID". Renaming it here, in valueMap, or in the document breaks the binding. The field
       * is nullable, so a null result parses as Data(null).
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("publishPublishingTrack",
          "publishPublishingTrack", mapOf("id" to mapOf(
          "kind" to "Variable",
          "variableName" to "trackID"
      )), true, null))

      public operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          Data(readObject<PublishPublishingTrack>(RESPONSE_FIELDS[0]) { reader ->
              PublishPublishingTrack(reader)
          })
        }
      }

      public fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
          Data(responseReader)
        }
      }
    }
  }

  data class PublishPublishingTrack(
    public val __typename: String = "PublishingTrack",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Fragment fields go to the same writer after __typename, mirroring invoke, which reads
          // __typename and then the fragment from the same reader.
          fragments.marshaller().marshal(writer)
      }
    }

    override fun toString(): String =
        "PublishPublishingTrack(__typename=$__typename, fragments=$fragments)"

    public companion object {
      /**
       * Only index 0 is read by invoke and written by marshaller.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("__typename", "__typename", null, false,
          null))

      public operator fun invoke(reader: ResponseReader): PublishPublishingTrack {
        return reader.run {
          // __typename is declared non-null; a response without it throws here instead of
          // producing a partial object.
          PublishPublishingTrack(readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
        }
      }

      public fun Mapper(): ResponseFieldMapper<PublishPublishingTrack> {
        return ResponseFieldMapper { responseReader ->
          PublishPublishingTrack(responseReader)
        }
      }
    }

    data class Fragments(
      public val publishingTrackFragment: PublishingTrackFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeFragment(publishingTrackFragment.marshaller())
        }
      }

      override fun toString(): String = "Fragments(publishingTrackFragment=$publishingTrackFragment)"

      public companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename",
            null))

        public operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // A null fragment read, for example a payload that does not satisfy
            // PublishingTrackFragment, throws on the !! rather than yielding empty fragments.
            Fragments(
                readFragment<PublishingTrackFragment>(RESPONSE_FIELDS[0]) { reader ->
              PublishingTrackFragment(reader)
            }!!)
          }
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            Fragments(responseReader)
          }
        }
      }
    }
  }

  public companion object {
    /**
     * Identifies the document when persisted queries are requested, so it must be kept paired with
     * QUERY_DOCUMENT whenever the text changes.
     */
    public const val OPERATION_ID: String =
        "876ed9d1f751c7850a6d40fc8a2f79325d51fb8ff2f9da7d72f29ae3ca739543"

    /**
     * The backslash-free `${'$'}` yields a literal dollar sign inside the raw string.
     * PublishingWriterFragment must stay in the document, because PublishingTrackFragment spreads
     * it and GraphQL rejects a reference to an undeclared fragment.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PostPublishPublishingTrack(${'$'}trackID: String!) {
      |  publishPublishingTrack(id: ${'$'}trackID) {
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
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostPublishPublishingTrack"
    }
  }
}

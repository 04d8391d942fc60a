/*
 * Defines a GraphQL mutation for the Apollo client that sends one PublishingTrackInput as the
 * variable publishingTrackInput to the addPublishingTrack field and reads the created track back.
 * To send, the variables object supplies the value map and input marshaller, and
 * composeRequestBody joins them with the minified query document. To receive, every parse overload
 * ends in SimpleOperationResponseParser, which uses responseFieldMapper to build Data; Data reads
 * AddPublishingTrack, which reads Fragments and, through it, PublishingTrackFragment from the same
 * reader. The marshaller methods walk the same nesting in reverse to write a response back out.
 */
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
import com.galvoto.type.PublishingTrackInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostCreatePublishingTrackMutation(
  val publishingTrackInput: PublishingTrackInput
) : Mutation<PostCreatePublishingTrackMutation.Data, PostCreatePublishingTrackMutation.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this field; it holds nothing beyond what
   * publishingTrackInput already carries.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call, keyed by the same name that the query document declares as
    // $publishingTrackInput.
    override fun valueMap(): Map<String, Any?> {
      val result: MutableMap<String, Any?> = mutableMapOf()
      result["publishingTrackInput"] = publishingTrackInput
      return result
    }

    // Writes the input under that same variable name and leaves the input's own fields to its
    // marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
  writer ->
      writer.writeObject("publishingTrackInput", publishingTrackInput.marshaller())
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with the root reader, so Data(reader) is where the reading of every
   * nested type starts.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so this overload reuses the BufferedSource parser.
   */
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never asks for auto-persisted queries.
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
   * This is the only overload that lets the caller choose whether to send the query text and
   * whether to use persisted queries.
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
   * Returns the value unchanged, because the wrapped data type of this operation is Data itself.
   */
  override fun wrapData(`data`: Data?): Data? = data

  data class AddPublishingTrack(
    val __typename: String = "PublishingTrack",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment fields into the same writer, matching how
     * invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! throws a NullPointerException when __typename is missing. Fragments reads from the
       * same reader, so both levels share one JSON object.
       */
      operator fun invoke(reader: ResponseReader): AddPublishingTrack = AddPublishingTrack(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AddPublishingTrack> = ResponseFieldMapper { reader -> AddPublishingTrack(reader) }
    }

    data class Fragments(
      val publishingTrackFragment: PublishingTrackFragment
    ) {
      /**
       * writeFragment writes the fragment's fields directly into the enclosing object rather than
       * nesting them.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.publishingTrackFragment.marshaller())
      }

      companion object {
        /**
         * With null conditions, the fragment is read whatever the __typename turns out to be.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename", 
            fieldName = "__typename", 
            conditions = null
          )
        )

        /**
         * The !! throws if the reader returns no fragment, so a track object without fragment data
         * fails to parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          publishingTrackFragment = reader.readFragment<PublishingTrackFragment>(RESPONSE_FIELDS[0]) {
            reader -> PublishingTrackFragment(reader)
          }!!
          )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
      }
    }
  }

  /**
   * The field is nullable to match optional = true below: a null or missing addPublishingTrack
   * gives Data(null).
   */
  data class Data(
    val addPublishingTrack: AddPublishingTrack?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], addPublishingTrack?.marshaller())
    }

    companion object {
      /**
       * The "Variable" entry binds the track argument to the variable publishingTrackInput, so its
       * value comes from valueMap and is not written in place.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "addPublishingTrack", 
          fieldName = "addPublishingTrack", 
          arguments = mapOf<String, Any>(
            "track" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "publishingTrackInput"
            )
          ), 
          optional = true, 
          conditions = null
        )
      )

      /**
       * readObject yields null for a null field, and the lambda then never runs.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        addPublishingTrack = reader.readObject<AddPublishingTrack>(RESPONSE_FIELDS[0]) {
          reader -> AddPublishingTrack(reader)
        }
        )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "a6b62368b219b7c36cc6179cdf9ce7b0ae458dcc1b6dd0ff3b3c5ae62de5a30a"

    /**
     * The text holds the mutation plus the two fragments it uses, PublishingTrackFragment and
     * PublishingWriterFragment, so the document stands on its own. Minifying only shortens the
     * whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation PostCreatePublishingTrack(\$publishingTrackInput: PublishingTrackInput!) {\n  addPublishingTrack(track: \$publishingTrackInput) {\n    __typename\n    ...PublishingTrackFragment\n  }\n}\nfragment PublishingTrackFragment on PublishingTrack {\n  __typename\n  id\n  isrc\n  iswc\n  albumName\n  title\n  recordLabel\n  status\n  upc\n  v2Id\n  created\n  coverUrl\n  duration\n  writers {\n    __typename\n    ...PublishingWriterFragment\n  }\n  artistFirstName\n  artistLastName\n}\nfragment PublishingWriterFragment on PublishingWriter {\n  __typename\n  memberId\n  firstName\n  lastName\n  role\n  share\n  virtual\n}"
        )

    /**
     * This must match the operation name PostCreatePublishingTrack used in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostCreatePublishingTrack"
    }
  }
}

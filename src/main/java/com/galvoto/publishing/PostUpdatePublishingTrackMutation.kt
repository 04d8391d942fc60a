/*
 * Sends a GraphQL mutation that saves a publishing track, picked by an id, with new input values,
 * and turns the server's JSON reply back into typed objects. The two constructor values feed both
 * valueMap and the input marshaller, which are written next to QUERY_DOCUMENT when
 * composeRequestBody builds the request. On reply, parse hands the source to
 * SimpleOperationResponseParser, which uses responseFieldMapper to read down through Data,
 * SavePublishingTrack and Fragments. Each of those types reads through its own RESPONSE_FIELDS
 * array and can write itself back through its marshaller in the same order.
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

data class PostUpdatePublishingTrackMutation(
    val trackID: String,
    val publishingTrackInput: PublishingTrackInput
) : Mutation<PostUpdatePublishingTrackMutation.Data, PostUpdatePublishingTrackMutation.Data, Operation.Variables> {

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call, keyed by the same names as the $trackID and
    // $publishingTrackInput variables in QUERY_DOCUMENT; the input object is stored as is, not
    // flattened.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["trackID"] = trackID
      result["publishingTrackInput"] = publishingTrackInput
      return result
    }

    // trackID is written as a plain string and publishingTrackInput as a nested object through its
    // own marshaller; the key names must match the query's variable names or the server will not
    // bind them.
    override fun marshaller(): InputFieldMarshaller =InputFieldMarshaller{
                it.writeString("trackID", trackID)
                it.writeObject("publishingTrackInput", publishingTrackInput.marshaller())

}
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper on the top-level data object, and Data.invoke reads everything
   * below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper{
                Data.invoke(it)

}

  /**
   * The other three parse overloads all end here: the ByteString forms wrap the bytes in a Buffer,
   * and the one-argument forms supply ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * These first two overloads always send the full query text and never ask for an automatically
   * persisted query; only the three-argument form lets the caller choose.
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

  override fun wrapData(data: Data?): Data? = data

  /**
   * Its __typename defaults to "PublishingTrack", the type the fragment is declared on, and every
   * other track field lives inside fragments.
   */
  data class SavePublishingTrack(
        val __typename: String = "PublishingTrack",
        val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its fields onto the same writer,
     * the order invoke reads them in.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{
      it.writeString(RESPONSE_FIELDS[0], __typename)
                  fragments.marshaller().marshal(it)

    }

    companion object  {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A missing __typename throws a NullPointerException through !!; the fragment is then read
       * from this same reader, not from a nested object.
       */
      operator fun invoke(reader: ResponseReader): SavePublishingTrack {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return SavePublishingTrack(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<SavePublishingTrack> = ResponseFieldMapper{
                SavePublishingTrack.invoke(it)

}
    }

    /**
     * The fragments object where this **used fragment** is spread into.
     */
    data class Fragments(
      val publishingTrackFragment: PublishingTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{
        it.writeFragment(publishingTrackFragment.marshaller())

    }

      companion object  {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null fragment result becomes a NullPointerException through !!, so a present
         * savePublishingTrack must carry PublishingTrackFragment data.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val publishingTrackFragment = reader.readFragment<PublishingTrackFragment>(RESPONSE_FIELDS[0]) { PublishingTrackFragment.invoke(it) }!!
          return Fragments(
            publishingTrackFragment = publishingTrackFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper{
                Fragments.invoke(it)

}
      }
    }
  }
  companion object  {
    val OPERATION_ID: String = "f82add6ba2a00fd1d35431397ea99612922038baa6d4e9f6fdb76ca5ad9c6ec5"

    /**
     * Minified once when the companion loads; trimMargin strips each line up to its | first, and
     * each ${'$'} yields a literal dollar sign. Both spread fragments are defined in the same text
     * because GraphQL needs every used fragment in the document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |mutation PostUpdatePublishingTrack(${'$'}trackID: String!, ${'$'}publishingTrackInput: PublishingTrackInput!) {
      |  savePublishingTrack(id: ${'$'}trackID, track: ${'$'}publishingTrackInput) {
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
     * Matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostUpdatePublishingTrack"
    }
  }

  /**
   * savePublishingTrack is nullable, so a reply with a null result still parses into Data instead
   * of failing.
   */
  data class Data(
    val savePublishingTrack: SavePublishingTrack?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{
      it.writeObject(RESPONSE_FIELDS[0], savePublishingTrack?.marshaller())

    }

    companion object  {
      /**
       * The arguments tie id and track to the trackID and publishingTrackInput variables, and true
       * marks the field as optional, matching the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("savePublishingTrack", "savePublishingTrack", mapOf<String,
              Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "trackID"),
              "track" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "publishingTrackInput")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // No !! here: a null savePublishingTrack stays null, and SavePublishingTrack.invoke runs
        // on the nested reader only when the object is present.
        val savePublishingTrack = reader.readObject<SavePublishingTrack>(RESPONSE_FIELDS[0]) { SavePublishingTrack.invoke(it) }
        return Data(
          savePublishingTrack = savePublishingTrack
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper{
                Data.invoke(it)

}
    }
  }
}

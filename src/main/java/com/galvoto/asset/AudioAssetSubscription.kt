/*
 * Defines a GraphQL subscription that watches one audio asset, given by its id. The request is
 * built from a minified query document and the single assetId variable, and
 * OperationRequestBodyComposer turns it into a request body. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper. The mapper reads Data, then
 * SubscribeAudioAsset, then Fragments, and finally the external AudioAssetFragment. The read
 * happens in one pass over a single ResponseReader.
 */
package com.galvoto.asset

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AudioAssetFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing depend only on assetId, so two subscriptions for the same id are
 * interchangeable as map keys or for deduplication.
 */
data class AudioAssetSubscription(val assetId: String) : Subscription<AudioAssetSubscription.Data, AudioAssetSubscription.Data, Operation.Variables> {
  override fun toString(): String = "AudioAssetSubscription(assetId=$assetId)"

  override fun hashCode(): Int = assetId.hashCode()

  override fun equals(other: Any?): Boolean = this === other || other is AudioAssetSubscription &&
      java.util.Objects.equals(this.assetId, other.assetId)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new mutable map is created on every call, so callers cannot alter state shared between
    // calls.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("assetId" to assetId)

    override fun marshaller(): InputFieldMarshaller {
      // The name written here must match the $assetId declared in QUERY_DOCUMENT, or the server
      // rejects the variable.
      return InputFieldMarshaller { writer ->
        writer.writeString("assetId", assetId)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader ->
      Data.invoke(responseReader)
    }
  }

  /**
   * The operation's data type and its wrapped type are the same class, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@AudioAssetSubscription,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the named-argument overload above: automatic persisted queries off, full document
   * included, default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
      source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can parse them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  data class Data(val subscribeAudioAsset: SubscribeAudioAsset?) : Operation.Data {
    override fun toString(): String = "Data(subscribeAudioAsset=$subscribeAudioAsset)"

    override fun hashCode(): Int = subscribeAudioAsset.hashCode()

    override fun equals(other: Any?): Boolean = this === other || other is Data &&
        java.util.Objects.equals(this.subscribeAudioAsset, other.subscribeAudioAsset)

    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(Data.RESPONSE_FIELDS[0], subscribeAudioAsset?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map marks assetId as a variable reference, so it resolves against variables()
       * instead of a literal. The field is nullable (true), so a null payload yields Data(null)
       * instead of an error.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("subscribeAudioAsset", "subscribeAudioAsset",
            mapOf<String, Any>(
            "assetId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "assetId"
            )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject calls the lambda only when the field is present. Either the result or null is
        // then wrapped by ::Data.
        return reader.readObject<SubscribeAudioAsset>(Data.RESPONSE_FIELDS[0]) { reader ->
          SubscribeAudioAsset.invoke(reader)
        }.let(::Data)
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
          Data.invoke(responseReader)
        }
      }
    }
  }

  /**
   * __typename defaults to "AudioAsset" for locally built instances; values parsed from a response
   * take the server's value.
   */
  data class SubscribeAudioAsset(val __typename: String = "AudioAsset", val fragments: Fragments) {
    override fun toString(): String = "SubscribeAudioAsset(__typename=$__typename, fragments=$fragments)"

    /**
     * Uses the standard 31-multiplier combination. For example, typename hash 7 and fragments hash
     * 2 give 31*7+2 = 219.
     */
    override fun hashCode(): Int {
      var type = __typename.hashCode()
      type = 31 * type + fragments.hashCode()
      return type
    }

    override fun equals(other: Any?): Boolean = this === other || other is SubscribeAudioAsset &&
        java.util.Objects.equals(this.__typename, other.__typename) &&
        java.util.Objects.equals(this.fragments, other.fragments)

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(SubscribeAudioAsset.RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as __typename, so they appear flattened
      // at this object's level rather than nested.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read or written, describing a required (non-null) __typename string.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SubscribeAudioAsset {
        // The !! throws NullPointerException if the response omits __typename or sends null for
        // it. This matches its declaration as non-null.
        val __typename = reader.readString(SubscribeAudioAsset.RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader after __typename, so both see the same JSON object.
        return SubscribeAudioAsset(
            __typename = __typename,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<SubscribeAudioAsset> {
        return ResponseFieldMapper { responseReader ->
          SubscribeAudioAsset.invoke(responseReader)
        }
      }
    }

    data class Fragments(val audioAssetFragment: AudioAssetFragment) {
      override fun toString(): String = "Fragments(audioAssetFragment=$audioAssetFragment)"

      override fun hashCode(): Int = audioAssetFragment.hashCode()

      override fun equals(other: Any?): Boolean = this === other || other is Fragments &&
          java.util.Objects.equals(this.audioAssetFragment, other.audioAssetFragment)

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(audioAssetFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              audioAssetFragment = reader.readFragment(Fragments.RESPONSE_FIELDS[0]) {
                  // The !! turns a null fragment result into a NullPointerException, because
                  // audioAssetFragment is declared non-null.
                  reader -> AudioAssetFragment.invoke(reader)
              }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            Fragments.invoke(responseReader)
          }
        }
      }
    }
  }

  companion object {
    /**
     * Fragment definitions must be sent with the operation, because the spreads reference them by
     * name. Minifying strips the newlines and indentation before the text is used as the request
     * document.
     */
    val QUERY_DOCUMENT: String = ("subscription AudioAsset(\$assetId: String!) {\n" +
        "  subscribeAudioAsset(assetId: \$assetId) {\n" +
        "    __typename\n" +
        "    ...AudioAssetFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment AudioAssetFragment on AudioAsset {\n" +
        "  __typename\n" +
        "  id\n" +
        "  file {\n" +
        "    __typename\n" +
        "    ...AudioFragment\n" +
        "  }\n" +
        "  status\n" +
        "  error\n" +
        "  created\n" +
        "  signedUrl\n" +
        "}\n" +
        "fragment AudioFragment on Audio {\n" +
        "  __typename\n" +
        "  assetId\n" +
        "  name\n" +
        "  url\n" +
        "  size\n" +
        "  type\n" +
        "  contentType\n" +
        "  duration\n" +
        "  extension\n" +
        "}").let(QueryDocumentMinifier::minify)

    val OPERATION_NAME: OperationName = object : OperationName {
      // Returns the same name as the subscription header in QUERY_DOCUMENT.
      override fun name(): String = "AudioAsset"
    }

    /**
     * Returned unchanged by operationId(); nothing in this class derives or checks it against the
     * document.
     */
    const val OPERATION_ID: String = "ca496ac10be1418b9108261842a7f3458f7738029cbc25f173a86d66fe173768"
  }
}

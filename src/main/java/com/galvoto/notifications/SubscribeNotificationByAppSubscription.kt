/*
 * Describes a GraphQL subscription that takes an app value and a token, asks the server for
 * NotificationCenter updates, and turns each response into typed Kotlin objects. Request bodies
 * are built by OperationRequestBodyComposer from this object's query document, operation id and
 * variables. Responses go through SimpleOperationResponseParser, which uses responseFieldMapper to
 * reach Data.invoke. That reads a nullable subscribeNotificationByApp object, whose __typename is
 * read before its fields are handed to NotificationCenterFragment through Fragments. The
 * marshallers walk the same fields in the other direction, and every overload without adapters
 * passes ScalarTypeAdapters.DEFAULT.
 */
package com.galvoto.notifications

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.galvoto.fragment.NotificationCenterFragment
import com.galvoto.type.App
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, equality and hashCode cover only app and token; the variables object is
 * derived from them and is not a constructor property.
 */
data class SubscribeNotificationByAppSubscription(
  val app: App,
  val token: String
) : Subscription<SubscribeNotificationByAppSubscription.Data, SubscribeNotificationByAppSubscription.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns data unchanged, because the raw and wrapped data types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call builds a new mapper that starts reading at the response's data object through
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data.invoke(it) }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf("app" to app, "token" to token)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("app", app.rawValue)
      writer.writeString("token", token)
    }
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> {
    // Writes the bytes into a fresh okio Buffer so the BufferedSource overload can parse them.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload fixes the flags so that the full query text is included and auto-persisted
   * queries are off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller pick both composer flags instead of the fixed pair used by the overload above.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * The single field is nullable because its ResponseField is declared optional (the true
   * argument), and the marshaller writes null when it is absent.
   */
  data class Data(
    val subscribeNotificationByApp: SubscribeNotificationByApp?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], subscribeNotificationByApp?.marshaller())
    }

    companion object {
      /**
       * The argument map names the operation variables "app" and "token" rather than literal
       * values, mirroring the arguments in the query document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("subscribeNotificationByApp", "subscribeNotificationByApp", mapOf<String, Any>(
          "app" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "app"
              ),
          "token" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "token"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        subscribeNotificationByApp = reader.readObject<SubscribeNotificationByApp>(RESPONSE_FIELDS[0]) {
          SubscribeNotificationByApp.invoke(it)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The "NotificationCenter" default applies only when the object is constructed in code; invoke
   * always passes the value it read.
   */
  data class SubscribeNotificationByApp(
    val __typename: String = "NotificationCenter",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SubscribeNotificationByApp =
          SubscribeNotificationByApp(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<SubscribeNotificationByApp> =
          ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val notificationCenterFragment: NotificationCenterFragment
    ) {
      /**
       * writeFragment puts the fragment's fields into the current object instead of nesting them
       * under a new key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(notificationCenterFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          notificationCenterFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            NotificationCenterFragment.invoke(it)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "d542b35f4d1b856587a78feb2482ebb987540c3e91fab506be615b470622a25d"

    /**
     * trimMargin strips the leading "|" from each line, and minify compacts the text once when the
     * companion is initialized. ${'$'} puts a literal $ into the raw string for the GraphQL
     * variables. NotificationFragment and ArtworkFragment are included because the
     * NotificationCenterFragment selection reaches them. ArtworkFragment aliases fitInUrl five
     * times: four square sizes of 240, 400, 800 and 1200, plus a width-only 1200.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |subscription subscribeNotificationByApp(${'$'}app: App!, ${'$'}token: String!) {
      |  subscribeNotificationByApp(app: ${'$'}app, token: ${'$'}token) {
      |    __typename
      |    ...NotificationCenterFragment
      |  }
      |}
      |fragment NotificationCenterFragment on NotificationCenter {
      |  __typename
      |  lastNotificationReceived {
      |    __typename
      |    ...NotificationFragment
      |  }
      |  notificationGroup
      |}
      |fragment NotificationFragment on Notification {
      |  __typename
      |  action
      |  consumed
      |  created
      |  id
      |  itemId
      |  message
      |  notificationGroup
      |  sender {
      |    __typename
      |    v2Id
      |    avatar {
      |      __typename
      |      ...ArtworkFragment
      |    }
      |    displayName
      |    username
      |    location
      |    bio
      |    badges
      |  }
      |  v2Id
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
      """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name declared in QUERY_DOCUMENT, "subscribeNotificationByApp".
      override fun name(): String = "subscribeNotificationByApp"
    }
  }
}

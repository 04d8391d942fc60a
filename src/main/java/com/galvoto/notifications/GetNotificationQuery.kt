/*
 * Defines the GraphQL query that fetches one notification for the signed-in member by its id, and
 * turns the server's JSON reply into a tree of immutable data classes. The query object supplies
 * the minified document text, the operation id, the operation name and its single notificationId
 * variable, and Apollo's request composer builds the request body from these. When a reply
 * arrives, SimpleOperationResponseParser passes its data through responseFieldMapper, which
 * descends Data, Me, NotificationCenter, Notification and Fragments. Each of these reads its own
 * RESPONSE_FIELDS by index, and its marshaller writes the same fields back in the same order. Any
 * level from me down to notification may be null, and the notification's own fields are read by
 * NotificationFragment.
 */
package com.galvoto.notifications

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
import com.galvoto.fragment.NotificationFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * notificationId is the only constructor property, so the data-class equals and hashCode compare
 * only it. The variables object below reads it for both the value map and the request JSON.
 */
data class GetNotificationQuery(
    val notificationId: String
) : Query<GetNotificationQuery.Data, GetNotificationQuery.Data, Operation.Variables> {
    /**
     * Returns the text minified once in the companion. Whether it is actually sent depends on the
     * withQueryDocument flag given to composeRequestBody.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this for the data part of the reply; it starts the descent at Data.invoke,
     * which reads the root selection.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Every other parse overload ends here, so all parsing runs through this one path.
     */
    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so they can go through the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The defaults are no persisted query and the full document included, so the request body
     * carries the query text itself.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries set, the composer can send OPERATION_ID as the persisted-query hash;
     * with withQueryDocument false, it leaves out the document text.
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
     * The raw and wrapped data types are both Data here, so nothing needs converting.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val me: Me?
    ) : Operation.Data {
        /**
         * A null me is written as a null object under the "me" key.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
        }

        companion object {
            /**
             * The reply uses the alias "me" as its key, while "member" is the schema field it
             * stands for, as in "me: member" in the document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = "me",
                    fieldName = "member",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )

            /**
             * readObject gives null when the JSON value is null; otherwise it hands a reader for
             * the nested object to Me. The lambda parameter shadows the outer reader on purpose.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
                    Me(reader)
                })

            /**
             * Exposes invoke as a mapper so this level can be read on its own.
             */
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The default typename only applies when Me is built by hand; invoke always passes the value
     * the server sent.
     */
    data class Me(
        val __typename: String = "Member",
        val notificationCenter: NotificationCenter?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Writes fields in the same order as RESPONSE_FIELDS, so index 1 must stay
            // notificationCenter.
            writer.writeObject(RESPONSE_FIELDS[1], notificationCenter?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "notificationCenter",
                    fieldName = "notificationCenter",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )

            /**
             * The typename field is non-optional, so a missing or null value fails here with a
             * NullPointerException rather than producing a partial Me.
             */
            operator fun invoke(reader: ResponseReader): Me =
                Me(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    notificationCenter = reader.readObject<NotificationCenter>(RESPONSE_FIELDS[1]) { reader ->
                        NotificationCenter(reader)
                    }
                )

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A null notificationCenter or notification means the member or the id matched nothing the
     * server returned.
     */
    data class NotificationCenter(
        val __typename: String = "NotificationCenter",
        val notification: Notification?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], notification?.marshaller())
        }

        companion object {
            /**
             * The notificationId argument is a Variable reference, not a literal value. Apollo
             * resolves it from the query's variables, so a query built with "n1" asks for
             * notification(notificationId: "n1").
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "notification",
                    fieldName = "notification",
                    arguments = mapOf(
                        "notificationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "notificationId"
                        )
                    ),
                    optional = true,
                    conditions = null
                )
            )

            /**
             * The reading order matches RESPONSE_FIELDS; a null notification stops the descent
             * without error.
             */
            operator fun invoke(reader: ResponseReader): NotificationCenter =
                NotificationCenter(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    notification = reader.readObject<Notification>(RESPONSE_FIELDS[1]) { reader ->
                        Notification(reader)
                    }
                )

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<NotificationCenter> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Apart from the typename, every field lives in fragments, so the reply's notification object
     * is read twice over: once here and once by the fragment.
     */
    data class Notification(
        val __typename: String = "Notification",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes into the same writer, so its fields sit beside __typename, not
            // in a nested object.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * Fragments receives the same reader, so NotificationFragment reads from the same JSON
             * object as this level.
             */
            operator fun invoke(reader: ResponseReader): Notification =
                Notification(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Notification> = ResponseFieldMapper.invoke { invoke(it) }
        }

        data class Fragments(
            val notificationFragment: NotificationFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(notificationFragment.marshaller())
            }

            companion object {
                /**
                 * The conditions are null, so the fragment is read whatever typename the object
                 * has.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                /**
                 * The fragment must come back non-null; a null result throws, which makes a
                 * notification without fragment data fail the whole parse.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(reader.readFragment<NotificationFragment>(RESPONSE_FIELDS[0]) { reader ->
                        NotificationFragment.invoke(reader)
                    }!!)

                @Suppress("FunctionName")
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }
    }

    companion object {
        /**
         * operationId returns this value, and it is what a persisted-query request sends in place
         * of the document.
         */
        const val OPERATION_ID: String =
            "c86a9fb8f51f3dc68055f24e6b2605b4a215d1f9339c7da997af2847568c68aa"

        /**
         * Inside the raw string, the ${"$"} pieces give a literal dollar sign, which Kotlin would
         * otherwise read as a template. Both fragment definitions are part of the same document
         * because the query spreads NotificationFragment, and that fragment spreads
         * ArtworkFragment for the sender's avatar. The avatar asks fitInUrl for four square sizes
         * from 240 to 1200, plus a width-only 1200 under keepAspectRatio.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query getNotification(${"$"}notificationId: String!) {
              me: member {
                __typename
                notificationCenter {
                  __typename
                  notification(notificationId: ${"$"}notificationId) {
                    __typename
                    ...NotificationFragment
                  }
                }
              }
            }
            fragment NotificationFragment on Notification {
              __typename
              action
              consumed
              created
              id
              itemId
              message
              notificationGroup
              sender {
                __typename
                v2Id
                avatar {
                  __typename
                  ...ArtworkFragment
                }
                displayName
                username
                location
                bio
                badges
              }
              v2Id
            }
            fragment ArtworkFragment on Image {
              __typename
              small: fitInUrl(width: 240, height: 240)
              medium: fitInUrl(width: 400, height: 400)
              large: fitInUrl(width: 800, height: 800)
              extraLarge: fitInUrl(width: 1200, height: 1200)
              keepAspectRatio: fitInUrl(width: 1200)
              assetId
              contentType
              name
              size
              width
              height
            }
            """.trimIndent()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name in the query document.
            override fun name(): String = "getNotification"
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, holding only notificationId.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
            result["notificationId"] = notificationId
            return result
        }

        // Writes the id as a plain string, matching the String! type declared for the variable in
        // the document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("notificationId", notificationId)
        }
    }
}

/*
 * Defines one GraphQL query for the signed-in member's paged notification list and turns its JSON
 * response into nested Kotlin objects through the Apollo runtime. The three constructor arguments
 * become the operation variables, which both the request body composer and the argument map of the
 * notifications field read. Parsing runs from a byte source through SimpleOperationResponseParser
 * to responseFieldMapper, which builds Data, then Me, NotificationCenter, Notifications and the
 * shared PageNotificationFragment, in that nesting order. Each of these types also has a
 * marshaller that writes the same fields back out, so RESPONSE_FIELDS and QUERY_DOCUMENT must
 * change together.
 */
package com.galvoto.notifications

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PageNotificationFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only unread, page and size take part in the generated equals, hashCode and copy, because the
 * variables property is declared in the body, so two queries built with the same three values
 * compare equal.
 */
data class GetNotificationsQuery(val unread: Boolean,
                                 val page: Int,
                                 val size: Int) : Query<GetNotificationsQuery.Data, GetNotificationsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A LinkedHashMap keeps keys in insertion order, so GetNotificationsQuery(true, 2, 20)
            // yields unread=true, page=2, size=20 in that order.
            val result: MutableMap<String, Any> = LinkedHashMap()
            result["unread"] = this@GetNotificationsQuery.unread
            result["page"] = this@GetNotificationsQuery.page
            result["size"] = this@GetNotificationsQuery.size
            return result
        }

        // The marshaller writes the same three values as valueMap() when the request body is
        // composed.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                @Throws(IOException::class)
                override fun marshal(writer: InputFieldWriter) {
                    // The written names must match the $unread, $page and $size declarations in
                    // QUERY_DOCUMENT; all three are declared non-null there, so a GraphQL server
                    // rejects a request that leaves any of them out.
                    writer.writeBoolean("unread", this@GetNotificationsQuery.unread)
                    writer.writeInt("page", this@GetNotificationsQuery.page)
                    writer.writeInt("size", this@GetNotificationsQuery.size)
                }
            }
        }
    }

    /**
     * Returns the text minified once in the companion object, not a new string per call.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Same mapping as Data.Mapper(): the reader is positioned on the response's data object, and
     * Data.invoke pulls the me field from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * The other three parse overloads all end here. Throws IOException when the source can't be
     * read.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a new okio Buffer so the ByteString overloads share the
        // BufferedSource path.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Sends the full query text and asks for no automatic persisted query, so the server gets the
     * document on every request; the variables come from variables().
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                this,
                false,  // autoPersistQueries
                true,  // withQueryDocument
                scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The only overload that lets a caller turn on automatic persisted queries or leave the
     * document text out.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Returns Data unchanged, so the value handed to callers is the very object the mapper built.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Returns the same string as OPERATION_ID; the companion constant lets code read it without
     * building a query.
     */
    override fun operationId(): String {
        return "c21623f078743606d3b31fdb3167423cb2d27be477501e4e6b4b4a10c0751fd5"
    }

    /**
     * me is nullable because its response field is declared optional, so a response whose member
     * is null still parses and yields Data(null).
     */
    data class Data(val me: Me?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes a null object when me is absent, mirroring how invoke reads it.
                    writer.writeObject(GetNotificationsQuery.Data.Companion.RESPONSE_FIELDS[0],
                            if (me != null) me.marshaller() else null)
                }
            }
        }

        companion object {
            /**
             * The response key is "me" while the schema field is "member", matching the alias me:
             * member in QUERY_DOCUMENT; the reader looks the value up under the alias.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("me", "member", null, true, null)
            )

            /**
             * Not declared operator, unlike the invoke functions of the nested types, so it is
             * called as Data.invoke(reader) rather than Data(reader).
             */
            fun invoke(reader: ResponseReader): Data {
                val me = reader.readObject<Me>(GetNotificationsQuery.Data.Companion.RESPONSE_FIELDS[0]) { reader ->
                    GetNotificationsQuery.Me.Companion.invoke(reader)
                }
                return Data(me)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return Data.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The "Member" default applies only when a Me is built by hand; invoke always passes the value
     * read from the response.
     */
    data class Me(val __typename: String = "Member", val notificationCenter: NotificationCenter?) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(GetNotificationsQuery.Me.Companion.RESPONSE_FIELDS[0], this@Me.__typename)
                    writer.writeObject(GetNotificationsQuery.Me.Companion.RESPONSE_FIELDS[1],
                            if (this@Me.notificationCenter != null) this@Me.notificationCenter.marshaller() else null)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("notificationCenter", "notificationCenter", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Me {
                // The field is declared non-optional, and !! turns a missing __typename into a
                // NullPointerException instead of a Me with a null type name.
                val __typename = reader.readString(GetNotificationsQuery.Me.Companion.RESPONSE_FIELDS[0])!!
                // The lambda gets a reader for the notificationCenter object; a null value in the
                // response leaves notificationCenter null.
                val notificationCenter = reader.readObject<NotificationCenter>(GetNotificationsQuery.Me.Companion.RESPONSE_FIELDS[1]) { reader ->
                    GetNotificationsQuery.NotificationCenter.Companion.invoke(reader)
                }
                return Me(__typename, notificationCenter)
            }

            fun Mapper(): ResponseFieldMapper<Me> {
                return object : ResponseFieldMapper<Me> {
                    override fun map(responseReader: ResponseReader): Me {
                        return GetNotificationsQuery.Me.Companion.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * notifications is nullable because its field is declared optional, so a response without a
     * page still parses.
     */
    data class NotificationCenter(val __typename: String = "NotificationCenter", val notifications: Notifications?) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(GetNotificationsQuery.NotificationCenter.Companion.RESPONSE_FIELDS[0], this@NotificationCenter.__typename)
                    writer.writeObject(GetNotificationsQuery.NotificationCenter.Companion.RESPONSE_FIELDS[1],
                            if (this@NotificationCenter.notifications != null) this@NotificationCenter.notifications.marshaller() else null)
                }
            }
        }

        companion object {
            /**
             * Each argument names an operation variable instead of a literal, so its value comes
             * from valueMap() of the running query; renaming a variable means changing it here, in
             * valueMap(), in the marshaller and in QUERY_DOCUMENT together.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("notifications", "notifications", mapOf(
                            "unread" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "unread"),
                            "page" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "page"),
                            "size" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "size")),
                            true, null)
            )

            operator fun invoke(reader: ResponseReader): NotificationCenter {
                // Same rule as in Me: a missing __typename fails with NullPointerException.
                val __typename = reader.readString(GetNotificationsQuery.NotificationCenter.Companion.RESPONSE_FIELDS[0])!!
                val notifications = reader.readObject<Notifications>(GetNotificationsQuery.NotificationCenter.Companion.RESPONSE_FIELDS[1]) { reader ->
                    GetNotificationsQuery.Notifications.Companion.invoke(reader)
                }
                return NotificationCenter(__typename, notifications)
            }

            fun Mapper(): ResponseFieldMapper<NotificationCenter> {
                return object : ResponseFieldMapper<NotificationCenter> {
                    override fun map(responseReader: ResponseReader): NotificationCenter {
                        return GetNotificationsQuery.NotificationCenter.Companion.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * fragments is not nullable, so every Notifications carries its page data through
     * PageNotificationFragment.
     */
    data class Notifications(val __typename: String = "Page_Notification",
                             val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(GetNotificationsQuery.Notifications.Companion.RESPONSE_FIELDS[0], this@Notifications.__typename)
                    // The fragment's fields go straight into the same writer, next to __typename,
                    // because a fragment spread adds fields to the enclosing object instead of
                    // nesting them under a key.
                    this@Notifications.fragments.marshaller().marshal(writer)
                }
            }
        }

        /**
         * Wraps the single fragment spread on the notifications selection.
         */
        data class Fragments(val pageNotificationFragment: PageNotificationFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(this@Fragments.pageNotificationFragment.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * A fragment field has no key of its own in the response; it stands for the spread
                 * whose fields sit on the enclosing object.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment takes the fragment's fields from the notifications object
                    // itself; !! makes a null result fail with NullPointerException rather than
                    // build Fragments without page data.
                    val pageNotificationFragment = reader.readFragment<PageNotificationFragment>(GetNotificationsQuery.Notifications.Fragments.Companion.RESPONSE_FIELDS[0]) { reader ->
                        PageNotificationFragment.Companion.invoke(reader)
                    }!!
                    return Fragments(pageNotificationFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return GetNotificationsQuery.Notifications.Fragments.Companion.invoke(responseReader)
                        }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Notifications {
                // Only the first entry of RESPONSE_FIELDS is read here.
                val __typename = reader.readString(GetNotificationsQuery.Notifications.Companion.RESPONSE_FIELDS[0])!!
                // The same reader goes to Fragments.invoke, so the fragment reads its fields from
                // the notifications object rather than from a nested one.
                val fragments = GetNotificationsQuery.Notifications.Fragments.Companion.invoke(reader)
                return Notifications(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Notifications> {
                return object : ResponseFieldMapper<Notifications> {
                    override fun map(responseReader: ResponseReader): Notifications {
                        return GetNotificationsQuery.Notifications.Companion.invoke(responseReader)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Kept as a compile-time constant so callers can read it without an instance;
         * operationId() returns the same value.
         */
        const val OPERATION_ID = "c21623f078743606d3b31fdb3167423cb2d27be477501e4e6b4b4a10c0751fd5"
        /**
         * The backslash before each $ stops Kotlin from treating $unread and the others as string
         * templates, so the text keeps the GraphQL variable names literally; minify runs once,
         * when the companion object is initialized. Every fragment the query spreads, directly or
         * through another fragment, is defined in this one string, since a GraphQL request must
         * carry the definitions of all fragments it uses.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query getNotifications(\$unread: Boolean!, \$page: Int!, \$size: Int!) {\n" +
                        "  me: member {\n" +
                        "    __typename\n" +
                        "    notificationCenter {\n" +
                        "      __typename\n" +
                        "      notifications(unread: \$unread, page: \$page, size: \$size) {\n" +
                        "        __typename\n" +
                        "        ...PageNotificationFragment\n" +
                        "      }\n" +
                        "    }\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment PageNotificationFragment on Page_Notification {\n" +
                        "  __typename\n" +
                        "  content {\n" +
                        "    __typename\n" +
                        "    ...NotificationFragment\n" +
                        "  }\n" +
                        "  first\n" +
                        "  last\n" +
                        "  number\n" +
                        "  numberOfElements\n" +
                        "  size\n" +
                        "  totalElements\n" +
                        "  totalPages\n" +
                        "}\n" +
                        "fragment NotificationFragment on Notification {\n" +
                        "  __typename\n" +
                        "  action\n" +
                        "  consumed\n" +
                        "  created\n" +
                        "  id\n" +
                        "  itemId\n" +
                        "  message\n" +
                        "  notificationGroup\n" +
                        "  sender {\n" +
                        "    __typename\n" +
                        "    v2Id\n" +
                        "    avatar {\n" +
                        "      __typename\n" +
                        "      ...ArtworkFragment\n" +
                        "    }\n" +
                        "    displayName\n" +
                        "    username\n" +
                        "    location\n" +
                        "    bio\n" +
                        "    badges\n" +
                        "  }\n" +
                        "  v2Id\n" +
                        "}\n" +
                        "fragment ArtworkFragment on Image {\n" +
                        "  __typename\n" +
                        "  small: fitInUrl(width: 240, height: 240)\n" +
                        "  medium: fitInUrl(width: 400, height: 400)\n" +
                        "  large: fitInUrl(width: 800, height: 800)\n" +
                        "  extraLarge: fitInUrl(width: 1200, height: 1200)\n" +
                        "  keepAspectRatio: fitInUrl(width: 1200)\n" +
                        "  assetId\n" +
                        "  contentType\n" +
                        "  name\n" +
                        "  size\n" +
                        "  width\n" +
                        "  height\n" +
                        "}")
        /**
         * The returned name must match the name after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getNotifications"
            }
        }
    }
}

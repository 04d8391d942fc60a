/*
 * Describes a GraphQL mutation that revokes one session, given its sessionId, and turns the
 * server's reply into typed Kotlin objects. The operation holds its minified query document, its
 * id and its name as constants. The sessionId is passed as a variable, both as a map and through a
 * marshaller, when a request body is composed. Parsing goes from Data through RevokeSession to a
 * list of Session objects. Each Session hands its fields to UserSessionFragment. Each response
 * type also has a marshaller that writes the same fields it reads.
 */
package com.galvoto.account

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
import com.galvoto.fragment.UserSessionFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, two mutations with the same sessionId are equal. Data serves as
 * both the parsed type and the wrapped type, so wrapData can pass it straight through.
 */
data class PostRevokeSessionMutation(val sessionId: String) : Mutation<PostRevokeSessionMutation.Data, PostRevokeSessionMutation.Data, Operation.Variables> {
    /**
     * This field is built from sessionId, and Java serialization skips it because it is marked
     * transient.
     */
    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
        // Each call returns a new map. Its key must match the $sessionId variable declared in
        // QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("sessionId", this@PostRevokeSessionMutation.sessionId)
        }

        // Writes sessionId as a string because the document declares it as String!, a required
        // string.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("sessionId", this@PostRevokeSessionMutation.sessionId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Reads from the root of the response, so the first field read is revokeSession.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * The other three parse overloads end up here. The response parser uses this operation's
     * responseFieldMapper to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so they can go through the BufferedSource overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default scalar adapters when the caller gives none.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always includes the full query document and turns automatic persisted queries off.
     */
    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
            )

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
            )

    /**
     * The only overload where the caller chooses whether to send the document and whether to use
     * persisted queries.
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

    override fun wrapData(data: Data?): Data? = data

    data class Session(
        val __typename: String = "Session",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then writes the fragment's fields into the same writer, so they sit
         * at the session level rather than in a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val userSessionFragment: UserSessionFragment
        ) {
            /**
             * Hands all field writing to UserSessionFragment's own marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(userSessionFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws a NullPointerException if the reader returns no fragment,
                    // because a Session always needs its UserSessionFragment.
                    val userSessionFragment = reader.readFragment<UserSessionFragment>(RESPONSE_FIELDS[0]) { reader ->
                        UserSessionFragment.invoke(reader)
                    }!!
                    return Fragments(
                        userSessionFragment = userSessionFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> Fragments.invoke(responseReader) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Session {
                // __typename is declared non-null (the false flag), so a missing value makes !!
                // throw here.
                val _typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Reads the fragment from the same reader as __typename, because the fragment's
                // fields are spread into the session object itself.
                val fragments = Session.Fragments.invoke(reader)
                return Session(
                    _typename,
                    fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Session> = ResponseFieldMapper { responseReader ->
                Session.invoke(responseReader)
            }
        }
    }

    data class RevokeSession(
        val __typename: String = "Member",
        val sessions: List<Session?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            // A null list is written as null. A null item inside the list is written as a null
            // object, which keeps list positions the same.
            writer.writeList(RESPONSE_FIELDS[1], sessions) { value, listItemWriter ->
                value?.forEach { session -> listItemWriter.writeObject(session?.marshaller()) }
            }
        }

        companion object {
            /**
             * The true flag marks sessions as nullable, so a missing list is allowed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("sessions", "sessions", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): RevokeSession {
                val _typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readList gives null when sessions is absent. Items can also be null, which
                // matches List<Session?>?.
                val sessions = reader.readList<Session>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Session> { reader ->
                        Session.invoke(reader)
                    }
                }
                return RevokeSession(
                    _typename,
                    sessions
                )
            }

            fun Mapper(): ResponseFieldMapper<RevokeSession> = ResponseFieldMapper { responseReader ->
                RevokeSession.invoke(responseReader)
            }
        }
    }

    data class Data(
        val revokeSession: RevokeSession?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], revokeSession?.marshaller())
        }

        companion object {
            /**
             * The arguments map ties the field's sessionId argument to the operation variable of
             * the same name, so its value comes from variables() when the request is run.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "revokeSession", 
                    "revokeSession",
                    mapOf(
                        "sessionId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "sessionId"
                        )
                    ),
                    true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // No !! here, because revokeSession is nullable. A null result gives
                // Data(revokeSession = null) instead of throwing.
                val revokeSession = reader.readObject<RevokeSession>(RESPONSE_FIELDS[0]) { reader ->
                    RevokeSession.invoke(reader)
                }
                return Data(
                    revokeSession = revokeSession
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }
        }
    }

    companion object {
        /**
         * A fixed identifier that operationId() returns.
         */
        const val OPERATION_ID: String = 
            "1a0370b219367d447c5cf524551f442c8a94aac7194634cf1eb222084aa2f279"

        /**
         * trimMargin removes everything up to each leading '|'. ${'$'} puts a literal dollar sign
         * in the text, because Kotlin would otherwise read $sessionId as a string template. The
         * minifier then shortens the whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation PostRevokeSession(${'$'}sessionId: String!) {
            |  revokeSession(sessionId: ${'$'}sessionId) {
            |    __typename
            |    sessions {
            |      __typename
            |      ...UserSessionFragment
            |    }
            |  }
            |}
            |fragment UserSessionFragment on Session {
            |  __typename
            |  sessionId
            |  access {
            |    __typename
            |    date
            |    device {
            |      __typename
            |      app
            |      browser
            |      deviceType
            |      language
            |      platform
            |      platformVersion
            |      version
            |    }
            |    location {
            |      __typename
            |      city
            |      country
            |      countryIso
            |      ip
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Returns "PostRevokeSession", the same name the mutation has in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PostRevokeSession"
        }
    }
}

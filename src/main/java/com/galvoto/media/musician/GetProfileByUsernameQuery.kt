/*
 * Describes one GraphQL query that looks up a profile by username and turns the JSON reply into
 * typed Kotlin objects. The companion holds the query text, a fixed operation id and the operation
 * name. variables() supplies the single username argument, and composeRequestBody builds the
 * request body from these parts. On a reply, parse hands the bytes to
 * SimpleOperationResponseParser, which reads them through responseFieldMapper into Data, then
 * ProfileByUsername, then Fragments and finally ProfileFragment. Each nested type also has a
 * marshaller that writes its fields back in the same order they are read.
 */
package com.galvoto.media.musician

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
import com.galvoto.fragment.ProfileFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing depend only on username, because variables is declared in the body and not
 * in the constructor. Data serves as both the raw and the wrapped result type, since wrapData
 * returns its input unchanged.
 */
data class GetProfileByUsernameQuery(val username: String) : Query<GetProfileByUsernameQuery.Data, GetProfileByUsernameQuery.Data, Operation.Variables> {
    
    /**
     * The default "Profile" only applies when this is built by hand; invoke always takes
     * __typename from the reply.
     */
    data class ProfileByUsername(
        val __typename: String = "Profile",
        val fragments: Fragments
    ) {

        companion object {
            /**
             * Only index 0 is used; both invoke and marshaller address the typename through it.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename first, then the fragment fields, from the same reader. The !!
             * throws a NullPointerException if the reply has no typename.
             */
            operator fun invoke(reader: ResponseReader): ProfileByUsername {
                return ProfileByUsername(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )
            }

            /**
             * Wraps invoke so that code expecting a ResponseFieldMapper can reuse the same reading
             * logic.
             */
            fun Mapper(): ResponseFieldMapper<ProfileByUsername> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Writes the typename before the fragments, mirroring the read order in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the ProfileFragment spread; its fields sit on the same object level as __typename
         * rather than under a key of their own.
         */
        data class Fragments(
            val profileFragment: ProfileFragment
        ) {

            companion object {
                /**
                 * A fragment field keyed on __typename, so the reader looks at the object's type
                 * name when reading the spread.
                 */
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * The !! throws if the reader returns null for the fragment instead of a
                 * ProfileFragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { ProfileFragment(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }

            /**
             * writeFragment merges the fragment's fields into the current object without adding a
             * field name.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(profileFragment.marshaller())
                }
            }
        }
    }

    /**
     * profileByUsername is nullable, so a reply with null in that field yields Data(null) rather
     * than an exception.
     */
    data class Data(val profileByUsername: ProfileByUsername?) : Operation.Data {

        companion object {
            /**
             * The argument map binds the field's username argument to the operation variable named
             * username, matching $username in QUERY_DOCUMENT. The true flag marks the field as
             * optional.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("profileByUsername",
                "profileByUsername", mapOf<String, Any?>("username" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "username")), true, null))

            /**
             * The lambda is only used to build a ProfileByUsername from a non-null object; a null
             * field leaves profileByUsername null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<ProfileByUsername>(RESPONSE_FIELDS[0]) { ProfileByUsername(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * A null profile gives a null marshaller, so the field is written out as null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], profileByUsername?.marshaller())
            }
        }
    }

    companion object {
        /**
         * A fixed identifier returned by operationId(). It is a constant and is not computed from
         * QUERY_DOCUMENT, so editing the query text does not update it.
         */
        const val OPERATION_ID: String = "6739d9ac0ece43597a7273ffa75bcdd9e71c603ac13d85d5071e0ca283c6a0b4"

        /**
         * The text holds the query plus every fragment it spreads, directly or nested:
         * ProfileFragment, ArtworkFragment, SocialLinkFragment and ActivitiesFragment. ${'$'}
         * produces a literal dollar sign inside the Kotlin string. The minifier runs once, when
         * the companion is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetProfileByUsername(${'$'}username: String!) {\n"
                + "  profileByUsername(username: ${'$'}username) {\n"
                + "    __typename\n"
                + "    ...ProfileFragment\n"
                + "  }\n"
                + "}\n"
                + "fragment ProfileFragment on Profile {\n"
                + "  __typename\n"
                + "  memberId\n"
                + "  v2Id\n"
                + "  avatar {\n"
                + "    __typename\n"
                + "    ...ArtworkFragment\n"
                + "  }\n"
                + "  displayName\n"
                + "  username\n"
                + "  location\n"
                + "  bio\n"
                + "  badges\n"
                + "  socialLinks {\n"
                + "    __typename\n"
                + "    ...SocialLinkFragment\n"
                + "  }\n"
                + "  socialInteractions(actions: [FOLLOW])\n"
                + "  activities {\n"
                + "    __typename\n"
                + "    ...ActivitiesFragment\n"
                + "  }\n"
                + "}\n"
                + "fragment ArtworkFragment on Image {\n"
                + "  __typename\n"
                + "  small: fitInUrl(width: 240, height: 240)\n"
                + "  medium: fitInUrl(width: 400, height: 400)\n"
                + "  large: fitInUrl(width: 800, height: 800)\n"
                + "  extraLarge: fitInUrl(width: 1200, height: 1200)\n"
                + "  keepAspectRatio: fitInUrl(width: 1200)\n"
                + "  assetId\n"
                + "  contentType\n"
                + "  name\n"
                + "  size\n"
                + "  width\n"
                + "  height\n"
                + "}\n"
                + "fragment SocialLinkFragment on SocialLink {\n"
                + "  __typename\n"
                + "  profileName\n"
                + "  link\n"
                + "  network\n"
                + "  friendlyName\n"
                + "}\n"
                + "fragment ActivitiesFragment on Activities {\n"
                + "  __typename\n"
                + "  comment\n"
                + "  follow\n"
                + "  itemId\n"
                + "  like\n"
                + "  play\n"
                + "  purchase\n"
                + "  rePost\n"
                + "  sale\n"
                + "}"
        )

        /**
         * The name matches the one after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetProfileByUsername"
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * No wrapping takes place: the mapped Data is returned as is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables() : Operation.Variables {
        return variables
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on every call, so changes a caller makes to it do not affect
            // later calls.
            val result = mutableMapOf<String, Any?>()
            result["username"] = username
            return result
        }

        // Writes username as a string input; the constructor type makes it non-null, matching
        // String! in the query.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("username", username)
            }
        }
    }

    /**
     * Behaves the same as Data.Mapper(): both delegate to Data's invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data(responseReader)
            }
        }
    }

    /**
     * The other three parse overloads all end here; the parser uses this query's
     * responseFieldMapper to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into an Okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT when the caller passes no adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Always sends the full query text with automatic persisted queries turned off; only the
     * scalar adapters vary.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Same as the overload above, but with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * The only overload that lets callers set both flags, for example leaving the query text out
     * of the request by passing withQueryDocument = false.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }
}

/*
 * Describes one GraphQL query that fetches a single profile by username and turns the JSON reply
 * into typed Kotlin objects. Apollo asks the query for its document, operation id and variables to
 * build the request body. It then passes the reply to the parse overloads, which all end in
 * SimpleOperationResponseParser using the mapper from Data. Reading walks from Data to
 * ProfileByUsername to Fragments, each with its own RESPONSE_FIELDS array, and the marshallers
 * write the same fields back in the same order. ProfileDetailsFragment reads the profile's own
 * fields.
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
import com.galvoto.fragment.ProfileDetailsFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two queries with the same username are equal and hash alike. Data serves as
 * both the operation data and the view type, which is why wrapData below returns its input
 * unchanged.
 */
data class GetProfileDetailsByUsernameQuery(
    val username: String
) : Query<GetProfileDetailsByUsernameQuery.Data, GetProfileDetailsByUsernameQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables

    init {
        this.variables = object : Operation.Variables() {
            // The only variable is "username", matching $username in QUERY_DOCUMENT; the linked
            // map keeps insertion order.
            override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>(Pair("username",
                    username))

            // username is a non-null Kotlin String, which matches the String! declared in the
            // query, so no null is written here.
            override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
                writer.writeString("username", username)
            }
        }
    }

    override fun queryDocument(): String = Companion.QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = Companion.OPERATION_NAME

    /**
     * Each call returns a new mapper that reads the reply's data object through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Companion.Mapper()

    /**
     * This overload does the parsing; the other three either default the adapters or copy the
     * ByteString into an okio Buffer and delegate here.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source,
        ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
        ScalarTypeAdapters.DEFAULT)

    /**
     * The default body carries the full query text and sets autoPersistQueries to false.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false, withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * For example, autoPersistQueries true with withQueryDocument false composes a body that
     * leaves out the query text and relies on OPERATION_ID instead.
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

    override fun operationId(): String = Companion.OPERATION_ID

    override fun wrapData(data: Data?): Data? = data
    companion object {
        /**
         * A fixed identifier returned by operationId() and used when requests are composed with
         * autoPersistQueries.
         */
        const val OPERATION_ID: String =
                "b3d73c5eb6225aa2462f8facc8feaa31eb2d0863889ff77124dfd356d59fd018"

        /**
         * Minified once, when the companion is initialised. trimMargin strips the | prefixes, and
         * ${'$'} produces a literal dollar sign for the GraphQL variable. Each fragment spread in
         * the text, including nested ones, is defined in the same document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
            |query GetProfileDetailsByUsername(${'$'}username: String!) {
            |  profileByUsername(username: ${'$'}username) {
            |    __typename
            |    ...ProfileDetailsFragment
            |  }
            |}
            |fragment ProfileDetailsFragment on Profile {
            |  __typename
            |  memberId
            |  v2Id
            |  avatar {
            |    __typename
            |    ...ArtworkFragment
            |  }
            |  displayName
            |  username
            |  location
            |  bio
            |  badges
            |  socialLinks {
            |    __typename
            |    ...SocialLinkFragment
            |  }
            |  activities {
            |    __typename
            |    ...ActivitiesFragment
            |  }
            |  achievements
            |  socialInteractions(actions: [FOLLOW])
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
            |fragment SocialLinkFragment on SocialLink {
            |  __typename
            |  profileName
            |  link
            |  network
            |  friendlyName
            |}
            |fragment ActivitiesFragment on Activities {
            |  __typename
            |  comment
            |  follow
            |  itemId
            |  like
            |  play
            |  purchase
            |  rePost
            |  sale
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetProfileDetailsByUsername"
        }
    }
    /**
     * profileByUsername is nullable because its field is declared optional, so a reply with no
     * matching profile yields null rather than an exception.
     */
    data class Data(
        val profileByUsername: ProfileByUsername?
    ) : Operation.Data {
        /**
         * When there is no profile, null is written for the field.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller invoke@ {
            writer ->
            writer.writeObject(RESPONSE_FIELDS[0], profileByUsername?.marshaller())
        }

        companion object {
            /**
             * The argument names the query variable with kind "Variable" and variableName
             * "username", so the field's argument is resolved from the query's variables when the
             * field is read or written.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forObject(responseName =
                    "profileByUsername", fieldName = "profileByUsername", arguments =
                    mapOf<String, Any?>(Pair("username", mapOf<String, Any?>(Pair("kind", "Variable"),
                    Pair("variableName", "username")))), optional = true, conditions = null))

            /**
             * readObject receives a lambda that builds a ProfileByUsername from the nested
             * object's reader.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val profileByUsername = reader.readObject<ProfileByUsername>(RESPONSE_FIELDS[0]) {
                    ProfileByUsername.Companion.invoke(it)
                }
                return Data(profileByUsername = profileByUsername)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }
    }

    /**
     * __typename defaults to "Profile", the type ProfileDetailsFragment is declared on.
     */
    data class ProfileByUsername(
        val __typename: String = "Profile",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller invoke@ { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go into the same object right after __typename, mirroring the
            // order in which invoke reads them.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * invoke and marshaller both use only index 0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename",
                    "__typename", null, false, null), ResponseField.Companion.forString("__typename", "__typename",
                    null, false, null))

            operator fun invoke(reader: ResponseReader): ProfileByUsername {
                // __typename is declared non-optional, and the !! turns a missing value into a
                // NullPointerException.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The fragment is read from the same reader, meaning the same JSON object, with no
                // nested field in between.
                val fragments = Fragments.Companion.invoke(reader)
                return ProfileByUsername(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<ProfileByUsername> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }

        /**
         * Holds the one fragment spread on the profile, so its fields are read once into
         * ProfileDetailsFragment.
         */
        data class Fragments(
            val profileDetailsFragment: ProfileDetailsFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller invoke@ { writer ->
                writer.writeFragment(profileDetailsFragment.marshaller())
            }

            companion object {
                /**
                 * The fragment field is keyed on __typename and has no type conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forFragment(responseName =
                        "__typename", fieldName = "__typename", conditions = null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! turns a null fragment result into a NullPointerException instead of a
                    // nullable field.
                    val profileDetailsFragment =
                            reader.readFragment<ProfileDetailsFragment>(RESPONSE_FIELDS[0]) {
                        ProfileDetailsFragment.Companion.invoke(it)
                    }!!
                    return Fragments(profileDetailsFragment = profileDetailsFragment)
                }

                /**
                 * Wraps invoke for callers that expect a ResponseFieldMapper, just as the Mapper
                 * functions of Data and ProfileByUsername do.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }
        }
    }
}

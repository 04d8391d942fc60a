/*
 * Defines a GraphQL query operation that fetches one profile by member id and turns the JSON reply
 * into typed Kotlin objects. On the request side, the constructor's id feeds the variables object,
 * and composeRequestBody pairs those variables with QUERY_DOCUMENT. On the response side, parse
 * hands the body to SimpleOperationResponseParser. That parser uses responseFieldMapper, which
 * reads Data, then Profile, then Fragments, then ProfileFragment from one ResponseReader. Each
 * marshaller writes the same shape back using the same RESPONSE_FIELDS arrays that the readers
 * use, so reading and writing stay symmetric.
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
 * Equality, hashCode and copy depend only on id, because variables is declared in the class body
 * rather than in the constructor.
 */
data class GetProfileQuery(
    val id: String,
) : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
    data class Data(
        val profile: Profile?
    ) : Operation.Data {
        companion object {
            /**
             * The field is marked optional by the true flag, and its memberId argument points at
             * the "id" variable rather than holding a fixed value, so each instance resolves it
             * from its own variables.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "profile", "profile", mapOf(
                        "memberId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ), true, null
                )
            )

            /**
             * When the reply has no profile object, readObject does not call the lambda, and Data
             * is built with a null profile.
             */
            operator fun invoke(reader: ResponseReader): GetProfileQuery.Data =
                Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        Profile(reader)
                    }
                )

            fun Mapper(): ResponseFieldMapper<GetProfileQuery.Data> =
                ResponseFieldMapper { invoke(it) }
        }

        /**
         * A null profile gives a null marshaller, so the profile field is written as an empty
         * object value rather than being skipped.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeObject(GetProfileQuery.Data.RESPONSE_FIELDS[0], profile?.marshaller())
            }
    }

    data class Profile(
        val __typename: String = "Profile",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written through the same writer, so they sit flat beside
            // __typename inside the profile object instead of under a nested key.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): GetProfileQuery.Profile {
                // The !! turns a missing __typename into a NullPointerException, matching the
                // field's non-optional declaration.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                // Fragments reads from the same reader as the line above, so the fragment's fields
                // come from the same profile object.
                val fragments = GetProfileQuery.Profile.Fragments.invoke(reader)
                return Profile(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<GetProfileQuery.Profile> =
                ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
            val profileFragment: ProfileFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(profileFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): GetProfileQuery.Profile.Fragments {
                    // The !! means a null fragment result throws, so every Profile that is built
                    // always carries a ProfileFragment.
                    val profileFragment = reader.readFragment<ProfileFragment>(
                        RESPONSE_FIELDS[0]
                    ) { reader ->
                        ProfileFragment(reader)
                    }!!

                    return Fragments(
                        profileFragment = profileFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<GetProfileQuery.Profile.Fragments> =
                    ResponseFieldMapper { invoke(it) }
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = mapOf<String, Any>(
            "id" to id,
        )

        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller { writer ->
                writer.writeString("id", id)
            }
    }

    /**
     * This fixed hash is returned as the operation's identifier, which persisted-query requests
     * can send in place of the document text.
     */
    override fun operationId(): String =
        OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is both the raw and the wrapped type, so it is passed through unchanged.
     */
    override fun wrapData(`data`: GetProfileQuery.Data?): GetProfileQuery.Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<GetProfileQuery.Data> =
        GetProfileQuery.Data.Companion.Mapper()

    /**
     * Overloads without an adapter argument use ScalarTypeAdapters.DEFAULT, so any custom scalar
     * mapping must be supplied through the two-argument forms.
     */
    override fun parse(source: BufferedSource): Response<GetProfileQuery.Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<GetProfileQuery.Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<GetProfileQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into a fresh Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<GetProfileQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries false and withQueryDocument true, the full query text is always
     * sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * The caller chooses persisted-query and document settings, for example false and true to
     * reproduce the default overload.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)

    companion object {
        const val OPERATION_ID: String =
                "9ee8268bd2cf6ceb4c8d260ea3090b21dadc6d68a314be91b1d6c7e53510463a"

        // trimMargin strips everything up to each | character, and ${'$'} yields a literal $ so
        // Kotlin does not treat $id as a template. The minified text is built once when the class
        // is initialised. It includes every fragment definition reached from the ProfileFragment
        // spread, so the server can resolve all of the spreads.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        |query GetProfile(${'$'}id: String!) {
        |  profile(memberId: ${'$'}id) {
        |    __typename
        |    ...ProfileFragment
        |  }
        |}
        |fragment ProfileFragment on Profile {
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
        |  socialInteractions(actions: [FOLLOW])
        |  activities {
        |    __typename
        |    ...ActivitiesFragment
        |  }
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
        """.trimMargin())

        // The returned name matches the GetProfile operation declared in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetProfile"
        }
    }
}

/*
 * Builds and decodes one GraphQL mutation that sends a password and an MFA type and gets back the
 * updated member. The outer class gives the Apollo runtime the operation text, id and name, turns
 * its two constructor values into request variables, and composes the JSON request body. Responses
 * enter through parse and go to SimpleOperationResponseParser, which calls the mapper. Data then
 * reads the nullable updateMfa object, UpdateMfa reads its __typename, and Fragments reads
 * AccountUserFragment from that same reader. Each marshaller writes those fields back out in the
 * order the readers consume them.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AccountUserFragment
import com.galvoto.type.MfaType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The two constructor values are the only inputs. As a data class, equals and hashCode use just
 * password and type, because variables is declared in the body.
 */
data class PostUpdateMFAMutation(
    val password: String,
    val type: MfaType
) : Mutation<PostUpdateMFAMutation.Data, PostUpdateMFAMutation.Data, Operation.Variables> {
    /**
     * Returns the fixed constant from the companion; nothing here computes it from QUERY_DOCUMENT.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Hands out the single Variables object built when the instance is constructed, so every call
     * sees the same password and type.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The runtime calls this mapper with a reader positioned on the response data, and it
     * delegates to the companion invoke on Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    /**
     * Data is both the raw and the wrapped type in the Mutation signature, so nothing is wrapped
     * and null passes straight through.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Every parse overload ends here. The parser reads the JSON envelope, builds Data through
     * responseFieldMapper, and uses scalarTypeAdapters for custom scalars.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * This overload and the next one only fill in the default scalar adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source,
        ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
        ScalarTypeAdapters.DEFAULT)

    /**
     * Sets autoPersistQueries to false and withQueryDocument to true, so this body always carries
     * the full minified QUERY_DOCUMENT together with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags, while the other composeRequestBody overloads pass fixed
     * values to the same composer.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument =
            withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // These keys must equal the variableName entries in Data's RESPONSE_FIELDS and the $ names
        // in QUERY_DOCUMENT. This map holds the MfaType enum itself, while the marshaller below
        // writes its rawValue string.
        override fun valueMap(): Map<String, Any> = mapOf(
        "password" to password,
        "type" to type)

        override fun marshaller(): InputFieldMarshaller {
            // Writes the variables into the request body. Both are always written, matching their
            // declaration as String! and MfaType! in the document.
            return InputFieldMarshaller { writer ->
                writer.writeString("password", password)
                // The enum is sent as its rawValue string, not as the Kotlin constant.
                writer.writeString("type", type.rawValue)
            }
        }
    }

    /**
     * Top-level payload. updateMfa is null when the server returns null for that field, because
     * its ResponseField is marked optional by the true argument.
     */
    data class Data(
        val updateMfa: UpdateMfa?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // When updateMfa is null, writeObject receives a null marshaller and the field is
                // written as null.
                writer -> writer.writeObject(RESPONSE_FIELDS[0], updateMfa?.marshaller())
        }

        companion object {
            /**
             * The argument map records that updateMfa takes password and type from variables.
             * Argument resolution, such as for cache keys, therefore looks those names up in
             * valueMap.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("updateMfa", "updateMfa", mapOf<String,
                    Any>(
                    "password" to
                        mapOf<String, Any>("kind" to "Variable", "variableName" to "password"),
                    "type" to
                        mapOf<String, Any>("kind" to "Variable", "variableName" to "type")
                ), true, null))

                /**
                 * Reads the single field. readObject runs the lambda only for a present, non-null
                 * object and otherwise returns null.
                 */
                operator fun invoke(reader: ResponseReader): Data {
                    val updateMfa = reader.readObject<UpdateMfa>(RESPONSE_FIELDS[0]) { reader ->
                    UpdateMfa.invoke(reader) }
                    return Data(updateMfa)
                }

                /**
                 * Data(it) resolves to the companion invoke operator, so this mapper and
                 * responseFieldMapper build Data the same way.
                 */
                fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                    Data(it)
                }
            }
        }

    /**
     * __typename defaults to "Member", the type AccountUserFragment targets in QUERY_DOCUMENT. The
     * reader always passes the value it actually read.
     */
    data class UpdateMfa(
        val __typename: String = "Member",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes __typename first and then the fragment fields, the same order invoke reads
            // them.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false,
                    null))

            operator fun invoke(reader: ResponseReader): UpdateMfa {
                // The !! throws a NullPointerException if the response lacks __typename, since the
                // field is declared non-optional.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The fragment is read from the same reader as __typename, because fragment fields
                // sit inline in the same JSON object rather than under a key of their own.
                val fragments = Fragments.invoke(reader)
                return UpdateMfa(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<UpdateMfa> = ResponseFieldMapper {
                UpdateMfa(it)
            }
        }

        /**
         * Only one fragment is spread on updateMfa in the document, so this holder has one
         * property.
         */
        data class Fragments(
            val accountUserFragment: AccountUserFragment
        ) {
            /**
             * writeFragment gives the fragment's own marshaller this writer, so its fields land
             * beside __typename in the same object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(accountUserFragment.marshaller())
            }

            companion object {
                /**
                 * The third argument is null, so no type condition is attached to this fragment
                 * field.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment returns a nullable value, and the !! turns a missing fragment
                    // into a NullPointerException instead of a null property.
                    val accountUserFragment = reader.readFragment<AccountUserFragment>(RESPONSE_FIELDS[0]) { reader ->
                        AccountUserFragment.invoke(reader) }!!
                    return Fragments(accountUserFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    Fragments(it)
                }
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name declared in QUERY_DOCUMENT, which is PostUpdateMFA.
            override fun name(): String = "PostUpdateMFA"
        }

        /**
         * Reported through operationId(). It is a literal, so editing QUERY_DOCUMENT leaves it
         * unchanged.
         */
        const val OPERATION_ID: String =
            "70e2aa6876a30c746decb2643b0271f5cadc1a2fcac6194a235bc904375bf6b9"

        /**
         * Minified once when the companion initializes. The dollar signs are escaped so Kotlin
         * does not treat them as string templates. Every fragment reached from the selection,
         * directly or nested, is defined in the same text, so the server gets a self-contained
         * document. Aliases give repeated fields separate response keys; for example, small:
         * fitInUrl(width: 240, height: 240) comes back under the key small.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation PostUpdateMFA(\$password: String!, \$type: MfaType!) {\n" +
                "  updateMfa(password: \$password, type: \$type) {\n" +
                "    __typename\n" +
                "    ...AccountUserFragment\n" +
                "  }\n" +
                "}\n" +
                "fragment AccountUserFragment on Member {\n" +
                "  __typename\n" +
                "  ...UserFragment\n" +
                "  details {\n" +
                "    __typename\n" +
                "    ...UserDetailsFragment\n" +
                "  }\n" +
                "  account {\n" +
                "    __typename\n" +
                "    ...AccountFragment\n" +
                "  }\n" +
                "  artist {\n" +
                "    __typename\n" +
                "    ...ArtistFragment\n" +
                "  }\n" +
                "  config {\n" +
                "    __typename\n" +
                "    ...UserConfigFragment\n" +
                "  }\n" +
                "  feature {\n" +
                "    __typename\n" +
                "    ...UserFeatureFragment\n" +
                "  }\n" +
                "}\n" +
                "fragment UserFragment on Member {\n" +
                "  __typename\n" +
                "  id\n" +
                "  v2Id\n" +
                "  profile {\n" +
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
                "}\n" +
                "fragment UserDetailsFragment on Details {\n" +
                "  __typename\n" +
                "  firstName\n" +
                "  lastName\n" +
                "  fullName\n" +
                "}\n" +
                "fragment AccountFragment on Account {\n" +
                "  __typename\n" +
                "  username\n" +
                "  mfaType\n" +
                "  email\n" +
                "  phoneNumber {\n" +
                "    __typename\n" +
                "    ...PhoneFragment\n" +
                "  }\n" +
                "  verified\n" +
                "  role\n" +
                "  status\n" +
                "  subscriptionPlan\n" +
                "  privileges\n" +
                "}\n" +
                "fragment PhoneFragment on PhoneNumber {\n" +
                "  __typename\n" +
                "  country {\n" +
                "    __typename\n" +
                "    ...CountryFragment\n" +
                "  }\n" +
                "  countryCode\n" +
                "  fullNumber\n" +
                "  localNumber\n" +
                "}\n" +
                "fragment CountryFragment on Country {\n" +
                "  __typename\n" +
                "  id\n" +
                "  currency\n" +
                "  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)\n" +
                "  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)\n" +
                "  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)\n" +
                "  iso\n" +
                "  name\n" +
                "  phonecode\n" +
                "}\n" +
                "fragment ArtistFragment on Artist {\n" +
                "  __typename\n" +
                "  name\n" +
                "  label {\n" +
                "    __typename\n" +
                "    name\n" +
                "  }\n" +
                "  bio\n" +
                "  genre\n" +
                "  languages\n" +
                "  spotifyArtist {\n" +
                "    __typename\n" +
                "    ...SpotifyArtistFragment\n" +
                "  }\n" +
                "  appleArtist {\n" +
                "    __typename\n" +
                "    ...AppleMusicArtistFragment\n" +
                "  }\n" +
                "  trackPricingList {\n" +
                "    __typename\n" +
                "    ...MoneyAmountFragment\n" +
                "  }\n" +
                "}\n" +
                "fragment SpotifyArtistFragment on SpotifyArtist {\n" +
                "  __typename\n" +
                "  name\n" +
                "  uri\n" +
                "  url\n" +
                "  images {\n" +
                "    __typename\n" +
                "    ...SpotifyImageFragment\n" +
                "  }\n" +
                "}\n" +
                "fragment SpotifyImageFragment on SpotifyImage {\n" +
                "  __typename\n" +
                "  url\n" +
                "  width\n" +
                "  height\n" +
                "}\n" +
                "fragment AppleMusicArtistFragment on AppleArtist {\n" +
                "  __typename\n" +
                "  id\n" +
                "  attributes {\n" +
                "    __typename\n" +
                "    name\n" +
                "  }\n" +
                "}\n" +
                "fragment MoneyAmountFragment on MoneyAmount {\n" +
                "  __typename\n" +
                "  currency\n" +
                "  amount\n" +
                "}\n" +
                "fragment UserConfigFragment on Config {\n" +
                "  __typename\n" +
                "  abFeature\n" +
                "}\n" +
                "fragment UserFeatureFragment on Feature {\n" +
                "  __typename\n" +
                "  beatsId\n" +
                "  distribution\n" +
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
                "}"
        )
    }
}

/*
 * Builds and parses one GraphQL query that fetches a single audio asset of the member by its id,
 * turning the JSON response into a tree of immutable data classes. The query text, operation name
 * and variables go into the request body. A response goes through SimpleOperationResponseParser,
 * which calls responseFieldMapper and then Data, Member, Assets, Audio and Fragments in turn,
 * ending in AudioAssetFragment. Each nested class keeps its own RESPONSE_FIELDS array, which its
 * invoke and marshaller read by index, so marshalling writes back the shape that reading consumed.
 */
package com.galvoto.asset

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.AudioAssetFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The id is the only input, so two queries with equal ids are equal. Data serves as both the raw
 * and the wrapped result type, which is why wrapData returns its argument unchanged.
 */
data class GetAudioQuery(val id: String) :
    Query<GetAudioQuery.Data, GetAudioQuery.Data, Operation.Variables> {

    companion object {
        /**
         * A fixed string returned by operationId(). The two short composeRequestBody overloads
         * still send the full document with autoPersistQueries false.
         */
        const val OPERATION_ID =
            "d67d14e5d7e84a831d92946ef6734e411f8bba526438291224d5677cd74ec4e8"
        /**
         * trimMargin strips everything up to each | and minify compacts the text once, when the
         * companion is initialised. The selections here must match the names in the
         * RESPONSE_FIELDS arrays below, because the reader looks fields up by those names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
              |query GetAudio(${'$'}id: String!) {
              |  member {
              |    __typename
              |    assets {
              |      __typename
              |      audio(assetId: ${'$'}id) {
              |        __typename
              |        ...AudioAssetFragment
              |      }
              |    }
              |  }
              |}
              |fragment AudioAssetFragment on AudioAsset {
              |  __typename
              |  id
              |  file {
              |    __typename
              |    ...AudioFragment
              |  }
              |  status
              |  error
              |  created
              |  signedUrl
              |}
              |fragment AudioFragment on Audio {
              |  __typename
              |  assetId
              |  name
              |  url
              |  size
              |  type
              |  contentType
              |  duration
              |  extension
              |}
            """.trimMargin()
        )

        /**
         * Must match the operation name written in QUERY_DOCUMENT, GetAudio.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetAudio"
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().apply {
            put("id", id)
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes id as a plain string, fitting the String! type declared for $id.
            return InputFieldMarshaller.invoke { writer ->
                writer.writeString("id", this@GetAudioQuery.id)
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this to build Data from the top-level data object of the response.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader ->
            Data.invoke(responseReader)
        }
    }

    /**
     * The other parse overloads all end here. The scalarTypeAdapters decide how custom scalars are
     * decoded.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the no-argument one fix autoPersistQueries to false and withQueryDocument
     * to true. Only the three-argument overload lets a caller change either flag.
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

    /**
     * A null payload stays null; nothing is wrapped.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Root of the result; member is null when the response's member field is null.
     */
    data class Data(val member: Member?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes member through its own marshaller under index 0, or null when member is
            // absent.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
            }
        }

        companion object {
            /**
             * The true argument marks member as optional; it takes no arguments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "member",
                    "member",
                    null,
                    true,
                    null
                )
            )

            /**
             * Same mapping as responseFieldMapper, for callers that need only a Data mapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { responseReader ->
                    Data.invoke(responseReader)
                }
            }

            /**
             * readObject hands Member.invoke a reader scoped to the member object, and returns
             * null without calling it when the field is null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    member = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        Member.invoke(reader)
                    }
                )
            }
        }
    }

    /**
     * The __typename default applies only when an instance is built in code; parsing always takes
     * the value from the response.
     */
    data class Member(
        val __typename: String = "Member",
        val assets: Assets?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], assets?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "assets",
                    "assets",
                    null,
                    true,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Member> {
                return ResponseFieldMapper.invoke { responseReader ->
                    Member.invoke(responseReader)
                }
            }

            /**
             * The !! throws a NullPointerException if __typename is missing, since that field is
             * declared non-null; assets may be null.
             */
            operator fun invoke(reader: ResponseReader): Member {
                return Member(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    assets = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Assets.invoke(reader)
                    }
                )
            }
        }
    }

    data class Assets(
        val __typename: String = "Assets",
        val audio: Audio?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], audio?.marshaller())
            }
        }

        companion object {
            /**
             * The audio field refers to the operation variable id for its assetId argument instead
             * of carrying a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "audio",
                    "audio",
                    mapOf(
                        "assetId" to mapOf("kind" to "Variable", "variableName" to "id")
                    ),
                    true,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Assets> {
                return ResponseFieldMapper.invoke { responseReader ->
                    Assets.invoke(responseReader)
                }
            }

            /**
             * A null audio in the response gives Assets with audio set to null, while __typename
             * is still required.
             */
            operator fun invoke(reader: ResponseReader): Assets {
                return Assets(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    audio =
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Audio.invoke(reader)
                    }
                )
            }
        }
    }

    /**
     * The fragment's fields sit on the same JSON object as __typename, not in a nested object, so
     * Audio and Fragments share one reader.
     */
    data class Audio(
        val __typename: String = "AudioAsset",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields go into the same writer right after __typename, in the order
                // they were read.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val audioAssetFragment: AudioAssetFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(audioAssetFragment.marshaller())
                }
            }

            companion object {
                /**
                 * forFragment on __typename lets the reader choose whether the fragment applies
                 * based on the object's type name.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke { responseReader ->
                        Fragments.invoke(responseReader)
                    }
                }

                /**
                 * The !! throws if readFragment yields null, so an audio object whose fragment
                 * cannot be read fails the whole parse rather than producing an Audio without
                 * data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        audioAssetFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            AudioAssetFragment.invoke(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Audio> {
                return ResponseFieldMapper.invoke { responseReader ->
                    Audio.invoke(responseReader)
                }
            }

            /**
             * Reads __typename first, then passes the same reader to Fragments, which reads the
             * AudioAssetFragment fields from this same object.
             */
            operator fun invoke(reader: ResponseReader): Audio {
                return Audio(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }
    }
}

/*
 * Runs a GraphQL mutation that sends one VideoInput as the variable videoInput and reads back the
 * created video through VideoReviewFragment. Requests are built by composeRequestBody, which hands
 * this object, QUERY_DOCUMENT and the variables to OperationRequestBodyComposer. Every parse
 * overload ends in SimpleOperationResponseParser. That parser uses responseFieldMapper, so reading
 * goes Data, then AddVideo, then Fragments, then VideoReviewFragment, each taking the same kind of
 * ResponseReader. The marshaller methods go the other way and write a parsed Data back field by
 * field. Each instance builds its variables object once, and nothing here mutates it afterwards.
 */
package com.galvoto.videos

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
import com.galvoto.fragment.VideoReviewFragment
import com.galvoto.type.VideoInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both the parsed and wrapped data types are Data, so no conversion happens between them. Only
 * videoInput is in the primary constructor, so only it takes part in equals, hashCode and copy.
 */
data class PostCreateVideoMutation(
    val videoInput: VideoInput
) : Mutation<PostCreateVideoMutation.Data, PostCreateVideoMutation.Data, Operation.Variables> {

    /**
     * Returns the fixed OPERATION_ID from the companion; it is read from this method by the
     * request composer.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Every other parse overload ends here. The parser reads the JSON with the mapper from
     * responseFieldMapper and applies the given adapters to custom scalars.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer, which is a BufferedSource, so the bytes can go
     * through the source-based overload above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Same as the two-argument form with ScalarTypeAdapters.DEFAULT, so custom scalars get no
     * extra adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always includes the full query text and never sets the persisted-query flag. Only the
     * three-argument overload lets a caller change either.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )

    /**
     * The caller decides whether to send the document text and whether to mark the request for
     * automatic persisted queries.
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
     * Returns the value unchanged, including null, because Data is also the wrapped type.
     */
    override fun wrapData(data: Data?) = data

    /**
     * Marked transient so Java serialization skips it. It is a body property, so data-class
     * equality and copy ignore it too.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call with the single key videoInput. The key must match
        // $videoInput in QUERY_DOCUMENT or the server cannot bind the argument.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["videoInput"] = videoInput
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes videoInput as a nested object and leaves its field layout to VideoInput's own
            // marshaller.
            return InputFieldMarshaller.invoke { writer ->
                writer.writeObject("videoInput", videoInput.marshaller())
            }
        }
    }

    /**
     * Holds the addVideo result. __typename defaults to "Video", the type named by
     * VideoReviewFragment.
     */
    data class AddVideo(
        val __typename: String = "Video",
        val fragments: Fragments
    ) {
        data class Fragments(
            val videoReviewFragment: VideoReviewFragment
        ) {
            /**
             * Writes the fragment's fields straight into the enclosing writer, so they land in the
             * same object as __typename rather than in a nested one.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    val `$videoReviewFragment` = videoReviewFragment
                    writer.writeFragment(`$videoReviewFragment`.marshaller())
                }
            }

            companion object {
                /**
                 * A fragment field with no conditions, so the fragment is read whatever type name
                 * the response carries.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )
                operator fun invoke(reader: ResponseReader): Fragments {
                    // If the reader yields null, the !! throws NullPointerException and parsing
                    // fails rather than returning a partial object.
                    val videoReviewFragment = reader.readFragment(RESPONSE_FIELDS[0]) { VideoReviewFragment.invoke(it) }!!
                    return Fragments(
                        videoReviewFragment = videoReviewFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke { reader ->
                        Fragments.invoke(reader)
                    }
                }
            }
        }

        /**
         * Writes __typename first, then the fragment fields into the same writer, which gives the
         * flat shape the reader expects.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only index 0 is read and written in this class.
             */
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
             * Reads from one reader, which is scoped to the addVideo object. A missing __typename
             * makes the !! throw. Fragments then reads its fields from that same object.
             */
            operator fun invoke(reader: ResponseReader): AddVideo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return AddVideo(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<AddVideo> {
                return ResponseFieldMapper.invoke { reader ->
                    AddVideo.invoke(reader)
                }
            }
        }
    }

    /**
     * addVideo is nullable to match the optional = true field below, so a null result from the
     * server parses without error.
     */
    data class Data(
        val addVideo: AddVideo?
    ) : Operation.Data {
        /**
         * Passes null to writeObject when addVideo is null, so a null result is written back as
         * null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], addVideo?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map names the variable videoInput instead of a literal, so the value is
             * taken from variables() when the response is normalized.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = "addVideo",
                    fieldName = "addVideo",
                    arguments = mapOf(
                        "video" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "videoInput"
                        )
                    ),
                    optional = true,
                    conditions = null
                )
            )
            operator fun invoke(reader: ResponseReader): Data {
                // readObject hands a reader scoped to the addVideo object to the lambda, and
                // returns null without calling it when the field is null.
                val addVideo = reader.readObject<AddVideo>(RESPONSE_FIELDS[0]) { reader2 ->
                    AddVideo.invoke(reader2)
                }
                return Data(
                    addVideo = addVideo
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { reader ->
                    Data.invoke(reader)
                }
            }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId() and passed to the request composer with the
         * rest of the operation.
         */
        const val OPERATION_ID =
            "9ee2429092a32d432a393438fc4f206ac05f5a369f0b0ba04e201c9bd128cc85"
        /**
         * Minified once when the companion loads. It has to define every fragment used along the
         * way: ArtworkFragment is defined once, yet both artwork and avatar spread it. The aliases
         * small to extraLarge ask fitInUrl for square sizes from 240 to 1200. keepAspectRatio
         * passes only width 1200.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation PostCreateVideo(${'$'}videoInput: VideoInput!) {\n" +
            "  addVideo(video: ${'$'}videoInput) {\n" +
            "    __typename\n" +
            "    ...VideoReviewFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment VideoReviewFragment on Video {\n" +
            "  __typename\n" +
            "  id\n" +
            "  v2Id\n" +
            "  title\n" +
            "  description\n" +
            "  artwork {\n" +
            "    __typename\n" +
            "    ...ArtworkFragment\n" +
            "  }\n" +
            "  profile {\n" +
            "    __typename\n" +
            "    ...ProfileFragment\n" +
            "  }\n" +
            "  visibility\n" +
            "  featured\n" +
            "  created\n" +
            "  releaseDate\n" +
            "  visibility\n" +
            "  status\n" +
            "  youTubeId\n" +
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
            "}\n" +
            "fragment ProfileFragment on Profile {\n" +
            "  __typename\n" +
            "  memberId\n" +
            "  v2Id\n" +
            "  avatar {\n" +
            "    __typename\n" +
            "    ...ArtworkFragment\n" +
            "  }\n" +
            "  displayName\n" +
            "  username\n" +
            "  location\n" +
            "  bio\n" +
            "  badges\n" +
            "  socialLinks {\n" +
            "    __typename\n" +
            "    ...SocialLinkFragment\n" +
            "  }\n" +
            "  socialInteractions(actions: [FOLLOW])\n" +
            "  activities {\n" +
            "    __typename\n" +
            "    ...ActivitiesFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment SocialLinkFragment on SocialLink {\n" +
            "  __typename\n" +
            "  profileName\n" +
            "  link\n" +
            "  network\n" +
            "  friendlyName\n" +
            "}\n" +
            "fragment ActivitiesFragment on Activities {\n" +
            "  __typename\n" +
            "  comment\n" +
            "  follow\n" +
            "  itemId\n" +
            "  like\n" +
            "  play\n" +
            "  purchase\n" +
            "  rePost\n" +
            "  sale\n" +
            "}"
        )
        /**
         * Returns "PostCreateVideo", the same name as the mutation in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PostCreateVideo"
        }
    }
}

/*
 * Builds a GraphQL mutation that takes no arguments, asks the server to add a track, and returns
 * the created track's form data. On the request side, composeRequestBody hands QUERY_DOCUMENT,
 * OPERATION_ID and empty variables to OperationRequestBodyComposer. On the response side, every
 * parse overload ends in SimpleOperationResponseParser, which calls responseFieldMapper and builds
 * Data, then AddTrack, then Fragments, then TrackFormFragment from one ResponseReader. The
 * marshaller methods go the other way and write the same objects through a writer in the same
 * field order. The nested companion objects hold each level's field descriptors.
 */
package com.galvoto.content.tracks

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.TrackFormFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data is used as both the raw and the wrapped result type, so callers receive the parsed Data
 * unchanged.
 */
class PostCreateTrackMutation: Mutation<PostCreateTrackMutation.Data, PostCreateTrackMutation.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns its argument unchanged, because the raw and exposed result types are the same class.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The mutation document declares no variables, so every request carries an empty variables
     * object and each call sends the same request.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Returns OPERATION_ID, which the request composer uses when persisted queries are requested.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Creates a new anonymous mapper on each call, and it only delegates to Data.invoke. The
     * parser uses this mapper to turn the response's data object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object: ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.invoke(responseReader)
        }
    }

    /**
     * Returns OPERATION_NAME, whose value matches the name in the mutation header of
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // All four parse overloads end here; the library parser reads the response JSON, maps its
        // data through responseFieldMapper and wraps the result in a Response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer, which is a BufferedSource, so the ByteString
        // overloads reuse the source-based parser instead of keeping a second parsing path.
        val buffer = Buffer().apply { write(byteString) }
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Uses the default scalar adapters, so only built-in scalar types are converted and no
        // custom adapters apply.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Builds the body with the full document text and without persisted-query data, so the server
     * never has to recognise OPERATION_ID to run it.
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
     * Same as the overload above, with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller choose the mode; for example, autoPersistQueries true with withQueryDocument
     * false asks the composer to identify the operation by ID without the document text.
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

    /**
     * The object returned under addTrack; __typename defaults to "Track", and every other field of
     * the track lives in fragments.
     */
    data class AddTrack(
        val __typename: String = "Track",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes __typename first and then the fragment's fields into the same writer, so the
            // output is one flat object, mirroring how invoke reads it.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the TrackFormFragment read from the same JSON object as AddTrack, not from a
         * nested object.
         */
        data class Fragments(
            val trackFormFragment: TrackFormFragment
        ) {
            /**
             * Delegates to the fragment's own marshaller, so the fragment's fields appear next to
             * __typename instead of under a separate key.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(trackFormFragment.marshaller())
                }
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! means a null from readFragment aborts parsing with a
                    // NullPointerException instead of building Fragments without a fragment.
                    val trackFormFragment = reader.readFragment<TrackFormFragment>(RESPONSE_FIELDS[0]) { responseReader ->
                        TrackFormFragment.invoke(responseReader)
                    }!!
                    return Fragments(trackFormFragment = trackFormFragment)
                }

                /**
                 * Wraps invoke as a ResponseFieldMapper for code that needs a mapper object
                 * instead of calling invoke directly.
                 */
                @Suppress("FunctionName")
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object: ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return invoke(responseReader)
                        }
                    }
                }

                /**
                 * The single fragment descriptor is keyed on __typename; invoke reads it at index
                 * 0.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null,
                    )
                )
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): AddTrack {
                // __typename is required, and !! throws if the reader returns null for it.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Reads the fragment from the same reader after __typename, so the fragment's
                // fields come from this same addTrack object.
                val fragments = Fragments.invoke(reader = reader)
                return AddTrack(__typename = __typename, fragments = fragments)
            }

            /**
             * Wraps invoke as a ResponseFieldMapper, like Fragments.Mapper.
             */
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<AddTrack> {
                return object: ResponseFieldMapper<AddTrack> {
                    override fun map(responseReader: ResponseReader): AddTrack {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * invoke and marshaller only use index 0, a non-optional String field named
             * __typename, where the fourth argument false marks the field as not optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                )
            )
        }
    }

    /**
     * Top-level result of the mutation; addTrack is nullable, so a response with a null addTrack
     * still parses into a Data.
     */
    data class Data(
        val addTrack: AddTrack?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // When addTrack is null the marshaller passed is null, so the writer records a null
            // addTrack instead of an object.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], addTrack?.marshaller())
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Data {
                // The lambda runs only for a non-null addTrack object; a null field gives a null
                // addTrack with no exception.
                val addTrack = reader.readObject<AddTrack>(RESPONSE_FIELDS[0]) { responseReader ->
                    AddTrack.invoke(reader = responseReader)
                }
                return Data(addTrack = addTrack)
            }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Data> {
                return object: ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * The fourth argument true marks addTrack as optional, which matches the nullable
             * property in Data.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "addTrack",
                    "addTrack",
                    null,
                    true,
                    null,
                )
            )
        }
    }

    /**
     * The constants here are shared by every instance, since the mutation has no per-instance
     * state.
     */
    companion object {
        /**
         * Opaque identifier returned by operationId() and paired with QUERY_DOCUMENT; changing the
         * document text without changing this value makes the two disagree.
         */
        const val OPERATION_ID: String = "f89cd72d33e910be4862ece7d9db47916b5dba9b43aa06cd4df762f5b667ad09"
        /**
         * trimMargin removes everything up to and including each leading '|', and minify then
         * compacts the text. The document must define every fragment that TrackFormFragment
         * spreads, directly or through other fragments, because the server rejects a spread with
         * no matching definition. attachedContractsEnabled(size: 5, page: 0) requests only the
         * first page, at most 5 contracts; the first, last and totalPages fields tell the caller
         * whether more exist. ArtworkFragment asks for four square sizes (240, 400, 800 and 1200
         * pixels) and one fitted only to a width of 1200.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation PostCreateTrack {
            |  addTrack {
            |    __typename
            |    ...TrackFormFragment
            |  }
            |}
            |fragment TrackFormFragment on Track {
            |  __typename
            |  id
            |  v2Id
            |  title
            |  lyrics
            |  created
            |  releaseDate
            |  visibility
            |  status
            |  category
            |  description
            |  streamUrl
            |  visibility
            |  featured
            |  artwork {
            |    __typename
            |    ...ArtworkFragment
            |  }
            |  profile {
            |    __typename
            |    ...ProfileFragment
            |  }
            |  metadata {
            |    __typename
            |    ...MetadataFragment
            |  }
            |  bundle {
            |    __typename
            |    ...TrackFormBundleFragment
            |  }
            |  thirdPartyLoopsAndSample {
            |    __typename
            |    ...ThirdPartyLoopAndSampleFragment
            |  }
            |  collaborations {
            |    __typename
            |    ...CollaborationFragment
            |  }
            |  attachedContractsEnabled(size: 5, page: 0) {
            |    __typename
            |    ...PageInventoryContractReviewFragment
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
            |fragment MetadataFragment on Metadata {
            |  __typename
            |  tags
            |  bpm
            |  free
            |  offerOnly
            |  exclusive
            |  itemCount
            |  keyNote {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  genres {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  moods {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  vocalGender {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  moodValence {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  instruments {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  vocalPresence {
            |    __typename
            |    ...StringPairFragment
            |  }
            |  energy {
            |    __typename
            |    ...StringPairFragment
            |  }
            |}
            |fragment StringPairFragment on Pair {
            |  __typename
            |  key
            |  value
            |}
            |fragment TrackFormBundleFragment on TrackBundle {
            |  __typename
            |  mainAudioFile {
            |    __typename
            |    ...AudioFragment
            |  }
            |  stemsFile {
            |    __typename
            |    ...BinaryFragment
            |  }
            |  stream {
            |    __typename
            |    ...AudioFragment
            |  }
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
            |fragment BinaryFragment on Binary {
            |  __typename
            |  assetId
            |  name
            |  url
            |  size
            |  type
            |  contentType
            |  extension
            |}
            |fragment ThirdPartyLoopAndSampleFragment on ThirdPartyLoopsAndSample {
            |  __typename
            |  title
            |  source
            |}
            |fragment CollaborationFragment on Collaboration {
            |  __typename
            |  collaboratorId
            |  confirmation
            |  created
            |  collaborationItem {
            |    __typename
            |    ...CollaborationItemFragment
            |  }
            |  guestCollaborator {
            |    __typename
            |    ...ProfileFragment
            |  }
            |  id
            |  itemId
            |  mainCollaborator {
            |    __typename
            |    ...ProfileFragment
            |  }
            |  profitShare
            |  publishingShare
            |  role
            |  status
            |  collaborationRole {
            |    __typename
            |    ...CollaborationRoleDtoFragment
            |  }
            |  v2Id
            |}
            |fragment CollaborationItemFragment on CollaborationItem {
            |  __typename
            |  artwork {
            |    __typename
            |    ...ArtworkFragment
            |  }
            |  id
            |  memberId
            |  title
            |  activities {
            |    __typename
            |    ...ActivitiesFragment
            |  }
            |  metadata {
            |    __typename
            |    ...MetadataFragment
            |  }
            |}
            |fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
            |  __typename
            |  key
            |  verboseName
            |}
            |fragment PageInventoryContractReviewFragment on Page_Contract {
            |  __typename
            |  content {
            |    __typename
            |    ...InventoryContractReviewFragment
            |  }
            |  first
            |  last
            |  number
            |  numberOfElements
            |  size
            |  totalElements
            |  totalPages
            |}
            |fragment InventoryContractReviewFragment on Contract {
            |  __typename
            |  id
            |  title
            |  isFeatured
            |  enabled
            |  category
            |  type
            |  status
            |  price
            |  deliverables
            |}
            """.trimMargin()
        )
        /**
         * The name must stay equal to the operation name "PostCreateTrack" in QUERY_DOCUMENT's
         * mutation header.
         */
        val OPERATION_NAME: OperationName = object: OperationName {
            override fun name(): String = "PostCreateTrack"
        }
    }
}

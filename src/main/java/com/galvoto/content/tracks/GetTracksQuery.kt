/*
 * Defines a paged GraphQL query for the tracks under a member's inventory and maps the JSON reply
 * onto nested Kotlin data classes. Callers build it with size, page and filters. The private
 * variables object supplies those three values both as a map and through a marshaller that writes
 * them into the request body beside QUERY_DOCUMENT. On the way back, parse passes the bytes to
 * Apollo's response parser. Reading then descends through Data, Member, Inventory and Tracks, and
 * ends in the shared PageTrackFragment. Every nested class pairs that reader with a marshaller
 * that writes the same fields in the same order.
 */
package com.galvoto.content.tracks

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PageTrackFragment
import com.galvoto.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The three constructor values are the only per-request state, and equals/hashCode compare just
 * these. Two instances with the same size, page and filters count as equal.
 */
data class GetTracksQuery(val size: Int, val page: Int, val filters: Any) : Query<GetTracksQuery.Data, GetTracksQuery.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        // Keys must match the $size, $page and $filters names declared in QUERY_DOCUMENT and the
        // variableName entries in Inventory's tracks field. Otherwise the argument references
        // cannot be resolved.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["size"] = size
            result["page"] = page
            result["filters"] = filters
            return result
        }

        // Writes the same three variables as valueMap, in the same order. Keep both in step when a
        // variable is added or renamed.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeInt("size", size)
                    writer.writeInt("page", page)
                    // filters is typed Any, so no check happens at compile time. The value is
                    // converted by whatever adapter the ScalarTypeAdapters in use maps to this
                    // custom scalar type.
                    writer.writeCustom("filters", CustomType.MAP_STRING_STRINGSCALAR, filters)
                }
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns a fresh mapper on each call. Each one starts reading at the root Data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
    }

    /**
     * The other three parse overloads all end here. The parser reads the JSON envelope and uses
     * responseFieldMapper to build Data from its data part.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the ByteString into a new Buffer so it can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses the default adapters, so any custom scalar in the reply is read with whatever those
     * defaults provide.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Always includes the full query document and never asks for persisted-query handling.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
    }

    /**
     * With withQueryDocument false, the body carries no query text. The server must then recognize
     * the operation some other way, such as by the operation id.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)
    }

    override fun operationId(): String = OPERATION_ID

    /**
     * Data needs no wrapping because the query's data type and wrapped type are the same class.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * member is nullable because its ResponseField is declared optional. A null member in the
     * reply yields Data(member = null), not an error.
     */
    data class Data(val member: Member?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.member?.marshaller())
            }
        }

        companion object {
            /**
             * readObject only calls the lambda when the field holds an object; otherwise it
             * returns null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        member = reader.readObject(RESPONSE_FIELDS[0]) { Member.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject(responseName = "member", fieldName = "member", arguments = null, optional = true, conditions = null)
            )
        }
    }

    /**
     * The default typename only matters when the class is built by hand. The reader always passes
     * the value it found in the reply.
     */
    data class Member(val __typename: String = "Member", val inventory: Inventory?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Member.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Member.inventory?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(fieldName = "__typename", responseName = "__typename", arguments = null, optional = false, conditions = null),
                    ResponseField.forObject(responseName = "inventory", fieldName = "inventory", arguments = null, optional = true, conditions = null)
            )

            /**
             * The !! throws if the reply lacks __typename, matching the field's optional = false.
             */
            operator fun invoke(reader: ResponseReader): GetTracksQuery.Member {
                return GetTracksQuery.Member(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        inventory = reader.readObject<Inventory>(RESPONSE_FIELDS[1]) { Inventory.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<GetTracksQuery.Member> = ResponseFieldMapper { responseReader ->
                GetTracksQuery.Member.invoke(responseReader)
            }

        }
    }

    /**
     * tracks is nullable, so a reply with no page of tracks still produces an Inventory.
     */
    data class Inventory(val __typename: String = "Inventory", val tracks: Tracks?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Inventory.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Inventory.tracks?.marshaller())
        }

        companion object {
            /**
             * The tracks arguments hold variable references, not values, so this array can stay
             * static for all query instances. For example, a query built with size 20 and page 0
             * fills those references from valueMap as 20 and 0.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(fieldName = "__typename", responseName = "__typename", arguments = null, optional = false, conditions = null),
                    ResponseField.forObject(responseName = "tracks", fieldName = "tracks", arguments = mapOf(
                            "size" to mapOf("kind" to "Variable", "variableName" to "size"),
                            "page" to mapOf("kind" to "Variable", "variableName" to "page"),
                            "filters" to mapOf("kind" to "Variable", "variableName" to "filters")
                    ), optional = true, conditions = null)
            )


            /**
             * Reading order matches RESPONSE_FIELDS: __typename first, then the optional tracks
             * object.
             */
            operator fun invoke(reader: ResponseReader): GetTracksQuery.Inventory {
                return GetTracksQuery.Inventory(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        tracks = reader.readObject<Tracks>(RESPONSE_FIELDS[1]) { Tracks.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<GetTracksQuery.Inventory> = ResponseFieldMapper { responseReader ->
                Inventory.invoke(responseReader)
            }

        }
    }

    /**
     * Unlike the other wrappers, fragments is not nullable. Tracks can only be built once the page
     * fragment has been read.
     */
    data class Tracks(val __typename: String = "Page_Track", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Tracks.__typename)
            // The fragment writes its own fields into the same writer, so they appear at this
            // object's level rather than under a nested key.
            this@Tracks.fragments.marshaller().marshal(writer)
        }

        /**
         * Groups the fragment data spread into Tracks by ...PageTrackFragment in QUERY_DOCUMENT.
         */
        data class Fragments(val pageTrackFragment: PageTrackFragment) {
            companion object {
                /**
                 * This fragment field is keyed on __typename with no conditions, so the fragment
                 * is read for any Tracks object.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment(responseName = "__typename", fieldName = "__typename", conditions = null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws if the fragment reader returns null, so a tracks object
                    // without the fragment data fails the whole parse.
                    val pageTrackFragment = reader.readFragment(RESPONSE_FIELDS[0]) { PageTrackFragment.invoke(it) }!!
                    return Fragments(pageTrackFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
                    Fragments.invoke(responseReader)
                }

            }

            /**
             * Delegates completely to PageTrackFragment, which decides which fields get written.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(pageTrackFragment.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(fieldName = "__typename", responseName = "__typename", arguments = null, optional = false, conditions = null),
                    ResponseField.forString(fieldName = "__typename", responseName = "__typename", arguments = null, optional = false, conditions = null)
            )

            /**
             * Reads from the same reader as Tracks itself. The fragment's fields sit beside
             * __typename in one JSON object, not in a child object.
             */
            operator fun invoke(reader: ResponseReader): Tracks {
                return Tracks(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Tracks> = ResponseFieldMapper { responseReader ->
                Tracks.invoke(responseReader)
            }

        }
    }

    companion object {
        const val OPERATION_ID: String =
                "6ece70ed3270b6e480ffc00e277259500e47e3055b18545e972d269cefcf4835"

        /**
         * trimMargin removes everything up to each "|", and ${'$'} yields a literal dollar sign
         * for the GraphQL variables. The minifier then compacts the text once, when the companion
         * is initialized. Every fragment named here must be present in this string, because the
         * server receives only this text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
    |query GetTracks(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}filters: Map_String_StringScalar!) {
    |  member {
    |    __typename
    |    inventory {
    |      __typename
    |      tracks(size: ${'$'}size, page: ${'$'}page, filters: ${'$'}filters) {
    |        __typename
    |        ...PageTrackFragment
    |      }
    |    }
    |  }
    |}
    |fragment PageTrackFragment on Page_Track {
    |  __typename
    |  content {
    |    __typename
    |    ...TrackReviewFragment
    |  }
    |  first
    |  last
    |  number
    |  numberOfElements
    |  size
    |  totalElements
    |  totalPages
    |}
    |fragment TrackReviewFragment on Track {
    |  __typename
    |  id
    |  v2Id
    |  title
    |  artwork {
    |    __typename
    |    ...ArtworkFragment
    |  }
    |  profile {
    |    __typename
    |    ...ProfileFragment
    |  }
    |  streamUrl
    |  shareUrl
    |  visibility
    |  featured
    |  metadata {
    |    __typename
    |    ...MetadataFragment
    |  }
    |  bundle {
    |    __typename
    |    ...TrackBundleFragment
    |  }
    |  created
    |  releaseDate
    |  status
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
    |fragment TrackBundleFragment on TrackBundle {
    |  __typename
    |  progress
    |  error
    |  hls {
    |    __typename
    |    ...AudioFragment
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
    """.trimMargin())

        /**
         * The "GetTracks" value matches the operation name in QUERY_DOCUMENT and is returned by
         * name().
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetTracks"
        }
    }

}

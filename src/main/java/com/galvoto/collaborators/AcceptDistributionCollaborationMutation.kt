/*
 * Defines a GraphQL mutation that accepts a collaboration for one album id and turns the server's
 * reply into typed Kotlin objects. The single albumId value feeds the variables object, which
 * writes it into the request, and the query text, where it becomes the id argument of
 * acceptCollaboration. A reply goes from a parse overload into the library's response parser,
 * which uses responseFieldMapper to build Data, then AcceptCollaboration, then Fragments, each
 * reading its own RESPONSE_FIELDS. The marshaller methods walk the same tree the other way,
 * writing each object back through a ResponseWriter.
 */
package com.galvoto.collaborators

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.galvoto.fragment.CollaborationFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, equals, hashCode and copy look only at albumId; the variables
 * property declared in the body plays no part in them.
 */
data class AcceptDistributionCollaborationMutation(
    val albumId: String
) : Mutation<AcceptDistributionCollaborationMutation.Data, AcceptDistributionCollaborationMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the albumId variable declared in QUERY_DOCUMENT, because that is the
        // name the query text refers to.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["albumId"] = this@AcceptDistributionCollaborationMutation.albumId
        }

        // Writes the same single variable as valueMap; if a variable is added, both methods need
        // it, or the map and the written request will disagree.
        override fun marshaller() =
                InputFieldMarshaller { writer: InputFieldWriter ->
                    writer.writeString("albumId", this@AcceptDistributionCollaborationMutation.albumId)
                }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the raw and the wrapped type, so wrapping returns its argument
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Maps the response data from the response reader and returns the mapped data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader: ResponseReader -> Data(responseReader) }

    /**
     * The other three parse overloads all end here: a ByteString is first written into an okio
     * Buffer, and calls without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            this.parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the next one fix autoPersistQueries to false and withQueryDocument to
     * true, so the body carries the full query text; only the three-argument overload lets callers
     * choose these.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this@AcceptDistributionCollaborationMutation,
                    autoPersistQueries = false,
                    withQueryDocument = true,
                    scalarTypeAdapters = scalarTypeAdapters
            )

    /**
     * Same as the overload above, with ScalarTypeAdapters.DEFAULT filled in.
     */
    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this@AcceptDistributionCollaborationMutation,
                    autoPersistQueries = false,
                    withQueryDocument = true,
                    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
            )

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
            operation = this@AcceptDistributionCollaborationMutation,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Returns the one variables instance created with this mutation, not a new object per call.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * acceptCollaboration is nullable, so a null from the server gives Data with a null field
     * rather than a parse failure.
     */
    data class Data(
        val acceptCollaboration: AcceptCollaboration?
    ) : Operation.Data {
        /**
         * Marshals the response data
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // When acceptCollaboration is null, the safe call passes a null marshaller and the
            // field is written as null.
            writer: ResponseWriter ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.acceptCollaboration?.marshaller())
        }

        companion object {
            /**
             * The arguments map binds the field's id argument to the albumId variable, and the
             * true flag marks the field optional, matching the nullable property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("acceptCollaboration", "acceptCollaboration", mapOf(
                            "id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "albumId"
                            )), true, null)
            )

            /**
             * Calls written as Data(reader) resolve to this invoke rather than the constructor,
             * because the argument is a ResponseReader; responseFieldMapper and Mapper both depend
             * on this.
             */
            operator fun invoke(reader: ResponseReader): Data {
                // The lambda builds AcceptCollaboration from a reader positioned on the nested
                // object; when the field is null, readObject returns null without calling it.
                val acceptCollaboration = reader.readObject<AcceptCollaboration>(RESPONSE_FIELDS[0]) { objectReader ->
                    AcceptCollaboration(objectReader)
                }
                return Data(acceptCollaboration)
            }

            /**
             * Builds the same mapper as responseFieldMapper, for callers that start from the Data
             * type instead of the mutation.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader: ResponseReader -> Data(responseReader) }
        }

    }

    /**
     * The default "Collaboration" applies only when this is built directly; parsing always takes
     * __typename from the response.
     */
    data class AcceptCollaboration(
        val __typename: String = "Collaboration",
        val fragments: Fragments
    ) {
        /**
         * Marshals the response data
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], this@AcceptCollaboration.__typename)
            // The fragment's fields go into the same writer after __typename, so they come out
            // flat in this object rather than nested under a key.
            this@AcceptCollaboration.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AcceptCollaboration {
                // The !! turns a missing __typename into a NullPointerException, in line with the
                // non-null flag (false) given for that field.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from this same reader, because a spread fragment's fields sit
                // beside __typename in the one response object.
                val fragments = Fragments(reader)
                return AcceptCollaboration(__typename, fragments)
            }

            /**
             * Builds AcceptCollaboration the same way Data does through readObject.
             */
            fun Mapper(): ResponseFieldMapper<AcceptCollaboration> = ResponseFieldMapper { responseReader: ResponseReader -> AcceptCollaboration(responseReader) }
        }

        data class Fragments(
            val collaborationFragment: CollaborationFragment
        ) {
            /**
             * Marshals the response data
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // Delegates all writing to CollaborationFragment's own marshaller.
                writer: ResponseWriter ->
                writer.writeFragment(this@Fragments.collaborationFragment.marshaller())
            }

            companion object {
                /**
                 * The fragment entry is keyed on __typename, the same response field
                 * AcceptCollaboration reads first.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // If readFragment yields null, the !! throws NullPointerException, so parsing
                    // fails rather than producing Fragments without a CollaborationFragment.
                    val collaborationFragment = reader.readFragment<CollaborationFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        CollaborationFragment(fragmentReader)
                    }!!
                    return Fragments(collaborationFragment)
                }

                /**
                 * Builds Fragments the same way AcceptCollaboration does, from a reader on the
                 * enclosing object.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader: ResponseReader -> Fragments(responseReader) }
            }

        }
    }
    companion object {
        /**
         * The returned name is the same as the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AcceptDistributionCollaboration"
        }

        /**
         * Returned unchanged by operationId(); nothing here derives it from QUERY_DOCUMENT, so
         * editing the query text leaves it as it is.
         */
        const val OPERATION_ID: String = "0565966838486c3294fd93e842bfb349b05d40bc5b50cdf6749e950108953cce"

        /**
         * Inside the raw string, ${"$"} puts in a literal dollar sign, because a bare $ would
         * start a Kotlin template, and trimMargin strips each line up to its | before minify runs.
         * Every fragment spread, whether direct or reached through another fragment, has its
         * definition in this one document. ArtworkFragment asks for fitInUrl five times under the
         * aliases small, medium, large, extraLarge and keepAspectRatio, since one object cannot
         * hold the same field name twice with different arguments.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
          |mutation AcceptDistributionCollaboration(${"$"}albumId: String!) {
          |  acceptCollaboration(id: ${"$"}albumId) {
          |    __typename
          |    ...CollaborationFragment
          |  }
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
          |fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
          |  __typename
          |  key
          |  verboseName
          |}
          """.trimMargin()
        )
    }
}

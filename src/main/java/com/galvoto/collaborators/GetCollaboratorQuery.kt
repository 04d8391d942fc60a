/*
 * Defines a GraphQL query that fetches one collaboration by its string id and turns the JSON
 * response into typed Kotlin objects. Requests are built from QUERY_DOCUMENT and the single "id"
 * variable through OperationRequestBodyComposer. Responses flow from the parse overloads into
 * SimpleOperationResponseParser, which calls responseFieldMapper, then Data.invoke,
 * Collaboration.invoke and Fragments.invoke, ending in CollaborationFragment. The marshallers walk
 * the same tree in the other direction to write a Data back out. The query holds no mutable state:
 * each method derives its result from id and the companion constants.
 */
package com.galvoto.collaborators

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.CollaborationFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Only id is a constructor property, so equals and hashCode depend on id alone and two queries for
 * the same id compare equal.
 */
data class GetCollaboratorQuery(val id: String) : Query<GetCollaboratorQuery.Data, GetCollaboratorQuery.Data, Operation.Variables> {

    /**
     * Marked transient so Java serialization of the query skips this anonymous object and writes
     * only id.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a fresh map on each call; for example, GetCollaboratorQuery("abc") yields a map
        // holding "id" to "abc".
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                /**
                 * Writes id as a String input, matching the String! type declared for $id in the
                 * document.
                 */
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("id", id)
                }
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables() = variables

    override fun name(): OperationName = OPERATION_NAME
    /**
     * Gives the parser a mapper that hands the root reader to Data.invoke, which starts the
     * descent into Collaboration and its fragments.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * The other parse overloads all end here, so response handling has a single path into
     * SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Wraps the bytes in an okio Buffer so the ByteString form can reuse the BufferedSource
     * overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Overloads without adapters use ScalarTypeAdapters.DEFAULT, so custom scalar mappings need
     * the adapter overloads.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data>  {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passes autoPersistQueries false and withQueryDocument true, so this body always carries
        // the full query text.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Forwards both flags unchanged; with withQueryDocument false, the composer leaves
     * QUERY_DOCUMENT out of the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Comes from the companion, so every instance reports the same id whatever its variables.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    companion object {
        const val OPERATION_ID = "0d5c767038c7cbf507bba8e6683333ae7c8d1c7482e7f6538d0102a85380be75"
        /**
         * Each ${'$'} puts a literal dollar sign into the raw string so that Kotlin does not treat
         * $id as interpolation. The minifier then squeezes the whitespace so the request carries a
         * compact document. Every fragment that is spread, directly or nested, is defined in this
         * same string.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""query GetCollaborator(${'$'}id: String!) {
          collaboration(id: ${'$'}id) {
            __typename
            ...CollaborationFragment
          }
        }
        fragment CollaborationFragment on Collaboration {
          __typename
          collaboratorId
          confirmation
          created
          collaborationItem {
            __typename
            ...CollaborationItemFragment
          }
          guestCollaborator {
            __typename
            ...ProfileFragment
          }
          id
          itemId
          mainCollaborator {
            __typename
            ...ProfileFragment
          }
          profitShare
          publishingShare
          role
          status
          collaborationRole {
            __typename
            ...CollaborationRoleDtoFragment
          }
          v2Id
        }
        fragment CollaborationItemFragment on CollaborationItem {
          __typename
          artwork {
            __typename
            ...ArtworkFragment
          }
          id
          memberId
          title
          activities {
            __typename
            ...ActivitiesFragment
          }
          metadata {
            __typename
            ...MetadataFragment
          }
        }
        fragment ArtworkFragment on Image {
          __typename
          small: fitInUrl(width: 240, height: 240)
          medium: fitInUrl(width: 400, height: 400)
          large: fitInUrl(width: 800, height: 800)
          extraLarge: fitInUrl(width: 1200, height: 1200)
          keepAspectRatio: fitInUrl(width: 1200)
          assetId
          contentType
          name
          size
          width
          height
        }
        fragment ActivitiesFragment on Activities {
          __typename
          comment
          follow
          itemId
          like
          play
          purchase
          rePost
          sale
        }
        fragment MetadataFragment on Metadata {
          __typename
          tags
          bpm
          free
          offerOnly
          exclusive
          itemCount
          keyNote {
            __typename
            ...StringPairFragment
          }
          genres {
            __typename
            ...StringPairFragment
          }
          moods {
            __typename
            ...StringPairFragment
          }
          vocalGender {
            __typename
            ...StringPairFragment
          }
          moodValence {
            __typename
            ...StringPairFragment
          }
          instruments {
            __typename
            ...StringPairFragment
          }
          vocalPresence {
            __typename
            ...StringPairFragment
          }
          energy {
            __typename
            ...StringPairFragment
          }
        }
        fragment StringPairFragment on Pair {
          __typename
          key
          value
        }
        fragment ProfileFragment on Profile {
          __typename
          memberId
          v2Id
          avatar {
            __typename
            ...ArtworkFragment
          }
          displayName
          username
          location
          bio
          badges
          socialLinks {
            __typename
            ...SocialLinkFragment
          }
          socialInteractions(actions: [FOLLOW])
          activities {
            __typename
            ...ActivitiesFragment
          }
        }
        fragment SocialLinkFragment on SocialLink {
          __typename
          profileName
          link
          network
          friendlyName
        }
        fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
          __typename
          key
          verboseName
        }""")
        /**
         * Matches the operation name written in the document, "GetCollaborator".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCollaborator"
        }
    }

    /**
     * Returns the data unchanged, so the wrapped type and Data are the same.
     */
    override fun wrapData(data: Data?) = data

    data class Data(val collaboration: Collaboration?) : Operation.Data {

        /**
         * Passes a null marshaller when collaboration is null, so the field is still written under
         * its response name.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(RESPONSE_FIELDS[0], collaboration?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The collaboration field takes an argument id bound to the operation variable id, and
             * is marked optional, so a null value in the response is accepted.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("collaboration", "collaboration", mapOf(
                    "id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "id"
                    )
                ),true,null)
            )
            fun invoke(reader: ResponseReader): Data {
                // readObject calls the lambda only for a non-null object, so a null collaboration
                // in the response gives Data(null).
                return Data(reader.readObject(RESPONSE_FIELDS[0]){ reader -> Collaboration.invoke(reader) } as Collaboration?)
            }
            /**
             * Yields the same result as invoke, for callers that need a ResponseFieldMapper
             * instead of a function.
             */
            fun Mapper():ResponseFieldMapper<Data>{
                return object : ResponseFieldMapper<Data>{
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * __typename defaults to "Collaboration", but invoke always replaces it with the value read
     * from the response.
     */
    data class Collaboration(val __typename: String = "Collaboration", val fragments: Fragments) {

        fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Fragment fields go into the same writer as __typename, so they appear flat
                    // inside the collaboration object, just as the spread does in the query.
                    fragments.marshaller().marshal(writer)
                }
            }
        }
        companion object {
            /**
             * Only the first entry is read or written below.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * The !! makes a missing __typename throw a NullPointerException instead of building a
             * partial object. The fragment is then read from the same reader at the same object
             * level.
             */
            fun invoke(reader: ResponseReader): Collaboration {
                return Collaboration(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                        Fragments.invoke(reader)
                )
            }
            fun Mapper(): ResponseFieldMapper<Collaboration>{
                return object : ResponseFieldMapper<Collaboration>{
                    override fun map(responseReader: ResponseReader): Collaboration {
                        return Collaboration.invoke(responseReader)
                    }
                }
            }
        }

        /**
         * Groups the fragment spreads of the collaboration object; here the only one is
         * CollaborationFragment.
         */
        data class Fragments(val collaborationFragment: CollaborationFragment) {

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // Delegates to the fragment's own marshaller, which writes into the
                        // current object rather than a nested one.
                        writer.writeFragment(collaborationFragment.marshaller())
                    }
                }
            }
            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun invoke(reader: ResponseReader): Fragments {
                    // If readFragment returns null, the !! throws, so a collaboration without
                    // fragment data fails the whole parse.
                    return Fragments(collaborationFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        CollaborationFragment.invoke(reader)
                    }!! )
                }
                /**
                 * Same as invoke, wrapped as a ResponseFieldMapper.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return invoke(responseReader)
                        }
                    }
                }
            }
        }
    }
}

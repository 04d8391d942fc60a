/*
 * Builds the addComment GraphQL mutation and turns the server's JSON reply back into typed
 * objects. Outgoing, the CommentInput argument is exposed through the variables object, and
 * composeRequestBody packs it together with the query text or operation id. Incoming, parse hands
 * the response to the library parser. That parser uses responseFieldMapper to build Data, then the
 * nested AddComment and its Fragments, and finally a CommentFragment. Each class has a matching
 * marshaller that writes the same fields back out, in the same order.
 */
package com.galvoto.comments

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.CommentFragment
import com.galvoto.type.CommentInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because it is a data class, two instances are equal and hash alike whenever their comment inputs
 * are equal, which lets clients compare or key operations by argument.
 */
data class AddCommentMutation(val comment: CommentInput) : Mutation<AddCommentMutation.Data, AddCommentMutation.Data, Operation.Variables> {

    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            // This key must stay identical to the variableName "comment" referenced in Data's
            // RESPONSE_FIELDS arguments, or the argument will not resolve.
            result["comment"] = this@AddCommentMutation.comment
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Writes the input as a nested JSON object by delegating to CommentInput's own
                    // marshaller.
                    writer.writeObject("comment", comment.marshaller())
                }
            }
        }
    }

    override fun operationId(): String { return OPERATION_ID }

    override fun queryDocument(): String { return QUERY_DOCUMENT }

    override fun name(): OperationName { return OPERATION_NAME }

    override fun variables(): Operation.Variables { return variables }

    /**
     * Falls back to the default scalar adapters, so custom scalars need the two-argument overload.
     */
    override fun parse(source: BufferedSource): Response<Data> { return parse(source, ScalarTypeAdapters.DEFAULT) }

    /**
     * The parser reads the JSON envelope and calls back into this operation's responseFieldMapper
     * to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> { return SimpleOperationResponseParser.parse(
        source, this, scalarTypeAdapters) }

    override fun parse(byteString: ByteString): Response<Data> { return parse(byteString, ScalarTypeAdapters.DEFAULT) }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so ByteString input goes through the same
        // BufferedSource path.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Identity, since the raw and wrapped data types are the same Data class.
     */
    override fun wrapData(data: AddCommentMutation.Data?): Data? { return data }

    /**
     * Positionally this means autoPersistQueries = false and withQueryDocument = true, as named in
     * the three-argument overload, so the full query text is always sent.
     */
    override fun composeRequestBody(): ByteString { return OperationRequestBodyComposer.compose(
                this,
                false,
                true,
                ScalarTypeAdapters.DEFAULT) }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean,
                                    withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The entry point the response parser uses to build the root Data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> { return ResponseFieldMapper { reader -> Data(reader) } }

    /**
     * addComment is nullable, so a reply whose addComment field is null still parses to
     * Data(null).
     */
    data class Data(val addComment: AddComment?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], addComment?.marshaller())
            }
        }

        companion object {
            /**
             * Declares the addComment field as optional (the true argument) and binds its comment
             * argument to the operation variable rather than to a literal.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject(
                "addComment", "addComment", mapOf<String, Any>(Pair("comment", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "comment")))), true, null))

            operator fun invoke(reader: ResponseReader): Data {
                // readObject only invokes the lambda for a non-null object, which is how Data gets
                // null rather than an exception.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader -> AddComment(reader)})
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> Data(reader) }
            }
        }
    }

    /**
     * __typename defaults to "Comment" for objects built by hand, but parsing always overwrites it
     * with the value read from the reply.
     */
    data class AddComment(val __typename: String = "Comment", val fragments: Fragments) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer as __typename, flattening them
                // into one JSON object just as the reply carries them.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString(
            "__typename", "__typename", null, false, null))

            operator fun invoke(reader: ResponseReader): AddComment {
                // __typename is declared non-optional, and the !! throws if the reply omits it.
                // Fragments then reads from the same reader, because fragment fields sit at the
                // same level as __typename.
                return AddComment(reader.readString(RESPONSE_FIELDS[0])!!,
                AddComment.Fragments(reader))
            }

            fun Mapper(): ResponseFieldMapper<AddComment> {
                return ResponseFieldMapper { reader -> AddComment(reader) }
            }
        }

        /**
         * Holds the spread ...CommentFragment as its own typed object instead of copying its
         * fields into AddComment.
         */
        data class Fragments(val commentFragment: CommentFragment) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer -> writer.writeFragment(commentFragment.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! turns a null fragment result into an exception, so a successfully
                    // parsed AddComment always carries a CommentFragment.
                    return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader -> CommentFragment(reader) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> Fragments(reader) }
                }
            }
        }
    }

    companion object {
        /**
         * Identifier sent in place of the query text when a request body is composed with
         * autoPersistQueries enabled.
         */
        const val OPERATION_ID = "e546b7de05d99f5920a096db34ba9c85acc38c0fc94769003f2ed4f19bbd1779"

        /**
         * Minified once, when the companion is initialized. The document lists every fragment
         * reached from CommentFragment, including nested ones such as ActivitiesFragment,
         * ProfileFragment, ArtworkFragment and SocialLinkFragment, so the server gets a
         * self-contained request. ActivitiesFragment is used twice but defined only once.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation addComment(\$comment: CommentInput!) {\n" +
                "  addComment(comment: \$comment) {\n" +
                "    __typename\n" +
                "    ...CommentFragment\n" +
                "  }\n" +
                "}\n" +
                "fragment CommentFragment on Comment {\n" +
                "  __typename\n" +
                "  activities {\n" +
                "    __typename\n" +
                "    ...ActivitiesFragment\n" +
                "  }\n" +
                "  created\n" +
                "  edited\n" +
                "  id\n" +
                "  socialInteractions(actions: [LIKE])\n" +
                "  itemId\n" +
                "  memberId\n" +
                "  modified\n" +
                "  profile {\n" +
                "    __typename\n" +
                "    ...ProfileFragment\n" +
                "  }\n" +
                "  text\n" +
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
                "fragment SocialLinkFragment on SocialLink {\n" +
                "  __typename\n" +
                "  profileName\n" +
                "  link\n" +
                "  network\n" +
                "  friendlyName\n" +
                "}")

        /**
         * Returns the same "addComment" name that the mutation declares in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String { return "addComment" }
        }
    }
}

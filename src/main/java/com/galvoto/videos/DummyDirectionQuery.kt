/*
 * Defines the Apollo GraphQL query operation "dummyDirection", which takes one Direction variable
 * and selects the member's __typename and id. To build a request, OperationRequestBodyComposer
 * reads the operation's document, name and variables, and the variables marshaller writes the
 * direction as its raw string. To read a response, SimpleOperationResponseParser uses
 * responseFieldMapper, so Data.Mapper reads the "member" object and hands a nested reader to
 * Member's invoke. Each nested type's marshaller writes the same fields back out, in the same
 * order as its RESPONSE_FIELDS array. The parse and composeRequestBody overloads add default
 * ScalarTypeAdapters or a Buffer conversion and then delegate to one shared path.
 */
package com.galvoto.videos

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
import com.galvoto.type.Direction
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two queries are equal exactly when their direction values are equal.
 */
data class DummyDirectionQuery(val direction: Direction) : Query<DummyDirectionQuery.Data, DummyDirectionQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Data is both the raw and the wrapped result type, so wrapping returns the input unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()
    override fun variables(): Operation.Variables = variables
    /**
     * The backing field is marked transient, so Java serialization skips this variables object.
     */
    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        // The map holds the Direction value itself, while the marshaller below sends only its
        // rawValue text.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["direction"] = direction
            return result
        }

        override fun marshaller() = object : InputFieldMarshaller {
            @Throws(IOException::class)
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("direction", direction.rawValue)
            }
        }
    }

    override fun name() = OPERATION_NAME

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that ByteString input takes the same
     * BufferedSource path as the overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * With no adapters given, both parse overloads use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passing false and true here means autoPersistQueries is off and withQueryDocument is on, the
     * same order the three-argument overload names, so the full query text goes into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {

        // The value returned by operationId(); it is a fixed constant that nothing in this file
        // computes.
        const val OPERATION_ID = "ad2d00caafe0bf4093ee22a0ccb2796ad7e09471fa91ae26e9df234a60cf8f27"
        // The document is minified once, when the companion object initialises, and
        // queryDocument() returns that cached string.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query dummyDirection(\$direction: Direction!) {\n" +
                        "  member {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "  }\n" +
                        "}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "dummyDirection"
        }
    }

    data class Member(
            val __typename: String = "Member",
            val id: String?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], id)
            }
        }

        companion object {

            /**
             * Both invoke and marshaller use these entries by index, so their order must stay in
             * step. __typename is declared non-optional and id optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("id", "id", null, true, null)
            )

            /**
             * The !! throws a NullPointerException if the response carries no __typename, while a
             * missing id simply becomes null.
             */
            operator fun invoke(reader: ResponseReader): Member {
                return Member(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<Member> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * member is nullable, and a null member makes the marshaller write a null object for the
     * field.
     */
    data class Data(val member: Member?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
            }
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("member", "member", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // readObject calls the Member factory with a nested reader only when the member
                // object is present; otherwise member stays null.
                return Data(
                        member = reader.readObject(RESPONSE_FIELDS[0]) { Member(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }
}

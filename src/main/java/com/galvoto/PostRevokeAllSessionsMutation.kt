/*
 * Defines a GraphQL mutation with no variables that revokes all sessions and reads back an object
 * holding only a nullable id. It has no constructor properties, so it is a plain class whose
 * equals and hashCode make every instance interchangeable. serializeVariables writes nothing,
 * while adapter() and rootField() parse the response into Data.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostRevokeAllSessionsMutation_ResponseAdapter
import com.galvoto.selections.PostRevokeAllSessionsMutationSelections

class PostRevokeAllSessionsMutation : Mutation<PostRevokeAllSessionsMutation.Data> {
    /**
     * Two instances are equal exactly when their runtime classes match, since there is no state to
     * compare.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Consistent with equals: every instance hashes to its class's hash code.
     */
    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
        val revokeAllSessions: RevokeAllSessions?
    ) : Mutation.Data

    /**
     * The nested object selected by { id }; both it and its id may be null.
     */
    data class RevokeAllSessions(
        val id: String?
    )

    companion object {
        const val OPERATION_ID: String =
            "123395e737211d7a90719a91a20dfc27a691625941f94c475188843c9f5b23db"

        const val OPERATION_NAME: String = "PostRevokeAllSessions"

        val OPERATION_DOCUMENT: String
            get() = "mutation PostRevokeAllSessions { revokeAllSessions { id } }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = PostRevokeAllSessionsMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = com.galvoto.type.Mutation.type)
            .selections(PostRevokeAllSessionsMutationSelections.__root)
            .build()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Empty body: the document declares no variables, so nothing is written to the writer.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ): Unit {
    }
}

/*
 * Describes one writer of a track as a GraphQL input, which PublishingTrackInput nests in its
 * writers list. Optional fields are written only when their Input is defined.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PublishingWriterInput(
        val firstName: Input<String> = Input.absent(),
        val id: Input<String> = Input.absent(),
        val lastName: Input<String> = Input.absent(),
        val memberId: Input<String> = Input.absent(),
        val role: WriterRole,
        val share: Input<Double> = Input.absent(),
        val virtual: Input<Boolean> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            if (firstName.defined) writer.writeString("firstName", firstName.value)
            if (id.defined) writer.writeString("id", id.value)
            if (lastName.defined) writer.writeString("lastName", lastName.value)
            if (memberId.defined) writer.writeString("memberId", memberId.value)
            // It is written unconditionally, as its rawValue string, because it is never absent.
            writer.writeString("role", role.rawValue)
            // The share is sent as a double only when defined, and the value is passed on as
            // given.
            if (share.defined) writer.writeDouble("share", share.value)
            if (virtual.defined) writer.writeBoolean("virtual", virtual.value)
        }
    }
}

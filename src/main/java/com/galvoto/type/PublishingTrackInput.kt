/*
 * Describes a published track as a GraphQL input object that Apollo's InputFieldMarshaller
 * serializes. Every property is an Input wrapper that defaults to absent. The marshaller writes
 * only the fields whose wrapper is defined, so an absent field is left out of the request while a
 * defined null is sent as null. Nested writers are serialized through each PublishingWriterInput's
 * own marshaller.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PublishingTrackInput(
        val albumName: Input<String> = Input.absent(),
        val artistFirstName: Input<String> = Input.absent(),
        val artistLastName: Input<String> = Input.absent(),
        val coverUrl: Input<String> = Input.absent(),
        val duration: Input<Int> = Input.absent(),
        val error: Input<String> = Input.absent(),
        val isrc: Input<String> = Input.absent(),
        val iswc: Input<String> = Input.absent(),
        val recordLabel: Input<String> = Input.absent(),
        val role: Input<WriterRole> = Input.absent(),
        val spotifyId: Input<String> = Input.absent(),
        val title: Input<String> = Input.absent(),
        val upc: Input<String> = Input.absent(),
        val writers: Input<List<PublishingWriterInput?>> = Input.absent()
) : InputType {
    /**
     * Each call builds a new anonymous marshaller that reads the immutable properties when marshal
     * runs.
     */
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            if (albumName.defined) writer.writeString("albumName", albumName.value)
            if (artistFirstName.defined) writer.writeString("artistFirstName", artistFirstName.value)
            if (artistLastName.defined) writer.writeString("artistLastName", artistLastName.value)
            if (coverUrl.defined) writer.writeString("coverUrl", coverUrl.value)
            if (duration.defined) writer.writeInt("duration", duration.value)
            if (error.defined) writer.writeString("error", error.value)
            if (isrc.defined) writer.writeString("isrc", isrc.value)
            if (iswc.defined) writer.writeString("iswc", iswc.value)
            if (recordLabel.defined) writer.writeString("recordLabel", recordLabel.value)
            // The enum is sent as its rawValue string, and the safe call lets a defined null role
            // be written as null.
            if (role.defined) writer.writeString("role", role.value?.rawValue)
            if (spotifyId.defined) writer.writeString("spotifyId", spotifyId.value)
            if (title.defined) writer.writeString("title", title.value)
            if (upc.defined) writer.writeString("upc", upc.value)
            // A defined null list passes a null ListWriter. Otherwise each element is written in
            // order, and a null entry passes null to writeObject. For example, listOf(w, null)
            // produces two entries, the first from w's marshaller.
            if (writers.defined) writer.writeList("writers",  writers.value?.let{ list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            })
        }
    }
}

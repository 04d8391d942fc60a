/*
 * Carries optional audio asset fields for a GraphQL request; only fields marked defined are
 * written, so absent ones are left out of the request entirely.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import kotlin.Long

data class AudioInput(
        val assetId: Input<String> = Input.absent(),
        val contentType: Input<String> = Input.absent(),
        val name: Input<String> = Input.absent(),
        val timestamp: Input<Long> = Input.absent()
): InputType {
    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller =
 com.apollographql.apollo.api.internal.InputFieldMarshaller { writer ->
        if (assetId.defined) {
          writer.writeString("assetId", assetId.value)
        }
        if (contentType.defined) {
          writer.writeString("contentType", contentType.value)
        }
        if (name.defined) {
          writer.writeString("name", name.value)
        }
        if (timestamp.defined) {
          // The timestamp is written through the LONG custom type instead of a built-in number
          // writer, and a defined null passes through as null.
          writer.writeCustom("timestamp", CustomType.LONG, timestamp.value)
        }
      }
}

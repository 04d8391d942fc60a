/*
 * Holds a required source and title for a GraphQL input. Its marshaller writes both fields on
 * every call, with no defined checks.
 */
package com.galvoto.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ThirdPartyLoopsAndSampleInput(
  val source: String,
  val title: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("source", source)
      writer.writeString("title", title)
    }
}

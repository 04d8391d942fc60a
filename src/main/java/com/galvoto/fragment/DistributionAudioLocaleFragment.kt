/*
 * Holds an audio-locale fragment of three string fields and converts it to and from a GraphQL
 * response. RESPONSE_FIELDS fixes the order shared by marshaller and invoke: index 0 is
 * __typename, 1 is id, 2 is name.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class DistributionAudioLocaleFragment(
  val __typename: String = "AudioLocale",
  val id: String?,
  val name: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DistributionAudioLocaleFragment.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@DistributionAudioLocaleFragment.id)
      writer.writeString(RESPONSE_FIELDS[2], this@DistributionAudioLocaleFragment.name)
    }
  }

  companion object {
    /**
     * Only __typename is declared non-nullable (the false argument); id and name may be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("name", "name", null, true, null)
    )

    /**
     * trimMargin strips each line up to its | so the fragment text carries no source indentation.
     */
    val FRAGMENT_DEFINITION: String = """
    |fragment DistributionAudioLocaleFragment on AudioLocale {
    |  __typename
    |  id
    |  name
    |}
    """.trimMargin()

    operator fun invoke(reader: ResponseReader): DistributionAudioLocaleFragment {
      // The !! throws a NullPointerException when the response lacks __typename, matching its
      // non-nullable declaration.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val name = reader.readString(RESPONSE_FIELDS[2])
      return DistributionAudioLocaleFragment(
          __typename = __typename,
          id = id,
          name = name
      )
    }

    /**
     * Wraps invoke so callers that need a ResponseFieldMapper can read this fragment.
     */
    fun Mapper(): ResponseFieldMapper<DistributionAudioLocaleFragment> = ResponseFieldMapper { reader ->
      invoke(reader)
    }
  }
}

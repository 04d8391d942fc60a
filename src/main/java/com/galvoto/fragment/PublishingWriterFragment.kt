/*
 * Turns one PublishingWriterFragment GraphQL result into an immutable value and writes it back
 * through Apollo's response writer. The companion's RESPONSE_FIELDS array is shared by both
 * directions: invoke reads each field by index, and marshaller writes the same indexes. The array
 * order, the reader calls and the writer calls must therefore stay aligned. Mapper hands invoke to
 * Apollo.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.WriterRole

data class PublishingWriterFragment(
  val __typename: String = "PublishingWriter",
  val memberId: String?,
  val firstName: String?,
  val lastName: String?,
  val role: WriterRole,
  val share: Double?,
  val virtual: Boolean?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], memberId)
      writer.writeString(RESPONSE_FIELDS[2], firstName)
      writer.writeString(RESPONSE_FIELDS[3], lastName)
      // The enum goes out as its rawValue string, the form that invoke passes to
      // WriterRole.safeValueOf when reading.
      writer.writeString(RESPONSE_FIELDS[4], role.rawValue)
      writer.writeDouble(RESPONSE_FIELDS[5], share)
      writer.writeBoolean(RESPONSE_FIELDS[6], virtual)
    }
  }

  companion object {
    /**
     * The fourth argument is the optional flag; only __typename and role are false here, matching
     * the two non-nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("memberId", "memberId", null, true, null),
      ResponseField.forString("firstName", "firstName", null, true, null),
      ResponseField.forString("lastName", "lastName", null, true, null),
      ResponseField.forEnum("role", "role", null, false, null),
      ResponseField.forDouble("share", "share", null, true, null),
      ResponseField.forBoolean("virtual", "virtual", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """fragment PublishingWriterFragment on PublishingWriter {
        |  __typename
        |  memberId
        |  firstName
        |  lastName
        |  role
        |  share
        |  virtual
        |}""".trimMargin()

    /**
     * If __typename or role is missing, the !! throws NullPointerException rather than building an
     * object with a null there; the five optional fields simply stay null.
     */
    operator fun invoke(reader: ResponseReader): PublishingWriterFragment {
      return PublishingWriterFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        memberId = reader.readString(RESPONSE_FIELDS[1]),
        firstName = reader.readString(RESPONSE_FIELDS[2]),
        lastName = reader.readString(RESPONSE_FIELDS[3]),
        role = WriterRole.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!),
        share = reader.readDouble(RESPONSE_FIELDS[5]),
        virtual = reader.readBoolean(RESPONSE_FIELDS[6])
      )
    }

    fun Mapper(): ResponseFieldMapper<PublishingWriterFragment> {
      return ResponseFieldMapper { invoke(it) }
    }
  }
}

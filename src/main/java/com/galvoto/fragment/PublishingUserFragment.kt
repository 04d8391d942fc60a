/*
 * Models a publishing member with the older Apollo ResponseReader API: a companion invoke builds
 * it field by field from a reader, and marshaller writes the same fields back. Reading and writing
 * both index into a private RESPONSE_FIELDS array, so the array's order decides which slot each
 * value comes from. The nested Details wraps a PublishingUserDetailsFragment in the same way, and
 * Fragments holds the UserFragment read from the same object.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PublishingUserFragment(
  val __typename: String = "Member",
  val details: Details?,
  val fragments: Fragments
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], details?.marshaller())
    // writeFragment hands the writer to the UserFragment's marshaller, so its fields sit beside
    // __typename and details rather than under a key of their own.
    writer.writeFragment(fragments.userFragment.marshaller())
  }

  data class Details(
    val __typename: String = "Details",
    val publishingUserDetailsFragment: PublishingUserDetailsFragment
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(publishingUserDetailsFragment.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Details {
        // __typename is declared non-optional, and the !! throws a NullPointerException if the
        // reader still returns null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from this same object through the __typename entry, and the !!
        // makes its absence fail the whole Details read.
        val publishingUserDetailsFragment = reader.readFragment<PublishingUserDetailsFragment>(RESPONSE_FIELDS[1]) { reader ->
          PublishingUserDetailsFragment(reader)
        }!!
        return Details(__typename, publishingUserDetailsFragment)
      }

      /**
       * Index 0 must stay __typename and index 1 the fragment entry, because invoke and marshaller
       * refer to them by position.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", null)
      )
    }
  }

  data class Fragments(
    val userFragment: UserFragment
  )

  companion object {
    operator fun invoke(reader: ResponseReader): PublishingUserFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // details is optional in RESPONSE_FIELDS and is not forced with !!, so a missing or null
      // details becomes a null property.
      val details = reader.readObject<Details>(RESPONSE_FIELDS[1]) { reader ->
        Details(reader)
      }
      val userFragment = reader.readFragment<UserFragment>(RESPONSE_FIELDS[2]) { reader ->
        UserFragment(reader)
      }!!
      return PublishingUserFragment(__typename, details, Fragments(userFragment))
    }

    /**
     * Lets the older API obtain a mapper; each map call runs invoke on the reader it is given.
     */
    fun Mapper(): ResponseFieldMapper<PublishingUserFragment> = ResponseFieldMapper.invoke { reader ->
      PublishingUserFragment(reader)
    }

    /**
     * invoke reads slots 0, 1 and 2 as __typename, details and the UserFragment, and marshaller
     * writes slots 0 and 1.
     */
    private val RESPONSE_FIELDS = arrayOf<ResponseField>(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("details", "details", null, true, null),
      ResponseField.forFragment("__typename", "__typename", null)
    )
  }
}
